// Part of the stand-in for the Flow360 backend server (not in the tree): the in-memory state (users, sessions,
// verify codes, products, cards, orders, magic cards, red envelopes, sign-ins, bills, messages) and the seed data
// read from seed.json. Rows are maps whose keys are the client's column names; keys starting with "_" are the
// server's own and never sent.
package com.cyvotec.flow360.server;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

  static final class Session {
    final String key;
    final int uuid;

    Session(String key, int uuid) {
      this.key = key;
      this.uuid = uuid;
    }
  }

  final SecureRandom random = new SecureRandom();
  final Map<String, Object> seed;

  final Map<Integer, Map<String, Object>> users = new LinkedHashMap<Integer, Map<String, Object>>();
  final Map<String, Session> sessions = new HashMap<String, Session>();
  final Map<String, String> codes = new HashMap<String, String>();
  final Set<String> verified = new HashSet<String>();
  final Map<Integer, Map<String, Object>> products = new LinkedHashMap<Integer, Map<String, Object>>();
  final Map<Integer, Map<String, Object>> cards = new LinkedHashMap<Integer, Map<String, Object>>();
  final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
  final Map<Integer, Map<String, Object>> magicCards = new LinkedHashMap<Integer, Map<String, Object>>();
  final List<Map<String, Object>> envelopes = new ArrayList<Map<String, Object>>();
  final List<Map<String, Object>> begs = new ArrayList<Map<String, Object>>();
  final Map<Integer, Map<String, Integer>> signIns = new HashMap<Integer, Map<String, Integer>>();
  final List<Map<String, Object>> bills = new ArrayList<Map<String, Object>>();
  final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
  final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
  final Map<String, byte[]> images = new HashMap<String, byte[]>();
  private int nextId = 1000;
  int greetingTurn;

  Store() throws Exception {
    seed = Json.object(readSeed());
    for (Map<String, Object> p : list("products")) {
      products.put(((Number) p.get("id")).intValue(), new LinkedHashMap<String, Object>(p));
    }
    for (Map<String, Object> m : list("messages")) {
      messages.add(new LinkedHashMap<String, Object>(m));
    }
  }

  private static String readSeed() throws Exception {
    String path = System.getProperty("flow360.seed", "stubs/com/cyvotec/flow360/server/seed.json");
    File file = new File(path);
    if (file.isFile()) {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
    InputStream in = Store.class.getResourceAsStream("seed.json");
    if (in == null) {
      throw new IllegalStateException("seed.json not found: " + file.getAbsolutePath());
    }
    return new String(FlowServer.read(in), StandardCharsets.UTF_8);
  }

  @SuppressWarnings("unchecked")
  List<Map<String, Object>> list(String key) {
    Object v = seed.get(key);
    return v == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) v;
  }

  @SuppressWarnings("unchecked")
  Map<String, Object> config() {
    return (Map<String, Object>) seed.get("config");
  }

  int nextId() {
    return ++nextId;
  }

  String token(int hexChars) {
    StringBuilder b = new StringBuilder();
    while (b.length() < hexChars) {
      b.append(Integer.toHexString(random.nextInt(16)));
    }
    return b.toString();
  }

  String digits(int n) {
    StringBuilder b = new StringBuilder();
    b.append(1 + random.nextInt(9));
    while (b.length() < n) {
      b.append(random.nextInt(10));
    }
    return b.toString();
  }

  static String now() {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  static String today() {
    return new SimpleDateFormat("yyyyMMdd").format(new Date());
  }

  static long num(Object v) {
    try {
      return Long.parseLong(String.valueOf(v).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static double money(Object v) {
    try {
      return Double.parseDouble(String.valueOf(v).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static String fmt(double amount) {
    return String.format("%.2f", Math.round(amount * 100) / 100.0);
  }

  static Map<String, Object> row(Object... kv) {
    Map<String, Object> row = new LinkedHashMap<String, Object>();
    for (int i = 0; i < kv.length; i += 2) {
      row.put((String) kv[i], kv[i + 1]);
    }
    return row;
  }

  // ---------------------------------------------------------------- users and sessions

  Map<String, Object> user(Call c) throws Refused {
    Map<String, Object> u = users.get(c.uuid);
    if (u == null) {
      throw new Refused("21", "登录已失效,请重新登录");
    }
    return u;
  }

  Integer userByPhone(String phone) {
    for (Map<String, Object> u : users.values()) {
      if (phone.equals(u.get("_phone"))) {
        return (Integer) u.get("uuid");
      }
    }
    return null;
  }

  Map<String, Object> newUser(String phone, String password, String name) {
    int uuid = users.size() + 1;
    Map<String, Object> u = row("uuid", uuid, "balance", "0.00", "headimg_url", str(config().get("default_head")),
      "username", name, "birthday", "0", "sex", "男", "usertel", "", "provice_name", "", "operator_name", "",
      "qq_statu", "", "weixin_statu", "", "weibo_statu", "", "rec_code", token(6).toUpperCase(),
      "_phone", phone, "_password", password, "_diamonds", 0, "_invited_by", 0, "_invite_claimed", 0);
    users.put(uuid, u);
    // 新用户赠送魔法卡
    for (Map<String, Object> template : list("magiccards")) {
      Map<String, Object> card = new LinkedHashMap<String, Object>(template);
      int id = nextId();
      card.put("m_card_id", id);
      card.put("uuid", uuid);
      card.put("create_time", now());
      card.put("update_time", now());
      card.put("status", "未使用");
      card.put("user_info_name", name);
      magicCards.put(id, card);
    }
    return u;
  }

  /** Opens a session for this device: the key answered as the first part and used for its down requests. */
  void openSession(Call c, int uuid) {
    c.newKey = token(32);
    sessions.put(c.imei, new Session(c.newKey, uuid));
  }

  static String str(Object v) {
    return v == null ? "" : v.toString();
  }

  // ---------------------------------------------------------------- money and bills

  void bill(int uuid, int mold, String type, String amount, String title) {
    bills.add(row("uuid", uuid, "dealmold", mold, "dealstatus", "成功", "dealtime", now(), "dealtype", type,
      "numbertotal", amount, "title", title, "_seq", bills.size()));
  }

  void addBalance(Map<String, Object> u, double amount) {
    u.put("balance", fmt(money(u.get("balance")) + amount));
  }

  // ---------------------------------------------------------------- phone numbers

  static boolean validPhone(String phone) {
    return phone.matches("1[3-9][0-9]{9}");
  }

  /** {province, operator} of a phone number by its segment, or null. */
  @SuppressWarnings("unchecked")
  String[] lookup(String phone) {
    if (!validPhone(phone)) {
      return null;
    }
    Map<String, Object> operators = (Map<String, Object>) seed.get("segments");
    Object operator = operators.get(phone.substring(0, 3));
    if (operator == null) {
      return null;
    }
    Map<String, Object> provinces = (Map<String, Object>) seed.get("segment_provinces");
    Object province = provinces.get(phone.substring(3, 4));
    return new String[] {province == null ? str(config().get("default_province")) : province.toString(),
      operator.toString()};
  }

  // ---------------------------------------------------------------- products

  /** An official or listed product, a red-envelope kind (a mold, type_id) taken as its official product, or a
   * direct top-up (productforby) price taken as an official product. */
  Map<String, Object> product(String id) {
    Map<String, Object> p = products.get((int) num(id));
    if (p == null) {
      p = Cards.productOfKind(this, id);
    }
    if (p != null) {
      return p;
    }
    for (Map<String, Object> f : list("productforby")) {
      if (String.valueOf(f.get("id")).equals(id)) {
        String unit = str(f.get("unit"));
        String size = str(f.get("size"));
        return row("id", f.get("id"), "amount", size, "code_type", unit, "contract_name", size + unit,
          "cost_price", size, "sall_price", f.get("discount"), "operator_name", f.get("operater"),
          "provicename", f.get("provicename"), "type_name", "话费", "user_type", "US01", "user_id", "0",
          "type_id", 0, "limit_num", -1, "sallsum", 0, "sal_count", "0", "producttypecode", "kqhf",
          "call_price", f.get("discount"), "product_title", size + unit + "话费");
      }
    }
    return null;
  }

  static boolean official(Map<String, Object> p) {
    return "US01".equals(p.get("user_type"));
  }

  /** A new card unit of product p for its owner. */
  Map<String, Object> newCard(int uuid, Map<String, Object> p, double price) {
    int id = nextId();
    Map<String, Object> card = row("orderid", id, "ordercode", digits(12), "verifycode", digits(6), "uuid", uuid,
      "olduserid", 0, "buytime", today(), "productid", p.get("id"), "acttype", 0, "ifuser", 0,
      "userange", p.get("provicename"), "cotype", p.get("operator_name"), "producttypecode",
      p.get("producttypecode"), "producttype", p.get("type_name"), "productmoldid", p.get("type_id"),
      "amount", p.get("amount"), "unit", p.get("code_type"), "normprice", p.get("cost_price"), "avgprice",
      p.get("sall_price"), "sallprice", fmt(price), "callprice", p.get("call_price"), "status", "",
      "status_my", "购买", "updatetime", now(), "_owners", new HashSet<Integer>());
    owned(card).add(uuid);
    cards.put(id, card);
    return card;
  }

  @SuppressWarnings("unchecked")
  static Set<Integer> owned(Map<String, Object> card) {
    return (Set<Integer>) card.get("_owners");
  }

  /** The user's free cards of a product (owned, unused, not on sale). */
  List<Map<String, Object>> freeCards(int uuid, String productId) {
    List<Map<String, Object>> free = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> card : cards.values()) {
      if (num(card.get("uuid")) == uuid && "购买".equals(card.get("status_my")) && !"出售中".equals(card.get("status"))
        && (productId == null || str(card.get("productid")).equals(productId))) {
        free.add(card);
      }
    }
    return free;
  }

  void touch(Map<String, Object> card, String statusMy) {
    card.put("status_my", statusMy);
    card.put("updatetime", now());
  }

  static String title(Map<String, Object> p) {
    return str(p.get("operator_name")) + str(p.get("contract_name"));
  }
}
