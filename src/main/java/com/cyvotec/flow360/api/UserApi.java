package com.cyvotec.flow360.api;

import android.content.Context;

/**
 * 用户本地数据, 逻辑在 TrafficDataDao 中
 */
public class UserApi {

  public static String getRecCode(Context context, int uuid) {
    return TrafficDataDao.getRecCode(context, uuid);
  }

  public static void saveContacts(Context context, int uuid) {
    TrafficDataDao.saveContacts(context, uuid);
  }
}
