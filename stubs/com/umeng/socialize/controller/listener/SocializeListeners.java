// Stand-in for Umeng Social's listener interfaces (com.umeng.socialize.controller.listener.SocializeListeners).
// UMAuthListener keeps the obfuscated method names its implementors use.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

public class SocializeListeners {

  /** Sign-in (OAuth) result. */
  public interface UMAuthListener {
    /** onStart */
    void a(SHARE_MEDIA platform);

    /** onComplete: the bundle holds the platform user id ("openid" QQ, "uid" Sina, "unionid" WeChat). */
    void a(Bundle value, SHARE_MEDIA platform);

    /** onError */
    void a(com.umeng.socialize.e.a_2 error, SHARE_MEDIA platform);

    /** onCancel */
    void b(SHARE_MEDIA platform);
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
