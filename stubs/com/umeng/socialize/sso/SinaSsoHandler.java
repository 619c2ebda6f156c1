// Stand-in for Umeng Social's com.umeng.socialize.sso.SinaSsoHandler (Sina Weibo), as ShareHelper names it.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends af {
}
