// Stand-in for the checked exception that Umeng push's alias calls declare (obfuscated as com.umeng.message.b.ep.e).
package com.umeng.message.b.ep;

public class e extends Exception {
  public e(String message) {
    super(message);
  }
}
