// Stand-in for Umeng Social's enum com.umeng.socialize.bean.RequestType (named com.umeng.socialize.bean.l in the
// first commit).
package com.umeng.socialize.bean;

public enum RequestType {
  SOCIAL
}
