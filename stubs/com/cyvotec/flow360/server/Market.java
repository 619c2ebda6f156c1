// Part of the stand-in for the Flow360 backend server (not in the tree): provinces, product types, the market
// lists, banners, descriptions, number lookup, app config, and orders and payments (balance, recharge, withdraw).
package com.cyvotec.flow360.server;

import static com.cyvotec.flow360.server.Store.fmt;
import static com.cyvotec.flow360.server.Store.money;
import static com.cyvotec.flow360.server.Store.num;
import static com.cyvotec.flow360.server.Store.row;
import static com.cyvotec.flow360.server.Store.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Market {

  private static final List<String> OPERATORS = Arrays.asList("移动", "联通", "电信", "通用");

  static void register() {
    Methods.add("up", "saveProvinceTable", (c, s) -> row("list", s.list("provinces")));
    Methods.add("up", "downloadProductTypes", (c, s) -> changedSince(s.list("producttypes"), c.str("updatetime")));
    Methods.add("up", "refreshProducts", Market::products);
    Methods.add("up", "getTrafficList", Market::products);
    Methods.add("up", "refreshBanners", (c, s) -> changedSince(s.list("banners"), c.str("updatetime")));
    Methods.add("up", "getProductTypeDesc", (c, s) -> row("desc", typeDesc(s, c.str("type_id"))));
    Methods.add("up", "getCardDesc", (c, s) -> {
      Map<String, Object> p = s.product(c.str("productid"));
      return row("desc", p == null ? "" : typeDesc(s, str(p.get("type_id"))));
    });
    Methods.add("up", "queryProvinceByPhone", Market::lookup);
    Methods.add("up", "updateProductReportView", (c, s) -> Accounts.report(c, s, "productview"));
    Methods.add("up", "requestRanking", (c, s) -> row());
    Methods.add("up", "requestMarketing", (c, s) -> row("list", s.list("marketing")));
    Methods.add("up", "refreshHome", (c, s) -> row());
    Methods.add("up", "syncAppConfig", (c, s) -> row("payok_message", s.config().get("payok_message"),
      "payok_redbag", s.config().get("payok_redbag"), "opt01", s.config().get("opt01"), "productforby",
      s.list("productforby")));
    Methods.add("down", "getRecoveryRole", (c, s) -> {
      s.user(c);
      return row("day", s.config().get("recovery_days"));
    });
    Methods.add("down", "submitOrder", Market::submitOrder);
    Methods.add("down", "confirmSystemProductPayment", (c, s) -> confirm(c, s, true));
    Methods.add("down", "confirmUserProductPayment", (c, s) -> confirm(c, s, false));
    Methods.add("down", "getShareInfo", Market::shareInfo);
    Methods.add("down", "rechargeAccount", Market::recharge);
    Methods.add("down", "requestWithdrawal", Market::withdraw);
  }

  static Map<String, Object> changedSince(List<Map<String, Object>> rows, String since) {
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> r : rows) {
      if (num(r.get("updatetime")) >= num(since)) {
        list.add(r);
      }
    }
    return row("list", list);
  }

  static String typeDesc(Store s, String typeId) {
    for (Map<String, Object> t : s.list("producttypes")) {
      if (str(t.get("id")).equals(typeId)) {
        return str(t.get("desc"));
      }
    }
    return "";
  }

  static Map<String, Object> lookup(Call c, Store s) throws Refused {
    String[] where = s.lookup(c.str("phone"));
    if (where == null) {
      throw new Refused("无法识别的手机号码");
    }
    return row("province", where[0], "operator", where[1]);
  }

  static String provinceName(Store s, String id) {
    for (Map<String, Object> p : s.list("provinces")) {
      if (str(p.get("id")).equals(id)) {
        return str(p.get("province"));
      }
    }
    return null;
  }

  /** The products on sale, filtered, ordered and paged as asked (refreshProducts and getTrafficList). */
  static Map<String, Object> products(Call c, Store s) {
    String typeCode = c.str("producttypecode");
    List<String> operators = new ArrayList<String>(Arrays.asList(c.str("operator").split(",")));
    operators.retainAll(OPERATORS);
    String typeIds = c.method.equals("getTrafficList") ? c.str("size") : c.str("typeids");
    List<String> types = new ArrayList<String>(Arrays.asList(typeIds.split(",")));
    types.removeIf(t -> !t.matches("[0-9]+"));
    List<String> regions = new ArrayList<String>();
    String use = c.str("use");
    if (use.startsWith("35,")) {
      regions.add("国内");
      regions.add(provinceName(s, use.substring(3)));
    } else if (use.contains("国内") || use.contains("全国")) {
      regions.add("国内");
    } else if (use.contains("省内")) {
      regions.add(provinceName(s, c.str("provinceid")));
    }
    String seller = c.str("seller");
    int productId = c.integer("productid", -1);
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> p : s.products.values()) {
      boolean official = Store.official(p);
      if ((!official && num(p.get("sallsum")) <= 0) || (productId > 0 && num(p.get("id")) != productId)
        || (typeCode.length() > 0 && !typeCode.equals(p.get("producttypecode")))
        || (!operators.isEmpty() && !operators.contains(str(p.get("operator_name"))))
        || (!types.isEmpty() && !types.contains(str(p.get("type_id"))))
        || (!regions.isEmpty() && !regions.contains(str(p.get("provicename"))))
        || (seller.contains("官方") && !official) || (seller.contains("个人") && official)) {
        continue;
      }
      list.add(p);
    }
    if (c.str("orderby").contains("价格")) {
      list.sort(Comparator.comparingDouble(p -> money(p.get("sall_price"))));
    } else if (c.str("orderby").contains("性价比")) {
      list.sort(Comparator.comparingDouble(p -> money(p.get("sall_price")) / Math.max(1, money(p.get("amount")))));
    } else if (c.str("orderby").contains("销量")) {
      list.sort(Comparator.comparingLong(p -> -num(p.get("sal_count"))));
    }
    int offset = Math.max(0, c.integer("offset", 0));
    int count = c.integer("count", 20) > 0 ? c.integer("count", 20) : 20;
    return row("list", list.subList(Math.min(offset, list.size()), Math.min(offset + count, list.size())));
  }

  /** Creates a pending order; the price is the server's own (sale price x count, discount card for one card). */
  static Map<String, Object> submitOrder(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    Map<String, Object> p = s.product(c.str("productid"));
    int count = c.integer("buycount", 0);
    if (p == null) {
      throw new Refused("商品不存在");
    }
    if (count < 1) {
      throw new Refused("购买数量有误");
    }
    if (!Store.official(p)) {
      if (num(p.get("user_id")) == c.uuid) {
        throw new Refused("不能购买自己出售的卡券");
      }
      if (num(p.get("sallsum")) < count) {
        throw new Refused("库存不足");
      }
    }
    long limit = num(p.get("limit_num"));
    if (limit >= 0) {
      int bought = 0;
      for (Map<String, Object> o : s.orders.values()) {
        if (num(o.get("uuid")) == c.uuid && str(o.get("productid")).equals(str(p.get("id")))
          && "已支付".equals(o.get("status"))) {
          bought += num(o.get("count"));
        }
      }
      if (bought + count > limit) {
        throw new Refused("超出限购数量");
      }
    }
    double unit = money(p.get("sall_price"));
    double total = unit * count;
    int discountId = c.integer("mcardid", 0);
    if (discountId > 0) {
      Map<String, Object> m = s.magicCards.get(discountId);
      if (m == null || num(m.get("uuid")) != c.uuid || !"DZKQ".equals(m.get("m_card_type_code"))
        || !"未使用".equals(m.get("status")) || count != 1
        || !Arrays.asList(str(m.get("useable_product")).split(",")).contains(str(p.get("type_id")))) {
        throw new Refused("折扣卡不可用");
      }
      total = total * money(m.get("discount"));
    }
    String number = Store.now() + s.digits(4);
    s.orders.put(number, row("ordernumber", number, "uuid", c.uuid, "productid", str(p.get("id")), "count", count,
      "unit", unit, "total", Double.valueOf(fmt(total)), "mcardid", discountId, "paytype", c.integer("paytype", 0),
      "status", "待支付"));
    u.put("_last_order", number);
    return row("ordernumber", number);
  }

  /** Pays an order: by balance (deducted here) or as confirmed after Alipay/WeChat; hands over the cards. */
  static Map<String, Object> confirm(Call c, Store s, boolean system) throws Refused {
    Map<String, Object> u = s.user(c);
    Map<String, Object> o = s.orders.get(c.str("ordernumber"));
    Map<String, Object> named = s.product(c.str("productid"));
    if (o == null || num(o.get("uuid")) != c.uuid || named == null || !str(o.get("productid")).equals(str(named.get("id")))) {
      throw new Refused("订单不存在");
    }
    if (!"待支付".equals(o.get("status"))) {
      throw new Refused("订单已支付");
    }
    Map<String, Object> p = s.product(str(o.get("productid")));
    if (p == null || Store.official(p) != system) {
      throw new Refused("商品不存在");
    }
    int count = (Integer) o.get("count");
    if (!system && num(p.get("sallsum")) < count) {
      throw new Refused("库存不足");
    }
    double total = (Double) o.get("total");
    int payType = c.integer("paytype", 0);
    String title = Store.title(p);
    if (payType == 1) {
      if (Store.money(u.get("balance")) < total) {
        throw new Refused("余额不足！");
      }
      s.addBalance(u, -total);
      s.bill(c.uuid, 1, "余额支付", "-" + fmt(total), title);
    } else if (payType != 2 && payType != 3) {
      throw new Refused("支付方式有误");
    }
    o.put("status", "已支付");
    o.put("paytype", payType);
    double unit = total / count;
    List<Map<String, Object>> got = new ArrayList<Map<String, Object>>();
    if (system) {
      for (int i = 0; i < count; i++) {
        got.add(s.newCard(c.uuid, p, unit));
      }
    } else {
      got = sellerCards(s, p, count);
      Map<String, Object> seller = s.users.get((int) num(p.get("user_id")));
      double income = money(p.get("sall_price")) * count;
      s.addBalance(seller, income);
      s.bill((Integer) seller.get("uuid"), 1, "售出收益", "+" + fmt(income), title);
      s.bill((Integer) seller.get("uuid"), 2, num(p.get("sallsum")) == count ? "出售完" : "出售中",
        String.valueOf(count), title);
      p.put("sallsum", String.valueOf(num(p.get("sallsum")) - count));
      for (Map<String, Object> card : got) {
        card.put("olduserid", seller.get("uuid"));
        card.put("uuid", c.uuid);
        card.put("status", "");
        card.put("sallprice", fmt(unit));
        card.remove("_paid");
        card.put("buytime", Store.today());
        Store.owned(card).add(c.uuid);
        s.touch(card, "购买");
      }
    }
    s.bill(c.uuid, 2, "购买", String.valueOf(count), title);
    String phone = c.str("phonenumber");
    if (phone.length() > 0) {
      // 立即充值: 卡券直接充到手机
      for (Map<String, Object> card : got) {
        card.put("ifuser", 1);
        s.touch(card, "卡券充值成功");
      }
      s.bill(c.uuid, 2, "卡券充值成功", String.valueOf(count), title + " " + phone);
    }
    int discountId = (Integer) o.get("mcardid");
    if (discountId > 0) {
      Map<String, Object> m = s.magicCards.get(discountId);
      m.put("status", "已使用");
      m.put("if_use", 1);
      m.put("update_time", Store.now());
    }
    p.put("sal_count", String.valueOf(num(p.get("sal_count")) + count));
    return row();
  }

  private static List<Map<String, Object>> sellerCards(Store s, Map<String, Object> listing, int count) {
    List<Map<String, Object>> got = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> card : s.cards.values()) {
      if (got.size() < count && num(card.get("uuid")) == num(listing.get("user_id"))
        && "出售中".equals(card.get("status")) && num(card.get("_listing")) == num(listing.get("id"))) {
        got.add(card);
      }
    }
    return got;
  }

  /** After a paid official order: an official lucky red envelope whose code is the share link's end. */
  static Map<String, Object> shareInfo(Call c, Store s) throws Refused {
    s.user(c);
    Map<String, Object> o = s.orders.get(c.str("ordernumber"));
    if (o == null || num(o.get("uuid")) != c.uuid || !"已支付".equals(o.get("status"))) {
      throw new Refused("订单不存在");
    }
    Map<String, Object> e = o.get("_envelope") == null ? Cards.luckyEnvelope(s, o) : s.envelopes.get((Integer) o.get("_envelope"));
    return row("message", e.get("code"), "title", s.config().get("share_title"), "desc", s.config().get("share_desc"));
  }

  static Map<String, Object> recharge(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    double amount = c.dbl("amount", 0);
    String number = c.str("ordernumber");
    if (amount <= 0) {
      throw new Refused("充值金额有误");
    }
    if (number.length() == 0 || s.orders.containsKey("R" + number)) {
      throw new Refused("充值订单无效");
    }
    s.orders.put("R" + number, row("ordernumber", number, "uuid", c.uuid, "total", amount, "status", "已支付"));
    s.addBalance(u, amount);
    s.bill(c.uuid, 1, "充值", "+" + fmt(amount), "账户充值");
    return row();
  }

  static Map<String, Object> withdraw(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    double amount = c.dbl("amount", 0);
    if (amount <= 0 || c.str("account").length() == 0 || c.str("name").length() == 0) {
      throw new Refused("提现信息有误");
    }
    if (amount > money(u.get("balance"))) {
      throw new Refused("余额不足！");
    }
    s.addBalance(u, -amount);
    s.bill(c.uuid, 1, "提现中", "-" + fmt(amount), "提现到支付宝 " + c.str("account"));
    return row();
  }
}
