// Stand-in for Umeng Social's com.umeng.socialize.sso.SinaSsoHandler (Sina Weibo), as ShareHelper names it (the
// app's other build names it com.umeng.socialize.sso.o; those callers now use this class).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
