package com.cyvotec.flow360.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端与服务器之间的全部接口调用<br/>
 * 每个方法用 CommonUtils.buildJsonParams 组装参数, 经 AccessService 发送(up/down/login),
 * 再把返回的数据写入数据库或配置文件, 或交给调用者
 */
public class Flow360Interface {

  private static final String PREF = "property_name";
  // in0: 方法类别, 服务器只记录不解析
  private static final String CATEGORY = "flow360";
  private static final AccessService access = new AccessService("flow360", "flow360");

  // ---------------------------------------------------------------- 登录注册

  /** 手机号+验证码登录, 返回 {key, resultcode, resultmessage} */
  public static JSONObject loginAccount(Context context, String phone, String code, int type,
    Handler handler) {
    return login(context, "login", handler, "phone", phone, "code", code);
  }

  /** 注册 */
  public static JSONObject registerAccount(Context context, Object phone, String password,
    String inviteCode, int type, Handler handler) {
    return login(context, "register", handler, "phone", String.valueOf(phone), "password",
      password, "invitecode", inviteCode);
  }

  /** 第三方登录 */
  public static JSONObject loginWithThirdParty(Context context, Object openId, String nickname,
    String sex, String headImgUrl, int loginType, Handler handler) {
    JSONObject result = login(context, "loginForThird", handler, "openid", orZero(openId), "nickname",
      orZero(nickname), "sex", orZero(sex), "headimgurl", orZero(headImgUrl), "logintype",
      loginType);
    if (result != null && "1".equals(result.optString("resultcode"))) {
      // 每次第三方登录都记下登录方式, 未设交易密码(pstatu 0)时 isLoginValid 据此拦住
      PreferenceStore.putInt(context, PREF, "key_wayoflogin", loginType);
    }
    return result;
  }

  /** 获取短信验证码 */
  public static JSONObject getRandomCode(Context context, String phone, Handler handler)
    throws SocketTimeoutException {
    return wrap(access.sendUpRequest(context, CATEGORY, "getRandomCode",
      json(context, "phone", phone), handler(handler)));
  }

  /** 获取语音验证码 */
  public static JSONObject getVoiceRandomCode(Context context, String phone, Handler handler)
    throws SocketTimeoutException {
    return wrap(access.sendUpRequest(context, CATEGORY, "getVoiceRandomCode",
      json(context, "phone", phone), handler(handler)));
  }

  /** 校验验证码 */
  public static boolean checkRandomCode(Context context, String phone, String code,
    Handler handler) throws SocketTimeoutException {
    return up(context, "checkRandomCode", handler, "phone", phone, "code", code) != null;
  }

  /** 提交意见反馈(设备信息+content) */
  public static boolean checkRandomCode(Context context, int uuid, JSONObject feedback,
    Handler handler) throws SocketTimeoutException {
    Object[] kv = new Object[2 + 2 * feedback.length()];
    kv[0] = "uuid";
    kv[1] = uuid;
    int i = 2;
    for (Iterator<String> it = feedback.keys(); it.hasNext(); i += 2) {
      kv[i] = it.next();
      kv[i + 1] = feedback.opt((String) kv[i]);
    }
    return up(context, "submitFeedback", handler, kv) != null;
  }

  /** 设置/修改交易密码 */
  public static boolean updatePassword(Context context, int uuid, String password,
    Handler handler) throws SocketTimeoutException {
    return down(context, "updatePasswd", handler, "uuid", uuid, "password", password) != null;
  }

  /** 校验交易密码(余额支付、提现) */
  public static boolean checkPayPassword(Context context, int uuid, String password,
    Handler handler) throws SocketTimeoutException {
    return down(context, "checkPayPassword", handler, "uuid", uuid, "password", password) != null;
  }

  /** 校验交易密码(出售、发红包) */
  public static boolean verifyTradePassword(Context context, int uuid, String password,
    Handler handler) throws SocketTimeoutException {
    return checkPayPassword(context, uuid, password, handler);
  }

  /** 更换绑定手机: 发送验证码 */
  public static JSONObject modifyBindingPhone(Context context, String phone, Handler handler)
    throws SocketTimeoutException {
    return wrap(access.sendDownRequest(context, CATEGORY, "modifyBindingPhone",
      json(context, "uuid", uuid(context), "phone", phone), handler(handler)));
  }

  /** 绑定手机 */
  public static boolean bindPhone(Context context, int uuid, Object phone, Handler handler)
    throws SocketTimeoutException {
    return down(context, "bindPhone", handler, "uuid", uuid, "phone", String.valueOf(phone)) != null;
  }

