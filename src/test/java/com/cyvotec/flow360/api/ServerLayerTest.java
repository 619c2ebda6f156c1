package com.cyvotec.flow360.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.cyvotec.flow360.activity.MeTabTestSupport;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 接口层: Flow360Interface → AccessService → SoapTransport → HTTP → 替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class ServerLayerTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private static final String PHONE = "13800138000";

  @Before
  public void startServer() throws Exception {
    // FlowDatabaseHelper 把数据库连接放在静态字段里，上一个测试类的卡券还在：每个测试重新打开
    MeTabTestSupport.freshDatabase();
    FlowServer.start();
  }

  @After
  public void stopServer() throws Exception {
    MeTabTestSupport.settle();
    FlowServer.stop();
  }

  private int register() throws Exception {
    assertEquals("1", Flow360Interface.getRandomCode(context, PHONE, handler).getString("resultcode"));
    String code = FlowServer.verifyCode(PHONE);
    assertEquals("10", Flow360Interface.loginAccount(context, PHONE, code, 104, handler)
      .getString("resultcode"));
    JSONObject reg = Flow360Interface.registerAccount(context, PHONE, "123456", "", 200, handler);
    assertEquals("1", reg.getString("resultcode"));
    return PreferenceStore.getInt(context, "property_name", "key_uuid", -1);
  }

  @Test
  public void registerLoginAndBuyWithBalance() throws Exception {
    int uuid = register();
    assertTrue(uuid > 0);
    JSONObject login = Flow360Interface.loginAccount(context, PHONE, "123456", 104, handler);
    assertEquals("1", login.getString("resultcode"));
    assertEquals(1, new JSONObject(login.getString("resultmessage")).getInt("pstatu"));

    assertTrue(Flow360Interface.getTrafficList(context, true, -1, "kqll", "", "", 0, 20, "", "",
      "根据价格", handler));
    Cursor products = FlowDatabaseHelper.getDatabase(context).rawQuery(
      "select interface_id, sall_price from p_product", null);
    assertEquals(3, products.getCount());
    products.moveToFirst();
    assertEquals("103", products.getString(0)); // 价格最低的在前
    products.close();

    assertTrue(Flow360Interface.syncUserInfo(context, uuid, handler));
    assertTrue(Flow360Interface.rechargeAccount(context, uuid, "100", 2, "R1", handler));
    String order = Flow360Interface.submitOrder(context, uuid, 101, "移动500M", "2", "kqll", 1, handler);
    assertFalse(order.isEmpty());
    assertTrue(Flow360Interface.checkPayPassword(context, uuid, "123456", handler));
    assertTrue(Flow360Interface.confirmSystemProductPayment(context, uuid, 101, "25.00", "2", 0, 1,
      "", "购买卡卷", handler, order, 0));
    assertTrue(Flow360Interface.refreshBalance(context, uuid, handler));
    assertEquals("50.00", TrafficDataDao.getBalance(context, uuid));
    assertTrue(Flow360Interface.syncCoupons(context, uuid, 20150101000000L, handler, true));
    Cursor cards = FlowDatabaseHelper.getDatabase(context).rawQuery(
      "select * from p_traffic_card where uuid=? and status_my='购买'", new String[] {"" + uuid});
    assertEquals(2, cards.getCount());
    cards.close();
  }

  @Test
  public void wrongPasswordsAreRefused() throws Exception {
    int uuid = register();
    JSONObject login = Flow360Interface.loginAccount(context, PHONE, "654321", 104, handler);
    assertEquals("2", login.getString("resultcode"));
    assertEquals("密码或验证码错误",
      new JSONObject(login.getString("resultmessage")).getString("message"));
    assertFalse(Flow360Interface.checkPayPassword(context, uuid, "000000", handler));
    // 余额不足时不能用余额支付
    String order = Flow360Interface.submitOrder(context, uuid, 101, "移动500M", "1", "kqll", 1, handler);
    assertFalse(Flow360Interface.confirmSystemProductPayment(context, uuid, 101, "25.00", "1", 0, 1,
      "", "购买卡卷", handler, order, 0));
  }
}
