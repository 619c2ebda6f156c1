package com.cyvotec.flow360.api;

import android.content.Context;
import android.util.Log;

import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 接口传输: 以表单方式 POST 到 url.xml 中的 SERVICE_URL
 * 请求: operation=up|down|login&in0=..&in1=..; 应答: out=密钥&out=状态码&out=数据
 */
public class SoapTransport {

  private final static String TAG = "Flow360-SoapTransport";
  private static final int TIMEOUT = 20000;

  private final String account;
  private final String password;

  public SoapTransport(String account, String password) {
    this.account = account;
    this.password = password;
  }

  public SoapObject call(String operation, ArrayList<PropertyInfo> properties) throws SocketTimeoutException {
    HttpURLConnection conn = null;
    try {
      StringBuilder body = new StringBuilder("operation=").append(URLEncoder.encode(operation, "UTF-8"));
      for (PropertyInfo property : properties) {
        Object value = property.getValue();
        body.append('&').append(URLEncoder.encode(property.getName(), "UTF-8")).append('=')
          .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
      }
      conn = (HttpURLConnection) new URL(serviceUrl()).openConnection();
      conn.setConnectTimeout(TIMEOUT);
      conn.setReadTimeout(TIMEOUT);
      conn.setDoOutput(true);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
      if (account != null && account.length() > 0) {
        conn.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder()
          .encodeToString((account + ":" + password).getBytes("UTF-8")));
      }
      OutputStream out = conn.getOutputStream();
      out.write(body.toString().getBytes("UTF-8"));
      out.close();
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      for (int len; (len = in.read(chunk)) > 0;) {
        buffer.write(chunk, 0, len);
      }
      in.close();
      SoapObject result = new SoapObject();
      for (String pair : buffer.toString("UTF-8").split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          result.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
      }
      return result.getPropertyCount() == 0 ? null : result;
    } catch (SocketTimeoutException e) {
      throw e;
    } catch (Exception e) {
      Log.d(TAG, "call " + operation + " failed: " + e);
      return null;
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  // 服务器地址取自 res/xml/url.xml
  private static String serviceUrl() throws Exception {
    Context context = (Context) Class.forName("android.app.ActivityThread")
      .getMethod("currentApplication").invoke(null);
    return ResourceProvider.getInstance(context).getUrl(ConfigKey.SERVICE_URL);
  }
}