  /** 绑定第三方账号 */
  public static boolean bindThirdParty(Context context, int uuid, String openId, String nickname,
    String sex, String headImgUrl, int loginType, Handler handler) throws SocketTimeoutException {
    return down(context, "bindThirdParty", handler, "uuid", uuid, "openid", orZero(openId),
      "nickname", orZero(nickname), "sex", orZero(sex), "headimgurl", orZero(headImgUrl),
      "logintype", loginType) != null;
  }

  public static boolean updateNickname(Context context, int uuid, String name, Handler handler)
    throws SocketTimeoutException {
    return down(context, "updateNickname", handler, "uuid", uuid, "username", name) != null;
  }

  public static boolean updateGender(Context context, int uuid, String sex, Handler handler)
    throws SocketTimeoutException {
    return down(context, "updateGender", handler, "uuid", uuid, "sex", sex) != null;
  }

  /** 返回结果码: 1 成功, 21 认证失败 */
  public static int updateBirthday(Context context, int uuid, String birthday, Handler handler)
    throws SocketTimeoutException {
    String[] result = access.sendDownRequest(context, CATEGORY, "updateBirthday",
      json(context, "uuid", uuid, "birthday", birthday), handler(handler));
    try {
      return result == null ? 0 : Integer.parseInt(result[1]);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** 上传头像 /sdcard/flow360/fileName */
  public static void uploadHeadImage(Context context, String fileName, int uuid) {
    try {
      File file = new File("/sdcard/flow360/", fileName);
      byte[] data = new byte[(int) file.length()];
      FileInputStream in = new FileInputStream(file);
      try {
        int n = 0;
        while (n < data.length) {
          int r = in.read(data, n, data.length - n);
          if (r < 0) break;
          n += r;
        }
      } finally {
        in.close();
      }
      down(context, "uploadHeadImage", null, "uuid", uuid, "filename", fileName, "image",
        Base64.encodeToString(data, Base64.NO_WRAP));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // ---------------------------------------------------------------- 用户信息

  /** 同步用户信息到 userinfo */
  public static boolean syncUserInfo(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "syncUserInfo", handler, "uuid", uuid);
    if (obj == null) return false;
    JSONArray list = new JSONArray().put(obj);
    saveRows(context, FlowDatabaseHelper.userInfoTable, list, "uuid");
    return true;
  }

  public static void requestUserProfile(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    syncUserInfo(context, uuid, handler);
  }

  /** 刷新余额 */
  public static boolean refreshBalance(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "refreshBalance", handler, "uuid", uuid);
    if (obj == null) return false;
    updateUser(context, uuid, "balance", obj.optString("balance", "0"));
    return true;
  }

  public static void requestUserBalance(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    refreshBalance(context, uuid, handler);
  }

  /** 同步消息到 message 表 */
  public static boolean syncUserMessages(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "syncUserMessages", handler, "uuid", uuid);
    if (obj == null) return false;
    saveRows(context, FlowDatabaseHelper.messageTable, obj.optJSONArray("list"), "id");
    return true;
  }

  public static void requestUserMessages(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    syncUserMessages(context, uuid, handler);
  }

  public static void syncUserStatus(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    syncUserMessages(context, uuid, handler);
  }

  /** 用户数据同步(结果不使用) */
  public static void syncUserData(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    down(context, "syncUserData", handler, "uuid", uuid);
  }

  public static void requestUserCoupons(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    syncUserData(context, uuid, handler);
  }

  /** 上报设备信息 */
  public static void submitMessage(Context context, JSONObject message, Handler handler)
    throws SocketTimeoutException {
    access.sendUpRequest(context, CATEGORY, "submitMessage", merge(json(context), message),
      handler(handler));
  }

  /** 检查更新, 结果写入配置 */
  public static void checkUpdate(Context context, Handler handler) throws SocketTimeoutException {
    JSONObject obj = up(context, "checkUpdate", handler);
    if (obj == null) return;
    for (String key : new String[] {"isneedupdate", "forcedupdate", "down_url", "updatecontent",
      "versioncode", "versionname"}) {
      PreferenceStore.putString(context, PREF, "key_" + key, obj.optString(key, ""));
    }
  }

  // ---------------------------------------------------------------- 产品与查询

  /** 省份表 p_product_province 及配置 key_province */
  public static void saveProvinceTable(Context context) {
    try {
      JSONObject obj = up(context, "saveProvinceTable", null);
      if (obj == null) return;
      JSONArray list = obj.optJSONArray("list");
      clear(context, FlowDatabaseHelper.productProvinceTable, null);
      saveRows(context, FlowDatabaseHelper.productProvinceTable, list, null);
      StringBuilder names = new StringBuilder();
      for (int i = 0; list != null && i < list.length(); i++) {
        names.append(i > 0 ? "," : "").append(list.getJSONObject(i).optString("province"));
      }
      PreferenceStore.putString(context, PREF, "key_province", names.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 产品类型 p_product_type */
  public static void downloadProductTypes(Context context, String updateTime, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "downloadProductTypes", handler, "updatetime",
      updateTime == null ? "20150101000000" : updateTime);
    if (obj != null) {
      saveRows(context, FlowDatabaseHelper.productTypeTable, obj.optJSONArray("list"), "id");
    }
  }

  /** 首页流量产品 p_product_new_main_ll */
  public static boolean refreshProductsNew(Context context, boolean refresh, Object provinceId,
    String typeCode, Object operator, Object size, int offset, int count, Object typeIds,
    Object seller, String orderBy, Handler handler) throws SocketTimeoutException {
    return homeProducts(context, FlowDatabaseHelper.productNewMainLlTable, refresh, provinceId,
      typeCode, operator, size, offset, count, typeIds, seller, orderBy, handler);
  }

  /** 首页话费产品 p_product_new_main_hf */
  public static boolean refreshProducts(Context context, boolean refresh, Object provinceId,
    String typeCode, Object operator, Object size, int offset, int count, Object typeIds,
    Object seller, String orderBy, Handler handler) throws SocketTimeoutException {
    return homeProducts(context, FlowDatabaseHelper.productNewMainHfTable, refresh, provinceId,
      typeCode, operator, size, offset, count, typeIds, seller, orderBy, handler);
  }

  /** 购买列表 p_product, 返回是否取到数据 */
  public static boolean getTrafficList(Context context, boolean refresh, int productId,
    String typeCode, String operators, String sizes, int offset, int count, String use,
    String seller, String orderBy, Handler handler) throws SocketTimeoutException {
    JSONObject obj = up(context, "getTrafficList", handler, "refresh", refresh, "productid",
      productId, "producttypecode", typeCode, "operator", operators, "size", sizes, "offset",
      offset, "count", count, "use", use, "seller", seller, "orderby", orderBy);
    if (obj == null) return false;
    if (refresh || offset == 0) {
      clear(context, FlowDatabaseHelper.productTable, null);
    }
    return saveRows(context, FlowDatabaseHelper.productTable, obj.optJSONArray("list"), null) > 0;
  }

  /** 广告 p_banner */
  public static boolean refreshBanners(Context context, Handler handler, int uuid)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "refreshBanners", handler, "uuid", uuid, "updatetime",
      TrafficDataDao.getLastBannerUpdateTime(context));
    if (obj == null) return false;
    saveRows(context, FlowDatabaseHelper.bannerTable, obj.optJSONArray("list"), "id");
    return true;
  }

  /** 卡券说明, "" 表示没有 */
  public static String getProductTypeDesc(Context context, Object typeId, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "getProductTypeDesc", handler, "type_id", String.valueOf(typeId));
    return obj == null ? "" : obj.optString("desc", "");
  }

