// Part of the stand-in for the Flow360 backend server (not in the tree): login, registration, verify codes,
// trade password, phone and third-party binding, profile, device reports and app update.
package com.cyvotec.flow360.server;

import static com.cyvotec.flow360.server.Store.row;
import static com.cyvotec.flow360.server.Store.str;

import java.util.Base64;
import java.util.Map;

final class Accounts {

  static void register() {
    Methods.add("login", "login", Accounts::login);
    Methods.add("login", "register", Accounts::registerUser);
    Methods.add("login", "loginForThird", Accounts::loginForThird);
    Methods.add("up", "getRandomCode", (c, s) -> sendCode(c, s, "验证码已发送"));
    Methods.add("up", "getVoiceRandomCode", (c, s) -> sendCode(c, s, "请留意来电验证码"));
    Methods.add("up", "checkRandomCode", Accounts::checkCode);
    Methods.add("up", "submitFeedback", Accounts::feedback);
    Methods.add("up", "submitMessage", (c, s) -> report(c, s, "device"));
    Methods.add("up", "checkUpdate", Accounts::checkUpdate);
    Methods.add("down", "updatePasswd", Accounts::updatePassword);
    Methods.add("down", "checkPayPassword", Accounts::checkPayPassword);
    Methods.add("down", "modifyBindingPhone", Accounts::modifyBindingPhone);
    Methods.add("down", "bindPhone", Accounts::bindPhone);
    Methods.add("down", "bindThirdParty", Accounts::bindThirdParty);
    Methods.add("down", "updateNickname", (c, s) -> profile(c, s, "username"));
    Methods.add("down", "updateGender", (c, s) -> profile(c, s, "sex"));
    Methods.add("down", "updateBirthday", (c, s) -> profile(c, s, "birthday"));
    Methods.add("down", "uploadHeadImage", Accounts::uploadHeadImage);
    Methods.add("down", "syncUserInfo", Accounts::userInfo);
    Methods.add("down", "refreshBalance", (c, s) -> row("balance", s.user(c).get("balance")));
    Methods.add("down", "syncUserData", (c, s) -> {
      s.user(c);
      return row();
    });
  }

  private static Refused loginRefused(String code, String message) {
    return new Refused(code, message).with("uuid", -1).with("pstatu", 0);
  }

  private static int pstatu(Map<String, Object> u) {
    return str(u.get("_password")).length() == 6 ? 1 : 0;
  }

  /** Phone + verify code, or phone + the account's 6-digit password. */
  static Map<String, Object> login(Call c, Store s) throws Refused {
    String phone = c.str("phone");
    String code = c.str("code");
    if (!Store.validPhone(phone)) {
      throw loginRefused("2", "手机号码有误");
    }
    boolean codeOk = code.length() > 0 && code.equals(s.codes.get(phone));
    Integer uuid = s.userByPhone(phone);
    if (uuid == null) {
      if (!codeOk) {
        throw loginRefused("2", "验证码错误");
      }
      s.codes.remove(phone);
      s.verified.add(phone);
      throw loginRefused("10", "该手机号尚未注册,请先注册");
    }
    Map<String, Object> u = s.users.get(uuid);
    if (!codeOk && !(pstatu(u) == 1 && code.equals(u.get("_password")))) {
      throw loginRefused("2", "密码或验证码错误");
    }
    if (codeOk) {
      s.codes.remove(phone);
    }
    s.openSession(c, uuid);
    return row("uuid", uuid, "pstatu", pstatu(u), "message", "登录成功");
  }

  /** Registers a phone verified by a code (login answer 10 or checkRandomCode). */
  static Map<String, Object> registerUser(Call c, Store s) throws Refused {
    String phone = c.str("phone");
    String password = c.str("password");
    String invite = c.str("invitecode");
    if (s.userByPhone(phone) != null) {
      throw loginRefused("13", "该手机号已注册");
    }
    if (!s.verified.contains(phone)) {
      throw loginRefused("2", "请先验证手机号");
    }
    if (!password.matches("[0-9]{6}")) {
      throw loginRefused("2", "密码必须为6位数字");
    }
    Integer inviter = null;
    if (invite.length() > 0 && !invite.equals("0")) {
      for (Map<String, Object> u : s.users.values()) {
        if (invite.equalsIgnoreCase(str(u.get("rec_code")))) {
          inviter = (Integer) u.get("uuid");
        }
      }
      if (inviter == null) {
        throw loginRefused("2", "邀请码不存在");
      }
    }
    s.verified.remove(phone);
    Map<String, Object> u = s.newUser(phone, password, phone.substring(0, 3) + "****" + phone.substring(7));
    u.put("usertel", phone);
    String[] where = s.lookup(phone);
    if (where != null) {
      u.put("provice_name", where[0]);
      u.put("operator_name", where[1]);
    }
    if (inviter != null) {
      u.put("_invited_by", inviter);
    }
    int uuid = (Integer) u.get("uuid");
    s.openSession(c, uuid);
    return row("uuid", uuid, "pstatu", 1, "message", "注册成功");
  }

  static String thirdColumn(int loginType) {
    return loginType == 32 ? "weixin_statu" : loginType == 33 ? "qq_statu" : loginType == 34 ? "weibo_statu" : null;
  }

