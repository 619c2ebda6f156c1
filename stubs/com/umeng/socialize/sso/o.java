// Stand-in for Umeng Social's Sina SSO handler (com.umeng.socialize.sso.SinaSsoHandler, obfuscated as
// com.umeng.socialize.sso.o in the app's build).
package com.umeng.socialize.sso;

public class o extends af {
}
