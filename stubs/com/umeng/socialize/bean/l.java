// Stand-in for Umeng Social's RequestType enum (com.umeng.socialize.bean.RequestType, obfuscated as
// com.umeng.socialize.bean.l in the app's build).
package com.umeng.socialize.bean;

public enum l {
  SOCIAL
}
