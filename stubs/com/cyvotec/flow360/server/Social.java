// Part of the stand-in for the Flow360 backend server (not in the tree): daily sign-in, invites and their reward,
// bills and messages.
package com.cyvotec.flow360.server;

import static com.cyvotec.flow360.server.Store.fmt;
import static com.cyvotec.flow360.server.Store.num;
import static com.cyvotec.flow360.server.Store.row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {

  static void register() {
    Methods.add("down", "signOn", Social::signOn);
    Methods.add("down", "syncSignonInfo", Social::signInfo);
    Methods.add("down", "syncSignonList", Social::signList);
    Methods.add("down", "getInviteCode", (c, s) -> row("rec_code", s.user(c).get("rec_code")));
    Methods.add("down", "getInviteCodeInfo", Social::inviteInfo);
    Methods.add("down", "claimInviteReward", Social::claim);
    Methods.add("down", "queryUserBills", Social::bills);
    Methods.add("down", "syncUserMessages", Social::messages);
  }

  private static Map<String, Integer> days(Store s, int uuid) {
    Map<String, Integer> days = s.signIns.get(uuid);
    if (days == null) {
      days = new HashMap<String, Integer>();
      s.signIns.put(uuid, days);
    }
    return days;
  }

  private static String day(Calendar cal) {
    return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
  }

  /** Signs today in (once a day); diamonds = days in a row, at most 4. */
  static Map<String, Object> signOn(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    Map<String, Integer> days = days(s, c.uuid);
    Calendar cal = Calendar.getInstance();
    if (days.containsKey(day(cal))) {
      return row("message", "今日已签到");
    }
    int streak = 1;
    for (cal.add(Calendar.DATE, -1); streak < 4 && days.containsKey(day(cal)); cal.add(Calendar.DATE, -1)) {
      streak++;
    }
    days.put(Store.today(), streak);
    u.put("_diamonds", ((Integer) u.get("_diamonds")) + streak);
    return row("message", "签到成功");
  }

  static Map<String, Object> signInfo(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    Map<String, Integer> days = days(s, c.uuid);
    return row("signnum", u.get("_diamonds"), "signsum", days.size(), "month",
      Calendar.getInstance().get(Calendar.MONTH) + 1, "status", days.containsKey(Store.today()) ? 1 : 0);
  }

  static Map<String, Object> signList(Call c, Store s) throws Refused {
    s.user(c);
    Map<String, Integer> days = days(s, c.uuid);
    Calendar cal = Calendar.getInstance();
    int last = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (int d = 1; d <= last; d++) {
      cal.set(Calendar.DAY_OF_MONTH, d);
      Integer integral = days.get(day(cal));
      list.add(row("user_id", c.uuid, "signon_day", d, "integral", integral == null ? 0 : integral, "status",
        integral == null ? 0 : 1));
    }
    return row("list", list);
  }

  private static List<Map<String, Object>> invitees(Call c, Store s) {
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> u : s.users.values()) {
      if (num(u.get("_invited_by")) == c.uuid) {
        list.add(u);
      }
    }
    return list;
  }

  /** people invited, the reward not yet claimed (invite_reward each), status 0 = something to claim, and the
   * invitees (list: name, head, phone, reward, what they spent on paid orders). */
  static Map<String, Object> inviteInfo(Call c, Store s) throws Refused {
    s.user(c);
    double money = 0;
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> u : invitees(c, s)) {
      if (num(u.get("_invite_claimed")) == 0) {
        money += Store.money(s.config().get("invite_reward"));
      }
      double spent = 0;
      for (Map<String, Object> o : s.orders.values()) {
        if (num(o.get("uuid")) == num(u.get("uuid")) && o.containsKey("productid") && "已支付".equals(o.get("status"))) {
          spent += Store.money(o.get("total"));
        }
      }
      list.add(row("uuid", c.uuid, "username", u.get("username"), "small_url", u.get("headimg_url"), "phone",
        u.get("_phone"), "amount", s.config().get("invite_reward"), "amountsum", fmt(spent)));
    }
    return row("people", invitees(c, s).size(), "money", Double.valueOf(fmt(money)), "status", money > 0 ? 0 : 1,
      "list", list);
  }

  static Map<String, Object> claim(Call c, Store s) throws Refused {
    Map<String, Object> me = s.user(c);
    double money = 0;
    for (Map<String, Object> u : invitees(c, s)) {
      if (num(u.get("_invite_claimed")) == 0) {
        u.put("_invite_claimed", 1);
        money += Store.money(s.config().get("invite_reward"));
      }
    }
    if (money <= 0) {
      throw new Refused("暂无可结算的奖励");
    }
    s.addBalance(me, money);
    s.bill(c.uuid, 1, "活动返现", "+" + fmt(money), "邀请好友奖励");
    return row();
  }

  /** The user's bills of one kind, newest first, 20 a page (MyListViewForLoading takes a shorter page as the last). */
  static Map<String, Object> bills(Call c, Store s) throws Refused {
    s.user(c);
    int mold = c.integer("mold", 1);
    int page = Math.max(1, c.integer("page", 1));
    List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
    for (int i = s.bills.size() - 1; i >= 0; i--) {
      Map<String, Object> b = s.bills.get(i);
      if (num(b.get("uuid")) == c.uuid && num(b.get("dealmold")) == mold) {
        mine.add(b);
      }
    }
    int from = Math.min((page - 1) * 20, mine.size());
    return row("list", mine.subList(from, Math.min(from + 20, mine.size())));
  }

  /** The announcements for everyone (uuid 0) and the user's own messages. */
  static Map<String, Object> messages(Call c, Store s) throws Refused {
    s.user(c);
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (Map<String, Object> m : s.messages) {
      if (num(m.get("uuid")) == 0 || num(m.get("uuid")) == c.uuid) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(m);
        r.put("uuid", c.uuid);
        list.add(r);
      }
    }
    return row("list", list);
  }
}
