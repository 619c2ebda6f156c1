// Stand-in for the Flow360 backend server (not in the tree): an HTTP server on 127.0.0.1:18360 that answers the
// form-encoded calls api.SoapTransport posts to /services/flow360 (operation up/down/login, in0..in3) with the
// three-part answer AccessService reads (key, code, JSON). Requests are decrypted as the app encrypts them
// (Encdec stand-in: XOR with the key's bytes + hex; CryptoHelper with the session key). All state lives in Store.
// Run on its own: java ... com.cyvotec.flow360.server.FlowServer ; in tests: FlowServer.start() / stop().
package com.cyvotec.flow360.server;

import com.cyvotec.flow360.util.CryptoHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlowServer {

  public static final int PORT = 18360;
  public static final String BASE = "http://127.0.0.1:" + PORT;
  private static final String STOPPER = "flow360.server.stop";

  private static HttpServer server;
  private static ExecutorService pool;
  static Store store;

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("Flow360 stand-in server on " + BASE + "/services/flow360");
  }

  /** Starts a fresh server (new state from the seed file); stops one already running, also from another class loader. */
  public static synchronized void start() throws Exception {
    Object old = System.getProperties().get(STOPPER);
    if (old instanceof Runnable) {
      ((Runnable) old).run();
    }
    store = new Store();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
    server.createContext("/services/flow360", FlowServer::service);
    server.createContext("/page/", Pages::handle);
    server.createContext("/static/", Pages::handle);
    pool = Executors.newCachedThreadPool();
    server.setExecutor(pool);
    server.start();
    Runnable stopper = FlowServer::stop;
    System.getProperties().put(STOPPER, stopper);
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      pool.shutdownNow();
      server = null;
      System.getProperties().remove(STOPPER);
    }
  }

  /** The last verify code sent to a phone (there is no SMS gateway), or null. */
  public static String verifyCode(String phone) {
    synchronized (store) {
      return store.codes.get(phone);
    }
  }

  /** Publishes a new app version for checkUpdate; forced: older versions must update. */
  public static void publishVersion(int versioncode, boolean forced) {
    synchronized (store) {
      store.config().put("versioncode", versioncode);
      store.config().put("min_versioncode", forced ? versioncode : 0);
    }
  }

  /** Moves the buy day of a user's cards (bought today) days back, as if bought then. */
  public static void backdateCards(int uuid, int days) {
    synchronized (store) {
      java.util.Calendar when = java.util.Calendar.getInstance();
      when.add(java.util.Calendar.DATE, -days);
      for (Map<String, Object> card : store.cards.values()) {
        if (Store.num(card.get("uuid")) == uuid) {
          String bought = Store.str(card.get("buytime"));
          card.put("buytime", new java.text.SimpleDateFormat("yyyyMMdd").format(when.getTime()) + bought.substring(8));
          card.put("updatetime", Store.now());
        }
      }
    }
  }

  /** Posts a message for a user (0 = everyone) as the seed's; if_popup 1 pops up, 2 notifies. */
  public static void postMessage(int uuid, String title, String desc, int ifPopup) {
    synchronized (store) {
      Map<String, Object> m = new LinkedHashMap<String, Object>(store.list("messages").get(0));
      m.put("id", store.nextId());
      m.put("uuid", uuid);
      m.put("title", title);
      m.put("desc", desc);
      m.put("if_popup", ifPopup);
      m.put("inserttime", Store.now());
      store.messages.add(m);
    }
  }

  private static void service(HttpExchange ex) {
    try {
      Map<String, String> form = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
      String[] answer = answer(form);
      StringBuilder body = new StringBuilder();
      for (String part : answer) {
        body.append(body.length() > 0 ? "&" : "").append("out=").append(URLEncoder.encode(part, "UTF-8"));
      }
      send(ex, 200, "application/x-www-form-urlencoded; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      e.printStackTrace();
      try {
        send(ex, 500, "text/plain", new byte[0]);
      } catch (Exception ignored) {
      }
    }
  }

  static String[] answer(Map<String, String> form) {
    String operation = form.get("operation");
    boolean login = "login".equals(operation);
    boolean down = "down".equals(operation);
    if (!login && !down && !"up".equals(operation)) {
      return fail("2", "未知的请求类型");
    }
    String method = login ? form.get("in0") : form.get("in1");
    String imei = login ? form.get("in1") : form.get("in2");
    if (method == null || imei == null) {
      return fail("2", "参数错误");
    }
    Call call = new Call(method, imei);
    synchronized (store) {
      String sessionKey = null;
      String json;
      if (down) {
        Store.Session session = store.sessions.get(imei);
        if (session == null || store.users.get(session.uuid) == null) {
          return fail("21", "登录已失效,请重新登录");
        }
        sessionKey = session.key;
        call.uuid = session.uuid;
        json = CryptoHelper.decrypt(sessionKey, form.get("in3"));
      } else {
        json = form.get("in3") == null ? "{}" : unEncdec(form.get("in3"), imei);
      }
      try {
        call.req = Json.object(json);
      } catch (RuntimeException e) {
        return fail(down ? "21" : "2", down ? "登录已失效,请重新登录" : "参数错误");
      }
      System.out.println("[flow360] " + operation + " " + method + " " + json);
      Methods.Method m = Methods.find(operation, method);
      if (m == null) {
        return fail("2", "未知的接口: " + method);
      }
      try {
        Map<String, Object> payload = m.run(call, store);
        if (payload == null) {
          payload = new LinkedHashMap<String, Object>();
        }
        String text = Json.write(payload);
        if (down) {
          text = CryptoHelper.encrypt(sessionKey, text.getBytes(StandardCharsets.UTF_8));
        }
        return new String[] {call.newKey == null ? "" : call.newKey, "1", text};
      } catch (Refused r) {
        Map<String, Object> payload = new LinkedHashMap<String, Object>(r.extra);
        payload.put("message", r.getMessage());
        return new String[] {"", r.code, Json.write(payload)};
      }
    }
  }

  private static String[] fail(String code, String message) {
    Map<String, Object> payload = new LinkedHashMap<String, Object>();
    payload.put("message", message);
    return new String[] {"", code, Json.write(payload)};
  }

  /** Reverses the Encdec stand-in (stubs/encdec.c): hex, each byte XOR-ed with the key's bytes in turn. */
  static String unEncdec(String hex, String key) {
    byte[] k = key.getBytes(StandardCharsets.UTF_8);
    byte[] out = new byte[hex.length() / 2];
    for (int i = 0; i < out.length; i++) {
      int b = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
      out[i] = (byte) (k.length == 0 ? b : b ^ k[i % k.length]);
    }
    return new String(out, StandardCharsets.UTF_8);
  }

  static Map<String, String> form(String body) throws Exception {
    Map<String, String> form = new LinkedHashMap<String, String>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return form;
  }

  static byte[] read(InputStream in) throws Exception {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    for (int len; (len = in.read(chunk)) > 0;) {
      buffer.write(chunk, 0, len);
    }
    return buffer.toByteArray();
  }

  static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    OutputStream out = ex.getResponseBody();
    out.write(body);
    out.close();
  }
}
