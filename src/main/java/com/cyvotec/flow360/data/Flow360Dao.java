package com.cyvotec.flow360.data;

import android.content.Context;

import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.NamedValue;
import com.cyvotec.flow360.model.SyncRecord;

import java.util.List;

/**
 * 购买列表用到的本地查询, 逻辑都在 TrafficDataDao 中
 */
public class Flow360Dao {

  /** 商品列表, limit 为空时取全部 */
  public static List<SyncRecord> getProducts(Context context, String limit) {
    return TrafficDataDao.getProductsSortedBy(context, limit);
  }

  /** 根据省份名取省份 id */
  public static int getProvinceId(Context context, String provinceName) {
    return TrafficDataDao.saveProvinceId(context, provinceName);
  }

  /** 产品类型的最后更新时间 */
  public static String getProductUpdateTime(Context context) {
    return TrafficDataDao.getLastCatalogUpdateTime(context);
  }

  /** 用户可用的权益卡类型 */
  public static NamedValue getCardType(Context context, int uuid) {
    NamedValue cardType = new NamedValue();
    cardType.setName(TrafficDataDao.getUserInfo(context, uuid).getCardTypeName());
    return cardType;
  }
}
