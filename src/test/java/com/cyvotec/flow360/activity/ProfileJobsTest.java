package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.field;
import static com.cyvotec.flow360.activity.MeTabTestSupport.startAndLogin;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.server.FlowServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, help and feedback, and about screens, as opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	@Before
	public void login() throws Exception {
		startAndLogin(RuntimeEnvironment.getApplication(), "wx_profile_user");
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	private static String text(PersonalInformationActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static PersonalInformationActivity open() throws Exception {
		PersonalInformationActivity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		// let the sync started in onCreate come back before editing
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		return a;
	}

	@Test
	public void nicknameGenderAndBirthdayAreKept() throws Exception {
		PersonalInformationActivity a = open();

		a.findViewById(R.id.lltNickName).performClick();
		PopupWindow popup = field(a, "popupWindow");
		((EditText) popup.getContentView().findViewById(R.id.etNickName)).setText("小淘");
		popup.getContentView().findViewById(R.id.btn_submit_nick).performClick();
		waitToast("昵称操作成功");

		a.findViewById(R.id.lltSex).performClick();
		popup = field(a, "popupWindow");
		popup.getContentView().findViewById(R.id.lltGirl).performClick();
		waitToast("性别操作成功");

		a.findViewById(R.id.lltBirthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1990, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitToast("生日操作成功");
		assertEquals("小淘", text(a, R.id.tvCurrentNickName));

		// Reopened, the values come back from the server's copy.
		PersonalInformationActivity again = open();
		assertEquals("小淘", text(again, R.id.tvCurrentNickName));
		assertEquals("女", text(again, R.id.tvSex));
		assertEquals("19900305", text(again, R.id.tv_Birthday));
	}

	@Test
	public void feedbackIsSentAndTooShortRefused() throws Exception {
		HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
		ListView faq = (ListView) help.findViewById(R.id.answerList);
		assertEquals(help.getResources().getStringArray(R.array.question).length, faq.getAdapter().getCount());
		help.findViewById(R.id.btn_userFeedBack).performClick();
		Intent next = shadowOf(help).getNextStartedActivity();

		UsersFeedbackActivity fb = Robolectric.buildActivity(UsersFeedbackActivity.class, next).setup().get();
		EditText input = (EditText) fb.findViewById(R.id.et_users_01);
		input.setText("太短");
		fb.findViewById(R.id.bt_users_01).performClick();
		assertEquals("输入文字的长度必须大于5，小于200", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fb).peekNextStartedActivity());

		input.setText("充值到账有点慢，希望能快一些");
		fb.findViewById(R.id.bt_users_01).performClick();
		waitToast("问题反馈成功！");
		assertEquals(HelpAndFeedbackActivity.class.getName(),
				shadowOf(fb).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fb.isFinishing());
	}

	@Test
	public void bothAboutScreensOpen() throws Exception {
		AbouFlow360tActivity about = Robolectric.buildActivity(AbouFlow360tActivity.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.about_version_code)).getText().toString().startsWith("V"));
		about.findViewById(R.id.about_tao).performClick();
		assertTrue(about.popupWindow.isShowing());
		about.popupContent.findViewById(R.id.about_chlick_OK).performClick();
		assertNull(about.popupWindow);

		AboutRedBage red = Robolectric.buildActivity(AboutRedBage.class).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) red.findViewById(R.id.webView);
		assertEquals(ResourceProvider.getInstance(red).getUrl(ConfigKey.HOWSENDREDENVELOPE),
				shadowOf(web).getLastLoadedUrl());
		assertNotNull(red);
	}
}