  static Map<String, Object> loginForThird(Call c, Store s) throws Refused {
    String column = thirdColumn(c.integer("logintype", 0));
    String openId = c.str("openid");
    if (column == null || openId.length() == 0 || openId.equals("0")) {
      throw loginRefused("2", "授权失败,请重试");
    }
    Map<String, Object> found = null;
    for (Map<String, Object> u : s.users.values()) {
      if (openId.equals(u.get(column))) {
        found = u;
      }
    }
    if (found == null) {
      String name = c.str("nickname").equals("0") ? "用户" + openId : c.str("nickname");
      found = s.newUser("", "", name);
      found.put(column, openId);
      if (c.str("sex").equals("男") || c.str("sex").equals("女")) {
        found.put("sex", c.str("sex"));
      }
      if (!c.str("headimgurl").equals("0")) {
        found.put("headimg_url", c.str("headimgurl"));
      }
    }
    int uuid = (Integer) found.get("uuid");
    s.openSession(c, uuid);
    return row("uuid", uuid, "pstatu", pstatu(found), "message", "登录成功");
  }

  static Map<String, Object> sendCode(Call c, Store s, String message) throws Refused {
    String phone = c.str("phone");
    if (!Store.validPhone(phone)) {
      throw new Refused("手机号码有误");
    }
    String code = s.digits(6);
    s.codes.put(phone, code);
    System.out.println("[flow360] verify code for " + phone + ": " + code);
    return row("message", message);
  }

  static Map<String, Object> checkCode(Call c, Store s) throws Refused {
    String phone = c.str("phone");
    String code = c.str("code");
    if (code.length() == 0 || !code.equals(s.codes.get(phone))) {
      throw new Refused("验证码错误");
    }
    s.codes.remove(phone);
    s.verified.add(phone);
    return row();
  }

  static Map<String, Object> feedback(Call c, Store s) throws Refused {
    int length = c.str("content").length();
    if (length < 5 || length > 200) {
      throw new Refused("输入文字的长度必须大于5，小于200");
    }
    return report(c, s, "feedback");
  }

  static Map<String, Object> report(Call c, Store s, String kind) {
    Map<String, Object> r = row("_kind", kind, "_time", Store.now());
    r.putAll(c.req);
    s.reports.add(r);
    return row();
  }

  static Map<String, Object> checkUpdate(Call c, Store s) {
    Map<String, Object> latest = s.config();
    boolean newer = c.integer("version", 0) < Store.num(latest.get("versioncode"));
    boolean forced = newer && c.integer("version", 0) < Store.num(latest.get("min_versioncode"));
    return row("isneedupdate", newer ? "1" : "0", "forcedupdate", forced ? "1" : "0", "down_url",
      FlowServer.BASE + "/static/flow360.apk", "updatecontent", str(latest.get("updatecontent")), "versioncode",
      str(latest.get("versioncode")), "versionname", str(latest.get("versionname")));
  }

  static Map<String, Object> updatePassword(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    String password = c.str("password");
    if (!password.matches("[0-9]{6}")) {
      throw new Refused("密码必须为6位数字");
    }
    u.put("_password", password);
    return row("message", "修改密码成功");
  }

  static Map<String, Object> checkPayPassword(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    if (pstatu(u) == 0) {
      throw new Refused("请先设置交易密码");
    }
    if (!c.str("password").equals(u.get("_password"))) {
      throw new Refused("交易密码错误");
    }
    return row();
  }

  static Map<String, Object> modifyBindingPhone(Call c, Store s) throws Refused {
    s.user(c);
    Integer other = s.userByPhone(c.str("phone"));
    if (other != null && other != c.uuid) {
      throw new Refused("该手机号已被其他账号绑定");
    }
    return sendCode(c, s, "验证码已发送");
  }

  static Map<String, Object> bindPhone(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    String phone = c.str("phone");
    Integer other = s.userByPhone(phone);
    if (other != null && other != c.uuid) {
      throw new Refused("该手机号已被其他账号绑定");
    }
    if (!s.verified.remove(phone)) {
      throw new Refused("请先验证手机号");
    }
    String[] where = s.lookup(phone);
    u.put("_phone", phone);
    u.put("usertel", phone);
    u.put("provice_name", where == null ? "" : where[0]);
    u.put("operator_name", where == null ? "" : where[1]);
    return row();
  }

  static Map<String, Object> bindThirdParty(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    String column = thirdColumn(c.integer("logintype", 0));
    String openId = c.str("openid");
    if (column == null || openId.equals("0") || openId.length() == 0) {
      throw new Refused("授权失败,请重试");
    }
    for (Map<String, Object> other : s.users.values()) {
      if (other != u && openId.equals(other.get(column))) {
        throw new Refused("该账号已绑定其他用户");
      }
    }
    u.put(column, openId);
    return row();
  }

  static Map<String, Object> profile(Call c, Store s, String column) throws Refused {
    Map<String, Object> u = s.user(c);
    String value = c.str(column);
    if (value.length() == 0 || (column.equals("sex") && !value.equals("男") && !value.equals("女"))
      || (column.equals("birthday") && !value.matches("[0-9]{8}"))) {
      throw new Refused("修改失败");
    }
    u.put(column, value);
    return row();
  }

  static Map<String, Object> uploadHeadImage(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    byte[] image;
    try {
      image = Base64.getDecoder().decode(c.str("image"));
    } catch (IllegalArgumentException e) {
      throw new Refused("头像上传失败");
    }
    String name = c.uuid + "_" + s.token(8) + ".png";
    s.images.put(name, image);
    u.put("headimg_url", FlowServer.BASE + "/static/head/" + name);
    return row();
  }

  static Map<String, Object> userInfo(Call c, Store s) throws Refused {
    Map<String, Object> u = s.user(c);
    Map<String, Object> info = row();
    for (String key : new String[] {"uuid", "balance", "headimg_url", "username", "birthday", "sex", "usertel",
      "provice_name", "operator_name", "qq_statu", "weixin_statu", "weibo_statu", "rec_code"}) {
      info.put(key, u.get(key));
    }
    return info;
  }
}
