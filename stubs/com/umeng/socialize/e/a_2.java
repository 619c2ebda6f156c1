// Stand-in for Umeng Social's SocializeException (obfuscated as com.umeng.socialize.e.a_2 in the app's build).
package com.umeng.socialize.e;

public class a_2 extends RuntimeException {
  public a_2(String message) {
    super(message);
  }
}
