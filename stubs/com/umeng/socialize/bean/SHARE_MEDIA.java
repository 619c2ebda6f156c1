// Stand-in for Umeng Social's platform enum com.umeng.socialize.bean.SHARE_MEDIA (the app's other build names the
// same enum com.umeng.socialize.bean.p; those callers now use this one).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
