// Stand-in for Umeng Social's com.umeng.socialize.controller.UMSocialService (share and QQ/WeChat/Sina sign-in). No
// platform can be reached here: sign-in answers with a fixed user of the platform, and a share answers success to
// the listener registered on the config. Answers come on the main looper, as from the SDK.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
  private static final String TAG = "UMSocialService";
  /** Status code of a successful call, as the SDK reports it. */
  public static final int OK = 200;
  /** The platform user ids the stand-in signs in with. */
  public static final String QQ_OPENID = "qq_openid_0001";
  public static final String SINA_UID = "sina_uid_0001";
  public static final String WEIXIN_UNIONID = "wx_unionid_0001";

  private final String descriptor;
  private final SocializeConfig config = new SocializeConfig();
  private UMediaObject shareMedia;

  UMSocialService(String descriptor) {
    this.descriptor = descriptor;
  }

  public SocializeConfig getConfig() {
    return config;
  }

  public void setShareMedia(UMediaObject media) {
    shareMedia = media;
  }

  /**
   * Opens the share panel. The stand-in shares at once to the first platform set on the config (WeChat when none
   * is) and reports success to the registered share listener, or shows 分享成功 when none is registered.
   */
  public void openShare(Activity activity, boolean forceLogin) {
    Log.d(TAG, descriptor + " openShare " + shareMedia);
    final SocializeListeners.SnsPostListener listener = config.getPostListener();
    final SHARE_MEDIA platform =
        config.getPlatforms().isEmpty() ? SHARE_MEDIA.WEIXIN : config.getPlatforms().get(0);
    if (listener == null) {
      // no share listener registered: the share panel itself tells the user that the share went out
      final Context context = activity;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }
      });
      return;
    }
    listener.onStart();
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onComplete(platform, OK, new SocializeEntity());
      }
    });
  }

  /** Signs in to the platform; the bundle holds the platform user id. */
  public void doOauthVerify(Context context, final SHARE_MEDIA platform,
      final SocializeListeners.UMAuthListener listener) {
    Log.d(TAG, descriptor + " doOauthVerify " + platform);
    listener.onStart(platform);
    final Bundle value = new Bundle();
    if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
      value.putString("openid", QQ_OPENID);
    } else if (platform == SHARE_MEDIA.SINA) {
      value.putString("uid", SINA_UID);
    } else {
      value.putString("openid", WEIXIN_UNIONID);
      value.putString("unionid", WEIXIN_UNIONID);
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onComplete(value, platform);
      }
    });
  }

  /** The signed-in user's id, screen name, sex and profile image, under the platform's keys. */
  public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
      final SocializeListeners.UMDataListener listener) {
    Log.d(TAG, descriptor + " getPlatformInfo " + platform);
    listener.onStart();
    final Map<String, Object> info = new HashMap<String, Object>();
    if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
      info.put("openid", QQ_OPENID);
      info.put("screen_name", "QQ用户");
      info.put("gender", "男");
      info.put("profile_image_url", com.cyvotec.flow360.server.FlowServer.BASE + "/static/qq_avatar.png");
    } else if (platform == SHARE_MEDIA.SINA) {
      info.put("uid", SINA_UID);
      info.put("screen_name", "微博用户");
      info.put("gender", "1");
      info.put("profile_image_url", com.cyvotec.flow360.server.FlowServer.BASE + "/static/sina_avatar.png");
    } else {
      info.put("openid", WEIXIN_UNIONID);
      info.put("unionid", WEIXIN_UNIONID);
      info.put("nickname", "微信用户");
      info.put("sex", "2");
      info.put("headimgurl", com.cyvotec.flow360.server.FlowServer.BASE + "/static/wx_avatar.png");
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onComplete(OK, info);
      }
    });
  }

  /** Forgets the platform sign-in. */
  public void deleteOauth(Context context, SHARE_MEDIA platform,
      SocializeListeners.SocializeClientListener listener) {
    answer(listener);
  }

  /** Signs out of the social service. */
  public void loginout(Context context, SocializeListeners.SocializeClientListener listener) {
    answer(listener);
  }

  private void answer(final SocializeListeners.SocializeClientListener listener) {
    listener.onStart();
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onComplete(OK, new SocializeEntity());
      }
    });
  }

  @Override
  public String toString() {
    return "UMSocialService[" + descriptor + "]";
  }
}
