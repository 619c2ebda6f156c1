/*
 * Sends SOAP requests to the server and turns the replies into string arrays. Each request carries
 * positional properties in0 to in3 and goes through one SoapTransport, which is created lazily and
 * then reused. The payload in in3 is encrypted in one of two ways. Up requests use Encdec keyed by
 * the device IMEI. Down requests use the special key stored in preferences, and parseResponse
 * decrypts down replies with the static specialKey last assigned during encryption. A login saves
 * that key (result[0]) and the uuid to preferences, and later down requests read them back. In a
 * reply, result[1] is the status code, where "1" means success, and result[2] holds the JSON
 * payload. Failures are shown as toasts posted to the caller's Handler.
 */
package com.cyvotec.flow360.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.cyvotec.flow360.activity.LoginSetDealPassword;
import com.cyvotec.flow360.common.Encdec;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.CryptoHelper;
import com.cyvotec.flow360.util.NoNetworkException;
import com.cyvotec.flow360.util.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessService {

  private final static String TAG = "Flow360-" + AccessService.class.getSimpleName();

  /**
   * The direction strings are passed to SoapTransport.call as the operation name, and
   * DIRECTION_DOWN also selects interface-key encryption for in3.
   */
  public static final String DIRECTION_UP = "up";
  public static final String DIRECTION_DOWN = "down";
  public static final String TYPE_LOGIN = "login";

  /**
   * KEY_DEAL selects Encdec with the device IMEI; any other key type selects CryptoHelper with a
   * stored key.
   */
  public static final String KEY_DEAL = "deal_key";
  public static final String KEY_INTERFACE = "interfice_key";
  /**
   * Static and shared by all instances: it is reloaded from preferences on each interface-key
   * encryption, and parseResponse decrypts with whatever value it holds then.
   */
  public static String specialKey;
  public static String cachedKey;

  public static boolean authorized = false;
  /**
   * Built on first use from the constructor credentials by login or buildRequest, then reused by
   * both.
   */
  private SoapTransport transport;

  // 用户名和密码
  private String account = "";
  private String password = "";
  private final String appKey = "YOUR_APP_KEY";

  public AccessService(String username, String password) {
    this.account = username;
    this.password = password;
  }

  /**
   * 重置缓存的密钥
   */
  public static void clearCachedKey() {
    AccessService.cachedKey = null;
  }

  /**
   * 发送上行请求
   * 
   * @param context 当前上下文
   * @param method 调用方法名
   * @param type 请求类型
   * @param param 参数
   * @param handler 消息机制
   * @throws SocketTimeoutException
   */
  public String[] sendUpRequest(Context context, String method, String type, String param,
    Handler handler) throws SocketTimeoutException {
    String[] result = null;
    // When there is no network, only a toast is posted and null is returned, so the server is
    // never called.
    if (CommonUtils.isNetworkConnected(context)) {
      SoapObject soapObject = createUpRequest(context, method, type, param);
      Log.d(TAG, "soapObject:" + soapObject);
      if (soapObject == null) {
        postToast(context, "服务器异常", handler);
        return null;
      }
      // false leaves result[2] as received, because up replies are not encrypted with the special
      // key.
      result = parseResponse(soapObject, false);
      // Any status other than "1" shows the "message" field of the JSON in result[2]; a JSON parse
      // failure is only printed.
      if ((result == null) || (!(result[1].equals("1")))) {
        try {
          JSONObject jobj = new JSONObject(result[2]);
          postToast(context, jobj.getString("message"), handler);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    } else {
      postToast(context, "无网络请检查网络设置", handler);
    }
    return result;
  }

  /**
   * Builds and sends the request in one step and returns the raw SoapObject, with no status
   * handling or toasts.
   */
  public SoapObject createUpRequest(Context context, String method, String type, String param)
    throws SocketTimeoutException {
    return buildRequest(context, method, type, param, DIRECTION_UP);
  }

  public String[] sendDownRequest(Context context, String method, String type, String param,
    Handler handler) throws SocketTimeoutException {
    String[] result = null;
    if (CommonUtils.isNetworkConnected(context)) {
      SoapObject soapObject = createDownRequest(context, method, type, param);
      Log.d(TAG, "soapObject:" + soapObject);
      if (soapObject == null) {
        postToast(context, "服务器异常", handler);
        return null;
      }
      // true makes parseResponse decrypt result[2] when the status is 1.
      result = parseResponse(soapObject, true);
      if ((result == null) || (!(result[1].equals("1")))) {
        // Status "21" is treated as an authorization failure, e.g. {key, "21",
        // "{\"message\":...}"} shows the message and then posts AuthFailureRunnable, which clears
        // the stored key.
        if ((result != null) && (result[1].equals("21"))) {
          try {
            JSONObject jobj = new JSONObject(result[2]);
            postToast(context, jobj.getString("message"), handler);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          handler.post(new AuthFailureRunnable(this, context));
        } else {
          try {
            JSONObject jobj = new JSONObject(result[2]);
            postToast(context, jobj.getString("message"), handler);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      postToast(context, "无网络请检查网络设置", handler);
    }
    return result;
  }

  private SoapObject createDownRequest(Context context, String method, String type, String param)
    throws SocketTimeoutException {
    return buildRequest(context, method, type, param, DIRECTION_DOWN);
  }

  // 登录流程
  public String[] login(Context context, String soapAction, String imei, String param,
    String type, Handler handler) throws SocketTimeoutException, SocketException {
    if (!CommonUtils.isNetworkConnected(context)) {
      postToast(context, "无网络请检查网络设置", handler);
      throw new NoNetworkException();
    }
    Log.d(TAG, "登录接口-method:" + soapAction);
    if (transport == null) {
      transport = new SoapTransport(account, password);
    }
    ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();
    PropertyInfo property = new PropertyInfo();
    property.setName("in0");
    property.setValue(soapAction);
    properties.add(property);
    property = new PropertyInfo();
    property.setName("in1");
    property.setValue(imei);
    properties.add(property);
    // An empty or null param leaves out in3 entirely instead of sending an encrypted empty string.
    if (!TextUtils.isEmpty(param)) {
      property = new PropertyInfo();
      property.setName("in3");
      property.setValue(encryptParam(context, param, KEY_DEAL));
      properties.add(property);
    }
    SoapObject soapObject = transport.call(type, properties);
    if (soapObject == null) {
      throw new SocketException();
    } else {
      // Every property is copied as a plain string; unlike parseResponse there is no "anyType{}"
      // mapping and no decryption.
      int infoNum = soapObject.getPropertyCount();
      Log.d(TAG, "soapObject.getPropertyCount():" + soapObject.getPropertyCount());
      String[] result = new String[infoNum];
      try {
        for (int i = 0; i < infoNum; i++) {
          // Index 0 is masked in the log because it carries the key that is saved below.
          Log.d(TAG, "result[i]:" + (i == 0 ? "<hidden>" : soapObject.getPropertyAsString(i)));
          result[i] = soapObject.getPropertyAsString(i);
        }
        // 存储uuid
        if (result[1].equals("1")) {
          JSONObject jobj = new JSONObject(result[2]);
          int uuid = jobj.getInt("uuid");
          // For loginForThird, key_special is always written with result[0] and the uuid only when
          // pstatu is nonzero; for other logins both are written only when pstatu is nonzero.
          if (soapAction.equals("loginForThird")) {
            // 第三方登录流程 ,此处总是拿到特殊密钥
            int pstatu = jobj.getInt("pstatu");
            System.out.println("pstatu:" + pstatu);
            PreferenceStore.putString(context, "property_name", "key_special", result[0]);
            if (pstatu != 0) {
              PreferenceStore.putString(context, "property_name", "key_special", result[0]);
              PreferenceStore.putInt(context, "property_name", "key_uuid", uuid);
            }
          } else {
            // 普通登录流程
            int pstatu = jobj.getInt("pstatu");
            if (pstatu != 0) {
              // 特殊密钥
              PreferenceStore.putInt(context, "property_name", "key_uuid", uuid);
              PreferenceStore.putString(context, "property_name", "key_special", result[0]);
            }
          }
        }
      } catch (Exception e) {
        Log.d(TAG, "result解析异常:" + e.toString());
        throw new SocketException();
      }
      return result;
    }
  }

  // 构造发送请求
  private SoapObject buildRequest(Context context, String type, String imei, String param,
    String direction) throws SocketTimeoutException {
    if (transport == null) {
      transport = new SoapTransport(account, password);
    }

    ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();
    PropertyInfo property = new PropertyInfo();
    property.setName("in0");
    property.setValue(type);
    properties.add(property);

    property = new PropertyInfo();
    property.setName("in1");
    property.setValue(imei);
    properties.add(property);

    property = new PropertyInfo();
    property.setName("in2");
    property.setValue(CommonUtils.getImei(context));
    properties.add(property);

    property = new PropertyInfo();
    property.setName("in3");

    // updatePasswd 请求使用 encryptParamWithLoginKey 加密,上下行分别处理
    if (imei.equals("updatePasswd")) {
      Object value =
        DIRECTION_DOWN.equals(direction) ? encryptParamWithLoginKey(context, param, KEY_INTERFACE)
          : encryptParamWithLoginKey(context, param, KEY_DEAL);
      property.setValue(value);
    } else {
      Object value =
        DIRECTION_DOWN.equals(direction) ? encryptParam(context, param, KEY_INTERFACE)
          : encryptParam(context, param, KEY_DEAL);
      property.setValue(value);
    }

    properties.add(property);
    // The direction string is the operation name passed to the transport.
    return transport.call(direction, properties);
  }

  // 对请求参数加密
  private String encryptParam(Context context, String json, String type)
    throws SocketTimeoutException {
    // Deal encryption derives from the device IMEI; the interface branch reads key_special
    // (default "") and also stores it in the static field that parseResponse later decrypts with.
    if (type.equals(KEY_DEAL)) {
      json = Encdec.getEncdec(context, json, CommonUtils.getImei(context));
    } else {
      specialKey =
        PreferenceStore.getString2(context, "property_name", "key_special", "");

      try {
        json = CryptoHelper.encrypt(specialKey, json.getBytes("utf-8"));
        Log.d(TAG, "JAVA-json:" + json);
      } catch (UnsupportedEncodingException e) {
        Log.d(TAG, "JAVA-jsonException:" + json);
        e.printStackTrace();
      }
    }
    return json;
  }

  /**
   * 修改密码接口的参数加密<br/>
   * 1、KEY_DEAL 使用 Encdec 加密<br/>
   * 2、其他情况优先使用 LoginSetDealPassword.lastKey 加密,为空时使用特殊密钥
   * 
   * 
   * @param context 当前上下文
   * @param json 参数
   * @param type 请求类型
   * @throws SocketTimeoutException
   */
  private String encryptParamWithLoginKey(Context context, String json, String type)
    throws SocketTimeoutException {
    if (type.equals(KEY_DEAL)) {
      json = Encdec.getEncdec(context, json, CommonUtils.getImei(context));
    } else {
      // 旧的登录密码加密
      String lastKey = LoginSetDealPassword.lastKey;
      // LoginSetDealPassword.lastKey must be non-null here; when it is non-empty it is used, and
      // specialKey is not reassigned, so the decryption key stays whatever it was before.
      if (!lastKey.equals("")) {
        try {
          json = CryptoHelper.encrypt(lastKey, json.getBytes("utf-8"));
          Log.d(TAG, "JAVA-json:" + json);
        } catch (UnsupportedEncodingException e) {
          Log.d(TAG, "JAVA-jsonException:" + json);
          e.printStackTrace();
        }
      } else {
        // 使用特殊密钥加密
        specialKey =
          PreferenceStore.getString2(context, "property_name", "key_special", "");
        try {
          json = CryptoHelper.encrypt(specialKey, json.getBytes("utf-8"));
          Log.d(TAG, "JAVA-json:" + json);
        } catch (UnsupportedEncodingException e) {
          Log.d(TAG, "JAVA-jsonException:" + json);
          e.printStackTrace();
        }
      }

    }
    return json;
  }

  /**
   * 解析SoapObject对象<br/>
   * 对加密后数据进行解密处理
   */
  public String[] parseResponse(SoapObject soapObject, boolean direction) {
    // The array length equals the property count, so callers indexing [1] and [2] rely on the
    // server returning at least three properties.
    int infoNum = soapObject.getPropertyCount();
    Log.d(TAG, "soapObject.getPropertyCount():" + soapObject.getPropertyCount());
    String[] result = new String[infoNum];
    for (int i = 0; i < infoNum; i++) {
      try {
        result[i] = soapObject.getPropertyAsString(i);
        // The literal text "anyType{}" is normalized to an empty string.
        if (result[i].equals("anyType{}")) {
          result[i] = "";
        }
        System.out.println("@@111result[" + i + "]" + result[i]);
      } catch (Exception e) {
        // A property that can't be read becomes null, and the later steps skip decryption for it.
        result[i] = null;
      }
      // Only index 2 of a down reply is decrypted, and only when result[1] parses to 1; e.g. {k,
      // "1", cipher} is decrypted, while {k, "0", text} is kept as is.
      if (direction && i == 2) {
        if ((result[i] != null) && (Integer.valueOf(result[1]).intValue() == 1)) {
          // 解密返回
          result[i] = CryptoHelper.decrypt(specialKey, result[i]);
          System.out.println("@@000result[" + i + "]" + result[i]);
          Log.d(TAG, "result[" + i + "]:" + result[i]);
        }
      } else {
        Log.d(TAG, "result[" + i + "]:" + result[i]);
      }
    }
    return result;
  }

  /**
   * 发送提示 handler机制
   */
  private static void postToast(Context context, String value, Handler handler) {
    handler.post(new ToastRunnable(context, value));
  }
}
