package com.cyvotec.flow360.util;

import android.content.Context;

import com.cyvotec.flow360.activity.NewMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息上报（表 report_phonemessage 的 uuid、imei、soft_version）
 */
public class PhoneInfoReporter {

	private final Context context;
	private final int uuid;
	private final int type;

	public PhoneInfoReporter(Context context, int uuid) {
		this(context, uuid, 0);
	}

	public PhoneInfoReporter(Context context, int uuid, int type) {
		this.context = context;
		this.uuid = uuid;
		this.type = type;
	}

	public JSONObject buildJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("uuid", uuid);
			json.put("imei", CommonUtils.getImei(context));
			json.put("soft_version", CommonUtils.getAppVersionName(context));
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 由主界面在后台线程提交（MainSyncTask → Flow360Interface.submitMessage）
	 */
	public void report() {
		((NewMainActivity) context).postJsonInBackground(buildJson());
	}
}
