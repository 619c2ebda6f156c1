/*
 * Prepares share content for WeChat, WeChat Moments, QZone, QQ and Sina Weibo through the Umeng
 * social SDK and can open its share panel. shareToAll and shareToPlatforms run the same five
 * configure steps in the same order. Each step registers a platform handler and passes a content
 * object built from the title, link, text and a bundled image to the shared UMSocialService. Only
 * shareToAll then opens the panel. The context must be an Activity, because the QZone, QQ and
 * panel calls cast it.
 */
package com.cyvotec.flow360.util;

import android.app.Activity;
import android.content.Context;

import com.cyvotec.flow360.R;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {

	/**
	 * Cast to Activity by configureQZone, configureQQ and openShare. A plain non-Activity context
	 * makes those calls throw ClassCastException.
	 */
	private Context context;

	/**
	 * Reassigned by configureQZone and configureQQ just before each builds its handler.
	 */
	private String appId;
	private String appKey;

	/**
	 * Reassigned in every configure step. The WeChat, Moments and Sina steps attach this field,
	 * while QZone and QQ attach a newly created drawable image.
	 */
	private UMImage shareImage;

	/**
	 * Static, so each new ShareHelper replaces the service used by all existing instances too.
	 */
	private static UMSocialService socialService;

	// wx handler
	private UMWXHandler weChatHandler;
	private UMWXHandler weChatCircleHandler;
	// qzone handler
	private QZoneSsoHandler qZoneHandler;
	// qq handler
	private UMQQSsoHandler qqHandler;

	private CircleShareContent circleContent;
	private SinaShareContent sinaContent;
	private QZoneShareContent qZoneContent;
	private QQShareContent qqContent;

	/**
	 * Only stores the context and service. No platform is configured until a share method runs.
	 */
	public ShareHelper(Context context, UMSocialService service) {
		this.context = context;
		ShareHelper.socialService = service;
	}

	/**
	 * 配置所有平台的分享内容并打开分享面板
	 * 
	 * @param title
	 *            标题
	 * @param contentUrl
	 *            详情地址
	 * @param content
	 *            文字信息
	 */
	public void shareToAll(String title, String contentUrl, String content) {

		// 配置微信信息
		configureWeChat(title, contentUrl, content);
		// 配置朋友圈信息
		configureWeChatCircle(title, contentUrl, content);
		// 配置qzone信息
		configureQZone(title, contentUrl, content);
		// 配置qq信息
		configureQQ(title, contentUrl, content);
		// 配置新浪信息
		configureSina(title, contentUrl, content);
		// 显示所有平台
		socialService.openShare((Activity) context, false);

	}

	/** 调用方的参数顺序为 标题、文字信息、详情地址 */
	public void share(String title, String content, String contentUrl) { shareToAll(title, contentUrl, content); }

	/**
	 * 配置所有平台的分享内容，不打开分享面板
	 * 
	 * @param title
	 *            标题
	 * @param contentUrl
	 *            详情地址
	 * @param content
	 *            文字信息
	 */
	public void shareToPlatforms(String title, String contentUrl, String content) {

		// 配置微信信息
		configureWeChat(title, contentUrl, content);
		// 配置朋友圈信息
		configureWeChatCircle(title, contentUrl, content);
		// 配置qzone信息
		configureQZone(title, contentUrl, content);
		// 配置qq信息
		configureQQ(title, contentUrl, content);
		// 配置新浪信息
		configureSina(title, contentUrl, content);

	}

	private void configureWeChat(String title, String contentUrl, String content) {
		// 配置微信信息
		weChatHandler = new UMWXHandler(context, "", "");
		weChatHandler.addToSocialSDK();
		shareImage = new UMImage(context, R.drawable.ic_red_2);
		WeiXinShareContent weChatContent = new WeiXinShareContent();
		weChatContent.setTargetUrl(contentUrl);
		weChatContent.setTitle(title);
		weChatContent.setShareContent(content);// 微信内容格式
		// WeChat content takes the image through setShareMedia. The other content classes here
		// take it through setShareImage.
		weChatContent.setShareMedia((UMediaObject) shareImage);
		socialService.setShareMedia(weChatContent);
	}

	private void configureWeChatCircle(String title, String contentUrl,
			String content) {
		weChatCircleHandler = new UMWXHandler(context, "", "");
		// setToCircle(true) makes this second WeChat handler target Moments, keeping it apart from
		// the chat handler built in configureWeChat.
		weChatCircleHandler.setToCircle(true);
		weChatCircleHandler.addToSocialSDK();
		shareImage = new UMImage(context, R.drawable.ic_red_2);
		circleContent = new CircleShareContent();
		circleContent.setTargetUrl(contentUrl);
		circleContent.setTitle(title);
		circleContent.setShareImage(shareImage);
		circleContent.setShareContent(content);// 朋友圈内"分享文字内容"
		socialService.setShareMedia(circleContent);

	}

	private void configureSina(String title, String contentUrl, String content) {

		// Sina is not registered with addToSocialSDK. Its SSO handler is set on the service
		// configuration instead.
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareImage = new UMImage(context, R.drawable.ic_red_2);
		sinaContent = new SinaShareContent();
		sinaContent.setTargetUrl(contentUrl);
		sinaContent.setShareImage(shareImage);
		sinaContent.setShareContent(content);// 新浪分享文字内容
		sinaContent.setAppWebSite("");
		sinaContent.setTitle(title);
		socialService.setShareMedia(sinaContent);

	}

	/**
	 * 空间
	 * 
	 * @param title
	 *            标题
	 * @param contentUrl
	 *            详情地址
	 * @param content
	 *            文字信息
	 */
	private void configureQZone(String title, String contentUrl, String content) {
		appId = "";
		appKey = "";

		// The Activity cast happens here, the first time the context is used as an Activity during
		// a share.
		qZoneHandler = new QZoneSsoHandler((Activity) context, appId, appKey);
		qZoneHandler.addToSocialSDK();
		shareImage = new UMImage(context,
				"");
		qZoneContent = new QZoneShareContent();
		qZoneContent.setTargetUrl(contentUrl);
		qZoneContent.setShareContent(content);// "QZone分享文字内容"
		qZoneContent.setTitle(title);
		// The attached image is this new drawable UMImage, not the shareImage assigned just above.
		qZoneContent.setShareImage(new UMImage(context, R.drawable.ic_red_2));
		socialService.setShareMedia(qZoneContent);

	}
	
	
	/**
	 * qq
	 * 
	 * @param title
	 *            标题
	 * @param contentUrl
	 *            详情地址
	 * @param content
	 *            文字信息
	 */
	private void configureQQ(String title, String contentUrl, String content) {
		appId = "";
		appKey = "";

		qqHandler = new UMQQSsoHandler((Activity) context, appId, appKey);
		qqHandler.addToSocialSDK();
		// As in configureQZone, the image actually attached below is a new drawable UMImage.
		shareImage = new UMImage(context,
				"");
		qqContent = new QQShareContent();
		qqContent.setTargetUrl(contentUrl);
		qqContent.setShareContent(content);// "QQ分享文字内容"
		qqContent.setTitle(title);
		qqContent.setShareImage(new UMImage(context, R.drawable.ic_red_2));
		socialService.setShareMedia(qqContent);

	}


}
