// Stand-in for Umeng Social's com.umeng.socialize.bean.SocializeConfig, the per-service settings returned by
// UMSocialService.getConfig() (obfuscated c()): platforms, SSO handlers and the share result listener.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.af;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
  private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
  private SocializeListeners.SnsPostListener postListener;

  /** setPlatforms */
  public void a(SHARE_MEDIA... media) {
    platforms.clear();
    platforms.addAll(Arrays.asList(media));
  }

  /** setSsoHandler */
  public void a(af handler) {
    setSsoHandler(handler);
  }

  public void setSsoHandler(af handler) {
  }

  /**
   * getSsoHandler(requestCode): the handler that started an SSO activity with this request code. No SSO activity is
   * ever started here, so there is none.
   */
  public af a(int requestCode) {
    return null;
  }

  /** registerListener: the listener told about share results (the last one registered). */
  public void b(SocializeListeners.SnsPostListener listener) {
    postListener = listener;
  }

  public List<SHARE_MEDIA> getPlatforms() {
    return platforms;
  }

  public SocializeListeners.SnsPostListener getPostListener() {
    return postListener;
  }
}
