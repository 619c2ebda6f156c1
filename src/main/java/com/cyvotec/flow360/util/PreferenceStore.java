/*
 * Stores and reads small typed values in Android SharedPreferences through static helpers, and
 * declares the string keys callers pass to them. Every call names both the preferences file (the
 * name argument, opened in private mode) and the key, so one key used in two files holds two
 * separate values. Each write opens a fresh editor, applies one change and commits it before
 * returning. Each read asks the named preferences for the key and returns the caller's default
 * when the key is absent. USERNAME and USERNAME_ALT hold the same key string, so they read and
 * write one shared entry.
 */
package com.cyvotec.flow360.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	public static final String EMPTY_LOGIN_KEY = "";

	/**
	 * 登录方式
	 */
	public static final String WAY_OF_LOGIN = "key_wayoflogin";

	public static final String SCREEN_FIRST = "key_screen_first";

	public static final String FLOW_SIZE_FIRST = "key_flow_size_first";

	public static final String ORDER_BY_FIRST = "key_order_by_first";
	
	public static final String SELECT_USE_WHERE_ONE = "key_select_use_where_one";
	
	public static final String SELECT_USE = "key_select_use";
	
	public static final String SELECT_SELLER = "key_select_seller";
	
	/**
	 * 省份
	 */
	public static final String PROVINCE = "key_province";

	/**
	 * 省份ID
	 */
	public static final String PROVINCE_ID = "key_province_id";

	/**
	 * 省份的城市
	 */
	public static final String PROVINCE_CITY = "key_province_city";

	public static final String IS_SHUA = "key_is_shua";

	public static final String EMPTY_SHUA_KEY = "";

	public static final String PROVINCE_CITY_IS = "key_province_city_is";

	public static final String EMPTY_CITY_KEY_FIRST = "";
	public static final String EMPTY_CITY_KEY_SECOND = "";
	public static final String EMPTY_CITY_KEY_THIRD = "";
	public static final String EMPTY_CITY_KEY_FOURTH = "";

	/**
	 * 移动 运营商
	 */
	public static final String M_YD_SIZE = "key_m_yd_size";

	/**
	 * 电信 运营商
	 */
	public static final String M_DX_SIZE = "key_m_dx_size";

	/**
	 * 联通 运营商
	 */
	public static final String M_LT_SIZE = "key_m_lt_size";

	/**
	 * 天翼 运营商
	 */
	public static final String M_TY_SIZE = "key_m_ty_size";

	/**
	 * 移动
	 */
	public static final String Y_YD = "key_y_yd";

	/**
	 * 电信
	 */
	public static final String Y_DX = "key_y_dx";

	/**
	 * 联通
	 */
	public static final String Y_LT = "key_y_lt";

	/**
	 * 天翼
	 */
	public static final String Y_TY = "key_y_ty";

	public static final String PROPERTY_NAME = "property_name";

	public static final String SMALL_URL = "key_small_url";

	public static final String THIRD_OK = "key_third_ok";

	public static final String HAVE_CONTS = "key_haveconts";

	/**
	 * 头像
	 */
	public static final String HEAD = "key_head";

	/**
	 * 用户名
	 */
	public static final String USERNAME = "key_username";

	public static final String EMPTY_USERNAME_KEY = "";

	/**
	 * 余额
	 */
	public static final String MONEY = "key_money";

	public static final String MONEY_ALL = "key_money_all";

	/**
	 * 邀请
	 */
	public static final String INVITE = "key_invite";

	public static final String FIRST_IN = "key_firstin";

	public static final String MAIN_ACTIONDOWN_Y = "key_main_actiondown_y";

	/**
	 * 微信支付
	 */
	public static final String WXPAY_PAY = "wxpay_pay";

	public static final String DOREC_STATUS = "dorec_status";

	public static final String CHACGE_NUMBER = "chacgenumber";

	public static final String QUERY_PROVINCE = "query_province";

	public static final String IS_GET_BANNER = "isgetbanner";

	public static final String PAYOK_MESSAGE = "payok_message";

	public static final String PAYOK_REDBAG = "payok_redbag";

	public static final String SELECT_DAZHE_ID = "select_dazhe_id";

	public static final String SELECT_DAZHE_AMOUNT = "select_dazhe_amount";

	public static final String SELECT_ISPAY = "select_ispay";
	public static final String AILPAY_STATUS = "key_ailpay_status";

	public static final String ONE = "key_one";

	/**
	 * 省份选择
	 */
	public static final String ONE_SELECT_SHENG = "key_one_select_sheng";

	/**
	 * 省份选择的确定
	 */
	public static final String ONE_SELECT_SHENG_OK = "key_one_select_sheng_ok";

	public static final String ONE_SHOUYE = "key_one_shouye";

	public static final String ONE_NO = "key_one_no";

	public static final String CLICK_MAGIC_CARD_ID = "clickmagiccardid";

	public static final String IS_SHARE_DAY = "key_isshare_day";

	/**
	 * These size keys are separate strings from the matching Y_* keys above, so each is stored as
	 * its own entry and writing one never changes the other.
	 */
	public static final String Y_YD_SIZE = "key_y_yd_size";
	public static final String Y_DX_SIZE = "key_y_dx_size";
	public static final String Y_LT_SIZE = "key_y_lt_size";
	public static final String Y_TY_SIZE = "key_y_ty_size";

	public static final String SELECT_OPERATORS = "key_select_operators";
	public static final String SELECT_SIZE = "key_select_size";

	public static final String ORSER_BY = "key_orser_by";

	public static final String SELECT_SELECT = "key_select_select";

	/**
	 * 默认编号
	 */
	public static final String DEFAULT_ID = "key_default_id";

	/**
	 * 默认金额
	 */
	public static final String DEFAULT_AMOUNT = "key_default_amount";

	/**
	 * 用户手机号
	 */
	public static final String USER_TEL = "key_user_tel";

	/**
	 * 用户手机号的来源
	 */
	public static final String USER_TEL_COME = "key_user_tel_come";

	/**
	 * 用户手机号的运营商
	 */
	public static final String USER_TEL_OPERATORS = "key_user_tel_operators";

	public static final String STATUS = "key_status";
	public static final String DAY = "key_day";
	/**
	 * Only this key starts with uppercase KEY_, and SharedPreferences keys are case-sensitive, so
	 * it never matches an entry written under a lowercase key_sall_prices.
	 */
	public static final String SALL_PRICES = "KEY_sall_prices";
	public static final String DISCOUNTS = "key_discounts";
	public static final String SIZES = "key_sizes";
	public static final String OPEN_ID = "key_open_id";

	public static final String EMPTY_USERNAME_ALT_KEY = "";
	public static final String EMPTY_PAY_KEY_FIRST = "";
	public static final String EMPTY_PAY_KEY_SECOND = "";

	/**
	 * 用户名
	 */
	public static final String USERNAME_ALT = "key_username";

	public static final String OPT01 = "key_opt01";
	
	/**
	 * 是否已注册
	 */
	public static final String IS_REGISTER = "key_isregister";

	/**
	 * 当前版本号
	 */
	public static final String CURRENT_VERSION_CODE = "key_current_version_code";

	/**
	 * 下载地址
	 */
	public static final String DOWN_URL = "key_down_url";

	/**
	 * 是否需要更新
	 */
	public static final String IS_NEED_UPDATE = "key_isneedupdate";

	/**
	 * 是否强制更新
	 */
	public static final String FORCED_UPDATE = "key_forcedupdate";

	/**
	 * 更新内容
	 */
	public static final String UPDATE_CONTENT = "key_updatecontent";

	/**
	 * 版本代码
	 */
	public static final String VERSION_CODE = "key_versioncode";

	/**
	 * 版本名称
	 */
	public static final String VERSION_NAME = "key_versionname";

	/**
	 * 获取验证码限制的超时时间
	 */
	public static final String GET_VERIFY_CODE_LIMIT_OVERTIME = "key_getverifycodelimit_overtime";

	/**
	 * 特有的
	 */
	public static final String SPECIAL = "key_special";

	/**
	 * 历史信息
	 */
	public static final String HISTORY = "key_history";

	/**
	 * 设备token
	 */
	public static final String DEVICE_TOKEN = "key_device_token";

	public static final String PSTATU = "key_pstatu";

	public static final String PWD_PATH = "key_pwdpath";
	/**
	 * 认证失败
	 */
	public static final String AUTH_FAIL = "key_authfail";
	/**
	 * 是否来自红包
	 */
	public static final String IS_FROM_RED = "key_isfromred";

	/**
	 * 当前红包的类型
	 */
	public static final String CURRENT_RED_TYPE = "key_currentredtype";

	public static final String UUID = "key_uuid";

	/**
	 * 记录今天的日期
	 */
	public static final String TODAY = "key_today";

	/**
	 * 闹钟时间
	 */
	public static final String ALARM_TIME = "key_alarmtime";

	public static final String CBX_GESTURE_PWD = "key_cbxGesturePwd";
	public static final String IS_VOICE_PROMPT = "key_isvoiceprompt";
	public static final String CBX_ANONYMOUS_SALE = "key_cbxAnonymousSale";
	
	public static final String CMMY = "key_cmmy";
	
	/**
	 * Holds the editor of the most recent write or remove. Every write method assigns it afresh
	 * before using it, so no pending change carries over from one call into the next.
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * 用来存储，设置boolean属性
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            区分的value
	 */
	public static void putBoolean(final Context context, final String name, final String key, final boolean value) {

		// The preferences file for this name is created on the first committed change if it does
		// not exist yet, so writing needs no separate setup step.
		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		// Replaces any earlier value under this key, even one of another type.
		editor.putBoolean(key, value);

		// commit writes to storage before returning and reports success as a boolean. The result
		// is dropped here, so the caller cannot tell whether the value reached disk.
		editor.commit();

	}

	/**
	 * 取得boolean属性，默认值为false
	 */
	public static boolean getBooleanDefaultFalse(final Context context, final String name, final String key) {

		// With a default of false, a missing key and a stored false look the same to the caller.
		return getBoolean(context, name, key, false);
	}

	/**
	 * 取得boolean属性
	 * 
	 * @param key
	 *            Key值
	 * @param defValue
	 *            默认值
	 * @return 返回值
	 */
	public static boolean getBoolean(final Context context, final String name, final String key, final boolean defValue) {

		// If the key holds a value of another type, SharedPreferences throws ClassCastException
		// instead of returning defValue.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);

	}

	/**
	 * 用来存储，设置int属性
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            区分的value
	 */
	public static void putInt(final Context context, final String name, final String key, final int value) {

		// Follows the same open, put, commit sequence as putBoolean, with the editor reopened on
		// each call instead of being kept.
		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		editor.putInt(key, value);

		// The int is written when this returns, so a getInt on the same file and key right after
		// sees it.
		editor.commit();

	}

	/**
	 * 取得int属性，默认值为1
	 */
	public static int getIntDefaultOne(final Context context, final String name, final String key) {

		// An absent key yields 1, not 0. For example, a key that was never written reads as 1 here
		// but as 0 through getInt with defValue 0.
		return getInt(context, name, key, 1);

	}

	/**
	 * 取得int属性
	 * 
	 * @param key
	 *            Key值
	 * @param defValue
	 *            默认值
	 * @return 返回值
	 */
	public static int getInt(final Context context, final String name, final String key, final int defValue) {

		// Numbers are not converted between types. A value stored with putFloat or putLong under
		// this key makes this throw ClassCastException, not fall back to defValue.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);

	}

	/**
	 * 取得float属性
	 * 
	 * @param key
	 *            Key值
	 * @param defValue
	 *            默认值
	 * @return 返回值
	 */
	public static float getFloat(final Context context, final String name, final String key, final float defValue) {

		// Only values written by putFloat read back here. An int stored under the key is not
		// widened and raises ClassCastException.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getFloat(key, defValue);

	}

	/**
	 * 用来存储，设置float属性
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            区分的value
	 */
	public static void putFloat(final Context context, final String name, final String key, final float value) {

		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		// Stored as a 32-bit float, so for example 0.1 comes back as the nearest float and not the
		// exact decimal.
		editor.putFloat(key, value);

		editor.commit();

	}

	/**
	 * 用来存储，设置String属性
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            区分的value
	 */
	public static void putString(final Context context, final String name, final String key, final String value) {

		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		// The editor treats a null value as a removal, so a later getString returns defValue.
		editor.putString(key, value);

		editor.commit();

	}

	/**
	 * Runs the same three steps as removeValue, so the two are interchangeable.
	 */
	public static void remove(final Context context, final String name, final String key) {

		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		// Removing a key that is not present changes nothing and raises no error.
		editor.remove(key);

		editor.commit();
	}

	/**
	 * 取得String属性
	 * 
	 * @param key
	 *            Key值
	 * @param defValue
	 *            默认值
	 * @return 返回值
	 */
	public static String getString(final Context context, final String name, final String key, final String defValue) {

		// defValue is returned only when the key is absent. A stored value wins even when it is
		// blank.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);

	}

	/**
	 * 用来存储，设置long属性
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            区分的value
	 */
	public static void putLong(final Context context, final String name, final String key, final long value) {

		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		// Keeps the full 64-bit range. For example, 3000000000 fits here but is beyond the int
		// range that putInt accepts.
		editor.putLong(key, value);

		editor.commit();

	}

	/**
	 * 取得long属性
	 * 
	 * @param key
	 *            Key值
	 * @param defValue
	 *            默认值
	 * @return 返回值
	 */
	public static long getLong(final Context context, final String name, final String key, final long defValue) {

		// A value stored through putInt is not widened to long. Reading it here throws
		// ClassCastException.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, defValue);

	}

	/**
	 * 根据key删除存储的值
	 * 
	 * @param key
	 *            Key
	 */
	public static void removeValue(final Context context, final String name, final String key) {

		editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

		editor.remove(key);

		// The removal is committed before returning, and the boolean result is ignored as in the
		// other write methods.
		editor.commit();

	}

	/**
	 * getInt2, getString2, getBoolean2 and getLong2 pass their arguments unchanged to the matching
	 * four-argument readers.
	 */
	public static int getInt2(Context context, String name, String key, int defValue) { return getInt(context, name, key, defValue); }
	/**
	 * This three-argument overload defaults to 1 through getIntDefaultOne. For an absent key,
	 * getInt(ctx, name, key) returns 1 while getInt(ctx, name, key, 0) returns 0.
	 */
	public static int getInt(Context context, String name, String key) { return getIntDefaultOne(context, name, key); }
	/**
	 * Behaves exactly like the three-argument getInt.
	 */
	public static int getInt3(Context context, String name, String key) { return getIntDefaultOne(context, name, key); }
	public static String getString2(Context context, String name, String key, String defValue) { return getString(context, name, key, defValue); }
	public static boolean getBoolean2(Context context, String name, String key, boolean defValue) { return getBoolean(context, name, key, defValue); }
	public static long getLong2(Context context, String name, String key, long defValue) { return getLong(context, name, key, defValue); }

}
