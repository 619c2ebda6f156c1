// Stand-in for Umeng Social's com.umeng.socialize.bean.SocializeConfig, the per-service settings returned by
// UMSocialService.getConfig(): platforms, SSO handlers and the share result listener.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
  private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
  private SocializeListeners.SnsPostListener postListener;

  public void setPlatforms(SHARE_MEDIA... media) {
    platforms.clear();
    platforms.addAll(Arrays.asList(media));
  }

  public void setSsoHandler(UMSsoHandler handler) {
  }

  /**
   * The handler that started an SSO activity with this request code. No SSO activity is ever started here, so there
   * is none.
   */
  public UMSsoHandler getSsoHandler(int requestCode) {
    return null;
  }

  /** The listener told about share results (the last one registered). */
  public void registerListener(SocializeListeners.SnsPostListener listener) {
    postListener = listener;
  }

  public List<SHARE_MEDIA> getPlatforms() {
    return platforms;
  }

  public SocializeListeners.SnsPostListener getPostListener() {
    return postListener;
  }
}
