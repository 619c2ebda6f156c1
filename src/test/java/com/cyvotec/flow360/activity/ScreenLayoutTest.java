package com.cyvotec.flow360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens whose views the code fills or toggles: each value sits under its own label. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutTest {

	/** A new version shows the red mark in the update row and keeps the help row's label. */
	@Test
	public void updateMarkLeavesHelpLabel() throws Exception {
		MeTabTestSupport.freshDatabase();
		PreferenceStore.putString(RuntimeEnvironment.getApplication(), "property_name", "key_isneedupdate", "1");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View update = setting.findViewById(R.id.lltUpdate);
		assertSame(update, setting.findViewById(R.id.tv_setting_10).getParent());
		assertEquals(View.GONE, setting.findViewById(R.id.tv_setting_10).getVisibility());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.img_popup_red).getVisibility());
		TextView help = (TextView) ((ViewGroup) setting.findViewById(R.id.setting_help_feedback)).getChildAt(0);
		assertEquals("帮助与反馈", help.getText().toString());
		assertEquals(View.VISIBLE, help.getVisibility());
	}

	/** The invitee count sits between 已成功邀请 and 人, the friend count stands on its own. */
	@Test
	public void inviteCountsSitUnderTheirLabels() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.invite_activity, null);
		ViewGroup row = (ViewGroup) root.findViewById(R.id.invite_suess_ok).getParent();
		assertSame(row.getChildAt(1), root.findViewById(R.id.invite_suess_haw));
		assertSame(row.getChildAt(2), root.findViewById(R.id.invite_suess_man));
		assertSame(root, root.findViewById(R.id.invite_how_manyMan).getParent());
		ViewGroup money = (ViewGroup) root.findViewById(R.id.invite_money).getParent();
		assertEquals("待结算奖励：", ((TextView) money.getChildAt(0)).getText().toString());
	}
}
