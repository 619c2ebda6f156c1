// Stand-in for Umeng Social's com.umeng.socialize.media.SinaShareContent.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
  private String appWebSite;

  public void setAppWebSite(String appWebSite) {
    this.appWebSite = appWebSite;
  }
}