  /** 卡券规则说明, "" 表示没有 */
  public static String getCardDesc(Context context, Object productId, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "getCardDesc", handler, "productid", String.valueOf(productId));
    return obj == null ? "" : obj.optString("desc", "");
  }

  /** 号码归属地: "省份 运营商", 不能识别时为一个空格 */
  public static String queryProvinceByPhone(Context context, String phone, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "queryProvinceByPhone", handler, "phone", phone);
    if (obj == null) return " ";
    String province = obj.optString("province", "");
    PreferenceStore.putString(context, PREF, "query_province", province);
    return province + " " + obj.optString("operator", "");
  }

  public static String getOperatorAndProvinceName(Context context, Object phone, Handler handler)
    throws SocketTimeoutException {
    return queryProvinceByPhone(context, String.valueOf(phone), handler);
  }

  /** 浏览统计 */
  public static void updateProductReportView(Context context, String updateTime,
    Handler handler) throws SocketTimeoutException {
    up(context, "updateProductReportView", handler, "updatetime", updateTime);
  }

  public static void requestRanking(Context context, Handler handler)
    throws SocketTimeoutException {
    up(context, "requestRanking", handler);
  }

  /** 首页营销图片, null 表示没有 */
  public static JSONArray requestMarketing(Context context, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "requestMarketing", handler);
    return obj == null ? null : obj.optJSONArray("list");
  }

  public static void refreshHome(Context context) {
    try {
      up(context, "refreshHome", null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 应用配置: payok_message, payok_redbag, key_opt01 及直充产品 productforby */
  public static void syncAppConfig(Context context, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = up(context, "syncAppConfig", handler);
    if (obj == null) return;
    PreferenceStore.putString(context, PREF, "payok_message", obj.optString("payok_message", ""));
    PreferenceStore.putInt(context, PREF, "payok_redbag", obj.optInt("payok_redbag", 0));
    PreferenceStore.putString(context, PREF, "key_opt01", obj.optString("opt01", "0"));
    JSONArray list = obj.optJSONArray("productforby");
    if (list != null) {
      clear(context, FlowDatabaseHelper.productForByTable, null);
      saveRows(context, FlowDatabaseHelper.productForByTable, list, null);
    }
  }

  public static void requestAppConfig(Context context, Handler handler)
    throws SocketTimeoutException {
    syncAppConfig(context, handler);
  }

  // ---------------------------------------------------------------- 订单与支付

  /** 下单, 返回订单号, "" 表示失败 */
  public static String submitOrder(Context context, int uuid, Object productId,
    Object productName, String buyCount, Object productType, int payType, Handler handler)
    throws SocketTimeoutException {
    return submitOrderWithDiscount(context, uuid, productId, productName, buyCount, productType,
      payType, handler, 0);
  }

  public static String submitOrderWithDiscount(Context context, int uuid, Object productId,
    Object productName, String buyCount, Object productType, int payType, Handler handler,
    int discountId) throws SocketTimeoutException {
    JSONObject obj = down(context, "submitOrder", handler, "uuid", uuid, "productid",
      String.valueOf(productId), "productname", String.valueOf(productName), "buycount", buyCount,
      "producttype", String.valueOf(productType), "paytype", payType, "mcardid", discountId);
    return obj == null ? "" : obj.optString("ordernumber", "");
  }

  /** 官方产品确认支付 */
  public static boolean confirmSystemProductPayment(Context context, int uuid, Object productId,
    Object price, String buyCount, Object sellerId, int payType, String phoneNumber,
    String remark, Handler handler, Object orderNumber, int discountId)
    throws SocketTimeoutException {
    return down(context, "confirmSystemProductPayment", handler, "uuid", uuid, "productid",
      String.valueOf(productId), "price", String.valueOf(price), "buycount", buyCount, "sellerid",
      String.valueOf(sellerId), "paytype", payType, "phonenumber", phoneNumber, "remark", remark,
      "ordernumber", String.valueOf(orderNumber), "mcardid", discountId) != null;
  }

  /** 个人出售产品确认支付 */
  public static boolean confirmUserProductPayment(Context context, int uuid, Object productId,
    Object price, String buyCount, Object sellerId, int payType, String phoneNumber,
    Handler handler, Object orderNumber) throws SocketTimeoutException {
    return down(context, "confirmUserProductPayment", handler, "uuid", uuid, "productid",
      String.valueOf(productId), "price", String.valueOf(price), "buycount", buyCount, "sellerid",
      String.valueOf(sellerId), "paytype", payType, "phonenumber", phoneNumber, "ordernumber",
      String.valueOf(orderNumber)) != null;
  }

  /** 支付成功后的分享红包 {message, title, desc} */
  public static JSONObject getShareInfo(Context context, int uuid, String totalPrice,
    String orderNumber, Handler handler) throws SocketTimeoutException, JSONException {
    return down(context, "getShareInfo", handler, "uuid", uuid, "totalprice", totalPrice,
      "ordernumber", orderNumber);
  }

  /** 账户充值 */
  public static boolean rechargeAccount(Context context, Object uuid, Object amount,
    Object payChannel, Object orderNumber, Handler handler) throws SocketTimeoutException {
    return down(context, "rechargeAccount", handler, "uuid", String.valueOf(uuid), "amount",
      String.valueOf(amount), "paychannel", String.valueOf(payChannel), "ordernumber",
      String.valueOf(orderNumber)) != null;
  }

  /** 提现 */
  public static boolean requestWithdrawal(Context context, int uuid, double amount,
    String account, String name, int type, Handler handler) throws SocketTimeoutException {
    return down(context, "requestWithdrawal", handler, "uuid", uuid, "amount", amount, "account",
      account, "name", name, "type", type) != null;
  }

  /** 用卡券给手机充值 */
  public static boolean useFlowCoupons(Context context, int uuid, String productId,
    String sallPrice, String count, String phone, Handler handler) throws SocketTimeoutException {
    return down(context, "useFlowCoupons", handler, "uuid", uuid, "productid", productId,
      "sallprice", sallPrice, "count", count, "phone", phone) != null;
  }

  /** 出售(type 0)/下架(type 1) 卡券, 返回 {message} */
  public static JSONObject submitProductOrder(Context context, int type, int uuid, int productId,
    int count, double price, double sallPrice, int anonymous, Handler handler)
    throws SocketTimeoutException {
    return down(context, "submitProductOrder", handler, "type", type, "uuid", uuid, "productid",
      productId, "count", count, "price", price, "sallprice", sallPrice, "anonymous", anonymous);
  }

  /** 回收规则天数, 失败时返回已保存的值 */
  public static int getRecoveryRole(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "getRecoveryRole", handler, "uuid", uuid);
    int saved = PreferenceStore.getInt(context, PREF, "key_day", -1);
    return obj == null ? saved : obj.optInt("day", saved);
  }

  /** 卡券二维码地址, "" 表示失败 */
  public static String getCardQrUrl(Context context, int uuid, Long orderCode, int verifyCode,
    int type, Handler handler) throws SocketTimeoutException {
    JSONObject obj = down(context, "getCardQrUrl", handler, "uuid", uuid, "ordercode",
      String.valueOf(orderCode), "verifycode", verifyCode, "type", type);
    return obj == null ? "" : obj.optString("url", "");
  }

  /** 官方回收: 回收 orderid 所属产品的 count 张卡券, 回收金额转入余额 */
  public static boolean recycleCard(Context context, int uuid, int orderId, int count,
    Handler handler) throws SocketTimeoutException {
    return down(context, "recycleCard", handler, "uuid", uuid, "orderid", orderId, "count",
      count) != null;
  }

  // ---------------------------------------------------------------- 卡券与魔法卡

  /** 同步卡券 p_traffic_card */
  public static boolean syncCoupons(Context context, int uuid, long updateTime, Handler handler,
    boolean flag) throws SocketTimeoutException {
    JSONObject obj = down(context, "syncCoupons", handler, "uuid", uuid, "updatetime",
      String.valueOf(updateTime), "flag", flag);
    if (obj == null) return false;
    JSONArray fresh = newRows(context, FlowDatabaseHelper.trafficCardTable, obj.optJSONArray("list"), "orderid");
    saveRows(context, FlowDatabaseHelper.trafficCardTable, obj.optJSONArray("list"), "orderid");
    int traffic = 0;
    for (int i = 0; i < fresh.length(); i++) {
      traffic += "kqll".equals(fresh.optJSONObject(i).optString("producttypecode")) ? 1 : 0;
    }
    addNewCount(context, uuid, "numnewtraficcard", traffic);
    addNewCount(context, uuid, "numnewphonecard", fresh.length() - traffic);
    addNewCount(context, uuid, "numnewmycard", fresh.length());
    return true;
  }

  /** 同步魔法卡 mymagiccard */
  public static boolean fetchMagicCards(Context context, int uuid, Handler handler, boolean flag)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "fetchMagicCards", handler, "uuid", uuid, "flag", flag);
    if (obj == null) return false;
    addNewCount(context, uuid, "numnewmagiccard",
      newRows(context, FlowDatabaseHelper.magicCardTable, obj.optJSONArray("list"), "m_card_id").length());
    saveRows(context, FlowDatabaseHelper.magicCardTable, obj.optJSONArray("list"), "m_card_id");
    return true;
  }

  /** 养卡 */
  public static boolean bringUpCard(Context context, int uuid, int magicCardId, int productId,
    int action, Handler handler) throws SocketTimeoutException {
    return down(context, "bringUpCard", handler, "uuid", uuid, "mcardid", magicCardId,
      "productid", productId, "action", action) != null;
  }

  /** 取消养卡(2)/兑换(3) */
  public static boolean bringUpMagicCard(Context context, int uuid, int magicCardId,
    Object orderId, int action, Handler handler) throws SocketTimeoutException {
    return down(context, "bringUpMagicCard", handler, "uuid", uuid, "mcardid", magicCardId,
      "orderid", String.valueOf(orderId), "action", action) != null;
  }

  // ---------------------------------------------------------------- 红包

  /** 可发红包的卡券种类 red_envelope_traffic_card */
  public static boolean getContracts(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return initRedBagCard(context, uuid, "", handler);
  }

  public static boolean initRedBagCard(Context context, Object uuid, String typeCode,
    Handler handler) throws SocketTimeoutException {
    JSONObject obj = down(context, "getContracts", handler, "uuid", String.valueOf(uuid),
      "producttypecode", typeCode);
    if (obj == null) return false;
    saveRows(context, FlowDatabaseHelper.redEnvelopeTrafficCardTable, obj.optJSONArray("list"),
      "id");
    return true;
  }

  /** 红包祝福语 red_envelope_hint */
  public static boolean getRedBagMessage(Context context, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "getRedBagMessage", handler);
    if (obj == null) return false;
    clear(context, FlowDatabaseHelper.redEnvelopeHintTable, null);
    saveRows(context, FlowDatabaseHelper.redEnvelopeHintTable, obj.optJSONArray("list"), null);
    return true;
  }

  /** 发红包, 返回分享地址, "" 表示失败 */
  public static String sendRedBag(Context context, int uuid, int count, int kindId, int type,
    String greeting, Handler handler) throws SocketTimeoutException {
    JSONObject obj = down(context, "sendRedBag", handler, "uuid", uuid, "count", count, "kindid",
      kindId, "type", type, "greeting", greeting);
    return obj == null ? "" : obj.optString("url", "");
  }

  /** 讨红包语: "默认|内容" */
  public static String getBegMessage(Context context, Object uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "getBegMessage", handler, "uuid", String.valueOf(uuid));
    return obj == null ? "" : obj.optString("default", "") + "|" + obj.optString("message", "");
  }

  /** 讨红包地址 begredenvelope */
  public static void fetchRedBagUrl(Context context, Object uuid, int type, String name,
    String value, Handler handler, String extra) throws SocketTimeoutException {
    JSONObject obj = down(context, "fetchRedBagUrl", handler, "uuid", String.valueOf(uuid),
      "type", type, "name", name, "value", value, "extra", extra);
    if (obj == null) return;
    ContentValues values = new ContentValues();
    values.put("uuid", String.valueOf(uuid));
    values.put("url", obj.optString("url", ""));
    FlowDatabaseHelper.getDatabase(context).replace(FlowDatabaseHelper.begRedEnvelopeTable, null,
      values);
  }

  /** 分分红包 redenveloppenny */
  public static boolean fetchRedEnvelopes(Context context, int uuid, Handler handler,
    boolean flag) throws SocketTimeoutException {
    return fetchRedEnvelopes(context, uuid, handler, flag, false);
  }

  /** countNew: 本地还没有的红包数加到 numnewfenfen */
  private static boolean fetchRedEnvelopes(Context context, int uuid, Handler handler,
    boolean flag, boolean countNew) throws SocketTimeoutException {
    JSONObject obj = down(context, "fetchRedEnvelopes", handler, "uuid", uuid, "flag", flag);
    if (obj == null) return false;
    if (countNew) {
      addNewCount(context, uuid, "numnewfenfen", newRows(context, FlowDatabaseHelper.redEnvelopePennyTable,
        obj.optJSONArray("list"), "id").length());
    }
    FlowDatabaseHelper.getDatabase(context).delete(FlowDatabaseHelper.redEnvelopePennyTable, "uuid=?",
      new String[] {String.valueOf(uuid)});
    saveRows(context, FlowDatabaseHelper.redEnvelopePennyTable, obj.optJSONArray("list"), null);
    return true;
  }

  public static void fetchFenFenRedBags(Context context, int uuid, Handler handler, boolean flag)
    throws SocketTimeoutException {
    fetchRedEnvelopes(context, uuid, handler, flag, true);
  }

  // ---------------------------------------------------------------- 签到

  public static void signOn(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    down(context, "signOn", handler, "uuid", uuid);
  }

  /** 签到汇总 signoninfo */
  public static void syncSignonInfo(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "syncSignonInfo", handler, "uuid", uuid);
    if (obj == null) return;
    clear(context, FlowDatabaseHelper.signOnInfoTable, null);
    saveRows(context, FlowDatabaseHelper.signOnInfoTable, new JSONArray().put(obj), null);
  }

  /** 本月签到列表 signoninfolist */
  public static boolean syncSignonList(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "syncSignonList", handler, "uuid", uuid);
    if (obj == null) return false;
    clear(context, FlowDatabaseHelper.signOnInfoListTable, null);
    saveRows(context, FlowDatabaseHelper.signOnInfoListTable, obj.optJSONArray("list"), null);
    return true;
  }

  // ---------------------------------------------------------------- 邀请

  /** 邀请码, 同时写入 userinfo.rec_code */
  public static String getInviteCode(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "getInviteCode", handler, "uuid", uuid);
    if (obj == null) return "";
    String recCode = obj.optString("rec_code", "");
    updateUser(context, uuid, "rec_code", recCode);
    return recCode;
  }

  public static String getRecommendCode(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return getInviteCode(context, uuid, handler);
  }

  public static String requestRecommendCode(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return getInviteCode(context, uuid, handler);
  }

  /** 邀请汇总 {people, money, status}, 邀请到的好友 list 存入 firand_money */
  public static JSONObject getInviteCodeInfo(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    JSONObject obj = down(context, "getInviteCodeInfo", handler, "uuid", uuid);
    if (obj != null && obj.has("list")) {
      FlowDatabaseHelper.getDatabase(context).delete(FlowDatabaseHelper.firandMoneyTable, "uuid=?",
        new String[] {String.valueOf(uuid)});
      saveRows(context, FlowDatabaseHelper.firandMoneyTable, obj.optJSONArray("list"), null);
    }
    return obj;
  }

  public static JSONObject getInviteInfo(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return getInviteCodeInfo(context, uuid, handler);
  }

  public static JSONObject requestRecommendSummary(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return getInviteCodeInfo(context, uuid, handler);
  }

  /** 领取邀请奖励 */
  public static boolean claimInviteReward(Context context, int uuid, Handler handler)
    throws SocketTimeoutException {
    return down(context, "claimInviteReward", handler, "uuid", uuid) != null;
  }

  // ---------------------------------------------------------------- 账单

  /** 账单(mold 1 现金, 2 卡券, 3 红包), 返回本页是否有数据 */
  public static boolean queryUserBills(Context context, int uuid, int mold, int page,
    Handler handler) throws SocketTimeoutException {
    return requestDealRecords(context, uuid, mold, page, handler) > 0;
  }

  /** 账单, 返回本页条数 */
  public static int requestDealRecords(Context context, int uuid, int mold, int page,
    Handler handler) throws SocketTimeoutException {
    JSONObject obj = down(context, "queryUserBills", handler, "uuid", uuid, "mold", mold, "page",
      page);
    JSONArray list = obj == null ? null : obj.optJSONArray("list");
    if (list == null || mold < 1 || mold > 3) return 0;
    String table = mold == 1 ? FlowDatabaseHelper.userBillMoneyTable
      : mold == 2 ? FlowDatabaseHelper.userBillCardTable
        : FlowDatabaseHelper.userBillRedEnvelopesTable;
    JSONArray fresh = new JSONArray();
    for (int i = 0; i < list.length(); i++) {
      JSONObject bill = list.optJSONObject(i);
      if (bill != null && TrafficDataDao.hasTrafficRecord(context, mold - 1, uuid,
        bill.optString("dealmold"), bill.optString("dealstatus"), bill.optLong("dealtime"),
        bill.optString("dealtype"), bill.optString("numbertotal"), bill.optString("title")) == 0) {
        fresh.put(bill);
      }
    }
    saveRows(context, table, fresh, null);
    return list.length();
  }

  // ---------------------------------------------------------------- 私有方法

  private static boolean homeProducts(Context context, String table, boolean refresh,
    Object provinceId, String typeCode, Object operator, Object size, int offset, int count,
    Object typeIds, Object seller, String orderBy, Handler handler) throws SocketTimeoutException {
    JSONObject obj = up(context, "refreshProducts", handler, "refresh", refresh, "provinceid",
      String.valueOf(provinceId), "producttypecode", typeCode, "operator", String.valueOf(operator),
      "size", String.valueOf(size), "offset", offset, "count", count, "typeids",
      String.valueOf(typeIds), "seller", String.valueOf(seller), "orderby", orderBy);
    if (obj == null) return false;
    if (refresh || offset == 0) {
      clear(context, table, null);
    }
    saveRows(context, table, obj.optJSONArray("list"), null);
    return true;
  }

  private static String json(Context context, Object... kv) {
    String[] names = new String[kv.length / 2];
    Object[] values = new Object[kv.length / 2];
    for (int i = 0; i < names.length; i++) {
      names[i] = (String) kv[2 * i];
      values[i] = kv[2 * i + 1] == null ? "" : kv[2 * i + 1];
    }
    return CommonUtils.buildJsonParams(context, names, values);
  }

  private static String merge(String base, JSONObject extra) {
    try {
      JSONObject obj = new JSONObject(base);
      for (Iterator<String> it = extra.keys(); it.hasNext();) {
        String key = it.next();
        obj.put(key, extra.get(key));
      }
      return obj.toString();
    } catch (JSONException e) {
      return base;
    }
  }

  /** 上行请求, 成功返回数据, 失败返回 null */
  private static JSONObject up(Context context, String method, Handler handler, Object... kv)
    throws SocketTimeoutException {
    return payload(access.sendUpRequest(context, CATEGORY, method, json(context, kv),
      handler(handler)));
  }

  /** 下行请求, 成功返回数据, 失败返回 null */
  private static JSONObject down(Context context, String method, Handler handler, Object... kv)
    throws SocketTimeoutException {
    return payload(access.sendDownRequest(context, CATEGORY, method, json(context, kv),
      handler(handler)));
  }

  private static JSONObject login(Context context, String method, Handler handler,
    Object... kv) {
    try {
      JSONObject result = wrap(access.login(context, method, CommonUtils.getImei(context),
        json(context, kv), AccessService.TYPE_LOGIN, handler(handler)));
      JSONObject answer = result == null || !"1".equals(result.optString("resultcode")) ? null
        : new JSONObject(result.getString("resultmessage"));
      // 登录/注册成功且 AccessService 已存下密钥: 先存用户行, 处理结果的 Handler 才读得到
      if (answer != null && (answer.optInt("pstatu") != 0 || method.equals("loginForThird"))) {
        syncUserInfo(context, answer.optInt("uuid"), handler);
      }
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static JSONObject payload(String[] result) {
    if (result == null || result.length < 3 || !"1".equals(result[1])) {
      return null;
    }
    try {
      return new JSONObject(result[2]);
    } catch (Exception e) {
      // 成功但无可用数据(如 updatePasswd 用旧密钥解密)
      return new JSONObject();
    }
  }

  /** 原样返回 {key, resultcode, resultmessage} */
  private static JSONObject wrap(String[] result) {
    if (result == null || result.length < 3) {
      return null;
    }
    try {
      JSONObject obj = new JSONObject();
      obj.put("key", result[0] == null ? "" : result[0]);
      obj.put("resultcode", result[1]);
      obj.put("resultmessage", result[2] == null ? "" : result[2]);
      return obj;
    } catch (JSONException e) {
      return null;
    }
  }

  private static Handler handler(Handler handler) {
    return handler != null ? handler : new Handler(Looper.getMainLooper());
  }

  private static int uuid(Context context) {
    return PreferenceStore.getInt(context, PREF, "key_uuid", -1);
  }

  private static String orZero(Object value) {
    return value == null || String.valueOf(value).length() == 0 ? "0" : String.valueOf(value);
  }

  private static void updateUser(Context context, int uuid, String column, String value) {
    ContentValues values = new ContentValues();
    values.put(column, value);
    FlowDatabaseHelper.getDatabase(context).update(FlowDatabaseHelper.userInfoTable, values,
      "uuid=?", new String[] {String.valueOf(uuid)});
  }

  private static void clear(Context context, String table, String where) {
    FlowDatabaseHelper.getDatabase(context).delete(table, where, null);
  }

  /**
   * 把列表写入表中, 只取表中有的列; 产品表的 "id" 存入 interface_id<br/>
   * key 不为空时按该列更新已有行(消息保留本地已读状态), 否则插入
   */
  private static int saveRows(Context context, String table, JSONArray list, String key) {
    if (list == null) return 0;
    SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
    Set<String> columns = columns(db, table);
    boolean interfaceId = columns.contains("interface_id");
    for (int i = 0; i < list.length(); i++) {
      JSONObject row = list.optJSONObject(i);
      if (row == null) continue;
      ContentValues values = new ContentValues();
      for (Iterator<String> it = row.keys(); it.hasNext();) {
        String name = it.next();
        String column = interfaceId && name.equals("id") ? "interface_id" : name;
        if (columns.contains(column)) {
          values.put(column, row.isNull(name) ? null : row.opt(name).toString());
        }
      }
      if (key != null && values.getAsString(key) != null) {
        ContentValues update = new ContentValues(values);
        update.remove("is_read");
        if (db.update(table, update, key + "=?", new String[] {values.getAsString(key)}) > 0) {
          continue;
        }
      }
      db.insert(table, null, values);
    }
    return list.length();
  }

  /** 列表中本地表里还没有的行 (按 key 列) */
  private static JSONArray newRows(Context context, String table, JSONArray list, String key) {
    JSONArray fresh = new JSONArray();
    for (int i = 0; list != null && i < list.length(); i++) {
      JSONObject row = list.optJSONObject(i);
      if (row != null && DatabaseUtils.queryNumEntries(FlowDatabaseHelper.getDatabase(context), table,
        key + "=?", new String[] {row.optString(key)}) == 0) {
        fresh.put(row);
      }
    }
    return fresh;
  }

  /** 新卡/新红包数加到用户行的 column 列, 打开对应页面时清零 */
  private static void addNewCount(Context context, int uuid, String column, int count) {
    if (count > 0) {
      FlowDatabaseHelper.getDatabase(context).execSQL("update " + FlowDatabaseHelper.userInfoTable + " set "
        + column + "=" + column + "+? where uuid=?", new Object[] {count, uuid});
    }
  }

  private static Set<String> columns(SQLiteDatabase db, String table) {
    Cursor cursor = db.query(table, null, null, null, null, null, null, "0");
    try {
      return new HashSet<String>(Arrays.asList(cursor.getColumnNames()));
    } finally {
      cursor.close();
    }
  }
}
