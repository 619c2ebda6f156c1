// Stand-in for Umeng Social's listener interfaces (com.umeng.socialize.controller.listener.SocializeListeners).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

  /** Sign-in (OAuth) result. */
  public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    /** The bundle holds the platform user id ("openid" QQ, "uid" Sina, "unionid" WeChat). */
    void onComplete(Bundle value, SHARE_MEDIA platform);

    void onError(SocializeException error, SHARE_MEDIA platform);

    void onCancel(SHARE_MEDIA platform);
  }

  /** Platform user info result. */
  public interface UMDataListener {
    void onStart();

    void onComplete(int status, Map<String, Object> info);
  }

  /** Result of a call to the social service, such as deleting a sign-in. */
  public interface SocializeClientListener {
    void onStart();

    void onComplete(int status, SocializeEntity entity);
  }

  /** Share result. */
  public interface SnsPostListener {
    void onStart();

    void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
  }
}
