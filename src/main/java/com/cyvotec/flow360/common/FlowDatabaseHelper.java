/*
 * Defines the schema of the app's local SQLite database and hands out one shared writable
 * connection to it. Each table's CREATE statement is built when a helper is constructed, by
 * joining a public table-name field with the column-name constants of a nested class, so code that
 * reads or writes a table can use the same strings the schema was built from. getDatabase opens
 * the file once through this helper. The framework then calls onCreate for a new file, which runs
 * every CREATE statement, or onUpgrade for a file stamped with an older version, which applies the
 * version steps in ascending order. The nested column classes hold only compile-time String
 * constants, so callers read them statically without any helper instance.
 */
package com.cyvotec.flow360.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The two schema paths must stay in step: a fresh install gets its tables only from onCreate,
 * while an existing file at version n gets only the onUpgrade blocks for versions above n. A
 * schema change therefore appears both in a CREATE string and as an onUpgrade block guarded by a
 * raised DATABASE_VERSION.
 */
public class FlowDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Helper built by the first successful getDatabase call; holding it statically keeps the
	 * helper that owns the open connection reachable.
	 */
	private static FlowDatabaseHelper instance;
	/**
	 * Shared connection, null until getDatabase succeeds once; from then on every getDatabase call
	 * returns this same object.
	 */
	private static SQLiteDatabase database;
	
	// --版本号
	private static int DATABASE_VERSION = 7;
	// --SQLite数据库名称
	private static String DATABASE_NAME = "flow360.db";
	// --数据库中表名称
	public static String signOnInfoTable = "signoninfo"; // 签到信息表
	/**
	 * Table names are public static fields. The CREATE strings read them when a helper is
	 * constructed, and other code reads them to name the table in queries.
	 */
	public static String signOnInfoListTable = "signoninfolist";// 签到信息列表
	public static String firandMoneyTable = "firand_money";// 邀请收益信息表
	public static String messageTable = "message";
	public static String productForByTable = "productforby";// 直充产品
	/**
	 * userbill_all, userbill_money, userbill_card and userbill_red_envelopes all take their
	 * columns from UserBillAllColumns, so the four tables have the same layout and a row can be
	 * written to any of them with the same keys.
	 */
	public static String userBillAllTable = "userbill_all";// 用户账户
	public static String userBillMoneyTable = "userbill_money";// 用户账户
	public static String userBillCardTable = "userbill_card";// 用户流量卡账户信息
	public static String magicCardTable = "mymagiccard";// 魔法卡信息
	public static String userBillRedEnvelopesTable = "userbill_red_envelopes";
	public static String userInfoTable = "userinfo";// 用户信息表
	public static String bannerTable = "p_banner";
	public static String redEnvelopePennyTable = "redenveloppenny";// 分分红包id保存表
	public static String productTable = "p_product";
	/**
	 * The two p_product_new_main tables are built with the same column names and types as
	 * p_product, each from its own column class whose constants hold identical strings.
	 */
	public static String productNewMainLlTable = "p_product_new_main_ll";// 新**产品表
	public static String productNewMainHfTable = "p_product_new_main_hf";// 新**产品表
	
	/**
	 * red_envelope_traffic_card and red_envelope_hint are created only in onCreate; onUpgrade has
	 * no step that creates them.
	 */
	public static String redEnvelopeTrafficCardTable = "red_envelope_traffic_card";
	public static String redEnvelopeHintTable = "red_envelope_hint";
	public static String begRedEnvelopeTable = "begredenvelope";

	public static String orderDetailTable = "p_orderdetail";
	public static String orderTable = "p_order";
	public static String financeTable = "p_finance";
	public static String trafficCardTable = "p_traffic_card";
	public static String productTypeTable = "p_product_type";// 产品类型
	public static String productProvinceTable = "p_product_province";
	/**
	 * Rows here follow HistoryChargePhoneColumns, with id as the integer primary key.
	 */
	public static String historyChargePhoneTable = "history_charge_phone";// 充值历史手机号码保存表

	/**
	 * This table is created in onCreate for new files and by the version-2 step of onUpgrade for
	 * older ones.
	 */
	public static String reportPhoneMessageTable = "report_phonemessage"; // 上报设备信息表

	/**
	 * Context given to the constructor; the superclass also receives it and uses it to locate the
	 * database file.
	 */
	private Context context;

	// --创建签到表
	private final String signOnInfoSql = "create table " + signOnInfoTable + " ( " + SignOnInfoColumns.id + " integer primary key," + SignOnInfoColumns.signnum + " int," + SignOnInfoColumns.month + " int," + SignOnInfoColumns.status + " int,"
			+ SignOnInfoColumns.signsum + " int)";
	/**
	 * A column declared exactly "integer primary key" becomes SQLite's rowid, so an insert that
	 * leaves id out gets the next id assigned automatically.
	 */
	private final String signOnInfoListSql = "create table " + signOnInfoListTable + " ( " + SignOnInfoListColumns.id + " integer primary key," + SignOnInfoListColumns.userId + " int,"
			+ SignOnInfoListColumns.signonDay + " int," + SignOnInfoListColumns.integral + " int," + SignOnInfoListColumns.status + " int)";
	/**
	 * In SQLite, varchar(30) only gives a column text affinity and does not cap its length; a
	 * 40-character value is stored whole. The phone number column is declared int, which gives it
	 * integer affinity instead.
	 */
	private final String historyChargePhoneSql = "create table " + historyChargePhoneTable + " ( " + HistoryChargePhoneColumns.id + " integer primary key," + HistoryChargePhoneColumns.phoneNumber + " int,"
			+ HistoryChargePhoneColumns.resource + " varchar(30)," + HistoryChargePhoneColumns.time + " varchar(30)" + ")";
	/**
	 * The message table declares no primary key or unique column, so inserting a message with an
	 * id already present stores a second row rather than failing or replacing.
	 */
	private final String messageSql = "create table " + messageTable + " ( " + MessageColumns.uuid + " int," + MessageColumns.acttype + " int," + MessageColumns.title + " varchar(30)," + MessageColumns.id + " int,"
			+ MessageColumns.desc + " varchar(30)," + MessageColumns.endtime + " varchar(30)," + MessageColumns.ifPopup + " int," + MessageColumns.insertTime + " varchar(30)," + MessageColumns.startTime
			+ " varchar(30)," + MessageColumns.todoType + " int," + MessageColumns.todoValue + " varchar(30)," + MessageColumns.isRead + " int," + MessageColumns.joinType + " varchar(30)," + MessageColumns.messageType
			+ " int" + ")";

	// --用户账户流水表
	private final String userBillAllSql = "create table " + userBillAllTable + " ( " + UserBillAllColumns.uuid + " int," + UserBillAllColumns.dealmold + " varchar(30)," + UserBillAllColumns.dealstatus
			+ " varchar(30)," + UserBillAllColumns.dealtime + " long," + UserBillAllColumns.dealtype + " varchar(30)," + UserBillAllColumns.numbertotal + " varchar(30)," + UserBillAllColumns.title + "  varchar(30)"
			+ ")";
	 //--用户现金账户流水表
	private final String userBillMoneySql = "create table " + userBillMoneyTable + " ( " + UserBillAllColumns.uuid + " int," + UserBillAllColumns.dealmold + " varchar(30),"
			+ UserBillAllColumns.dealstatus + " varchar(30)," + UserBillAllColumns.dealtime + " long," + UserBillAllColumns.dealtype + " varchar(30)," + UserBillAllColumns.numbertotal + " varchar(30)," + UserBillAllColumns.title
			+ "  varchar(30)" + ")";
	 //--用户流量卡户流水表
	private final String userBillCardSql = "create table " + userBillCardTable + " ( " + UserBillAllColumns.uuid + " int," + UserBillAllColumns.dealmold + " varchar(30)," + UserBillAllColumns.dealstatus
			+ " varchar(30)," + UserBillAllColumns.dealtime + " long," + UserBillAllColumns.dealtype + " varchar(30)," + UserBillAllColumns.numbertotal + " varchar(30)," + UserBillAllColumns.title + "  varchar(30)"
			+ ")";
	 //--用户红包账户流水表
	private final String userBillRedEnvelopesSql = "create table " + userBillRedEnvelopesTable + " ( " + UserBillAllColumns.uuid + " int," + UserBillAllColumns.dealmold + " varchar(30)," + UserBillAllColumns.dealstatus
			+ " varchar(30)," + UserBillAllColumns.dealtime + " long," + UserBillAllColumns.dealtype + " varchar(30)," + UserBillAllColumns.numbertotal + " varchar(30)," + UserBillAllColumns.title + "  varchar(30)" + ")";
	 //--求红包表
	private final String begRedEnvelopeSql = "create table " + begRedEnvelopeTable + " ( " + BegRedEnvelopeColumns.uuid + " integer primary key," + BegRedEnvelopeColumns.url + " varchar(30)" + ")";

	// --创建用户信息表
	private final String userInfoSql = "create table " + userInfoTable + " ( " + UserInfoColumns.id + " integer primary key," + UserInfoColumns.uuid + " int," + UserInfoColumns.balance + " varchar(30),"
			+ UserInfoColumns.headimgUrl + " varchar(30)," + UserInfoColumns.username + " varchar(30)," + UserInfoColumns.birthday + " varchar(30)," + UserInfoColumns.sex + " varchar(30)," + UserInfoColumns.usertel
			+ " varchar(30)," + UserInfoColumns.qqStatu + " varchar(30)," + UserInfoColumns.weixinStatu + " varchar(30)," + UserInfoColumns.proviceName + " varchar(30)," + UserInfoColumns.operatorName
			+ " varchar(30)," + UserInfoColumns.isSettingGesturePwd + " int," + UserInfoColumns.gesturePwd + " varchar(30)," + UserInfoColumns.recCode + " varchar(30)," + UserInfoColumns.weiboStatu + " varchar(30),"
			+ UserInfoColumns.isneanamesell + " int," + UserInfoColumns.isvoiceprompt + " int default 1," + UserInfoColumns.isnotification + " int default 1," + UserInfoColumns.numnewfenfen + " int default 0,"
			+ UserInfoColumns.numnewtraficcard + " int default 0," + UserInfoColumns.numnewphonecard + " int default 0," + UserInfoColumns.numnewmagiccard + " int default 0," + UserInfoColumns.numnewmycard
			+ " int default 0" + ")";

	// --创建广告表
	private final String bannerSql = "create table " + bannerTable + " ( " + BannerColumns.id + " integer primary key," + BannerColumns.acttype + " varchar(30)," + BannerColumns.banerAdress + " varchar(30),"
			+ BannerColumns.begintime + " varchar(30)," + BannerColumns.endtime + " varchar(30)," + BannerColumns.pdesc + " varchar(30)," + BannerColumns.picAdressB + " varchar(30)," + BannerColumns.picAdressL
			+ " varchar(30)," + BannerColumns.sname + " varchar(30)," + BannerColumns.type + " varchar(30)," + BannerColumns.joinType + " varchar(30)," + BannerColumns.provincename + " varchar(30)," + BannerColumns.sortType
			+ " varchar(30)," + BannerColumns.status + " varchar(30)," + BannerColumns.typeTab + " varchar(30)," + BannerColumns.adSysdicId + " int," + BannerColumns.updatetime + " varchar(30)" + ")";
	
	// --分分红包表
	private final String redEnvelopePennySql = "create table " + redEnvelopePennyTable + " ( " + RedEnvelopePennyColumns.id + " int," + RedEnvelopePennyColumns.uuid + " int," + RedEnvelopePennyColumns.title
			+ " varchar(30)," + RedEnvelopePennyColumns.type + " varchar(30)," + RedEnvelopePennyColumns.typeName + " varchar(30)," + RedEnvelopePennyColumns.fromUserId + " int," + RedEnvelopePennyColumns.headimage
			+ " varchar(30)," + RedEnvelopePennyColumns.code + " varchar(30)," + RedEnvelopePennyColumns.status + " int," + RedEnvelopePennyColumns.updatetime + " varchar(30)," + RedEnvelopePennyColumns.createtime
			+ " long," + RedEnvelopePennyColumns.acttype + " int" + ")";

	/**
	 * Keyed by id as the rowid; amount and has_count are ints, and the descriptive fields are
	 * text.
	 */
	private final String redEnvelopeTrafficCardSql = "create table " + redEnvelopeTrafficCardTable + " ( " + RedEnvelopeTrafficCardColumns.id + " integer primary key," + RedEnvelopeTrafficCardColumns.uuid + " int,"
			+ RedEnvelopeTrafficCardColumns.amount + " int," + RedEnvelopeTrafficCardColumns.typeName + " varchar(30)," + RedEnvelopeTrafficCardColumns.operatorName + " varchar(30)," + RedEnvelopeTrafficCardColumns.provicename
			+ " varchar(30)," + RedEnvelopeTrafficCardColumns.contractName + " varchar(30)," + RedEnvelopeTrafficCardColumns.remark + " varchar(30)," + RedEnvelopeTrafficCardColumns.hasCount + " int" + ")";

	/**
	 * Three-column table of id, name and remark, keyed by id as the rowid.
	 */
	private final String redEnvelopeHintSql = "create table " + redEnvelopeHintTable + " ( " + RedEnvelopeHintColumns.id + " integer primary key," + RedEnvelopeHintColumns.name + " varchar(30)," + RedEnvelopeHintColumns.remark
			+ " varchar(30)" + ")";

	// --创建产品表
	private final String productSql = "create table " + productTable + " ( " + ProductColumns.id + " integer primary key," + ProductColumns.interfaceId + " int," + ProductColumns.amount + " varchar(30),"
			+ ProductColumns.codeType + " varchar(30)," + ProductColumns.contractName + " varchar(30)," + ProductColumns.costPrice + " varchar(30)," + ProductColumns.headimgUrl + " varchar(30)," + ProductColumns.operatorName
			+ " varchar(30)," + ProductColumns.provicename + " varchar(30)," + ProductColumns.sallPrice + " varchar(30)," + ProductColumns.sallsum + " varchar(30)," + ProductColumns.typeName + " varchar(30),"
			+ ProductColumns.constellation + " varchar(30)," + ProductColumns.ifHide + " int," + ProductColumns.orderId + " varchar(30)," + ProductColumns.salCount + " varchar(30)," + ProductColumns.sex
			+ " varchar(30)," + ProductColumns.rulaHot + " int," + ProductColumns.rulaId + " int," + ProductColumns.typeId + " int," + ProductColumns.rulaName + " varchar(30)," + ProductColumns.userId + " varchar(30),"
			+ ProductColumns.userName + " varchar(30)," + ProductColumns.userType + " varchar(30)," + ProductColumns.limitNum + " int," + ProductColumns.productTitle + " varchar(30)," + ProductColumns.productUrl
			+ " varchar(30)" + ")";
	// --新**产品表
	private final String productNewMainLlSql = "create table " + productNewMainLlTable + " ( " + ProductNewMainLlColumns.id + " integer primary key," + ProductNewMainLlColumns.interfaceId + " int,"
			+ ProductNewMainLlColumns.amount + " varchar(30)," + ProductNewMainLlColumns.codeType + " varchar(30)," + ProductNewMainLlColumns.contractName + " varchar(30)," + ProductNewMainLlColumns.costPrice
			+ " varchar(30)," + ProductNewMainLlColumns.headimgUrl + " varchar(30)," + ProductNewMainLlColumns.operatorName + " varchar(30)," + ProductNewMainLlColumns.provicename + " varchar(30),"
			+ ProductNewMainLlColumns.sallPrice + " varchar(30)," + ProductNewMainLlColumns.sallsum + " varchar(30)," + ProductNewMainLlColumns.typeName + " varchar(30)," + ProductNewMainLlColumns.constellation
			+ " varchar(30)," + ProductNewMainLlColumns.ifHide + " int," + ProductNewMainLlColumns.orderId + " varchar(30)," + ProductNewMainLlColumns.salCount + " varchar(30)," + ProductNewMainLlColumns.sex
			+ " varchar(30)," + ProductNewMainLlColumns.rulaHot + " int," + ProductNewMainLlColumns.rulaId + " int," + ProductNewMainLlColumns.typeId + " int," + ProductNewMainLlColumns.rulaName + " varchar(30),"
			+ ProductNewMainLlColumns.userId + " varchar(30)," + ProductNewMainLlColumns.userName + " varchar(30)," + ProductNewMainLlColumns.userType + " varchar(30)," + ProductNewMainLlColumns.limitNum
			+ " int," + ProductNewMainLlColumns.productTitle + " varchar(30)," + ProductNewMainLlColumns.productUrl + " varchar(30)" + ")";
	// --新**产品表
	private final String productNewMainHfSql = "create table " + productNewMainHfTable + " ( " + ProductNewMainHfColumns.id + " integer primary key," + ProductNewMainHfColumns.interfaceId + " int,"
			+ ProductNewMainHfColumns.amount + " varchar(30)," + ProductNewMainHfColumns.codeType + " varchar(30)," + ProductNewMainHfColumns.contractName + " varchar(30)," + ProductNewMainHfColumns.costPrice
			+ " varchar(30)," + ProductNewMainHfColumns.headimgUrl + " varchar(30)," + ProductNewMainHfColumns.operatorName + " varchar(30)," + ProductNewMainHfColumns.provicename + " varchar(30),"
			+ ProductNewMainHfColumns.sallPrice + " varchar(30)," + ProductNewMainHfColumns.sallsum + " varchar(30)," + ProductNewMainHfColumns.typeName + " varchar(30)," + ProductNewMainHfColumns.constellation
			+ " varchar(30)," + ProductNewMainHfColumns.ifHide + " int," + ProductNewMainHfColumns.orderId + " varchar(30)," + ProductNewMainHfColumns.salCount + " varchar(30)," + ProductNewMainHfColumns.sex
			+ " varchar(30)," + ProductNewMainHfColumns.rulaHot + " int," + ProductNewMainHfColumns.rulaId + " int," + ProductNewMainHfColumns.typeId + " int," + ProductNewMainHfColumns.rulaName + " varchar(30),"
			+ ProductNewMainHfColumns.userId + " varchar(30)," + ProductNewMainHfColumns.userName + " varchar(30)," + ProductNewMainHfColumns.userType + " varchar(30)," + ProductNewMainHfColumns.limitNum
			+ " int," + ProductNewMainHfColumns.productTitle + " varchar(30)," + ProductNewMainHfColumns.productUrl + " varchar(30)" + ")";

	/**
	 * "int not null primary key" is not the rowid alias, because only the exact type name INTEGER
	 * makes one. So id must be supplied on insert, and a second row with the same id fails with a
	 * constraint error unless the caller uses a conflict strategy such as replace.
	 */
	private final String orderDetailSql = "create table " + orderDetailTable + " ( " + OrderDetailColumns.id + " int not null primary key," + OrderDetailColumns.orderId + " int," + OrderDetailColumns.oldUser
			+ " varchar(30)," + OrderDetailColumns.changeSysdic + " varchar(30)," + OrderDetailColumns.newUser + " varchar(30)," + OrderDetailColumns.updatetime + " bigint)";

	/**
	 * tinyint and bigint both contain INT, so SQLite gives these columns integer affinity and
	 * ignores the size in the name. The creartetime and updatetime values are stored as 64-bit
	 * integers.
	 */
	private final String orderSql = "create table " + orderTable + " ( " + OrderColumns.id + " int not null primary key," + OrderColumns.orderCode + " varchar(30)," + OrderColumns.status + " varchar(30),"
			+ OrderColumns.productId + " int," + OrderColumns.ifPay + " tinyint," + OrderColumns.ifUse + " tinyint," + OrderColumns.ifsall + " tinyint," + OrderColumns.creartetime + " bigint,"
			+ OrderColumns.updatetime + " bigint)";

	/**
	 * The op constant ends with a space. In this statement the space only adds whitespace before
	 * the type, so the column is created as op. The table is keyed by a supplied, not-null id.
	 */
	private final String financeSql = "create table " + financeTable + " ( " + FinanceColumns.id + " int not null primary key," + FinanceColumns.op + " varchar(30)," + FinanceColumns.pType + " varchar(30),"
			+ FinanceColumns.productName + " varchar(30)" + ")";

	/**
	 * orderid is an int primary key, a unique key that is not the rowid, so a repeated orderid
	 * fails on plain insert. The price columns are declared double and get real affinity.
	 */
	private final String trafficCardSql = "create table " + trafficCardTable + " ( " + TrafficCardColumns.orderid + " int primary key," + TrafficCardColumns.ordercode + " varchar(30)," + TrafficCardColumns.verifycode
			+ " varchar(30)," + TrafficCardColumns.uuid + " int," + TrafficCardColumns.olduserid + " int," + TrafficCardColumns.buytime + " varchar(30)," + TrafficCardColumns.productid + " int,"
			+ TrafficCardColumns.acttype + " int," + TrafficCardColumns.ifuser + " int," + TrafficCardColumns.userange + " varchar(30)," + TrafficCardColumns.cotype + " varchar(30)," + TrafficCardColumns.producttypecode
			+ " varchar(30)," + TrafficCardColumns.producttype + " varchar(30)," + TrafficCardColumns.productmoldid + " int," + TrafficCardColumns.amount + " varchar(30)," + TrafficCardColumns.unit + " varchar(30),"
			+ TrafficCardColumns.normprice + " double," + TrafficCardColumns.avgprice + " double," + TrafficCardColumns.sallprice + " double," + TrafficCardColumns.callprice + " double," + TrafficCardColumns.status
			+ " varchar(30)," + TrafficCardColumns.statusMy + " varchar(30)," + TrafficCardColumns.updatetime + " varchar(30)" + ")";
	// --创建产品类型表
	private final String productTypeSql = "create table " + productTypeTable + " ( " + ProductTypeColumns.id + " int not null," + ProductTypeColumns.amount + " int," + ProductTypeColumns.yType + " varchar(30),"
			+ ProductTypeColumns.lType + " varchar(30)," + ProductTypeColumns.unit + " varchar(30)," + ProductTypeColumns.updatetime + " varchar(30)," + ProductTypeColumns.sProvinceId + " int,"
			+ ProductTypeColumns.contractId + " int," + ProductTypeColumns.userProvinceId + " int" + ")";

	/**
	 * id is not null but is neither a key nor unique, so the same id can be stored in several
	 * rows. The same holds for p_product_type and productforby.
	 */
	private final String productProvinceSql = "create table " + productProvinceTable + " ( " + ProductProvinceColumns.id + " int not null," + ProductProvinceColumns.province + " varchar(30)" + ")";

	// --直冲产品信息保存表sql
	private final String productForBySql = "create table " + productForByTable + " ( " + ProductForByColumns.id + " int not null," + ProductForByColumns.userId + " int," + ProductForByColumns.operater
			+ " varchar(30)," + ProductForByColumns.sallPrice + " varchar(30)," + ProductForByColumns.discount + " varchar(30)," + ProductForByColumns.provicename + " varchar(30)," + ProductForByColumns.size
			+ " varchar(30)," + ProductForByColumns.unit + " varchar(30)" + ")";
	// --用户收益信息保存表sql
	private final String firandMoneySql = "create table " + firandMoneyTable + " ( " + FirandMoneyColumns.uuid + " int," + FirandMoneyColumns.username + " varchar(30)," + FirandMoneyColumns.smallUrl + " varchar(30),"
			+ FirandMoneyColumns.phone + " varchar(30)," + FirandMoneyColumns.amount + " double," + FirandMoneyColumns.amountSum + " double" + ")";
	// --上报设备信息保存表sql
	private final String reportPhoneMessageSql = "create table " + reportPhoneMessageTable + " ( " + ReportPhoneMessageColumns.uuid + " int primary key," + ReportPhoneMessageColumns.imei + " varchar(30),"
			+ ReportPhoneMessageColumns.softVersion + " varchar(30)," + ReportPhoneMessageColumns.channelcode + " varchar(30)" + ")";
	// --魔法卡信息保存表sql
	private final String magicCardSql = "create table " + magicCardTable + " ( " + MagicCardColumns.mCardId + " int primary key," + MagicCardColumns.uuid + " int," + MagicCardColumns.ifUse + " int,"
			+ MagicCardColumns.pOrderId + " int," + MagicCardColumns.exchangeStart + " long," + MagicCardColumns.exchangeEnd + " long," + MagicCardColumns.mCardStatus + " int," + MagicCardColumns.createTime + " long,"
			+ MagicCardColumns.updateTime + " long," + MagicCardColumns.acttype + " int," + MagicCardColumns.useLog + " varchar(30)," + MagicCardColumns.mCardOrderPrice + " int," + MagicCardColumns.mCardName
			+ " varchar(30)," + MagicCardColumns.mCardInfoEndtime + " long," + MagicCardColumns.useableProduct + " varchar(30)," + MagicCardColumns.mCardTypeName + " varchar(30)," + MagicCardColumns.mCardTypeCode
			+ " varchar(30)," + MagicCardColumns.userInfoName + " varchar(30)," + MagicCardColumns.provinceName + " varchar(30)," + MagicCardColumns.provinceCode + " varchar(30)," + MagicCardColumns.orderId
			+ " int," + MagicCardColumns.productId + " int," + MagicCardColumns.cotype + " varchar(30)," + MagicCardColumns.producttypecode + " varchar(30)," + MagicCardColumns.producttype + " varchar(30),"
			+ MagicCardColumns.productMoldId + " int," + MagicCardColumns.userange + " varchar(30)," + MagicCardColumns.amount + " double," + MagicCardColumns.unit + " varchar(30)," + MagicCardColumns.validDays
			+ " int," + MagicCardColumns.discount + " double," + MagicCardColumns.status + " varchar(30)" + ")";
	
	/**
	 * Uses the fixed file name and DATABASE_VERSION with the default cursor factory. The
	 * superclass does not open the file here; it is created or opened on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	public FlowDatabaseHelper(Context context) {
		// DATABASE_VERSION is the number the framework compares with the version stored in the
		// file to choose between onCreate, onUpgrade or neither.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Lets a caller choose another file name, cursor factory and version. onCreate and onUpgrade
	 * still build that file from this class's statements and version blocks, which only handle
	 * version numbers up to 7.
	 */
	public FlowDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	/**
	 * Synchronized on the class, so two threads calling at the same moment cannot each build a
	 * helper and open the file twice. Only the context from the call that first succeeds is used;
	 * later context arguments are ignored.
	 */
	public static synchronized SQLiteDatabase getDatabase(Context context) {

		// The null check makes the open happen once per process. For example, three calls return
		// one object, and only the first can trigger onCreate or onUpgrade.
		if (null == database) {
			// The context is passed straight to the helper; an Activity passed here is held by the
			// static helper for as long as the process runs.
			instance = new FlowDatabaseHelper(context);
			// getWritableDatabase creates or opens the file and, in the same call, runs onCreate
			// or onUpgrade as the stored version requires. If it throws, database stays null and
			// the next getDatabase call builds a new helper and tries again.
			database = instance.getWritableDatabase();
		}
		// Callers share this connection, so they should not close it; once closed, the null check
		// would still skip reopening.
		return database;
	}

	/**
	 * The framework calls this once, for a file with no stored version, inside a transaction it
	 * opens. If any statement throws, the whole creation is rolled back, the version is not
	 * stamped, and the exception reaches getWritableDatabase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Each of the 27 tables is created exactly once here, with plain "create table", which
		// fails if the table already exists. Their order does not matter to SQLite, since no
		// statement declares a foreign key.
		db.execSQL(signOnInfoListSql);
		db.execSQL(signOnInfoSql);
		db.execSQL(historyChargePhoneSql);
		db.execSQL(userBillAllSql);
		db.execSQL(userBillMoneySql);
		db.execSQL(userBillCardSql);
		db.execSQL(userBillRedEnvelopesSql);
		db.execSQL(userInfoSql);
		db.execSQL(begRedEnvelopeSql);
		// execSQL throws on a bad statement, so each log line after a statement is reached only
		// when that statement succeeded.
		System.out.println("CREATE_USERINFO---" + userInfoSql);
		Log.d("onCreate table", "create_userinfo创建成功");
		db.execSQL(productSql);
		db.execSQL(bannerSql);

		db.execSQL(redEnvelopeHintSql);
		db.execSQL(redEnvelopeTrafficCardSql);

		db.execSQL(orderDetailSql);
		Log.d("onCreate table", "create_p_orderdetail创建成功");

		db.execSQL(orderSql);
		Log.d("onCreate table", "create_p_order创建成功");
		db.execSQL(financeSql);
		Log.d("onCreate table", "create_p_finance创建成功");
		db.execSQL(trafficCardSql);
		Log.d("onCreate table", "create_p_traffic_card创建成功");

		db.execSQL(productTypeSql);
		Log.d("onCreate table", "create_p_product_type产品类型表创建成功");
		db.execSQL(productProvinceSql);
		Log.d("onCreate table", "create_p_product_province省份表创建成功");

		// The message table is created only here; onUpgrade has no step for it.
		db.execSQL(messageSql);
		Log.d("onCreate table", "直冲产品数据表表创建成功");

		db.execSQL(productForBySql);
		Log.d("onCreate table", "邀请好友收益数据表表创建成功");
		db.execSQL(firandMoneySql);
		// The device-report table is created here for new files; files older than version 2 get it
		// from the first onUpgrade block.
		db.execSQL(reportPhoneMessageSql);

		Log.d("FJP", "上报设备信息表升级创建");
		// This statement and the next three are also run by the version-6 block of onUpgrade, so
		// fresh and upgraded files end up with the same four tables.
		db.execSQL(productNewMainLlSql);
		db.execSQL(productNewMainHfSql);
		Log.d("FJP", "新***********产品表创建");

		db.execSQL(redEnvelopePennySql);
		db.execSQL(magicCardSql);
	}

	/**
	 * The framework calls this inside a transaction when the stored version is below the version
	 * given to the constructor. The blocks are independent ifs, so they accumulate: a file at
	 * version 3 skips the first two and runs the blocks for 4, 6 and 7, and a file at version 6
	 * runs only the block for 7. When onUpgrade returns, the framework stamps the new version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// ALTER TABLE ADD COLUMN places new columns after the existing ones. Existing rows take
		// the column's default, here 1 for the two flags and NULL for isneanamesell, which has no
		// default.
		if (oldVersion < 2) {
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.isneanamesell + " int");
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.isvoiceprompt + " int default 1");
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.isnotification + " int default 1");
			// Reuses the full CREATE string, so an upgraded file gets the same report table as a
			// fresh one.
			db.execSQL(reportPhoneMessageSql);
		}
		if (oldVersion < 3) {
			// Added as plain varchar, which gives the same text affinity as the varchar(30) in
			// productSql.
			db.execSQL("alter table " + productTable + " add column " + ProductColumns.productTitle + " varchar");
			db.execSQL("alter table " + productTable + " add column " + ProductColumns.productUrl + " varchar");
		}
		if (oldVersion < 4) {
			// These columns are appended in a different order from productTypeSql, which lists
			// contractId before userProvinceId. Code that reads columns by name works on both
			// layouts; code that reads by position does not.
			db.execSQL("alter table " + productTypeTable + " add column " + ProductTypeColumns.sProvinceId + " int");
			db.execSQL("alter table " + productTypeTable + " add column " + ProductTypeColumns.userProvinceId + " int");
			db.execSQL("alter table " + productTypeTable + " add column " + ProductTypeColumns.contractId + " int");
		}

		// No block is keyed to version 5, so a file at version 4 goes straight from here to the
		// version-7 block.
		if (oldVersion < 6) {
			Log.d("FJP", "SHUJU***************************************************************");
			// Same CREATE strings as onCreate, so tables made here match a fresh install.
			db.execSQL(productNewMainLlSql);
			db.execSQL(productNewMainHfSql);
			// Older banner rows read NULL in ad_sysdic_id, since the column is added without a
			// default.
			db.execSQL("alter table " + bannerTable + " add column " + BannerColumns.adSysdicId + " int");
			// For files older than 6 this table is created here and then dropped and rebuilt by
			// the version-7 block in the same upgrade.
			db.execSQL(redEnvelopePennySql);
			db.execSQL(magicCardSql);
		}
		if (oldVersion < 7) {
			// Each counter is added with default 0, so existing userinfo rows read 0 new items,
			// matching the defaults in userInfoSql.
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.numnewfenfen + " int default 0");
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.numnewtraficcard + " int default 0");
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.numnewphonecard + " int default 0");
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.numnewmagiccard + " int default 0");
			db.execSQL("alter table " + userInfoTable + " add column " + UserInfoColumns.numnewmycard + " int default 0");
			// "drop table" without IF EXISTS needs the table to be present. Files older than 6 got
			// it in the block above, and files already at 6 got it in their earlier upgrade. Every
			// stored row is discarded and the next statement rebuilds the table from the current
			// redEnvelopePennySql.
			db.execSQL("drop table " + redEnvelopePennyTable);
			db.execSQL(redEnvelopePennySql);
		}
	}

	/**
	 * Column names for begredenvelope, where uuid is declared as the integer primary key, so each
	 * uuid holds at most one url row.
	 */
	public class BegRedEnvelopeColumns {
		public static final String uuid = "uuid";
		public static final String url = "url";
	}

	/**
	 * 用户收益信息
	 */
	public class FirandMoneyColumns {
		/**
		 * firand_money has no key, so the same uuid may appear in several rows.
		 */
		public static final String uuid = "uuid";
		public static final String username = "username";
		public static final String smallUrl = "small_url";
		public static final String phone = "phone";
		/**
		 * amount and amountsum are declared double in firandMoneySql and so get real affinity.
		 */
		public static final String amount = "amount";
		public static final String amountSum = "amountsum";
	}

	/**
	 * 历史充值号码
	 */
	public class HistoryChargePhoneColumns {
		public static final String id = "id";
		/**
		 * This column is declared int in historyChargePhoneSql.
		 */
		public static final String phoneNumber = "phonenumber";
		public static final String resource = "resource";
		public static final String time = "time";
	}

	/**
	 * 消息表
	 */
	public class MessageColumns {
		public static final String uuid = "uuid";
		public static final String acttype = "acttype";
		public static final String desc = "desc";
		public static final String endtime = "endtime";
		public static final String id = "id";
		public static final String ifPopup = "if_popup";
		public static final String insertTime = "inserttime";
		public static final String messageType = "message_type";
		public static final String startTime = "starttime";
		public static final String title = "title";
		public static final String todoType = "todo_type";
		public static final String todoValue = "todo_value";
		public static final String joinType = "join_type";
		public static final String isRead = "is_read";
	}

	/**
	 * 魔法卡信息
	 */
	public class MagicCardColumns {

		/**
		 * Column names used by magicCardSql to build mymagiccard.
		 */
		public static final String userange = "userange";
		public static final String amount = "amount";
		public static final String unit = "unit";
		public static final String status = "status";
		public static final String validDays = "valid_days";
		public static final String discount = "discount";
		public static final String uuid = "uuid";
		/**
		 * m_card_id is the int primary key of mymagiccard, so inserting a card id already present
		 * fails on plain insert.
		 */
		public static final String mCardId = "m_card_id";
		public static final String ifUse = "if_use";
		public static final String pOrderId = "p_order_id";
		/**
		 * exchange_start and exchange_end, like create_time, update_time and m_card_info_endtime,
		 * are declared long, which SQLite maps to numeric affinity, so integer timestamps are kept
		 * as integers.
		 */
		public static final String exchangeStart = "exchange_start";
		public static final String exchangeEnd = "exchange_end";
		public static final String mCardStatus = "m_card_status";
		public static final String createTime = "create_time";
		public static final String updateTime = "update_time";
		public static final String acttype = "acttype";
		public static final String useLog = "use_log";
		public static final String mCardOrderPrice = "m_card_order_price";
		public static final String mCardName = "m_card_name";
		public static final String mCardInfoEndtime = "m_card_info_endtime";
		public static final String useableProduct = "useable_product";
		public static final String mCardTypeName = "m_card_type_name";
		public static final String mCardTypeCode = "m_card_type_code";
		public static final String userInfoName = "user_info_name";
		public static final String provinceName = "province_name";
		public static final String provinceCode = "province_code";
		public static final String orderId = "orderid";
		public static final String productId = "productid";
		public static final String cotype = "cotype";
		public static final String producttypecode = "producttypecode";
		public static final String producttype = "producttype";
		public static final String productMoldId = "productmoldid";
	}

	/**
	 * Column names for p_banner, where id is the integer primary key and every other column is
	 * text except ad_sysdic_id.
	 */
	public class BannerColumns {
		public static final String id = "id";
		public static final String acttype = "acttype";
		public static final String banerAdress = "baner_adress";
		public static final String begintime = "begintime";
		public static final String endtime = "endtime";
		public static final String pdesc = "pdesc";
		public static final String picAdressB = "pic_adress_b";
		public static final String picAdressL = "pic_adress_l";
		public static final String joinType = "join_type";
		public static final String provincename = "provincename";
		public static final String sname = "sname";
		public static final String sortType = "sort_type";
		public static final String status = "status";
		public static final String typeTab = "type_tab";
		public static final String type = "type";
		public static final String updatetime = "updatetime";
		/**
		 * Added to existing banner tables by the version-6 block of onUpgrade, and present from
		 * the start in bannerSql.
		 */
		public static final String adSysdicId = "ad_sysdic_id";
	}

	/**
	 * 财务表
	 */
	public class FinanceColumns {
		public static final String id = "id";
		public static final String op = "op ";
		public static final String pType = "p_type";
		public static final String productName = "product_name";
	}

	/**
	 * 订单表
	 */
	public class OrderColumns {
		public static final String id = "id";
		/**
		 * order_code and status are text, while the flag columns are tinyint and the times bigint
		 * in orderSql.
		 */
		public static final String orderCode = "order_code";
		public static final String status = "status";
		public static final String productId = "product_id";
		public static final String ifPay = "if_pay";
		public static final String ifUse = "if_use";
		public static final String ifsall = "ifsall";
		public static final String creartetime = "creartetime";
		public static final String updatetime = "updatetime";
	}

	/**
	 * 订单表详情表
	 */
	public class OrderDetailColumns {
		public static final String id = "id";
		/**
		 * order_id is a plain int, not declared as a foreign key, so SQLite does not check that it
		 * matches any p_order row.
		 */
		public static final String orderId = "order_id";
		public static final String oldUser = "old_user";
		public static final String changeSysdic = "change_sysdic";
		public static final String newUser = "new_user";
		public static final String updatetime = "updatetime";
	}

	/**
	 * 产品表
	 */
	public class ProductColumns {
		/**
		 * product_url and product_title reach existing p_product tables through the version-3
		 * block of onUpgrade.
		 */
		public static final String productUrl = "product_url";
		public static final String id = "id";
		public static final String interfaceId = "interface_id";
		public static final String amount = "amount";
		public static final String codeType = "code_type";
		public static final String constellation = "constellation";
		public static final String contractName = "contract_name";
		public static final String costPrice = "cost_price";
		public static final String headimgUrl = "headimg_url";
		public static final String ifHide = "if_hide";
		public static final String operatorName = "operator_name";
		public static final String orderId = "order_id";
		public static final String provicename = "provicename";
		public static final String salCount = "sal_count";
		public static final String sallPrice = "sall_price";
		public static final String sallsum = "sallsum";
		public static final String sex = "sex";
		public static final String typeName = "type_name";
		public static final String userId = "user_id";
		public static final String userName = "user_name";
		public static final String userType = "user_type";
		/**
		 * rula_hot, rula_id, type_id, limit_num, interface_id and if_hide are int columns; the
		 * remaining product columns, prices included, are text.
		 */
		public static final String rulaHot = "rula_hot";
		public static final String rulaId = "rula_id";
		public static final String rulaName = "rula_name";
		public static final String typeId = "type_id";
		public static final String limitNum = "limit_num";
		public static final String productTitle = "product_title";

	}

	/**
	 * 新**产品表
	 */
	public class ProductNewMainLlColumns {
		/**
		 * Same strings as ProductColumns, so p_product_new_main_ll has the same column names as
		 * p_product.
		 */
		public static final String productUrl = "product_url";
		public static final String id = "id";
		public static final String interfaceId = "interface_id";
		public static final String amount = "amount";
		public static final String codeType = "code_type";
		public static final String constellation = "constellation";
		public static final String contractName = "contract_name";
		public static final String costPrice = "cost_price";
		public static final String headimgUrl = "headimg_url";
		public static final String ifHide = "if_hide";
		public static final String operatorName = "operator_name";
		public static final String orderId = "order_id";
		public static final String provicename = "provicename";
		public static final String salCount = "sal_count";
		public static final String sallPrice = "sall_price";
		public static final String sallsum = "sallsum";
		public static final String sex = "sex";
		public static final String typeName = "type_name";
		public static final String userId = "user_id";
		public static final String userName = "user_name";
		public static final String userType = "user_type";
		public static final String rulaHot = "rula_hot";
		public static final String rulaId = "rula_id";
		public static final String rulaName = "rula_name";
		public static final String typeId = "type_id";
		public static final String limitNum = "limit_num";
		public static final String productTitle = "product_title";

	}
	/**
	 * 新**产品表
	 */
	public class ProductNewMainHfColumns {
		/**
		 * Same strings as ProductColumns again, for p_product_new_main_hf.
		 */
		public static final String productUrl = "product_url";
		public static final String id = "id";
		public static final String interfaceId = "interface_id";
		public static final String amount = "amount";
		public static final String codeType = "code_type";
		public static final String constellation = "constellation";
		public static final String contractName = "contract_name";
		public static final String costPrice = "cost_price";
		public static final String headimgUrl = "headimg_url";
		public static final String ifHide = "if_hide";
		public static final String operatorName = "operator_name";
		public static final String orderId = "order_id";
		public static final String provicename = "provicename";
		public static final String salCount = "sal_count";
		public static final String sallPrice = "sall_price";
		public static final String sallsum = "sallsum";
		public static final String sex = "sex";
		public static final String typeName = "type_name";
		public static final String userId = "user_id";
		public static final String userName = "user_name";
		public static final String userType = "user_type";
		public static final String rulaHot = "rula_hot";
		public static final String rulaId = "rula_id";
		public static final String rulaName = "rula_name";
		public static final String typeId = "type_id";
		public static final String limitNum = "limit_num";
		public static final String productTitle = "product_title";

	}
	/**
	 * 省份表
	 */
	public class ProductProvinceColumns {
		public static final String id = "id";
		/**
		 * Text column; the table's id is not unique.
		 */
		public static final String province = "province";
	}

	/**
	 * 产品类型表
	 */
	public class ProductTypeColumns {
		public static final String id = "id";
		public static final String amount = "amount";
		public static final String yType = "y_type";
		public static final String lType = "l_type";
		public static final String unit = "unit";
		public static final String updatetime = "updatetime";
		/**
		 * s_province_id, user_province_id and contract_id are added to existing files by the
		 * version-4 block.
		 */
		public static final String sProvinceId = "s_province_id";
		public static final String userProvinceId = "user_province_id";
		public static final String contractId = "contract_id";

	}

	/**
	 * Column names for p_traffic_card, whose key is orderid.
	 */
	public class TrafficCardColumns {

		public static final String uuid = "uuid";
		public static final String orderid = "orderid";
		public static final String productid = "productid";
		public static final String acttype = "acttype";
		public static final String ifuser = "ifuser";
		public static final String userange = "userange";
		public static final String cotype = "cotype";
		public static final String producttypecode = "producttypecode";
		public static final String producttype = "producttype";
		public static final String productmoldid = "productmoldid";
		public static final String amount = "amount";
		public static final String unit = "unit";
		/**
		 * The prices sallprice, callprice, normprice and avgprice are double columns, while amount
		 * is text.
		 */
		public static final String sallprice = "sallprice";
		public static final String callprice = "callprice";
		public static final String status = "status";
		public static final String statusMy = "status_my";
		public static final String updatetime = "updatetime";
		public static final String ordercode = "ordercode";
		public static final String verifycode = "verifycode";
		public static final String olduserid = "olduserid";
		public static final String buytime = "buytime";
		public static final String normprice = "normprice";
		public static final String avgprice = "avgprice";

	}

	/**
	 * 直充产品信息保存表
	 */
	public class ProductForByColumns {

		/**
		 * id is declared not null without a key in productForBySql, so duplicate ids are kept as
		 * separate rows.
		 */
		public static final String id = "id";
		public static final String userId = "user_id";
		public static final String operater = "operater";
		public static final String sallPrice = "sall_price";
		public static final String discount = "discount";

		public static final String size = "size";
		public static final String unit = "unit";
		public static final String provicename = "provicename";

	}

	/**
	 * 红包描述表
	 */
	public class RedEnvelopeHintColumns {
		/**
		 * id is the integer primary key of red_envelope_hint.
		 */
		public static final String id = "id";
		public static final String name = "name";
		public static final String remark = "remark";
	}

	/**
	 * 抢红包表
	 */
	public class RedEnvelopeTrafficCardColumns {

		public static final String id = "id";
		public static final String uuid = "uuid";
		public static final String amount = "amount";
		public static final String contractName = "contract_name";
		/**
		 * has_count is an int column in red_envelope_traffic_card.
		 */
		public static final String hasCount = "has_count";
		public static final String operatorName = "operator_name";
		public static final String provicename = "provicename";
		public static final String typeName = "type_name";
		public static final String remark = "remark";

	}

	/**
	 * 分分红包赛表
	 */
	public class RedEnvelopePennyColumns {

		/**
		 * In redenveloppenny, id is a plain int with no key, so rows sharing an id are all kept.
		 */
		public static final String id = "id";
		public static final String uuid = "uuid";
		public static final String title = "title";
		public static final String type = "type";
		public static final String typeName = "type_name";
		public static final String fromUserId = "from_user_id";
		public static final String headimage = "headimage";
		public static final String code = "code";
		public static final String status = "status";
		public static final String updatetime = "updatetime";
		public static final String acttype = "acttype";
		/**
		 * createtime is declared long, while updatetime is text.
		 */
		public static final String createtime = "createtime";

	}

	/**
	 * 上报设备信息表
	 */
	public class ReportPhoneMessageColumns {
		/**
		 * uuid is the int primary key of the device-report table, so each uuid holds one row.
		 */
		public static final String uuid = "uuid";
		public static final String imei = "imei";
		public static final String softVersion = "soft_version";
		public static final String channelcode = "channelcode";
	}

	/**
	 * 签到信息（总数的）
	 */
	public class SignOnInfoColumns {
		public static final String id = "id";
		/**
		 * signnum, signsum, month and status are int columns; id is the integer primary key.
		 */
		public static final String signnum = "signnum";
		public static final String signsum = "signsum";
		public static final String month = "month";
		public static final String status = "status";
	}

	/**
	 * 签到信息列表（签到列表的）
	 */
	public class SignOnInfoListColumns {
		public static final String id = "id";
		/**
		 * user_id, signon_day, integral and status are int columns in signoninfolist.
		 */
		public static final String userId = "user_id";
		public static final String signonDay = "signon_day";
		public static final String integral = "integral";
		public static final String status = "status";
	}

	/**
	 * 用户账户详情表
	 */
	public class UserBillAllColumns {
		/**
		 * These names are shared by four tables, the four userbill tables, so a change here
		 * changes all four schemas at once.
		 */
		public static final String uuid = "uuid";
		public static final String dealmold = "dealmold";
		public static final String dealstatus = "dealstatus";
		public static final String dealtime = "dealtime";
		public static final String dealtype = "dealtype";
		public static final String numbertotal = "numbertotal";
		public static final String title = "title";

	}

	/**
	 * 用户信息表
	 */
	public class UserInfoColumns {

		/**
		 * id is the integer primary key of userinfo; uuid is a separate int column with no
		 * uniqueness rule.
		 */
		public static final String id = "id";
		public static final String uuid = "uuid";
		public static final String headimgUrl = "headimg_url";
		public static final String username = "username";
		public static final String usertel = "usertel";
		public static final String balance = "balance";
		public static final String birthday = "birthday";
		public static final String sex = "sex";
		public static final String qqStatu = "qq_statu";
		public static final String weixinStatu = "weixin_statu";
		public static final String weiboStatu = "weibo_statu";
		public static final String proviceName = "provice_name";
		public static final String operatorName = "operator_name";
		/**
		 * is_setting_gesturePwd is an int column and gesturePwd a text column in userInfoSql.
		 */
		public static final String isSettingGesturePwd = "is_setting_gesturePwd";
		public static final String gesturePwd = "gesturePwd";
		public static final String recCode = "rec_code";

		/**
		 * These three columns come from the version-2 block on upgraded files. isvoiceprompt and
		 * isnotification default to 1, and isneanamesell has no default.
		 */
		public static final String isneanamesell = "isneanamesell";
		public static final String isvoiceprompt = "isvoiceprompt";
		public static final String isnotification = "isnotification";
		// 新消息数量
		public static final String numnewfenfen = "numnewfenfen";
		/**
		 * Like numnewfenfen, these counters default to 0 and reach existing files through the
		 * version-7 block.
		 */
		public static final String numnewtraficcard = "numnewtraficcard";
		public static final String numnewphonecard = "numnewphonecard";
		public static final String numnewmagiccard = "numnewmagiccard";
		public static final String numnewmycard = "numnewmycard";
	}

}
