// Part of the stand-in for the Flow360 backend server (not in the tree): the user's cards (sync, sell, take off
// sale, top up a phone, QR), magic cards (cultivate, cancel, exchange) and red envelopes (kinds, greetings, send,
// beg, lucky list).
package com.cyvotec.flow360.server;

import static com.cyvotec.flow360.server.Store.fmt;
import static com.cyvotec.flow360.server.Store.num;
import static com.cyvotec.flow360.server.Store.row;
import static com.cyvotec.flow360.server.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class Cards {

  static final String TAOKOULING = FlowServer.BASE + "/page/taokouling";

  static void register() {
    Methods.add("down", "syncCoupons", Cards::syncCoupons);
    Methods.add("down", "submitProductOrder", Cards::sell);
    Methods.add("down", "useFlowCoupons", Cards::useCoupons);
    Methods.add("down", "getCardQrUrl", Cards::qrUrl);
    Methods.add("down", "recycleCard", Cards::recycle);
    Methods.add("down", "fetchMagicCards", Cards::magicCards);
    Methods.add("down", "bringUpCard", Cards::bringUp);
    Methods.add("down", "bringUpMagicCard", Cards::bringUpEnd);
    Methods.add("down", "getContracts", Cards::kinds);
    Methods.add("down", "getRedBagMessage", Cards::greetings);
    Methods.add("down", "sendRedBag", Cards::sendRedBag);
    Methods.add("down", "getBegMessage", (c, s) -> {
      s.user(c);
      return row("default", s.config().get("beg_default"), "message", s.config().get("beg_message"));
    });
    Methods.add("down", "fetchRedBagUrl", Cards::beg);
    Methods.add("down", "fetchRedEnvelopes", Cards::luckyList);
  }

  /** Every card that is or was the user's, changed since the client's last one. */
  static Map<String, Object> syncCoupons(Call c, Store s) throws Refused {
    s.user(c);
    long since = num(c.str("updatetime"));
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> card : s.cards.values()) {
      if (Store.owned(card).contains(c.uuid) && num(card.get("updatetime")) >= since) {
        list.add(card);
      }
    }
    return row("list", list);
  }

  /** type 0: list count free cards for sale at price (status_my and sallprice 出售中 and the asking price while
   * listed); type 1: take count of those listed at sallprice off sale (back to 购买 and the price paid). */
  static Map<String, Object> sell(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    String productId = c.str("productid");
    int count = c.integer("count", 0);
    Map<String, Object> p = s.product(productId);
    if (p == null || count < 1) {
      throw new Refused("卡券或数量有误");
    }
    String title = Store.title(p);
    if (c.integer("type", 0) == 1) {
      int back = 0;
      double asking = c.dbl("sallprice", 0);
      for (Map<String, Object> card : s.cards.values()) {
        if (back < count && num(card.get("uuid")) == c.uuid && "出售中".equals(card.get("status"))
          && str(card.get("productid")).equals(productId)
          && (asking <= 0 || Store.money(card.get("sallprice")) == asking)) {
          Map<String, Object> listing = s.products.get((int) num(card.get("_listing")));
          listing.put("sallsum", String.valueOf(num(listing.get("sallsum")) - 1));
          card.put("status", "");
          card.remove("_listing");
          card.put("sallprice", card.remove("_paid")); // 下架: 恢复买价
          s.touch(card, "购买");
          back++;
        }
      }
      if (back == 0) {
        throw new Refused("没有出售中的卡券");
      }
      s.bill(c.uuid, 2, "出售取消", String.valueOf(back), title);
      return row("message", "success");
    }
    double price = c.dbl("price", 0);
    List<Map<String, Object>> free = s.freeCards(c.uuid, productId);
    if (price <= 0) {
      throw new Refused("亲！没有输入售价哦！");
    }
    if (free.size() < count) {
      throw new Refused("卡券数量不足");
    }
    int id = s.nextId();
    Map<String, Object> listing = new java.util.LinkedHashMap<String, Object>(p);
    int anonymous = c.integer("anonymous", 0);
    listing.putAll(row("id", id, "order_id", String.valueOf(id), "user_type", "US02", "user_id",
      String.valueOf(c.uuid), "user_name", anonymous == 1 ? "匿名" : u.get("username"), "headimg_url",
      u.get("headimg_url"), "sex", u.get("sex"), "if_hide", anonymous, "sall_price", fmt(price), "sallsum",
      String.valueOf(count), "sal_count", "0", "limit_num", -1, "rula_id", 0, "rula_hot", 0, "rula_name", ""));
    s.products.put(id, listing);
    for (Map<String, Object> card : free.subList(0, count)) {
      card.put("status", "出售中");
      card.put("_listing", id);
      card.put("_paid", card.get("sallprice"));
      card.put("sallprice", fmt(price));
      s.touch(card, "出售中");
    }
    s.bill(c.uuid, 2, "出售中", String.valueOf(count), title);
    return row("message", "success");
  }

  static Map<String, Object> useCoupons(Call c, Store s) throws Refused {
    s.user(c);
    String phone = c.str("phone");
    int count = c.integer("count", 0);
    String[] where = s.lookup(phone);
    if (where == null) {
      throw new Refused("手机号输入有误！请重新输入");
    }
    List<Map<String, Object>> free = s.freeCards(c.uuid, c.str("productid"));
    if (count < 1 || free.size() < count) {
      throw new Refused("卡券数量不足");
    }
    String operator = str(free.get(0).get("cotype"));
    if (!operator.equals("通用") && !operator.equals(where[1])) {
      throw new Refused("手机号与卡券运营商不符");
    }
    for (Map<String, Object> card : free.subList(0, count)) {
      card.put("ifuser", 1);
      s.touch(card, "卡券充值成功");
    }
    s.bill(c.uuid, 2, "卡券充值成功", String.valueOf(count), operator + free.get(0).get("amount")
      + free.get(0).get("unit") + " " + phone);
    return row();
  }

  static Map<String, Object> qrUrl(Call c, Store s) throws Refused {
    s.user(c);
    for (Map<String, Object> card : s.cards.values()) {
      if (num(card.get("uuid")) == c.uuid && str(card.get("ordercode")).equals(c.str("ordercode"))
        && str(card.get("verifycode")).equals(c.str("verifycode")) && "购买".equals(card.get("status_my"))
        && !"出售中".equals(card.get("status"))) {
        return row("url", FlowServer.BASE + "/page/card?code=" + card.get("ordercode") + "&v="
          + card.get("verifycode"));
      }
    }
    throw new Refused("卡券不存在");
  }

  /** 官方回收: count free cards of the product of orderid, that card first; each bought within recovery_days at the
   * price paid, else call_price. */
  static Map<String, Object> recycle(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    Map<String, Object> first = s.cards.get(c.integer("orderid", 0));
    int count = c.integer("count", 0);
    if (first == null || num(first.get("uuid")) != c.uuid || count < 1) {
      throw new Refused("卡券或数量有误");
    }
    List<Map<String, Object>> free = s.freeCards(c.uuid, str(first.get("productid")));
    if (free.remove(first)) {
      free.add(0, first);
    }
    if (free.size() < count) {
      throw new Refused("卡券数量不足");
    }
    Calendar limit = Calendar.getInstance();
    limit.add(Calendar.DATE, -(int) num(s.config().get("recovery_days")));
    String since = new SimpleDateFormat("yyyyMMdd").format(limit.getTime());
    double total = 0;
    for (Map<String, Object> card : free.subList(0, count)) {
      boolean recent = str(card.get("buytime")).substring(0, 8).compareTo(since) > 0;
      total += Store.money(card.get(recent ? "sallprice" : "callprice"));
      card.put("ifuser", 1);
      s.touch(card, "官方回收");
    }
    s.addBalance(u, total);
    s.bill(c.uuid, 1, "官方回收", "+" + fmt(total), str(first.get("cotype")) + first.get("amount") + first.get("unit"));
    return row();
  }

  // ---------------------------------------------------------------- magic cards

  static Map<String, Object> magicCards(Call c, Store s) throws Refused {
    s.user(c);
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> m : s.magicCards.values()) {
      if (num(m.get("uuid")) == c.uuid) {
        list.add(m);
      }
    }
    return row("list", list);
  }

  private static Map<String, Object> ownMagicCard(Call c, Store s, String type, String status) throws Refused {
    Map<String, Object> m = s.magicCards.get(c.integer("mcardid", 0));
    if (m == null || num(m.get("uuid")) != c.uuid || !type.equals(m.get("m_card_type_code"))
      || !status.equals(m.get("status"))) {
      throw new Refused("魔法卡不可用");
    }
    return m;
  }

  /** 养卡: binds one free card of the product to a doubling card for valid_days. */
  static Map<String, Object> bringUp(Call c, Store s) throws Refused {
    s.user(c);
    Map<String, Object> m = ownMagicCard(c, s, "FBKQ", "未使用");
    List<Map<String, Object>> free = freeOfKind(s, c.uuid, c.str("productid")); // the picker sends the mold id
    if (free.isEmpty()) {
      throw new Refused("没有可被养的卡券");
    }
    Map<String, Object> card = free.get(0);
    if (!Arrays.asList(str(m.get("useable_product")).split(",")).contains(str(card.get("productmoldid")))) {
      throw new Refused("该卡券不能用此魔法卡养卡");
    }
    Calendar end = Calendar.getInstance();
    end.add(Calendar.DATE, (int) num(m.get("valid_days")));
    m.putAll(row("status", "养卡中", "if_use", 1, "exchange_start", Long.parseLong(Store.today()), "exchange_end",
      Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(end.getTime())), "update_time", Store.now()));
    for (String key : new String[] {"orderid", "productid", "cotype", "producttypecode", "producttype",
      "productmoldid", "userange", "amount", "unit"}) {
      m.put(key, card.get(key));
    }
    s.touch(card, "养卡中");
    return row();
  }

  /** action 2: cancel (the magic card is spent, the card comes back); 3: exchange when done (the card doubles). */
  static Map<String, Object> bringUpEnd(Call c, Store s) throws Refused {
    s.user(c);
    Map<String, Object> m = ownMagicCard(c, s, "FBKQ", "养卡中");
    Map<String, Object> card = s.cards.get((int) num(m.get("orderid")));
    int action = c.integer("action", 0);
    if (action == 3) {
      if (num(Store.today()) < num(m.get("exchange_end"))) {
        throw new Refused("养卡尚未完成");
      }
      Map<String, Object> p = s.product(str(card.get("productid")));
      s.newCard(c.uuid, p, 0);
      s.bill(c.uuid, 2, "活动赠送", "1", Store.title(p));
    } else if (action != 2) {
      throw new Refused("操作有误");
    }
    m.put("status", "已使用");
    m.put("update_time", Store.now());
    s.touch(card, "购买");
    return row();
  }

  // ---------------------------------------------------------------- red envelopes

  /** The greetings, each call starting from the next one; the app keeps them by id and shows the lowest, so they
   * are numbered in the order answered. */
  static Map<String, Object> greetings(Call c, Store s) {
    List<Map<String, Object>> all = s.list("greetings");
    int from = s.greetingTurn++;
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (int i = 0; i < all.size(); i++) {
      Map<String, Object> g = new java.util.LinkedHashMap<String, Object>(all.get((from + i) % all.size()));
      g.put("id", i + 1);
      list.add(g);
    }
    return row("list", list);
  }

  /** The user's free cards of a kind: the product mold (type_id, a card's productmoldid). */
  static List<Map<String, Object>> freeOfKind(Store s, int uuid, String kind) {
    List<Map<String, Object>> free = s.freeCards(uuid, null);
    free.removeIf(card -> !str(card.get("productmoldid")).equals(kind));
    return free;
  }

  /** The official product of a kind, or null. */
  static Map<String, Object> productOfKind(Store s, String kind) {
    for (Map<String, Object> p : s.products.values()) {
      if (Store.official(p) && str(p.get("type_id")).equals(kind)) {
        return p;
      }
    }
    return null;
  }

  /** The card kinds one can give (the official products' molds) with how many free cards of each the user has. */
  static Map<String, Object> kinds(Call c, Store s) throws Refused {
    s.user(c);
    String typeCode = c.str("producttypecode");
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> p : s.products.values()) {
      if (Store.official(p) && (typeCode.length() == 0 || typeCode.equals(p.get("producttypecode")))) {
        list.add(row("id", p.get("type_id"), "uuid", c.uuid, "amount", p.get("sall_price"), "contract_name",
          p.get("contract_name"), "has_count", String.valueOf(freeOfKind(s, c.uuid, str(p.get("type_id"))).size()),
          "operator_name", p.get("operator_name"), "provicename", p.get("provicename"), "type_name",
          p.get("type_name"), "remark", p.get("product_title")));
      }
    }
    return row("list", list);
  }

  /** Reserves count free cards of kind kindid (a mold, as getContracts answers) in a new envelope; the link grabs them one by one. */
  static Map<String, Object> sendRedBag(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    int count = c.integer("count", 0);
    Map<String, Object> p = productOfKind(s, c.str("kindid"));
    List<Map<String, Object>> free = freeOfKind(s, c.uuid, c.str("kindid"));
    if (p == null || count < 1) {
      throw new Refused("生成红包失败");
    }
    if (free.size() < count) {
      throw new Refused("卡券数量不足");
    }
    List<Integer> reserved = new ArrayList<Integer>();
    for (Map<String, Object> card : free.subList(0, count)) {
      s.touch(card, "待领取");
      reserved.add((Integer) card.get("orderid"));
    }
    int type = c.integer("type", 1) == 2 ? 2 : 1;
    Map<String, Object> e = envelope(s, c.uuid, type, c.str("greeting"), str(p.get("type_name")) + "红包",
      u.get("headimg_url"));
    e.put("_cards", reserved);
    s.bill(c.uuid, 3, "待领取", String.valueOf(count), Store.title(p));
    return row("url", TAOKOULING + e.get("code"));
  }

  static Map<String, Object> envelope(Store s, int from, int type, String title, String typeName, Object head) {
    Map<String, Object> e = row("id", s.nextId(), "title", title, "type", type, "type_name", typeName,
      "from_user_id", from, "headimage", head, "code", s.token(8), "createtime", System.currentTimeMillis(),
      "updatetime", Store.now(), "acttype", s.config().get("envelope_acttype"), "_grabbers",
      new ArrayList<Integer>(), "_cards", new ArrayList<Integer>(), "_money", new ArrayList<Double>());
    s.envelopes.add(e);
    return e;
  }

  /** The official lucky envelope of a paid order: lucky_count shares of cash. */
  @SuppressWarnings("unchecked")
  static Map<String, Object> luckyEnvelope(Store s, Map<String, Object> order) {
    Map<String, Object> e = envelope(s, 0, 0, str(s.config().get("share_title")), "官方红包",
      s.config().get("default_head"));
    for (Object share : (List<Object>) s.config().get("lucky_shares")) {
      ((List<Double>) e.get("_money")).add(((Number) share).doubleValue());
    }
    order.put("_envelope", s.envelopes.size() - 1);
    return e;
  }

  @SuppressWarnings("unchecked")
  static int left(Map<String, Object> e) {
    return ((List<Object>) e.get("_cards")).size() + ((List<Object>) e.get("_money")).size();
  }

  static Map<String, Object> beg(Call c, Store s) throws Refused {
    s.user(c);
    String code = s.token(8);
    s.begs.add(row("code", code, "uuid", c.uuid, "type", c.integer("type", 0), "name", c.str("name"), "value",
      c.str("value"), "extra", c.str("extra"), "time", Store.now()));
    return row("url", FlowServer.BASE + "/page/beg?code=" + code);
  }

  /** Public envelopes (official and 1 = for all) and those the user grabbed: 1 received, 2 can grab, 3 gone. */
  @SuppressWarnings("unchecked")
  static Map<String, Object> luckyList(Call c, Store s) throws Refused {
    s.user(c);
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> e : s.envelopes) {
      boolean grabbed = ((List<Integer>) e.get("_grabbers")).contains(c.uuid);
      if (num(e.get("from_user_id")) == c.uuid || (num(e.get("type")) == 2 && !grabbed)) {
        continue;
      }
      Map<String, Object> r = new java.util.LinkedHashMap<String, Object>(e);
      r.put("uuid", c.uuid);
      r.put("status", grabbed ? 1 : left(e) > 0 ? 2 : 3);
      list.add(r);
    }
    return row("list", list);
  }
}
