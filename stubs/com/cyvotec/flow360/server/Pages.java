// Part of the stand-in for the Flow360 backend server (not in the tree): the web pages and files the app links to.
// /page/taokouling<code> grabs a red envelope and /page/card?code=..&v=.. takes a card shown as a QR code, for the
// user named by the WebView header flow360_private_key (CryptoHelper with an empty key over the uuid);
// /static/head/.. serves uploaded avatars, other /static/.. files a plain placeholder picture.
package com.cyvotec.flow360.server;

import static com.cyvotec.flow360.server.Store.fmt;
import static com.cyvotec.flow360.server.Store.num;
import static com.cyvotec.flow360.server.Store.str;

import com.cyvotec.flow360.util.CryptoHelper;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Pages {

  /** A plain 120x80 placeholder, one solid colour picked by the file name, so that different pictures differ. */
  static byte[] placeholder(String name) throws Exception {
    int[] colours = {0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0xE53935, 0x00897B, 0x6D4C41, 0x3949AB};
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < 120 * 80; i++) {
      image.setRGB(i % 120, i / 120, colours[Math.floorMod(name.hashCode(), colours.length)]);
    }
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    javax.imageio.ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  static void handle(HttpExchange ex) {
    try {
      String path = ex.getRequestURI().getPath();
      String query = ex.getRequestURI().getRawQuery();
      Map<String, String> params = FlowServer.form(query == null ? "" : query);
      if (path.startsWith("/static/")) {
        byte[] body;
        synchronized (FlowServer.store) {
          body = FlowServer.store.images.get(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.endsWith(".apk")) {
          FlowServer.send(ex, 200, "application/vnd.android.package-archive",
            "Flow360 stand-in package".getBytes(StandardCharsets.UTF_8));
        } else {
          FlowServer.send(ex, 200, "image/png", body != null ? body : placeholder(path));
        }
        return;
      }
      int uuid = -1;
      String key = ex.getRequestHeaders().getFirst("flow360_private_key");
      if (key != null) {
        uuid = (int) num(CryptoHelper.decrypt("", key));
      }
      String text;
      synchronized (FlowServer.store) {
        Store s = FlowServer.store;
        if (path.startsWith("/page/taokouling")) {
          text = grab(s, uuid, path.substring("/page/taokouling".length()));
        } else if (path.equals("/page/card")) {
          text = takeCard(s, uuid, str(params.get("code")), str(params.get("v")));
        } else if (path.equals("/page/beg")) {
          text = "求红包";
          for (Map<String, Object> b : s.begs) {
            if (str(params.get("code")).equals(b.get("code"))) {
              text = str(s.users.get((int) num(b.get("uuid"))).get("username")) + " 向你讨红包";
            }
          }
        } else {
          text = "Flow360 " + path.substring("/page/".length());
        }
      }
      String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
      FlowServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @SuppressWarnings("unchecked")
  static String grab(Store s, int uuid, String code) {
    Map<String, Object> e = null;
    for (Map<String, Object> each : s.envelopes) {
      if (code.equals(each.get("code"))) {
        e = each;
      }
    }
    Map<String, Object> u = s.users.get(uuid);
    if (e == null) {
      return "红包不存在";
    }
    if (u == null) {
      return "请先登录";
    }
    List<Integer> grabbers = (List<Integer>) e.get("_grabbers");
    if (num(e.get("from_user_id")) == uuid) {
      return "不能领取自己的红包";
    }
    if (grabbers.contains(uuid)) {
      return "您已领取过该红包";
    }
    if (Cards.left(e) == 0) {
      return "红包已抢完";
    }
    grabbers.add(uuid);
    e.put("updatetime", Store.now());
    List<Double> money = (List<Double>) e.get("_money");
    if (!money.isEmpty()) {
      double amount = money.remove(0);
      s.addBalance(u, amount);
      s.bill(uuid, 1, "抢到红包", "+" + fmt(amount), str(e.get("title")));
      s.bill(uuid, 3, "抢到红包", fmt(amount), str(e.get("title")));
      return "抢到红包 " + fmt(amount) + "元";
    }
    Map<String, Object> card = s.cards.get(((List<Integer>) e.get("_cards")).remove(0));
    int from = (int) num(e.get("from_user_id"));
    give(s, card, from, uuid);
    String title = str(card.get("cotype")) + card.get("amount") + card.get("unit");
    s.bill(uuid, 3, "收到赠送红包", "1", title);
    s.bill(from, 3, Cards.left(e) == 0 ? "赠送红包成功" : "已领取", "1", title);
    return "收到红包 " + title;
  }

  static String takeCard(Store s, int uuid, String code, String verify) {
    if (s.users.get(uuid) == null) {
      return "请先登录";
    }
    for (Map<String, Object> card : s.cards.values()) {
      if (code.equals(card.get("ordercode")) && verify.equals(card.get("verifycode"))) {
        int from = (int) num(card.get("uuid"));
        if (from == uuid || !"购买".equals(card.get("status_my")) || "出售中".equals(card.get("status"))) {
          return "该卡券不能领取";
        }
        give(s, card, from, uuid);
        String title = str(card.get("cotype")) + card.get("amount") + card.get("unit");
        s.bill(from, 2, "扫码送卡", "1", title);
        s.bill(uuid, 2, "扫码收卡", "1", title);
        return "收卡成功 " + title;
      }
    }
    return "卡券不存在";
  }

  private static void give(Store s, Map<String, Object> card, int from, int to) {
    card.put("olduserid", from);
    card.put("uuid", to);
    card.put("ordercode", s.digits(12));
    card.put("verifycode", s.digits(6));
    Store.owned(card).add(to);
    s.touch(card, "购买");
  }
}
