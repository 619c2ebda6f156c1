// Stand-in for Umeng Social's com.umeng.socialize.media.UMImage: a share image from a drawable id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
  private final int resId;
  private final String url;

  public UMImage(Context context, int resId) {
    this.resId = resId;
    this.url = null;
  }

  public UMImage(Context context, String url) {
    this.resId = 0;
    this.url = url;
  }

  @Override
  public String toString() {
    return url != null ? "UMImage[" + url + "]" : "UMImage[res " + resId + "]";
  }
}
