// Stand-in for Umeng Social's com.umeng.socialize.exception.SocializeException (named com.umeng.socialize.e.a_2 in
// the first commit).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
  public SocializeException(String message) {
    super(message);
  }
}
