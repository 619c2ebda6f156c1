/*
 * Reads and updates the app's local SQLite data for users, cards, products, banners, messages and
 * bill records, turning rows into model objects, counts, latest timestamps or comma-joined
 * strings. Each database method gets the shared SQLiteDatabase from
 * FlowDatabaseHelper.getDatabase(context), runs a query on one table or subquery, and walks the
 * cursor row by row; the class keeps no state of its own. Several methods copy their results into
 * PreferenceStore under the "property_name" store, so other screens read those values from
 * preferences rather than from return values. getBanners hands its list to sortBanners, and
 * saveCallRecord consults getUserInfo. Most queries scope rows to a user by concatenating the int
 * uuid into the WHERE clause, while caller-supplied text is mostly bound through ? arguments.
 */
package com.cyvotec.flow360.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyvotec.flow360.common.ContactNames;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.model.BookInfo;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.model.Color;
import com.cyvotec.flow360.model.Episode;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.Highlight;
import com.cyvotec.flow360.model.Insets;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.model.Pair;
import com.cyvotec.flow360.model.Preference;
import com.cyvotec.flow360.model.ProductInfo;
import com.cyvotec.flow360.model.PushToken;
import com.cyvotec.flow360.model.ReaderSettings;
import com.cyvotec.flow360.model.RecordInfo;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields and no instances; every method is static. All but sortBanners take a Context, used
 * only to reach the database and, in some methods, PreferenceStore.
 */
public class TrafficDataDao {

    /**
     * Returns one Insets per row of signOnInfoListTable whose user_id equals uuid. integral is
     * stored as bottom, signon_day as right, status as spacing and user_id as left, so callers
     * must read those getters with this mapping in mind. No ORDER BY is given, so rows keep
     * whatever order SQLite returns.
     */
    public static ArrayList<Insets> getSignInRecords(Context context,
                                                            int uuid) {
        Cursor cursor = null;
        ArrayList<Insets> signOinList = new ArrayList<Insets>();
        try {
            // The int uuid is concatenated straight into the selection and no selectionArgs are
            // passed; for uuid 42 the clause is "user_id = 42".
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.signOnInfoListTable, null,
                    "user_id = "+uuid, null, null, null, null);
            // A fresh cursor sits before the first row, so moveToNext visits each row once, and an
            // empty result skips the loop and returns an empty list.
            while (cursor.moveToNext()) {
                Insets signOnInfo = new Insets();

                signOnInfo.setBottom(cursor.getInt(cursor.getColumnIndex("integral")));
                signOnInfo.setRight(cursor.getInt(cursor.getColumnIndex("signon_day")));
                signOnInfo.setSpacing(cursor.getInt(cursor.getColumnIndex("status")));
                signOnInfo.setLeft(cursor.getInt(cursor.getColumnIndex("user_id")));

                signOinList.add(signOnInfo);
            }

        } catch (Exception e) {
            // Failures are only printed: the caller receives the list holding every row mapped
            // before the exception, with nothing to mark it as partial.
            e.printStackTrace();
        } finally {
            // The cursor is null only when the query itself threw; otherwise it is closed here on
            // both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return signOinList;
    }

    /**
     * 卡券列表
     */
    public static ArrayList<ReaderSettings> getDiscountCards(Context context,
                                                                     int uuid) {
        // Loads every magicCardTable row for the user into ReaderSettings objects, one setter per
        // column, with no filter on type or status. getUnusedDiscountCards builds the same objects
        // but keeps only qualifying cards.
        Cursor cursor = null;
        ArrayList<ReaderSettings> trafficList = new ArrayList<ReaderSettings>();
        try {
            // The orderBy argument sorts ascending by user_info_name and, within equal names, by
            // m_card_info_endtime, so cards sharing a name appear with the earliest end time
            // first.
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.magicCardTable, null,
                    "uuid = " + uuid, null, null, null, "user_info_name,m_card_info_endtime");
            while (cursor.moveToNext()) {
                ReaderSettings trafficCard = new ReaderSettings();
                trafficCard.setCardId(cursor
                        .getInt(cursor
                                .getColumnIndex("m_card_id")));
                trafficCard.setIfUse(cursor.getInt(cursor
                        .getColumnIndex("if_use")));
                trafficCard.setPOrderId(cursor.getInt(cursor
                        .getColumnIndex("p_order_id")));

                // Time columns (exchange_start, exchange_end, create_time, update_time,
                // m_card_info_endtime) are read with getLong, while name and code columns use
                // getString, so the model setters receive those types.
                trafficCard.setExchangeStart(cursor.getLong(cursor
                        .getColumnIndex("exchange_start")));
                trafficCard.setExchangeEnd(cursor.getLong(cursor
                        .getColumnIndex("exchange_end")));
                trafficCard.setCardStatus(cursor.getInt(cursor
                        .getColumnIndex("m_card_status")));
                trafficCard.setCreateTime(cursor.getLong(cursor
                        .getColumnIndex("create_time")));
                trafficCard.setUpdateTime(cursor.getLong(cursor
                        .getColumnIndex("update_time")));
                trafficCard.setActType(cursor.getInt(cursor
                        .getColumnIndex("acttype")));
                trafficCard.setUseLog(cursor.getString(cursor
                        .getColumnIndex("use_log")));
                trafficCard.setCardOrderPrice(cursor.getInt(cursor
                        .getColumnIndex("m_card_order_price")));
                trafficCard.setCardName(cursor.getString(cursor
                        .getColumnIndex("m_card_name")));
                trafficCard.setCardInfoEndTime(cursor.getLong(cursor
                        .getColumnIndex("m_card_info_endtime")));
                trafficCard.setUseableProduct(cursor.getString(cursor
                        .getColumnIndex("useable_product")));
                trafficCard.setCardTypeName(cursor.getString(cursor
                        .getColumnIndex("m_card_type_name")));
                trafficCard.setCardTypeCode(cursor.getString(cursor
                        .getColumnIndex("m_card_type_code")));
                trafficCard.setUserInfoName(cursor.getString(cursor
                        .getColumnIndex("user_info_name")));
                trafficCard.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("province_name")));
                trafficCard.setProvinceCode(cursor.getString(cursor
                        .getColumnIndex("province_code")));
                trafficCard.setOrderId(cursor.getInt(cursor
                        .getColumnIndex("orderid")));
                trafficCard.setProductId(cursor.getInt(cursor
                        .getColumnIndex("productid")));
                trafficCard.setCoType(cursor.getString(cursor
                        .getColumnIndex("cotype")));
                trafficCard.setProductTypeCode(cursor.getString(cursor
                        .getColumnIndex("producttypecode")));
                trafficCard.setProductType(cursor.getString(cursor
                        .getColumnIndex("producttype")));
                trafficCard.setProductMoldId(cursor.getInt(cursor
                        .getColumnIndex("productmoldid")));
                trafficCard.setUseRange(cursor.getString(cursor
                        .getColumnIndex("userange")));
                trafficCard.setAmount(cursor.getDouble(cursor
                        .getColumnIndex("amount")));
                trafficCard.setUnit(cursor.getString(cursor
                        .getColumnIndex("unit")));
                trafficCard.setStatus(cursor.getString(cursor
                        .getColumnIndex("status")));
                trafficCard.setValidDays(cursor.getInt(cursor
                        .getColumnIndex("valid_days")));
                // amount and discount are read as doubles, so a stored discount of 0.85 reaches
                // setDiscount as 0.85 without being cut to an int.
                trafficCard.setDiscount(cursor.getDouble(cursor
                        .getColumnIndex("discount")));

                // Each row produces its own ReaderSettings and nothing is merged, so duplicate
                // card rows give duplicate entries.
                trafficList.add(trafficCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trafficList;
    }

    /**
     * Returns the greatest update_time among the user's cards, treated as a number. Each text
     * value is parsed with Long.parseLong and compared against a running maximum that starts at a
     * fixed floor rather than at zero.
     */
    public static long getLastCardUpdateTime(Context context, int uuid) {
        // Starting value and lower bound of the result. With no rows, or only rows whose value is
        // smaller (update_time "5", say), this constant is returned unchanged; a row holding
        // "99999999999999" would replace it.
        long lastUpdateTime = 20150101000000l;
        Cursor cursor = null;

        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.magicCardTable, null,
                    "uuid = " + uuid, null, null, null, null);
            while (cursor.moveToNext()) {
                // update_time is fetched as a string and parsed, so a null or non-digit value
                // throws NumberFormatException. The catch below then ends the scan, and the
                // maximum reached so far is returned.
                long tempUpdateTime = Long
                        .parseLong(cursor.getString(cursor
                                .getColumnIndex("update_time")));
                if (tempUpdateTime > lastUpdateTime) {
                    lastUpdateTime = tempUpdateTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastUpdateTime;
    }

//获取本次消费中，打折卡全部信息
    public static ArrayList<ReaderSettings> getUnusedDiscountCards(Context context,
                                                                      int uuid,int productid) {
        // Collects the user's cards that can pay for productid. A card qualifies when its
        // comma-separated useable_product contains the product id as text, its m_card_type_code is
        // "DZKQ" and its status is "未使用". The gathered cards then pass a second filter on the
        // objects' getVoice and getLanguage values.
        Cursor cursor = null;
        ArrayList<ReaderSettings> trafficList1 = new ArrayList<ReaderSettings>();
        try {
            // Cards are scanned by m_card_info_endtime descending, and the returned list keeps
            // that order, so cards that end latest come first.
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.magicCardTable, null,
                    "uuid = " + uuid, null, null, null, "m_card_info_endtime desc");
            while (cursor.moveToNext()) {
                ReaderSettings readerSettings = new ReaderSettings();
                readerSettings.setCardId(cursor
                        .getInt(cursor
                                .getColumnIndex("m_card_id")));
                readerSettings.setIfUse(cursor.getInt(cursor
                        .getColumnIndex("if_use")));
                readerSettings.setPOrderId(cursor.getInt(cursor
                        .getColumnIndex("p_order_id")));
                readerSettings.setExchangeStart(cursor.getLong(cursor
                        .getColumnIndex("exchange_start")));
                readerSettings.setExchangeEnd(cursor.getLong(cursor
                        .getColumnIndex("exchange_end")));
                readerSettings.setCardStatus(cursor.getInt(cursor
                        .getColumnIndex("m_card_status")));
                readerSettings.setCreateTime(cursor.getLong(cursor
                        .getColumnIndex("create_time")));
                readerSettings.setUpdateTime(cursor.getLong(cursor
                        .getColumnIndex("update_time")));
                readerSettings.setActType(cursor.getInt(cursor
                        .getColumnIndex("acttype")));
                readerSettings.setUseLog(cursor.getString(cursor
                        .getColumnIndex("use_log")));
                readerSettings.setCardOrderPrice(cursor.getInt(cursor
                        .getColumnIndex("m_card_order_price")));
                readerSettings.setCardName(cursor.getString(cursor
                        .getColumnIndex("m_card_name")));
                readerSettings.setCardInfoEndTime(cursor.getLong(cursor
                        .getColumnIndex("m_card_info_endtime")));
                readerSettings.setUseableProduct(cursor.getString(cursor
                        .getColumnIndex("useable_product")));
                readerSettings.setCardTypeName(cursor.getString(cursor
                        .getColumnIndex("m_card_type_name")));
                readerSettings.setCardTypeCode(cursor.getString(cursor
                        .getColumnIndex("m_card_type_code")));
                readerSettings.setUserInfoName(cursor.getString(cursor
                        .getColumnIndex("user_info_name")));
                readerSettings.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("province_name")));
                readerSettings.setProvinceCode(cursor.getString(cursor
                        .getColumnIndex("province_code")));
                readerSettings.setOrderId(cursor.getInt(cursor
                        .getColumnIndex("orderid")));
                readerSettings.setProductId(cursor.getInt(cursor
                        .getColumnIndex("productid")));
                readerSettings.setCoType(cursor.getString(cursor
                        .getColumnIndex("cotype")));
                readerSettings.setProductTypeCode(cursor.getString(cursor
                        .getColumnIndex("producttypecode")));
                readerSettings.setProductType(cursor.getString(cursor
                        .getColumnIndex("producttype")));
                readerSettings.setProductMoldId(cursor.getInt(cursor
                        .getColumnIndex("productmoldid")));
                readerSettings.setUseRange(cursor.getString(cursor
                        .getColumnIndex("userange")));
                readerSettings.setAmount(cursor.getDouble(cursor
                        .getColumnIndex("amount")));
                readerSettings.setUnit(cursor.getString(cursor
                        .getColumnIndex("unit")));
                readerSettings.setStatus(cursor.getString(cursor
                        .getColumnIndex("status")));
                readerSettings.setValidDays(cursor.getInt(cursor
                        .getColumnIndex("valid_days")));
                readerSettings.setDiscount(cursor.getDouble(cursor
                        .getColumnIndex("discount")));
                // Every card built here starts with selected set to false.
                readerSettings.setSelected(false);

                // The three filter columns are read again as raw strings, apart from the setters
                // above, and are used only for the qualification test in the loop below.
                String useable_product = cursor.getString(cursor
                        .getColumnIndex("useable_product"));
                String m_card_type_code = cursor.getString(cursor
                        .getColumnIndex("m_card_type_code"));
                String status = cursor.getString(cursor
                        .getColumnIndex("status"));
                // split(",") turns "3,12,40" into ["3","12","40"]. A null useable_product throws
                // here, and the catch below ends the scan with the cards gathered so far.
                String[] products=useable_product.split(",");
                for(int n=0;n<products.length;n++){

                    // The test compares text, so productid 12 matches the entry "12" but not " 12"
                    // or "012". The type code and status checks use exact equality with the
                    // literals.
                    if((productid+"").equals(products[n])&&m_card_type_code.equals("DZKQ")&&status.equals("未使用")){
                        Log.i("FJP","数据表的字段："+cursor.getString(cursor
                                .getColumnIndex("useable_product")));
                        Log.i("FJP","传入的字段："+productid);
                        Log.i("FJP","该卡券的ID："+cursor
                                .getInt(cursor
                                        .getColumnIndex("m_card_id")));
                        // The card is added once per matching entry, so a useable_product that
                        // lists the same id twice, such as "12,12", adds the same object twice.
                        trafficList1.add(readerSettings);
                    }
                }

            }
        } catch (Exception e) {
            // An exception is printed, and the cards gathered so far still go through the filter
            // below.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Second pass over the gathered cards. Only entries whose getVoice() equals "DZKQ" and
        // whose getLanguage() equals "未使用" are copied into the returned list, which keeps their
        // order.
        ArrayList<ReaderSettings> trafficList = new ArrayList<ReaderSettings>();
        for (int i=0;i<trafficList1.size();i++){
            if (trafficList1.get(i).getVoice().equals("DZKQ")&&
                    trafficList1.get(i).getLanguage().equals("未使用")){
                //把未使用的打折卡加入进来，其他卡都排除掉

                trafficList.add(trafficList1.get(i));

            }
        }
        return trafficList;
    }

    //从本次消费中，获取全部打折卡，并选择最优打折卡，保存到本地全局变量里
    public static void selectDiscountCard(Context context,int uuid,int productid) {
        // Chooses a discount card for productid and reports the choice through three preferences
        // instead of a return value: select_ispay, select_dazhe_id and select_dazhe_amount. The
        // query already limits rows to the user's "DZKQ" cards with status "未使用", sorted by
        // discount ascending. The first card whose useable_product lists productid is therefore
        // the one with the smallest discount value.
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        // uuid is concatenated, and the type and status literals are written into the SQL text.
        // orderBy "discount" sorts ascending, so cards at 0.9 and 0.8 are visited 0.8 first.
        Cursor cursor = db.query(FlowDatabaseHelper.magicCardTable, null,
                "uuid = " + uuid+" and m_card_type_code='DZKQ' and status='未使用'", null, null, null, "discount");
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            // The break on a match leaves only the inner for loop. This flag carries the match out
            // so the do-while stops, instead of moving to the next card and overwriting the saved
            // choice.
            boolean found = false;
            do {
                Log.d("FJP","useable_product="+cursor.getString(cursor
                        .getColumnIndex("useable_product")));
                Log.d("FJP","typ_id="+productid);
                int id=cursor.getInt(cursor
                        .getColumnIndex("m_card_id"));
                double discount=cursor.getDouble(cursor
                        .getColumnIndex("discount"));

                String usable_products = cursor.getString(cursor
                        .getColumnIndex("useable_product"));
                String []usable_product=usable_products.split(",");
                for(int j=0;j<usable_product.length;j++){
                    // Each entry is parsed with Integer.parseInt, so a non-numeric entry, such as
                    // the "" produced by "3,,5", throws NumberFormatException out of this method,
                    // which has no catch.
                    if(productid==(Integer.parseInt(usable_product[j]))){
                        // On a match, select_ispay becomes false, select_dazhe_id gets the card's
                        // m_card_id and select_dazhe_amount its discount; for card 7 at 0.8 the
                        // stored values are false, 7 and "0.8".
                        PreferenceStore.putBoolean(context,"property_name", "select_ispay",false);
                        PreferenceStore.putInt(context,"property_name", "select_dazhe_id",id);
                        // discount + "" uses Java's double formatting, so a stored 8 is saved as
                        // "8.0".
                        PreferenceStore.putString(context,"property_name", "select_dazhe_amount",discount+"");
                        Log.d("FJP","打折卡的id="+id);
                        Log.d("FJP","打折卡的折数="+discount);
                        found = true;
                        break;
                    }else{
                        // Each non-matching entry writes the no-card values (true, -1, empty
                        // string). If no card matches, these are what remain; a later match
                        // overwrites them.
                        PreferenceStore.putBoolean(context,"property_name", "select_ispay",true);
                        PreferenceStore.putInt(context,"property_name", "select_dazhe_id",-1);
                        PreferenceStore.putString(context,"property_name", "select_dazhe_amount","");
                    }
                }
                if (found) {
                    break;
                }
            } while (cursor.moveToNext());

        }else {
            // With no qualifying rows at all, the same no-card values are written, clearing any
            // choice saved by an earlier call.
            PreferenceStore.putBoolean(context,"property_name", "select_ispay",true);
            PreferenceStore.putInt(context,"property_name", "select_dazhe_id",-1);
            PreferenceStore.putString(context,"property_name", "select_dazhe_amount","");
        }
    }


    /**
     * Returns the user's redEnvelopePennyTable rows as Episode objects, newest updatetime first. A
     * failure returns the rows read so far.
     */
    public static ArrayList<Episode> getMessages(Context context,
                                                                     int uuid) {
        Cursor cursor = null;
        ArrayList<Episode> trafficList = new ArrayList<Episode>();
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.redEnvelopePennyTable, null,
                    "uuid = " + uuid, null, null, null, "updatetime desc");
            while (cursor.moveToNext()) {
                Episode trafficCard = new Episode();
                trafficCard.setId(cursor
                        .getInt(cursor
                                .getColumnIndex("id")));

                trafficCard.setTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                trafficCard.setType(cursor.getString(cursor
                        .getColumnIndex("type")));
                trafficCard.setTypeName(cursor.getString(cursor
                        .getColumnIndex("type_name")));
                trafficCard.setFromUserId(cursor.getInt(cursor
                        .getColumnIndex("from_user_id")));
                trafficCard.setHeadImage(cursor.getString(cursor
                        .getColumnIndex("headimage")));
                trafficCard.setCode(cursor.getString(cursor
                        .getColumnIndex("code")));
                trafficCard.setStatus(cursor.getInt(cursor
                        .getColumnIndex("status")));
                // updatetime is passed on as a string but createtime as a long, matching the two
                // setters; getLastMessageCreateTime reads createtime with getLong as well.
                trafficCard.setUpdateTime(cursor.getString(cursor
                        .getColumnIndex("updatetime")));
                trafficCard.setActType(cursor.getInt(cursor
                        .getColumnIndex("acttype")));
                trafficCard.setCreateTime(cursor.getLong(cursor
                        .getColumnIndex("createtime")));

                trafficList.add(trafficCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trafficList;

    }

    /**
     * Same running-maximum scan as getLastCardUpdateTime, over the updatetime column of
     * redEnvelopePennyTable. The fixed floor is returned when there are no rows or all values are
     * smaller, and a value that fails Long.parseLong ends the scan with the maximum found so far.
     */
    public static long getLastMessageUpdateTime(Context context, int uuid) {
        long lastUpdateTime = 20150101000000l;
        Cursor cursor = null;

        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.redEnvelopePennyTable, null,
                    "uuid = " + uuid, null, null, null, null);
            while (cursor.moveToNext()) {
                long tempUpdateTime = Long
                        .parseLong(cursor.getString(cursor
                                .getColumnIndex("updatetime")));
                if (tempUpdateTime > lastUpdateTime) {
                    lastUpdateTime = tempUpdateTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastUpdateTime;
    }

    /**
     * 获取连续签到记录
     */
    public static Color getSignSummary(Context context) {
        // Builds a Color summary from signOnInfoTable, starting from the defaults signNum 0,
        // signSum 0, month 1 and status 0. These defaults are returned unchanged when the table is
        // empty or the query fails.
        Color signSummary = new Color();
        signSummary.setSignNum(0);
        signSummary.setSignSum(0);
        signSummary.setMonth(1);
        signSummary.setStatus(0);

        Cursor cursor = null;

        try {
            // The query has no selection, so it reads the whole table regardless of user.
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.signOnInfoTable, null,
                     null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Each row overwrites all four values, so with several rows the result holds the
                // last row the cursor returns; nothing is summed.
                signSummary.setSignNum(cursor.getInt(cursor
                        .getColumnIndex("signnum")));
                signSummary.setSignSum(cursor.getInt(cursor
                        .getColumnIndex("signsum")));
                signSummary.setMonth(cursor.getInt(cursor
                        .getColumnIndex("month")));
                signSummary.setStatus(cursor.getInt(cursor
                        .getColumnIndex("status")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return signSummary;
    }

    /**
     * 查找电话历史记录
     */
    public static ArrayList<Pair> getCallHistory(Context context) {
        // Lists the saved recharge phone numbers with their resource labels, most recent first.
        ArrayList<Pair> listHistory = new ArrayList<Pair>();
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.historyChargePhoneTable, null,
                    null, null, null, null, "time");
            // On an empty table moveToLast returns false and reading the column throws; the catch
            // turns that into an empty list. Otherwise the last, newest row is added first.
            cursor.moveToLast();
            Pair pair = new Pair();
            pair.setPhoneNumber(cursor.getString(cursor
                    .getColumnIndex("phonenumber")));
            pair.setResource(cursor.getString(cursor
                    .getColumnIndex("resource")));
            listHistory.add(pair);
            // moveToPrevious steps back until it passes the first row, adding each older entry
            // after the newer ones.
            while (cursor.moveToPrevious()) {
                Pair tempPair = new Pair();
                tempPair.setPhoneNumber(cursor.getString(cursor
                        .getColumnIndex("phonenumber")));
                tempPair.setResource(cursor.getString(cursor
                        .getColumnIndex("resource")));
                listHistory.add(tempPair);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listHistory;
    }

    /**
     * 保存通讯记录
     */
    public static ArrayList<PushToken> saveCallRecord(Context context,
                                                                    String phoneNumber, int uuid) {
        // Upserts one row of historyChargePhoneTable for phoneNumber with a resource label and the
        // current time, so each number is stored once and its time is refreshed on every save.
        // ContactNames.getContactName supplies the contact name, and null is taken to mean the
        // number is not in the contacts.
        String resource = ContactNames.getContactName(context, phoneNumber);
        ContentValues values = new ContentValues();
        values.put("phonenumber", phoneNumber);
        // The label is chosen in order. It is "账户绑定号码" when phoneNumber equals getDescription() of
        // the OrderInfo that getUserInfo returns for this uuid, "不在通讯录" when no contact name was
        // found, and the contact name otherwise. A null phoneNumber throws here, before the try.
        if (phoneNumber.equals(getUserInfo(context, uuid)
                .getDescription())) {
            values.put("resource", "账户绑定号码");
        } else if (resource == null) {
            values.put("resource", "不在通讯录");
        } else {
            values.put("resource", resource);
        }
        // time is epoch milliseconds from System.currentTimeMillis, the column getCallHistory
        // orders by.
        values.put("time", System.currentTimeMillis());
        Cursor cursor = null;
        try {

            // The selection names phoneNumber while the values use phonenumber; SQLite column
            // names are case-insensitive, so both refer to the same column.
            cursor = FlowDatabaseHelper.getDatabase(context).query(
                    FlowDatabaseHelper.historyChargePhoneTable, null,
                    "phoneNumber = ?", new String[]{phoneNumber},
                    null, null, null);
            System.out.println("cursor.getCount():" + cursor.getCount());
            // If any row exists for the number, every matching row is updated; otherwise a new row
            // is inserted. The check and the write are separate statements with no transaction
            // around them.
            if (cursor.getCount() > 0) {
                FlowDatabaseHelper.getDatabase(context).update(
                        FlowDatabaseHelper.historyChargePhoneTable, values,
                        "phoneNumber = ?",
                        new String[]{phoneNumber});
            } else {
                FlowDatabaseHelper.getDatabase(context).insert(
                        FlowDatabaseHelper.historyChargePhoneTable, null,
                        values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The only value this method returns is null, so callers get no list from it.
        return null;
    }

    /**
     * 获取用户通讯记录
     */
    public static ArrayList<PushToken> getUserTelHistory(Context context) {
        // Collects every non-empty usertel from userInfoTable, ordered by id, as PushToken tokens.
        // Unlike most readers here, it returns null on any exception rather than a partial list.
        PushToken listHistory;
        ArrayList<PushToken> listHistorytObjects = new ArrayList<PushToken>();
        Cursor cursor = null;
        try {

            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.userInfoTable, null, null,
                    null, null, null, "id");
            while (cursor.moveToNext()) {
                listHistory = new PushToken();
                String testUserTel = cursor.getString(cursor
                        .getColumnIndex("usertel"));
                System.out.println("testUserTel:" + testUserTel);
                // Empty strings are skipped. A null usertel makes equals throw, and the catch then
                // returns null for the whole call.
                if (!testUserTel.equals("")) {
                    listHistory.setToken(testUserTel);
                    listHistorytObjects.add(listHistory);
                }
            }
            System.out.println("listHistory:" + listHistorytObjects);
            return listHistorytObjects;
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null from the catch still runs finally, so the cursor is closed on this
            // path too.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * 首次通知
     */
    public static Preference getFirstNotice(Context context) {
        // Returns the first row of redEnvelopeHintTable as a Preference with id, name and remark.
        // It returns null when the table is empty or the query fails.
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.redEnvelopeHintTable, null,
                     null, null, null, null, null,null);
            if (cursor.moveToNext()) {
                Preference temptiredEnvelopeHint = new Preference();
                temptiredEnvelopeHint.setId(cursor
                        .getInt(cursor
                                .getColumnIndex("id")));
                temptiredEnvelopeHint
                        .setName(cursor.getString(cursor
                                .getColumnIndex("name")));
                temptiredEnvelopeHint
                        .setRemark(cursor.getString(cursor
                                .getColumnIndex("remark")));
                // Returning from inside the try still runs finally, so the cursor is closed before
                // the object reaches the caller.
                return temptiredEnvelopeHint;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static ArrayList<RecordInfo> getTrafficDealRecords(
            Context context, int uuid, int type) {
        // Returns the user's bill records from one of three tables chosen by type. Titles that
        // state an amount in M are rewritten in G when the amount is 1024 or more. Any exception,
        // including one from parsing a title, makes the whole call return null rather than a
        // partial list.
        Cursor cursor = null;
        ArrayList<RecordInfo> trafficDealRecord = new ArrayList<RecordInfo>();
        String tableName;
        try {
            // type 0 reads userBillMoneyTable, 1 reads userBillCardTable and 2 reads
            // userBillRedEnvelopesTable; the three queries differ only in table name.
            if (type == 0) {
                tableName = FlowDatabaseHelper.userBillMoneyTable;
                cursor = FlowDatabaseHelper.getDatabase(context).query(tableName, null, "uuid=" + uuid, null, null,
                        null, null, null);
            } else if (type == 1) {
                tableName = FlowDatabaseHelper.userBillCardTable;
                cursor = FlowDatabaseHelper.getDatabase(context).query(tableName, null, "uuid=" + uuid, null, null,
                        null, null, null);
            } else if (type == 2) {
                tableName = FlowDatabaseHelper.userBillRedEnvelopesTable;
                cursor = FlowDatabaseHelper.getDatabase(context).query(tableName, null, "uuid=" + uuid, null, null,
                        null, null, null);
            } else {
                // Any other type returns null before a query is made; finally still runs, with a
                // null cursor.
                return null;
            }

            while (cursor.moveToNext()) {
                RecordInfo tempInfo = new RecordInfo();
                tempInfo.setUuid(cursor.getInt(cursor
                        .getColumnIndex("uuid")));
                tempInfo.setDealMold(cursor
                        .getString(cursor
                                .getColumnIndex("dealmold")));
                tempInfo.setDealStatus(cursor
                        .getString(cursor
                                .getColumnIndex("dealstatus")));
                tempInfo.setDealTime(cursor.getLong(cursor
                        .getColumnIndex("dealtime")));
                tempInfo.setDealType(cursor
                        .getString(cursor
                                .getColumnIndex("dealtype")));
                tempInfo.setNumberTotal(cursor
                        .getString(cursor
                                .getColumnIndex("numbertotal")));

                // Title rewrite: the four literals are tried in the order 移动, 联通, 电信, 通用, and only
                // the first one present in a title that also contains "M" is used. The number is
                // the text between that literal and the first "M" anywhere in the title.
                String title = cursor.getString(cursor
                        .getColumnIndex("title"));
                if (title.contains("M") && title.contains("移动")) {
                    // Adding 2 skips the two characters of the literal. For "A移动2048M包", startI
                    // points at '2' and endI at 'M', so amountStr is "2048".
                    int startI = title.indexOf("移动") + 2;
                    int endI = title.indexOf("M");
                    String amountStr = title.substring(startI, endI);
                    int i = 0;
                    // Amounts below 1024 keep the original title, so "A移动512M包" is returned
                    // unchanged.
                    if (Integer.parseInt(amountStr) >= 1024) {
                        // The new title is the prefix, the literal, the whole gigabytes, "G" and
                        // the text after the first "M", so "A移动2048M包" becomes "A移动2G包".
                        String prefix = title.substring(0, title.indexOf("移动"));
                        String suffix = title
                                .substring(title.indexOf("M") + 1,
                                        title.length());
                        // Integer division drops the remainder, so 1536 becomes 1 and gives "1G".
                        i = Integer.parseInt(amountStr) / 1024;
                        String newTitle = prefix + "移动" + i + "G" + suffix;
                        System.out.println("@@@@@@@#####" + newTitle);
                        tempInfo.setTitle(newTitle);
                    } else {
                        tempInfo.setTitle(title);
                        System.out.println("@@@@@@@#####" + title);
                    }
                } else if (title.contains("M") && title.contains("联通")) {
                    // Same rewrite for 联通, reached only when the title does not contain 移动. If the
                    // first "M" comes before the literal, or the text between them is not an
                    // integer, substring or parseInt throws and the whole method returns null.
                    int startI = title.indexOf("联通") + 2;
                    int endI = title.indexOf("M");
                    String amountStr = title.substring(startI, endI);
                    int i = 0;
                    if (Integer.parseInt(amountStr) >= 1024) {
                        String prefix = title.substring(0, title.indexOf("联通"));
                        String suffix = title
                                .substring(title.indexOf("M") + 1,
                                        title.length());
                        i = Integer.parseInt(amountStr) / 1024;
                        String newTitle = prefix + "联通" + i + "G" + suffix;
                        System.out.println("@@@@@@@#####" + newTitle);
                        tempInfo.setTitle(newTitle);
                    } else {
                        tempInfo.setTitle(title);
                        System.out.println("@@@@@@@#####" + title);
                    }
                } else if (title.contains("M") && title.contains("电信")) {
                    // Same rewrite for 电信, reached only when neither earlier literal is present.
                    int startI = title.indexOf("电信") + 2;
                    int endI = title.indexOf("M");
                    String amountStr = title.substring(startI, endI);
                    int i = 0;
                    if (Integer.parseInt(amountStr) >= 1024) {
                        String prefix = title.substring(0, title.indexOf("电信"));
                        String suffix = title
                                .substring(title.indexOf("M") + 1,
                                        title.length());
                        i = Integer.parseInt(amountStr) / 1024;
                        String newTitle = prefix + "电信" + i + "G" + suffix;
                        System.out.println("@@@@@@@#####" + newTitle);
                        tempInfo.setTitle(newTitle);
                    } else {
                        tempInfo.setTitle(title);
                        System.out.println("@@@@@@@#####" + title);
                    }
                } else if (title.contains("M") && title.contains("通用")) {
                    // Same rewrite for 通用, the last literal checked.
                    int startI = title.indexOf("通用") + 2;
                    int endI = title.indexOf("M");
                    String amountStr = title.substring(startI, endI);
                    int i = 0;
                    if (Integer.parseInt(amountStr) >= 1024) {
                        String prefix = title.substring(0, title.indexOf("通用"));
                        String suffix = title
                                .substring(title.indexOf("M") + 1,
                                        title.length());
                        i = Integer.parseInt(amountStr) / 1024;
                        String newTitle = prefix + "通用" + i + "G" + suffix;
                        System.out.println("@@@@@@@#####" + newTitle);
                        tempInfo.setTitle(newTitle);
                    } else {
                        tempInfo.setTitle(title);
                        System.out.println("@@@@@@@#####" + title);
                    }
                } else {
                    // Titles with no "M", or with none of the four literals, are stored as read. A
                    // null title throws at the first contains check, and the method returns null.
                    tempInfo.setTitle(title);
                    System.out.println("@@@@@@@#####" + title);
                }

                trafficDealRecord.add(tempInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trafficDealRecord;
    }

    /**
     * Returns the url column of the first row of begRedEnvelopeTable, or "" when the table is
     * empty or the query fails; the query has no selection.
     */
    public static String getFirstUrl(Context context, int uuid) {
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.begRedEnvelopeTable, null,
                    null, null, null, null, null, null);
            // The loop returns on its first pass, so it works as a single-row read, and finally
            // closes the cursor after the value is taken.
            while (cursor.moveToNext()) {
                return cursor.getString(cursor
                        .getColumnIndex("url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 获取消息记录
     */
    public static List<ChapterProgress> getNotifications(Context context, int uuid) {
        // Returns the user's messageTable rows as ChapterProgress objects, newest inserttime
        // first, or null if anything fails.
        List<ChapterProgress> lists = new ArrayList<ChapterProgress>();
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.messageTable, null,
                    "uuid=" + uuid, null, null, null, "inserttime desc");
            while (cursor.moveToNext()) {
                ChapterProgress template = new ChapterProgress();
                template.setUuid(cursor.getInt(cursor
                        .getColumnIndex("uuid")));

                template.setActType(cursor.getInt(cursor
                        .getColumnIndex("acttype")));
                template.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                template.setDesc(cursor.getString(cursor
                        .getColumnIndex("desc")));
                template.setStartTime(cursor.getString(cursor
                        .getColumnIndex("starttime")));
                template.setEndTime(cursor.getString(cursor
                        .getColumnIndex("endtime")));
                template.setInsertTime(cursor.getString(cursor
                        .getColumnIndex("inserttime")));
                template.setIfPopup(cursor.getInt(cursor
                        .getColumnIndex("if_popup")));
                template.setMessageType(cursor.getInt(cursor
                        .getColumnIndex("message_type")));
                template.setTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                template.setTodoType(cursor.getInt(cursor
                        .getColumnIndex("todo_type")));
                template.setTodoValue(cursor.getString(cursor
                        .getColumnIndex("todo_value")));
                template.setIsRead(cursor.getInt(cursor
                        .getColumnIndex("is_read")));
                template.setJoinType(cursor.getString(cursor
                        .getColumnIndex("join_type")));

                lists.add(template);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 获取商品列表，paixu 作为查询的 limit 参数
     */
    public static List<SyncRecord> getProductsSortedBy(
            Context context, String paixu) {

        // Reads productTable into SyncRecord objects, one per row. With paixu "10" at most ten
        // rows come back, and null leaves the query unlimited. No ORDER BY is passed, so rows come
        // in SQLite's default order.
        List<SyncRecord> lists = new ArrayList<SyncRecord>();
        Cursor cursor = null;

        try {

            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.productTable, null, null,
                    null, null, null, null, paixu);

            while (cursor.moveToNext()) {

                SyncRecord syncProducts = new SyncRecord();

                syncProducts
                        .setInterfaceId(cursor.getString(cursor
                                .getColumnIndex("interface_id")));
                syncProducts
                        .setAmount(cursor.getString(cursor
                                .getColumnIndex("amount")));
                syncProducts
                        .setCodeType(cursor.getString(cursor
                                .getColumnIndex("code_type")));
                syncProducts
                        .setContractName(cursor.getString(cursor
                                .getColumnIndex("contract_name")));
                syncProducts
                        .setCostPrice(cursor.getString(cursor
                                .getColumnIndex("cost_price")));
                syncProducts
                        .setHeadImgUrl(cursor.getString(cursor
                                .getColumnIndex("headimg_url")));
                syncProducts
                        .setOperatorName(cursor.getString(cursor
                                .getColumnIndex("operator_name")));
                syncProducts
                        .setProviceName(cursor.getString(cursor
                                .getColumnIndex("provicename")));
                syncProducts
                        .setSallPrice(cursor.getString(cursor
                                .getColumnIndex("sall_price")));
                syncProducts
                        .setSallSum(cursor.getString(cursor
                                .getColumnIndex("sallsum")));
                syncProducts
                        .setTypeName(cursor.getString(cursor
                                .getColumnIndex("type_name")));
                syncProducts
                        .setConstellation(cursor.getString(cursor
                                .getColumnIndex("constellation")));
                // if_hide, type_id, rula_hot, rula_id and limit_num are read as ints; every other
                // field, prices and amounts included, stays a string.
                syncProducts.setIfHide(cursor.getInt(cursor
                        .getColumnIndex("if_hide")));
                syncProducts.setTypeId(cursor.getInt(cursor
                        .getColumnIndex("type_id")));
                syncProducts
                        .setOrderId(cursor.getString(cursor
                                .getColumnIndex("order_id")));
                syncProducts
                        .setSalCount(cursor.getString(cursor
                                .getColumnIndex("sal_count")));
                syncProducts
                        .setSex(cursor.getString(cursor
                                .getColumnIndex("sex")));
                syncProducts
                        .setUserId(cursor.getString(cursor
                                .getColumnIndex("user_id")));
                syncProducts
                        .setUserName(cursor.getString(cursor
                                .getColumnIndex("user_name")));
                syncProducts
                        .setUserType(cursor.getString(cursor
                                .getColumnIndex("user_type")));
                syncProducts.setRulaHot(cursor.getInt(cursor
                        .getColumnIndex("rula_hot")));
                syncProducts.setRulaId(cursor.getInt(cursor
                        .getColumnIndex("rula_id")));
                syncProducts
                        .setRulaName(cursor.getString(cursor
                                .getColumnIndex("rula_name")));
                syncProducts.setLimitNum(cursor.getInt(cursor
                        .getColumnIndex("limit_num")));
                syncProducts
                        .setProductTitle(cursor.getString(cursor
                                .getColumnIndex("product_title")));
                syncProducts
                        .setProductUrl(cursor.getString(cursor
                                .getColumnIndex("product_url")));

                lists.add(syncProducts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * Same SyncRecord mapping as getProductsSortedBy, over every row of productNewMainLlTable with
     * no limit, filter or ordering. A failure returns the rows read so far.
     */
    public static List<SyncRecord> getHotProducts(Context context) {

        List<SyncRecord> lists = new ArrayList<>();
        Cursor cursor = null;
        try {

            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.productNewMainLlTable, null, null,
                    null, null, null, null);

            while (cursor.moveToNext()) {

                SyncRecord syncProducts = new SyncRecord();

                syncProducts
                        .setInterfaceId(cursor.getString(cursor
                                .getColumnIndex("interface_id")));
                syncProducts
                        .setAmount(cursor.getString(cursor
                                .getColumnIndex("amount")));
                syncProducts
                        .setCodeType(cursor.getString(cursor
                                .getColumnIndex("code_type")));
                syncProducts
                        .setContractName(cursor.getString(cursor
                                .getColumnIndex("contract_name")));
                syncProducts
                        .setCostPrice(cursor.getString(cursor
                                .getColumnIndex("cost_price")));
                syncProducts
                        .setHeadImgUrl(cursor.getString(cursor
                                .getColumnIndex("headimg_url")));
                syncProducts
                        .setOperatorName(cursor.getString(cursor
                                .getColumnIndex("operator_name")));
                syncProducts
                        .setProviceName(cursor.getString(cursor
                                .getColumnIndex("provicename")));
                syncProducts
                        .setSallPrice(cursor.getString(cursor
                                .getColumnIndex("sall_price")));
                syncProducts
                        .setSallSum(cursor.getString(cursor
                                .getColumnIndex("sallsum")));
                syncProducts
                        .setTypeName(cursor.getString(cursor
                                .getColumnIndex("type_name")));
                syncProducts
                        .setConstellation(cursor.getString(cursor
                                .getColumnIndex("constellation")));
                syncProducts.setIfHide(cursor.getInt(cursor
                        .getColumnIndex("if_hide")));
                syncProducts.setTypeId(cursor.getInt(cursor
                        .getColumnIndex("type_id")));
                syncProducts
                        .setOrderId(cursor.getString(cursor
                                .getColumnIndex("order_id")));
                syncProducts
                        .setSalCount(cursor.getString(cursor
                                .getColumnIndex("sal_count")));
                syncProducts
                        .setSex(cursor.getString(cursor
                                .getColumnIndex("sex")));
                syncProducts
                        .setUserId(cursor.getString(cursor
                                .getColumnIndex("user_id")));
                syncProducts
                        .setUserName(cursor.getString(cursor
                                .getColumnIndex("user_name")));
                syncProducts
                        .setUserType(cursor.getString(cursor
                                .getColumnIndex("user_type")));
                syncProducts.setRulaHot(cursor.getInt(cursor
                        .getColumnIndex("rula_hot")));
                syncProducts.setRulaId(cursor.getInt(cursor
                        .getColumnIndex("rula_id")));
                syncProducts
                        .setRulaName(cursor.getString(cursor
                                .getColumnIndex("rula_name")));
                syncProducts.setLimitNum(cursor.getInt(cursor
                        .getColumnIndex("limit_num")));
                syncProducts
                        .setProductTitle(cursor.getString(cursor
                                .getColumnIndex("product_title")));
                syncProducts
                        .setProductUrl(cursor.getString(cursor
                                .getColumnIndex("product_url")));

                lists.add(syncProducts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }


    /**
     * Same SyncRecord mapping again, over every row of productNewMainHfTable. The three product
     * readers differ only in their table and in the limit argument.
     */
    public static List<SyncRecord> getRecommendedProducts(Context context) {

        List<SyncRecord> lists = new ArrayList<>();
        Cursor cursor = null;
        try {

            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.productNewMainHfTable, null, null,
                    null, null, null, null);

            while (cursor.moveToNext()) {

                SyncRecord syncProducts = new SyncRecord();

                syncProducts
                        .setInterfaceId(cursor.getString(cursor
                                .getColumnIndex("interface_id")));
                syncProducts
                        .setAmount(cursor.getString(cursor
                                .getColumnIndex("amount")));
                syncProducts
                        .setCodeType(cursor.getString(cursor
                                .getColumnIndex("code_type")));
                syncProducts
                        .setContractName(cursor.getString(cursor
                                .getColumnIndex("contract_name")));
                syncProducts
                        .setCostPrice(cursor.getString(cursor
                                .getColumnIndex("cost_price")));
                syncProducts
                        .setHeadImgUrl(cursor.getString(cursor
                                .getColumnIndex("headimg_url")));
                syncProducts
                        .setOperatorName(cursor.getString(cursor
                                .getColumnIndex("operator_name")));
                syncProducts
                        .setProviceName(cursor.getString(cursor
                                .getColumnIndex("provicename")));
                syncProducts
                        .setSallPrice(cursor.getString(cursor
                                .getColumnIndex("sall_price")));
                syncProducts
                        .setSallSum(cursor.getString(cursor
                                .getColumnIndex("sallsum")));
                syncProducts
                        .setTypeName(cursor.getString(cursor
                                .getColumnIndex("type_name")));
                syncProducts
                        .setConstellation(cursor.getString(cursor
                                .getColumnIndex("constellation")));
                syncProducts.setIfHide(cursor.getInt(cursor
                        .getColumnIndex("if_hide")));
                syncProducts.setTypeId(cursor.getInt(cursor
                        .getColumnIndex("type_id")));
                syncProducts
                        .setOrderId(cursor.getString(cursor
                                .getColumnIndex("order_id")));
                syncProducts
                        .setSalCount(cursor.getString(cursor
                                .getColumnIndex("sal_count")));
                syncProducts
                        .setSex(cursor.getString(cursor
                                .getColumnIndex("sex")));
                syncProducts
                        .setUserId(cursor.getString(cursor
                                .getColumnIndex("user_id")));
                syncProducts
                        .setUserName(cursor.getString(cursor
                                .getColumnIndex("user_name")));
                syncProducts
                        .setUserType(cursor.getString(cursor
                                .getColumnIndex("user_type")));
                syncProducts.setRulaHot(cursor.getInt(cursor
                        .getColumnIndex("rula_hot")));
                syncProducts.setRulaId(cursor.getInt(cursor
                        .getColumnIndex("rula_id")));
                syncProducts
                        .setRulaName(cursor.getString(cursor
                                .getColumnIndex("rula_name")));
                syncProducts.setLimitNum(cursor.getInt(cursor
                        .getColumnIndex("limit_num")));
                syncProducts
                        .setProductTitle(cursor.getString(cursor
                                .getColumnIndex("product_title")));
                syncProducts
                        .setProductUrl(cursor.getString(cursor
                                .getColumnIndex("product_url")));

                lists.add(syncProducts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }


    /**
     * 红包流量卡列表
     */
    public static ArrayList<Feed> getContracts(Context context,
                                                         int uuid) {
        // Returns the user's redEnvelopeTrafficCardTable rows as unselected Feed objects. amount
        // is read as a double and boxed with Double.valueOf; the remaining fields are read as
        // strings.
        ArrayList<Feed> trafficList = new ArrayList<Feed>();
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.redEnvelopeTrafficCardTable, null, "uuid = " + uuid, null, null, null, null,null);

            while (cursor.moveToNext()) {
                Feed trafficCard = new Feed();
                trafficCard.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                trafficCard
                        .setAmount(Double.valueOf(cursor.getDouble(cursor
                                .getColumnIndex("amount"))));//流量数
                trafficCard
                        .setContractName(cursor.getString(cursor
                                .getColumnIndex("contract_name")));//套餐名称
                trafficCard
                        .setHasCount(cursor.getString(cursor
                                .getColumnIndex("has_count")));//交易数量
                trafficCard
                        .setOperatorName(cursor.getString(cursor
                                .getColumnIndex("operator_name")));//移动/电信/联通
                trafficCard
                        .setProviceName(cursor.getString(cursor
                                .getColumnIndex("provicename")));
                trafficCard
                        .setTypeName(cursor.getString(cursor
                                .getColumnIndex("type_name")));//全国 同城
                trafficCard
                        .setRemark(cursor.getString(cursor
                                .getColumnIndex("remark")));
                trafficCard.setSelected(false);

                trafficList.add(trafficCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trafficList;
    }

    /**
     * Lists the user's trafficCardTable rows whose producttypecode matches productid, mapping
     * seven columns into unselected BookInfo objects.
     */
    public static List<BookInfo> getProductsByType(
            Context context, int uuid, String productid) {
        List<BookInfo> lists = new ArrayList<BookInfo>();
        // productid is bound to LIKE ? with no wildcards added, so a plain code matches exactly
        // except that SQLite's LIKE ignores ASCII case. A caller who passes "%" or "_" gets
        // pattern matching.
        String selection = "uuid=" + uuid + " AND producttypecode LIKE ?";
        Cursor cur = null;

        try {
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.trafficCardTable, null, selection,
                    new String[]{productid}, null, null, null);

            while (cur.moveToNext()) {

                BookInfo temporderItem = new BookInfo();

                temporderItem
                        .setCoType(cur.getString(cur
                                .getColumnIndex("cotype")));

                temporderItem
                        .setProductTypeCode(cur.getString(cur
                                .getColumnIndex("producttypecode")));

                temporderItem
                        .setProductType(cur.getString(cur
                                .getColumnIndex("producttype")));

                temporderItem
                        .setAmount(cur.getString(cur
                                .getColumnIndex("amount")));

                temporderItem
                        .setUnit(cur.getString(cur
                                .getColumnIndex("unit")));

                temporderItem
                        .setSallPrice(cur.getDouble(cur
                                .getColumnIndex("sallprice")));

                temporderItem
                        .setCallPrice(cur.getDouble(cur
                                .getColumnIndex("callprice")));

                temporderItem.setSelected(false);
                lists.add(temporderItem);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return lists;
    }


    /**
     * 已购
     */
    public static ArrayList<BookInfo> getPurchasedProductGroups(
            Context context, int uuid) {
        // Summarises the user's purchased cards into one BookInfo per product mold, with count
        // holding how many cards of that mold are in the purchased set. The outer query finds each
        // productmoldid, an inner query fetches one representative row for it, and a count query
        // sizes the group. Molds with a count of 0 are left out.
        String[] statusMyArr = { "购买"};
        HashMap<String, ArrayList<BookInfo>> myMap = new HashMap<String, ArrayList<BookInfo>>();
        ArrayList<BookInfo> myProductList = new ArrayList<BookInfo>();
        ArrayList<BookInfo> myOrderItemChildList = new ArrayList<BookInfo>();
        Cursor cur = null;
        Cursor cur2 = null;
        int productid = 0;

        // Subquery shared by every statement below: the user's trafficCardTable rows with acttype
        // 0, ifuser 0 and status_my "购买". uuid is concatenated into it.
        String subQuerySql = "(select * from " + FlowDatabaseHelper.trafficCardTable
                + " where uuid=" +uuid
                + " and acttype= " + "0" + " and ifuser= " + "0"
                + " and status_my=" + "'购买'"  + ")";// 当前用户卡券

        // group by productmoldid yields one row per distinct mold. With select *, the other
        // columns of each row come from an arbitrary card of that group, as SQLite defines for
        // bare columns.
        String querySql = "select * from " + subQuerySql
                + " group by productmoldid";
        cur = FlowDatabaseHelper.getDatabase(context)
                .rawQuery(querySql, null);
        cur.moveToFirst();
        // moveToFirst followed by isAfterLast also handles an empty result: with no rows the
        // cursor is already past the end and the loop does not run.
        while (!cur.isAfterLast()) {

            int productmoldid = cur.getInt(cur
                    .getColumnIndex("productmoldid"));

            // statusMyArr holds only "购买", so this loop runs once per mold. Because that status is
            // not "出售中", it takes the querySql2Back path every time.
            for (int i = 0; i < statusMyArr.length; i++) {
                String status = statusMyArr[i];
                String querySql2 = "select * from (select * from " + subQuerySql
                        + " where productmoldid = " + productmoldid + " and status ='" + status + "') group by sallprice";
                // querySql2Back groups the subquery by mold and uses HAVING to keep the group for
                // this mold, so it returns one row whose columns come from one card of the mold.
                String querySql2Back = "select * from " + subQuerySql + " group by productmoldid" + " having productmoldid = " + productmoldid;
                if ("出售中".equals(status)) {
                    cur2 = FlowDatabaseHelper.getDatabase(context)
                            .rawQuery(querySql2, null);
                } else {
                    cur2 = FlowDatabaseHelper.getDatabase(context)
                            .rawQuery(querySql2Back, null);

                }
                cur2.moveToFirst();
                String countQuerySql = "";
                // Each row of cur2 becomes one candidate BookInfo; with the grouped query there is
                // at most one such row per mold.
                while (!cur2.isAfterLast()) {
                    BookInfo product = new BookInfo();
                    double sallprice = cur2.getDouble(cur2
                            .getColumnIndex("sallprice"));
                    productid = cur2.getInt(cur2
                            .getColumnIndex("productid"));

                    int childProductmoldid = cur2.getInt(cur2
                            .getColumnIndex("productmoldid"));
                    String unit = cur2.getString(cur2
                            .getColumnIndex("unit"));
                    String dataScope = cur2.getString(cur2
                            .getColumnIndex("userange"));
                    if ("出售中".equals(status)) {
                        countQuerySql = "select * from " + subQuerySql
                                + " where productid = " + productid
                                + " and status ='"
                                + status + "'"
                                + " and sallprice =" + sallprice;
                    } else {
                        // The count re-reads the subquery for this mold with status_my equal to
                        // the status. For a mold with three purchased cards the count cursor has
                        // three rows, so count becomes 3.
                        countQuerySql = "select * from " + subQuerySql
                                + " where productmoldid=" + childProductmoldid
                                + " and status_my='"
                                + status + "'";
                    }
                    Cursor countCur = FlowDatabaseHelper.getDatabase(context)
                            .rawQuery(countQuerySql, null);
                    // getCount runs the query to learn its size without reading the row data, and
                    // countCur is closed once the product is built.
                    int selectSum = countCur.getCount();

                    product.setProductMoldId(cur2.getInt(cur2
                            .getColumnIndex("productmoldid")));

                    product.setOrderCode(cur2.getString(cur2
                            .getColumnIndex("ordercode")));

                    product.setVerifyCode(cur2.getString(cur2
                            .getColumnIndex("verifycode")));

                    // status and statusMy are both set to the loop status rather than read from
                    // the row.
                    product.setStatus(status);

                    product.setStatusMy(status);

                    product.setProductType(cur2.getString(cur2
                            .getColumnIndex("producttype")));

                    product.setProductTypeCode(cur2.getString(cur2
                            .getColumnIndex("producttypecode")));

                    product.setCoType(cur2.getString(cur2
                            .getColumnIndex("cotype")));

                    product.setAmount(cur2.getString(cur2
                            .getColumnIndex("amount")));

                    product.setSallPrice(cur2.getDouble(cur2
                            .getColumnIndex("sallprice")));
                    product.setCallPrice(cur2.getDouble(cur2
                            .getColumnIndex("callprice")));

                    product.setAvgPrice(cur2.getDouble(cur2
                            .getColumnIndex("avgprice")));

                    // Units "M" and "G" are kept, and any other value, including an empty string,
                    // is shown as "元". A null unit makes equals throw, and this method has no
                    // catch.
                    if (unit.equals("M")) {
                        product.setUnit("M");
                    } else if (unit.equals("G")) {
                        product.setUnit("G");
                    } else {
                        product.setUnit("元");
                    }

                    product.setCount(selectSum);
                    product.setProductId(productid);

                    // userange "国内" is labelled "国内流量"; every other value, null included, becomes
                    // "省内流量".
                    if ("国内".equals(dataScope)) {
                        product.setScopeName("国内流量");
                    } else {
                        product.setScopeName("省内流量");
                    }

                    product.setSelected(false);

                    // Only molds with at least one counted card are returned.
                    if(selectSum>0){
                        myProductList.add(product);
                    }
                    countCur.close();
                    cur2.moveToNext();
                }
                cur2.close();
            }

            cur.moveToNext();
        }
        cur.close();
        return myProductList;
    }

    /**
     * Reads every bannerTable row into a ProductInfo and returns the list reordered by
     * sortBanners. When the query or a row read fails, whatever was collected is still sorted and
     * returned.
     */
    public static ArrayList<ProductInfo> getBanners(Context context) {

        Cursor cursor = null;
        ArrayList<ProductInfo> bannerList = new ArrayList<ProductInfo>();
        try {
            long now = Long.parseLong(CommonUtils.getCurrentCompactDateTime());
            String sql = "select * from " + FlowDatabaseHelper.bannerTable;
            cursor = FlowDatabaseHelper.getDatabase(context).rawQuery(sql, null);
            while (cursor.moveToNext()) {
                ProductInfo product = new ProductInfo();
                product.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                product.setActType(cursor.getInt(cursor
                        .getColumnIndex("acttype")));
                product.setBannerAddress(cursor.getString(cursor
                        .getColumnIndex("baner_adress")));
                product.setBeginTime(cursor.getString(cursor
                        .getColumnIndex("begintime")));
                product.setEndTime(cursor.getString(cursor
                        .getColumnIndex("endtime")));
                product.setPdesc(cursor.getString(cursor
                        .getColumnIndex("pdesc")));
                product.setPicAddressB(cursor.getString(cursor
                        .getColumnIndex("pic_adress_b")));
                product.setPicAddressL(cursor.getString(cursor
                        .getColumnIndex("pic_adress_l")));
                product.setSname(cursor.getString(cursor
                        .getColumnIndex("sname")));
                product.setType(cursor.getInt(cursor
                        .getColumnIndex("type")));
                product.setUpdateTime(cursor.getString(cursor
                        .getColumnIndex("updatetime")));
                product.setJoinType(cursor.getString(cursor
                        .getColumnIndex("join_type")));
                product.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("provincename")));
                product.setSortType(cursor
                        .getInt(cursor
                                .getColumnIndex("sort_type")));
                product.setStatus(cursor.getInt(cursor
                        .getColumnIndex("status")));
                product.setTypeTab(cursor.getInt(cursor
                        .getColumnIndex("type_tab")));
                product.setAdSysdicId(cursor
                        .getInt(cursor
                                .getColumnIndex("ad_sysdic_id")));

                bannerList.add(product);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list comes back in the order defined by DescendingComparator, not in table order.
        ArrayList<ProductInfo> bannerListSorted = sortBanners(bannerList);
        return bannerListSorted;
    }

    /**
     * 按结束时间倒序获取 banner
     */
    public static ArrayList<ProductInfo> getBannersByEndTime(Context context) {

        // Reads the same banner columns but has SQLite order the rows by endtime descending, and
        // returns them without sortBanners, so its order can differ from getBanners.
        Cursor cursor = null;
        ArrayList<ProductInfo> bannerList = new ArrayList<ProductInfo>();
        try {
            long now = Long.parseLong(CommonUtils.getCurrentCompactDateTime());
            String sql = "select * from " + FlowDatabaseHelper.bannerTable + " order by endtime desc";
            cursor = FlowDatabaseHelper.getDatabase(context).rawQuery(sql, null);
            Log.i("FJP","**************sql="+sql);
            Log.i("FJP","**************cursor="+cursor);
            while (cursor.moveToNext()) {
                ProductInfo product = new ProductInfo();
                product.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                product.setActType(cursor.getInt(cursor
                        .getColumnIndex("acttype")));
                product.setBannerAddress(cursor.getString(cursor
                        .getColumnIndex("baner_adress")));
                product.setBeginTime(cursor.getString(cursor
                        .getColumnIndex("begintime")));
                product.setEndTime(cursor.getString(cursor
                        .getColumnIndex("endtime")));
                product.setPdesc(cursor.getString(cursor
                        .getColumnIndex("pdesc")));
                product.setPicAddressB(cursor.getString(cursor
                        .getColumnIndex("pic_adress_b")));
                product.setPicAddressL(cursor.getString(cursor
                        .getColumnIndex("pic_adress_l")));
                product.setSname(cursor.getString(cursor
                        .getColumnIndex("sname")));
                product.setType(cursor.getInt(cursor
                        .getColumnIndex("type")));
                product.setUpdateTime(cursor.getString(cursor
                        .getColumnIndex("updatetime")));
                product.setJoinType(cursor.getString(cursor
                        .getColumnIndex("join_type")));
                product.setProvinceName(cursor.getString(cursor
                        .getColumnIndex("provincename")));
                product.setSortType(cursor
                        .getInt(cursor
                                .getColumnIndex("sort_type")));
                product.setStatus(cursor.getInt(cursor
                        .getColumnIndex("status")));
                product.setTypeTab(cursor.getInt(cursor
                        .getColumnIndex("type_tab")));
                product.setAdSysdicId(cursor
                        .getInt(cursor
                                .getColumnIndex("ad_sysdic_id")));

                bannerList.add(product);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bannerList;
    }





    // 对 banner 排序
    public static ArrayList<ProductInfo> sortBanners(ArrayList<ProductInfo> bannerList) {
        // Collections.sort works in place and is stable. The list passed in is itself reordered
        // and returned, and equal elements keep their previous relative order.
        Collections.sort(bannerList, new DescendingComparator());
        return bannerList;
    }

    /**
     * Returns the largest updatetime among all banners, parsed from text. It starts at 0 rather
     * than at the fixed floor used by the card and message scans, so an empty table gives 0.
     */
    public static long getLastBannerUpdateTime(Context context) {
        long lastUpdateTime = 0;
        Cursor cursor = null;
        try {
            // The sort_type ordering does not change the maximum; it only sets the order in which
            // rows are visited.
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.bannerTable, null,
                     null, null, null, null, "sort_type");
            while (cursor.moveToNext()) {
                String updatetime = cursor.getString(cursor
                        .getColumnIndex("updatetime"));
                // A value that fails Long.parseLong throws into the catch, and the maximum reached
                // so far is returned.
                if (Long.parseLong(updatetime) > lastUpdateTime) {
                    lastUpdateTime = Long.parseLong(updatetime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastUpdateTime;
    }

    /**
     * Returns the largest createtime among the user's redEnvelopePennyTable rows, read directly
     * with getLong, or 0 when there are no rows.
     */
    public static long getLastMessageCreateTime(Context context, int uuid) {
        long lastCreateTime = 0;
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.redEnvelopePennyTable, null,
                    "uuid =" + uuid, null, null, null, null);
            while (cursor.moveToNext()) {
                long tempCreateTime = cursor.getLong(cursor
                        .getColumnIndex("createtime"));
                if (tempCreateTime > lastCreateTime) {
                    lastCreateTime = tempCreateTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastCreateTime;
    }


    /**
     * Returns the newest updatetime among the user's trafficCardTable rows, or 0.
     */
    public static long getLastTrafficUpdateTime(Context context, int uuid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        // When max() is the only aggregate, SQLite takes bare columns from the row holding the
        // maximum, so the plain updatetime column carries the same value.
        // getColumnIndex("updatetime") picks that plain column, not the max(updatetime) one.
        String querySql = "select max(updatetime),updatetime from("
                + FlowDatabaseHelper.trafficCardTable + ") where uuid=" + uuid;
        Cursor cursor = db.rawQuery(querySql, null);
        long lastUpdateTime = 0;
        // An aggregate without GROUP BY returns one row, so moveToLast succeeds even for a user
        // with no cards. The value is then NULL, which getLong reads as 0.
        if (cursor.moveToLast()) {
            lastUpdateTime = cursor
                    .getLong(cursor
                            .getColumnIndex("updatetime"));
        }
        cursor.close();
        Log.i("FJP", "lastUpdateTime=" + lastUpdateTime);
        return lastUpdateTime;
    }

    /**
     * Reads the user's phone, province and operator from userInfoTable, stores them under
     * key_user_tel, key_user_tel_come and key_user_tel_operators, and returns the phone. All three
     * keys are written on every call, so a missing row or an empty usertel overwrites them with
     * empty strings.
     */
    public static String loadUserTel(Context context, int uuid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String sql = "select * from " + FlowDatabaseHelper.userInfoTable + " where uuid='" + uuid + "'";
        Cursor cursor = db.rawQuery(sql, null);
        String usertel="";
        String provicename="";
        String operanter="";
        if (cursor.moveToFirst()) {
            // Only a non-empty usertel loads the province and operator. A null usertel makes
            // length() throw out of the method.
            if(cursor.getString(cursor.getColumnIndex("usertel")).length()>0){
                usertel=cursor.getString(cursor.getColumnIndex("usertel"));
                provicename=cursor.getString(cursor.getColumnIndex("provice_name"));
                operanter=cursor.getString(cursor.getColumnIndex("operator_name"));
            }

        }
        Log.d("FJP", "电话***号码："+usertel+
                "\n归属***地："+provicename+
                "\n运营***商："+operanter);
        PreferenceStore.putString(context,"property_name", "key_user_tel",
                usertel);
        PreferenceStore.putString(context,"property_name", "key_user_tel_come",
                provicename);
        PreferenceStore.putString(context,"property_name", "key_user_tel_operators",
                operanter);
        cursor.close();

        return usertel;
    }

    /**
     * Returns true when the user's row has a non-empty usertel, and copies that number to
     * key_user_tel. Unlike loadUserTel, it leaves the stored preference untouched when the answer
     * is false.
     */
    public static Boolean hasUserTel(Context context, int uuid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String sql = "select * from " + FlowDatabaseHelper.userInfoTable + " where uuid='" + uuid + "'";
        Cursor cursor = db.rawQuery(sql, null);
        Boolean isTel=false;
        if (cursor.moveToFirst()) {
            if(cursor.getString(cursor.getColumnIndex("usertel")).length()>0){
                PreferenceStore.putString(context,"property_name", "key_user_tel",
                        cursor.getString(cursor.getColumnIndex("usertel")));
                isTel=true;
            }
            cursor.close();
        }else{
            cursor.close();

        }
        return isTel;
    }

    /**
     * Returns the balance text of the first matching userInfoTable row. It returns "" when the
     * user has no row, and null when the column is NULL.
     */
    public static String getBalance(Context context, int uuid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String balance = "";
        String sql = "select * from " + FlowDatabaseHelper.userInfoTable + " where uuid='" + uuid + "'";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            balance = cursor.getString(cursor.getColumnIndex("balance"));
            Log.d("***********", "balance=" + balance);
        }
        cursor.close();
        return balance;
    }

    /**
     * Same lookup as getBalance, for the rec_code column.
     */
    public static String getRecCode(Context context, int uuid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String sql = "select * from " + FlowDatabaseHelper.userInfoTable + " where uuid='" + uuid + "'";
        Cursor cursor = db.rawQuery(sql, null);
        String rec_code = "";
        if (cursor.moveToFirst()) {
            rec_code = cursor.getString(cursor.getColumnIndex("rec_code"));
        }
        cursor.close();
        return rec_code;
    }

    /**
     * Returns the orderid of the user's most recently updated purchased card for productid, or 0.
     */
    public static int getOrderId(Context context, int uuid, int productid) {
        Log.d("FJP","uuid="+uuid+"    productid="+productid);
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        int orderid = 0;
        // orderid is a bare column beside max(updatetime), so SQLite takes it from the row with
        // the greatest updatetime; for cards updated at 5 and 9, the orderid of the row at 9 is
        // returned.
        String sql = "select orderid,max(updatetime) from " + FlowDatabaseHelper.trafficCardTable
                + " where uuid=" + uuid
                + " and productid=" + productid+" and status_my='购买'";
        Cursor cursor = db.rawQuery(sql, null);
        // The aggregate returns one row even when nothing matches. orderid is then NULL, and
        // getInt yields 0, the same as the initial value.
        if (cursor.moveToFirst()) {
            orderid = cursor.getInt(cursor.getColumnIndex("orderid"));
            Log.d("FJP","orderid="+orderid);
        }
        cursor.close();
        return orderid;
    }

    /**
     * Packs the user's firandMoneyTable rows into five parallel comma-separated preference
     * strings, where position i of each describes row i, and stores the row count with them. Going
     * by the reads, head holds small_url, raw_contacts_id holds username, mimetype holds phone,
     * data1 holds amount and data2 holds amountsum.
     */
    public static void saveContacts(Context context, int uuid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String head="";
        String raw_contacts_id="";
        String mimetype="";
        String data1="";
        String data2="";
        int havecont=0;
        String sql = "select * from " + FlowDatabaseHelper.firandMoneyTable
                + " where uuid=" + uuid;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // havecont is the cursor's total row count, reassigned on each row; with no rows the
            // loop never runs and 0 is stored.
            havecont=cursor.getCount();
            Log.i("FJP","haveconts="+havecont);

            String data1s=cursor.getString(cursor.getColumnIndex("small_url"));
            String data11s=cursor.getString(cursor.getColumnIndex("username"));
            // phone and amountsum are read as longs and amount as a double before being turned
            // into text, so an amount of 2 is written as "2.0".
            String data2222=cursor.getLong(cursor.getColumnIndex("phone"))+"";
            String data2s=cursor.getDouble(cursor.getColumnIndex("amount"))+"";
            String data2111=cursor.getLong(cursor.getColumnIndex("amountsum"))+"";
            // Whether to add a comma is decided from head alone and applied to all five strings,
            // which keeps their element counts in step; rows with amounts 1.5 and 2.0 give
            // key_money "1.5,2.0".
            if (head.length()<=0) {
                head = head + data1s;
                raw_contacts_id = raw_contacts_id + data11s;
                mimetype = mimetype + data2222;
                data1 = data1 + data2s;
                data2 = data2 + data2111;
            } else if (head.length() > 0) {
                head = head + "," + data1s;
                raw_contacts_id = raw_contacts_id + "," + data11s;
                mimetype = mimetype + "," + data2222;
                data1 = data1 + "," + data2s;
                data2 = data2 + "," + data2111;
            }
        }

        // The five strings go to key_head, key_username, key_tel, key_money and key_money_all.
        // Readers must split each on commas and pair the elements by index.
        PreferenceStore.putInt(context,"property_name", "key_haveconts", havecont);
        PreferenceStore.putString(context,"property_name", "key_head",
               head);
        PreferenceStore.putString(context,"property_name", "key_username",
                raw_contacts_id);
        PreferenceStore.putString(context,"property_name", "key_tel",
                mimetype);
        PreferenceStore.putString(context,"property_name", "key_money",
                data1);
        PreferenceStore.putString(context,"property_name", "key_money_all",
                data2);
        cursor.close();

    }


    /**
     * Finds products for an operator, lowest discount first, and returns their ids as a
     * comma-separated string. The matching price, discount and size lists are stored in
     * preferences.
     */
    public static String getDiscountsForOperator(Context context, String oper,String provicename) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        double discount;
        double sall_price;
        String all_id="";
        String all_size="";
        Log.d("FJP","***********oper="+oper);
        Log.d("FJP","***********provicename="+provicename);
        Log.d("FJP","***********provicename1="+"国内");
        // oper is bound to LIKE ?, so it matches case-insensitively for ASCII and honours any % or
        // _ wildcards passed in. The province filter is the fixed literal "国内". ORDER BY
        // discount*100 gives the same ascending order as discount itself.
        String sql = "select * from " + FlowDatabaseHelper.productForByTable +
                " where operater like ? and provicename like '"+"国内"+"' order by discount*100";
        Log.d("FJP","sql="+sql);
        Cursor cursor = db.rawQuery(sql, new String[]{oper});
        int id=0;
        cursor.moveToFirst();
        String KEY_sall_prices="";
        String KEY_discounts="";
        while (!cursor.isAfterLast()) {
            Log.d("FJP", "id=" + id);
            id= cursor.getInt(cursor.getColumnIndex("id"));
            sall_price= cursor.getDouble(cursor.getColumnIndex("sall_price"));
            discount= cursor.getDouble(cursor.getColumnIndex("discount"));
            String size=cursor.getString(cursor.getColumnIndex("size"));
            // The first row starts each list, and later rows add a comma first. Rows (id 3, price
            // 10.0, discount 0.9, size "100M") and (id 5, 20.0, 0.95, "200M") give "3,5",
            // "10.0,20.0", "0.9,0.95" and "100M,200M".
            if(all_id.length()<=0){
                all_id=all_id+id;
                KEY_sall_prices=KEY_sall_prices+sall_price;
                KEY_discounts=KEY_discounts+discount;
                all_size=all_size+size;
            }else if(all_id.length()>0){
                all_id=all_id+","+id;
                KEY_sall_prices=KEY_sall_prices+","+sall_price;
                KEY_discounts=KEY_discounts+","+discount;
                all_size=all_size+","+size;
            }
            cursor.moveToNext();
        }
        Log.d("FJP","idAll="+all_id);
        Log.d("FJP","sall_prices="+KEY_sall_prices);
        Log.d("FJP","discounts="+KEY_discounts);
        Log.d("FJP","all_size="+all_size);
        // The lists are saved under key_sizes, KEY_sall_prices (upper case) and key_discounts.
        // Element i of each belongs to the i-th id of the returned string.
        PreferenceStore
                .putString(
                        context,
                        "property_name",
                        "key_sizes", all_size);
        PreferenceStore
                .putString(
                        context,
                        "property_name",
                        "KEY_sall_prices",
                        KEY_sall_prices);
        PreferenceStore
                .putString(
                        context,
                        "property_name",
                        "key_discounts",
                        KEY_discounts);
        cursor.close();
        return all_id;
    }


    /**
     * 根据省份名获取省份 id 并保存
     */
    public static int saveProvinceId(Context context, String province_name) {
        // Looks up the id of province_name in productProvinceTable, stores it as text under
        // key_province_id and returns it. An unknown name stores and returns 0.
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        int capitals_id=0;
        String sql = "select * from " + FlowDatabaseHelper.productProvinceTable + " where province=?";
        Cursor cursor = db.rawQuery(sql, new String[]{province_name});
        if (cursor.moveToFirst()) {
            capitals_id= cursor.getInt(cursor.getColumnIndex("id"));
            Log.d("***********", "id=" + capitals_id);
            Log.d("***********", "privices=" + cursor.getString(cursor.getColumnIndex("province")));
        }
        PreferenceStore.putString(context,"property_name", "key_province_id",
                capitals_id+"");
        cursor.close();
        return capitals_id;
    }

    /**
     * Counts the current user's trafficCardTable rows for one product type code that have ifuser 0
     * and acttype 0.
     */
    public static int countTrafficCards(Context context, int uuid, String productTypeCode) {
        Cursor cur = null;
        // The user id in the selection is the key_uuid preference value, or -1 when it is unset;
        // productTypeCode is bound to LIKE ?.
        String selection = "uuid="
                + PreferenceStore.getInt2(context,
                "property_name",
                "key_uuid", -1)
                + " AND producttypecode LIKE ?" +" and ifuser=0 and acttype=0";
        int selectSum = 0;

        try {
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.trafficCardTable, null,
                    selection, new String[]{productTypeCode}, null, null, null);
            // getCount sizes the result without reading any rows; a failed query leaves the count
            // at 0.
            selectSum = cur.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        Log.d("FJP","getTrafficCard="+selectSum);
        return selectSum;
    }



    /**
     * Counts the current user's cards with ifuser 0 and status_my "购买" for one type code and
     * product id. Unlike countTrafficCards, it does not filter on acttype.
     */
    public static int countOwnedProducts(Context context, String productTypeCode, String productId) {
        Cursor cur = null;
        // As in countTrafficCards, the user id comes from the key_uuid preference. The two ?
        // placeholders are filled in order, productTypeCode first and then productId.
        String selection = "uuid="
                + PreferenceStore.getInt2(context,
                "property_name",
                "key_uuid", -1)
                + " AND producttypecode like ? and ifuser=0"+" and productid = ?"+" and status_my like'购买'";
        Log.i("FJP", "getTrafficCardSelect"
                + "------" + selection);
        int selectSum = 0;

        try {
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.trafficCardTable, null,
                    selection, new String[]{productTypeCode, productId}, null, null, null);
            selectSum = cur.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        Log.i("FJP","共有产品="+selectSum);
        return selectSum;
    }

    /**
     * Returns the largest updatetime of productTypeTable as text, or null when the table is empty.
     * The aggregate still yields one row there, and getString returns null for its NULL value.
     */
    public static String getLastCatalogUpdateTime(Context context) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        // As in getLastTrafficUpdateTime, the bare updatetime column takes its value from the row
        // holding the maximum.
        String querySql = "select max(updatetime),updatetime from("
                + FlowDatabaseHelper.productTypeTable + ")" ;
        Cursor cursor = db.rawQuery(querySql, null);
        String lastUpdateTime = null;
        if (cursor.moveToLast()) {
            lastUpdateTime = cursor
                    .getString(cursor
                            .getColumnIndex("updatetime"));
        }
        cursor.close();
        Log.d("lastUpdateTime", "lastUpdateTime=" + lastUpdateTime);
        return lastUpdateTime;
    }


    /**
     * Returns the buytime of the user's card with the given orderid, or "" when no such card
     * exists.
     */
    public static String getOrderBuyTime(Context context, int uuid,int orderid) {
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String sql = "select * from " + FlowDatabaseHelper.trafficCardTable
                + " where uuid=" + uuid
                + " and orderid ="+orderid;
        Cursor cursor = db.rawQuery(sql, null);
        String time="";

        // When several rows share the order, moveToLast takes the last one SQLite returns; no
        // ORDER BY fixes which one that is.
        if (cursor.moveToLast()) {
            time=cursor.getString(cursor.getColumnIndex("buytime"));
        }

        cursor.close();
        Log.i("FJP","0.................buytime="+time);
        return time;
    }

    /**
     * Overwrites the profile fields of every userInfoTable row for uuid. The number of updated
     * rows is not checked, so a user with no row is left as is without any signal.
     */
    public static void updateUserInfo(Context context, int uuid,String username,String sex,String birthday,String sign){
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("sex", sex);
        values.put("birthday", birthday);
        // The sign argument is written to the usertel column.
        values.put("usertel", sign);

        FlowDatabaseHelper.getDatabase(context).update(
                FlowDatabaseHelper.userInfoTable, values,
                "uuid =" + uuid,
                null);
    }

    /**
     * 获取当前用户指定类型的流量产品信息
     */
    public static List<BookInfo> getProductsForSale(
            Context context, int uuid, String productTypeCode, String editModeSale) {
        // Builds the user's grouped card list for one product type code. Each mold is split by
        // status: "出售中" gives one entry per distinct sell price, and every other status gives one
        // entry counting the cards whose status_my is that status. Entries with a count of 0 are
        // dropped.
        String[] statusArr;
        // "sell" limits the statuses to "购买". Any other value, null included, walks all five
        // statuses in the order listed, and the output keeps that order within each mold.
        if ("sell".equals(editModeSale)) {
            statusArr = new String[] {"购买" };
        } else {
            statusArr = new String[] { "出售中", "购买", "未发出", "待领取","卡券充值中"};
        }
        HashMap<String, ArrayList<BookInfo>> myMap = new HashMap<String, ArrayList<BookInfo>>();
        List<BookInfo> myProductList = new ArrayList<>();
        ArrayList<BookInfo> myOrderItemChildList = new ArrayList<BookInfo>();
        Cursor cur = null;
        Cursor cur2 = null;
        int productId = 0;
        // 每条查询中子查询只出现一次，对应唯一的参数
        String[] typeArgs = new String[]{productTypeCode};

        // Like the subquery in getPurchasedProductGroups, this keeps the user's rows with acttype
        // 0 and ifuser 0, but it filters on producttypecode instead of status_my, so cards in any
        // status are considered.
        String subQuerySql = "(select * from " + FlowDatabaseHelper.trafficCardTable
                + " where uuid=" + uuid
                + " and acttype= " + "0" + " and ifuser= " + "0"
                + " and producttypecode=?)";// 当前用户卡券

        // One row per productmoldid drives the outer loop, and only its productmoldid is read.
        String querySql = "select * from " + subQuerySql
                + " group by productmoldid";
        cur = FlowDatabaseHelper.getDatabase(context)
                .rawQuery(querySql, typeArgs);
        cur.moveToFirst();
        while (!cur.isAfterLast()) {

            int productmoldid = cur.getInt(cur
                    .getColumnIndex("productmoldid"));

            for (int i = 0; i < statusArr.length; i++) {
                String status = statusArr[i];
                // For "出售中", the mold's cards whose status column (not status_my) is "出售中" are
                // grouped by sallprice, giving one row per price.
                String querySql2 = "select * from (select * from " + subQuerySql
                        + " where productmoldid = " + productmoldid + " and status ='" + status + "') group by sallprice";
                // For every other status, this query yields one grouped row of the mold's cards
                // whose status_my is that status, as the count below counts them.
                String querySql2Back = "select * from " + subQuerySql + " where status_my=? group by productmoldid" + " having productmoldid = " + productmoldid;
                if ("出售中".equals(status)) {
                    cur2 = FlowDatabaseHelper.getDatabase(context)
                            .rawQuery(querySql2, typeArgs);
                } else {
                    // Placeholders are filled left to right: the subquery's producttypecode ?
                    // comes first and status_my ? second, hence {productTypeCode, status}.
                    cur2 = FlowDatabaseHelper.getDatabase(context)
                            .rawQuery(querySql2Back, new String[]{productTypeCode, status});
                }
                cur2.moveToFirst();
                String countQuerySql = "";
                while (!cur2.isAfterLast()) {
                    BookInfo product = new BookInfo();
                    double sallprice = cur2.getDouble(cur2
                            .getColumnIndex("sallprice"));
                    productId = cur2.getInt(cur2
                            .getColumnIndex("productid"));

                    int child_productmoldid = cur2.getInt(cur2
                            .getColumnIndex("productmoldid"));
                    String unit = cur2.getString(cur2
                            .getColumnIndex("unit"));
                    String dataScope = cur2.getString(cur2
                            .getColumnIndex("userange"));
                    if ("出售中".equals(status)) {
                        // The count for a price row matches mold, status and sallprice, with
                        // sallprice concatenated as a double, e.g. " and sallprice =5.0".
                        countQuerySql = "select * from " + subQuerySql
                                + " where productmoldid = " + child_productmoldid
                                + " and status ="
                                + "'" + status + "'"
                                + " and sallprice =" + sallprice;
                    } else {
                        // Other statuses count the mold's rows by status_my. A mold holding two
                        // "出售中" cards at 5.0, one at 6.0 and three cards whose status_my is "购买"
                        // yields 出售中/5.0 with count 2, 出售中/6.0 with count 1 and 购买 with count 3
                        // outside sell mode.
                        countQuerySql = "select * from " + subQuerySql
                                + " where productmoldid=" + child_productmoldid
                                + " and status_my='"
                                + status + "'";
                    }
                    Cursor countCur = FlowDatabaseHelper.getDatabase(context)
                            .rawQuery(countQuerySql, typeArgs);
                    int selectSum = countCur.getCount();

                    product.setProductMoldId(cur2.getInt(cur2
                            .getColumnIndex("productmoldid")));

                    product.setOrderCode(cur2.getString(cur2
                            .getColumnIndex("ordercode")));

                    product.setVerifyCode(cur2.getString(cur2
                            .getColumnIndex("verifycode")));

                    product.setStatus(status);

                    product.setStatusMy(status);

                    product.setProductType(cur2.getString(cur2
                            .getColumnIndex("producttype")));

                    // productTypeCode is copied from the argument rather than read from the row.
                    product.setProductTypeCode(productTypeCode);

                    product.setCoType(cur2.getString(cur2
                            .getColumnIndex("cotype")));

                    product.setAmount(cur2.getString(cur2
                            .getColumnIndex("amount")));

                    product.setSallPrice(cur2.getDouble(cur2
                            .getColumnIndex("sallprice")));
                    product.setCallPrice(cur2.getDouble(cur2
                            .getColumnIndex("callprice")));

                    product.setAvgPrice(cur2.getDouble(cur2
                            .getColumnIndex("avgprice")));

                    if (unit.equals("M")) {
                        product.setUnit("M");
                    } else if (unit.equals("G")) {
                        product.setUnit("G");
                    } else {
                        product.setUnit("元");
                    }

                    product.setCount(selectSum);
                    product.setProductId(productId);

                    if ("国内".equals(dataScope)) {
                        product.setScopeName("国内流量");
                    } else {
                        // Scopes other than "国内" keep the domestic label and add the scope, so
                        // userange "X" becomes "国内流量(仅X)"; getPurchasedProductGroups labels the
                        // same case "省内流量" instead.
                        product.setScopeName("国内流量" + "(仅" + dataScope + ")");
                    }

                    product.setSelected(false);

                    // A status with no cards yields no row from querySql2Back at all, and rows
                    // whose count is 0 are dropped here.
                    if (selectSum > 0) {
                        myProductList.add(product);
                    }
                    countCur.close();
                    cur2.moveToNext();
                }
                BookInfo product = new BookInfo();
                cur2.close();
            }

            cur.moveToNext();
        }
        cur.close();
        return myProductList;
    }

    // 按运营商统计流量(M)和话费(元)的面额，保存到本地
    public static void saveAmountOptions(Context context) {
        // Builds the amount choices shown per operator. For each of the literals 移动, 联通, 电信 and
        // 通用, and each unit "M" and "元", it collects the distinct amounts in ascending order and
        // saves them as "全部," followed by a comma-separated list, with the list's row count saved
        // alongside. All eight cursors are opened before any is read, and each is closed after its
        // own block.
        Log.i("****", "---y_type=***********");
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        int size = 0;
        String mSubQuery = "(select * from " + FlowDatabaseHelper.productTypeTable + " where unit='M')";
        String yuanSubQuery = "(select * from " + FlowDatabaseHelper.productTypeTable + " where unit='元')";
        // group by amount collapses repeated amounts, so two product types of 100 M for one
        // operator appear once.
        Cursor mYidong = db.rawQuery("select amount,unit,y_type from (select * from " + mSubQuery
                + " where y_type='移动') group by amount order by amount asc", null);
        Cursor mLiantong = db.rawQuery("select amount,unit,y_type from (select * from " + mSubQuery
                + " where y_type='联通') group by amount order by amount asc", null);
        Cursor mDianxin = db.rawQuery("select amount,unit,y_type from (select * from " + mSubQuery
                + " where y_type='电信') group by amount order by amount asc", null);
        Cursor mTongyong = db.rawQuery("select amount,unit,y_type from (select * from " + mSubQuery
                + " where y_type='通用') group by amount order by amount asc", null);
        Cursor yuanYidong = db.rawQuery("select amount,unit,y_type from (select * from " + yuanSubQuery
                + " where y_type='移动') group by amount order by amount asc", null);
        Cursor yuanLiantong = db.rawQuery("select amount,unit,y_type from (select * from " + yuanSubQuery
                + " where y_type='联通') group by amount order by amount asc", null);
        Cursor yuanDianxin = db.rawQuery("select amount,unit,y_type from (select * from " + yuanSubQuery
                + " where y_type='电信') group by amount order by amount asc", null);
        Cursor yuanTongyong = db.rawQuery("select amount,unit,y_type from (select * from " + yuanSubQuery
                + " where y_type='通用') group by amount order by amount asc", null);

        // An empty cursor leaves the amount string empty, so the stored value is just "全部,".
        mYidong.moveToFirst();
        String mYidongAmounts = "";
        while (!mYidong.isAfterLast()) {
            size = mYidong.getCount();
            mYidong.getString(mYidong.getColumnIndex("y_type"));
            String amount = mYidong.getString(mYidong.getColumnIndex("amount"));
            mYidong.getString(mYidong.getColumnIndex("unit"));
            if (mYidongAmounts.length() <= 0) {
                // Megabyte amounts of 1024 or more are shown in whole gigabytes by integer
                // division: 1024 gives "1G", 1536 also gives "1G", and 500 stays "500M". A
                // non-integer amount such as "1.5" makes parseInt throw out of the method.
                if (Integer.parseInt(amount) >= 1024) {
                    mYidongAmounts = mYidongAmounts + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mYidongAmounts = mYidongAmounts + amount + "M";
                }
            } else if (mYidongAmounts.length() > 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mYidongAmounts = mYidongAmounts + "," + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mYidongAmounts = mYidongAmounts + "," + amount + "M";
                }
            }
            mYidong.moveToNext();
        }
        // The keys pair with operators: yd with 移动, lt with 联通, dx with 电信 and ty with 通用, while
        // the m or y prefix marks the M or 元 list.
        PreferenceStore.putString(context, "property_name", "key_m_yd", "全部," + mYidongAmounts);
        // Size is the row count of this operator's cursor. It is reset to 0 before each operator,
        // so an operator with no rows stores 0.
        PreferenceStore.putInt(context, "property_name", "key_m_yd_size", size);
        Log.i("****cursor_M_yidong", "---amount_M_YD=" + mYidongAmounts + "--size=" + size);
        mYidong.close();

        size = 0;
        mLiantong.moveToFirst();
        String mLiantongAmounts = "";
        while (!mLiantong.isAfterLast()) {
            size = mLiantong.getCount();
            mLiantong.getString(mLiantong.getColumnIndex("y_type"));
            String amount = mLiantong.getString(mLiantong.getColumnIndex("amount"));
            mLiantong.getString(mLiantong.getColumnIndex("unit"));
            if (mLiantongAmounts.length() <= 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mLiantongAmounts = mLiantongAmounts + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mLiantongAmounts = mLiantongAmounts + amount + "M";
                }
            } else if (mLiantongAmounts.length() > 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mLiantongAmounts = mLiantongAmounts + "," + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mLiantongAmounts = mLiantongAmounts + "," + amount + "M";
                }
            }
            mLiantong.moveToNext();
        }
        Log.i("****cursor_M_liantong", "---amount_M_YD=" + mLiantongAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_m_lt", "全部," + mLiantongAmounts);
        PreferenceStore.putInt(context, "property_name", "key_m_lt_size", size);
        mLiantong.close();

        size = 0;
        mDianxin.moveToFirst();
        String mDianxinAmounts = "";
        while (!mDianxin.isAfterLast()) {
            size = mDianxin.getCount();
            mDianxin.getString(mDianxin.getColumnIndex("y_type"));
            String amount = mDianxin.getString(mDianxin.getColumnIndex("amount"));
            mDianxin.getString(mDianxin.getColumnIndex("unit"));
            if (mDianxinAmounts.length() <= 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mDianxinAmounts = mDianxinAmounts + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mDianxinAmounts = mDianxinAmounts + amount + "M";
                }
            } else if (mDianxinAmounts.length() > 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mDianxinAmounts = mDianxinAmounts + "," + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mDianxinAmounts = mDianxinAmounts + "," + amount + "M";
                }
            }
            mDianxin.moveToNext();
        }
        Log.i("****cursor_M_dianxin", "---amount_M_YD=" + mDianxinAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_m_dx", "全部," + mDianxinAmounts);
        PreferenceStore.putInt(context, "property_name", "key_m_dx_size", size);
        mDianxin.close();

        size = 0;
        mTongyong.moveToFirst();
        String mTongyongAmounts = "";
        while (!mTongyong.isAfterLast()) {
            size = mTongyong.getCount();
            mTongyong.getString(mTongyong.getColumnIndex("y_type"));
            String amount = mTongyong.getString(mTongyong.getColumnIndex("amount"));
            mTongyong.getString(mTongyong.getColumnIndex("unit"));
            if (mTongyongAmounts.length() <= 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mTongyongAmounts = mTongyongAmounts + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mTongyongAmounts = mTongyongAmounts + amount + "M";
                }
            } else if (mTongyongAmounts.length() > 0) {
                if (Integer.parseInt(amount) >= 1024) {
                    mTongyongAmounts = mTongyongAmounts + "," + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    mTongyongAmounts = mTongyongAmounts + "," + amount + "M";
                }
            }
            mTongyong.moveToNext();
        }
        Log.i("****cursor_M_tongyong", "---amount_M_YD=" + mTongyongAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_m_ty", "全部," + mTongyongAmounts);
        PreferenceStore.putInt(context, "property_name", "key_m_ty_size", size);
        mTongyong.close();

        // 元 amounts are appended as read, followed by "元" and with no gigabyte conversion, giving
        // for example "全部,10元,20元".
        size = 0;
        yuanYidong.moveToFirst();
        String yuanYidongAmounts = "";
        while (!yuanYidong.isAfterLast()) {
            size = yuanYidong.getCount();
            yuanYidong.getString(yuanYidong.getColumnIndex("y_type"));
            String amount = yuanYidong.getString(yuanYidong.getColumnIndex("amount"));
            yuanYidong.getString(yuanYidong.getColumnIndex("unit"));
            if (yuanYidongAmounts.length() <= 0) {
                yuanYidongAmounts = yuanYidongAmounts + amount + "元";
            } else if (yuanYidongAmounts.length() > 0) {
                yuanYidongAmounts = yuanYidongAmounts + "," + amount + "元";
            }
            yuanYidong.moveToNext();
        }
        Log.i("****cursor_yuan_yidong", "---amount_M_YD=" + yuanYidongAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_y_yd", "全部," + yuanYidongAmounts);
        PreferenceStore.putInt(context, "property_name", "key_y_yd_size", size);
        yuanYidong.close();

        size = 0;
        yuanLiantong.moveToFirst();
        String yuanLiantongAmounts = "";
        while (!yuanLiantong.isAfterLast()) {
            size = yuanLiantong.getCount();
            yuanLiantong.getString(yuanLiantong.getColumnIndex("y_type"));
            String amount = yuanLiantong.getString(yuanLiantong.getColumnIndex("amount"));
            yuanLiantong.getString(yuanLiantong.getColumnIndex("unit"));
            if (yuanLiantongAmounts.length() <= 0) {
                yuanLiantongAmounts = yuanLiantongAmounts + amount + "元";
            } else if (yuanLiantongAmounts.length() > 0) {
                yuanLiantongAmounts = yuanLiantongAmounts + "," + amount + "元";
            }
            yuanLiantong.moveToNext();
        }
        Log.i("****cursor_yuan_liantong", "---amount_M_YD=" + yuanLiantongAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_y_lt", "全部," + yuanLiantongAmounts);
        PreferenceStore.putInt(context, "property_name", "key_y_lt_size", size);
        yuanLiantong.close();

        size = 0;
        yuanDianxin.moveToFirst();
        String yuanDianxinAmounts = "";
        while (!yuanDianxin.isAfterLast()) {
            size = yuanDianxin.getCount();
            yuanDianxin.getString(yuanDianxin.getColumnIndex("y_type"));
            String amount = yuanDianxin.getString(yuanDianxin.getColumnIndex("amount"));
            yuanDianxin.getString(yuanDianxin.getColumnIndex("unit"));
            if (yuanDianxinAmounts.length() <= 0) {
                yuanDianxinAmounts = yuanDianxinAmounts + amount + "元";
            } else if (yuanDianxinAmounts.length() > 0) {
                yuanDianxinAmounts = yuanDianxinAmounts + "," + amount + "元";
            }
            yuanDianxin.moveToNext();
        }
        Log.i("****cursor_yuan_dianxin", "---amount_M_YD=" + yuanDianxinAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_y_dx", "全部," + yuanDianxinAmounts);
        PreferenceStore.putInt(context, "property_name", "key_y_dx_size", size);
        yuanDianxin.close();

        size = 0;
        yuanTongyong.moveToFirst();
        String yuanTongyongAmounts = "";
        while (!yuanTongyong.isAfterLast()) {
            size = yuanTongyong.getCount();
            yuanTongyong.getString(yuanTongyong.getColumnIndex("y_type"));
            String amount = yuanTongyong.getString(yuanTongyong.getColumnIndex("amount"));
            yuanTongyong.getString(yuanTongyong.getColumnIndex("unit"));
            if (yuanTongyongAmounts.length() <= 0) {
                yuanTongyongAmounts = yuanTongyongAmounts + amount + "元";
            } else if (yuanTongyongAmounts.length() > 0) {
                yuanTongyongAmounts = yuanTongyongAmounts + "," + amount + "元";
            }
            yuanTongyong.moveToNext();
        }
        Log.i("****cursor_yuan_tongyong", "---amount_M_YD=" + yuanTongyongAmounts + "--size=" + size);
        PreferenceStore.putString(context, "property_name", "key_y_ty", "全部," + yuanTongyongAmounts);
        PreferenceStore.putInt(context, "property_name", "key_y_ty_size", size);
        yuanTongyong.close();
    }

    // 根据选中的面额和运营商查出对应的产品类型 id，以逗号分隔返回
    public static String getProductTypeIds(Context context, String amounts, String yType, int unitType) {
        // Turns chosen amount labels back into product type ids. unitType 1 means "M" and 2 means
        // "元"; the unit text is removed from amounts and the rest is split on commas, so "10元,20元"
        // becomes ["10","20"]. For each amount, the first productTypeTable id with that unit,
        // operator and amount is taken, and the ids are joined with commas.
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        int n = 0;
        String[] yTypes = {"移动", "联通", "电信", "通用"};
        String ids = "";
        String unit = "''";
        if (unitType == 1) {
            unit = "M";
        } else if (unitType == 2) {
            unit = "元";
        }
        String[] amountArr = amounts.replace(unit, "").split(",");
        Cursor cursor;
        // An empty yType searches all four operator literals, operator by operator and then amount
        // by amount, so "10元,20元" can yield up to eight ids in that order.
        if ("".equals(yType)) {
            cursor = null;
            for (int i = 0; i < yTypes.length; i++) {
                String subQuery = "(select id,amount from " + FlowDatabaseHelper.productTypeTable + " where unit='" + unit
                        + "' and y_type='" + yTypes[i] + "')";
                for (int k = 0; k < amountArr.length; k++) {
                    String sql = "select id,amount from " + subQuery + " where amount =?";
                    cursor = db.rawQuery(sql, new String[]{amountArr[k]});
                    // Only the first matching id per amount and operator is taken, and amounts
                    // with no row add nothing, so there can be fewer ids than amounts.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getInt(cursor.getColumnIndex("id")) + "";
                        if (ids.length() <= 0) {
                            ids = ids + id;
                        } else if (ids.length() > 0) {
                            ids = ids + "," + id;
                        }
                    }
                }
            }
        } else {
            cursor = null;
            // When an operator is given, yType and each amount are bound as arguments, and at most
            // one id is added per amount.
            for (; n < amountArr.length; n++) {
                String subQuery = "(select id,amount from " + FlowDatabaseHelper.productTypeTable + " where unit='" + unit
                        + "' and y_type=?)";
                String sql = "select id,amount from " + subQuery + " where amount =?";
                cursor = db.rawQuery(sql, new String[]{yType, amountArr[n]});
                if (cursor.moveToFirst()) {
                    String id = cursor.getInt(cursor.getColumnIndex("id")) + "";
                    if (ids.length() <= 0) {
                        ids = ids + id;
                    } else if (ids.length() > 0) {
                        ids = ids + "," + id;
                    }
                }
            }
        }
        cursor.close();
        return ids;
    }

    // 取每种面额的默认产品类型 id 保存到本地，返回面额文字
    public static String getDefaultAmounts(Context context, int unitType) {
        // Picks one default productTypeTable id per distinct amount for the unit, saves the ids
        // under key_default_id and returns the matching display labels. Megabyte amounts of 1024
        // or more are shown as whole G.
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String unitSql = "''";
        String unit = "";
        if (unitType == 1) {
            unitSql = "'M'";
            unit = "M";
        } else if (unitType == 2) {
            unitSql = "'元'";
            unit = "元";
        }
        String subQuery = "(select * from " + FlowDatabaseHelper.productTypeTable + " where unit=" + unitSql + " order by amount )";
        // The IN subquery keeps, for each amount, the row with the smallest id. Rows (id 4, 100),
        // (id 2, 100) and (id 7, 2048) with unit "M" leave ids 2 and 7, which give key_default_id
        // "2,7" and the return value "100M,2G" when the rows come in amount order.
        String sql = "select * from " + subQuery + " where id in (select min(id) from " + subQuery + " group by amount)";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        String ids = "";
        String amounts = "";
        while (!cursor.isAfterLast()) {
            String amount = cursor.getInt(cursor.getColumnIndex("amount")) + "";
            String id = cursor.getInt(cursor.getColumnIndex("id")) + "";
            if (ids.length() <= 0) {
                ids = ids + id;
                // Only the "M" unit gets the gigabyte conversion. For "元" the amount is followed
                // by "元", and for other unitType values by nothing.
                if (unit.equals("M") && Integer.parseInt(amount) >= 1024) {
                    amounts = amounts + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    amounts = amounts + amount + unit;
                }
            } else if (ids.length() > 0) {
                ids = ids + "," + id;
                if (unit.equals("M") && Integer.parseInt(amount) >= 1024) {
                    amounts = amounts + "," + Integer.parseInt(amount) / 1024 + "G";
                } else {
                    amounts = amounts + "," + amount + unit;
                }
            }
            cursor.moveToNext();
        }
        // ids and labels are built in the same loop, so the i-th id of key_default_id belongs to
        // the i-th label of the returned string.
        PreferenceStore.putString(context, "property_name", "key_default_id", ids);
        cursor.close();
        return amounts;
    }

    /**
     * Returns a Highlight carrying uuid and the three passed-in strings when
     * reportPhoneMessageTable has at least one row for uuid, and null otherwise. The row only
     * decides existence; none of its columns are read.
     */
    public static Highlight getUserProfile(Context context, int uuid, String veriphone_state, String veriphone_icon_url, String balance) {
        Cursor cursor = null;
        try {
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.reportPhoneMessageTable, null,
                    "uuid=" + uuid, null, null, null, null);
            Highlight record = new Highlight();

            if (cursor.moveToFirst()) {
                record.setUuid(uuid);
                record.setVeriphoneState(veriphone_state);
                record.setVeriphoneIconUrl(veriphone_icon_url);
                record.setBalance(balance);
                return record;
            } else {
                // When no row exists, the record is filled with empty strings but null is
                // returned, so callers must handle null.
                record.setUuid(uuid);
                record.setVeriphoneState("");
                record.setVeriphoneIconUrl("");
                record.setBalance("");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static int hasTrafficRecord(Context context, int type, int uuid, String dealmold,
                                       String dealstatus, long dealtime, String dealtype, String numbertotal,
                                       String title) {
        // Reports whether an identical bill record already exists. It returns 1 when a row in the
        // table chosen by type matches every given field, and 0 otherwise.
        SQLiteDatabase db = FlowDatabaseHelper.getDatabase(context);
        String tableName = "";
        // type selects the same tables as getTrafficDealRecords. Any other type leaves the table
        // name empty, so the SQL is invalid and rawQuery throws to the caller.
        if (type == 0) {
            tableName = FlowDatabaseHelper.userBillMoneyTable;
        } else if (type == 1) {
            tableName = FlowDatabaseHelper.userBillCardTable;
        } else if (type == 2) {
            tableName = FlowDatabaseHelper.userBillRedEnvelopesTable;
        }
        // uuid and dealtime are concatenated as numbers, while the five text fields are bound in
        // the order dealmold, dealstatus, dealtype, numbertotal and title to match the
        // placeholders.
        String sql = "select * from "
                + tableName
                + " where uuid="
                + uuid
                + " and dealmold=?"
                + " and dealstatus=?"
                + " and dealtime="
                + dealtime
                + " and dealtype=?"
                + " and numbertotal=?"
                + " and title=?";
        Cursor cursor = db.rawQuery(sql,
                new String[]{dealmold, dealstatus, dealtype, numbertotal, title});
        if (cursor.moveToFirst()) {
            cursor.close();
            return 1;
        } else {
            cursor.close();
            return 0;
        }
    }

    /**
     * Returns the user's profile from the first userInfoTable row for uuid, ordered by id. When no
     * row exists, or the query fails before a row is found, the returned object holds empty
     * strings and zeros.
     */
    public static OrderInfo getUserInfo(Context context, int uuid) {
        OrderInfo userInfo = new OrderInfo();
        userInfo.setHeadImgUrl("");
        userInfo.setUsername("");
        userInfo.setUsertel("");
        userInfo.setBalance("");
        userInfo.setBirthday("");
        userInfo.setSex("");
        userInfo.setQqStatu("");
        userInfo.setWeixinStatu("");
        userInfo.setWeiboStatu("");
        userInfo.setProviceName("");
        userInfo.setOperatorName("");
        userInfo.setIsSettingGesturePwd(0);
        userInfo.setGesturePwd("");
        userInfo.setIsNeanameSell(0);
        userInfo.setIsNotification(0);
        userInfo.setIsVoicePrompt(0);
        Cursor cursor = null;
        try {
            // uuid is quoted as text in the selection, e.g. "uuid='42'".
            cursor = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.userInfoTable, null,
                    "uuid='" + uuid + "'", null, null, null, "id");
            if (cursor.moveToNext()) {
                // A found row replaces the defaulted object with a new one, so the defaults above
                // apply only when no row exists. An exception partway through leaves this new
                // object partly filled, and it is still returned.
                userInfo = new OrderInfo();
                userInfo.setHeadImgUrl(cursor.getString(cursor
                        .getColumnIndex("headimg_url")));
                userInfo.setUsername(cursor.getString(cursor
                        .getColumnIndex("username")));
                userInfo.setUsertel(cursor.getString(cursor
                        .getColumnIndex("usertel")));
                userInfo.setBalance(cursor.getString(cursor
                        .getColumnIndex("balance")));
                userInfo.setBirthday(cursor.getString(cursor
                        .getColumnIndex("birthday")));
                userInfo.setSex(cursor.getString(cursor
                        .getColumnIndex("sex")));
                userInfo.setQqStatu(cursor.getString(cursor
                        .getColumnIndex("qq_statu")));
                userInfo.setWeixinStatu(cursor.getString(cursor
                        .getColumnIndex("weixin_statu")));
                userInfo.setWeiboStatu(cursor.getString(cursor
                        .getColumnIndex("weibo_statu")));
                userInfo.setProviceName(cursor.getString(cursor
                        .getColumnIndex("provice_name")));
                userInfo.setOperatorName(cursor.getString(cursor
                        .getColumnIndex("operator_name")));
                userInfo.setIsSettingGesturePwd(cursor.getInt(cursor
                        .getColumnIndex("is_setting_gesturePwd")));
                userInfo.setGesturePwd(cursor.getString(cursor
                        .getColumnIndex("gesturePwd")));
                userInfo.setIsNeanameSell(cursor.getInt(cursor
                        .getColumnIndex("isneanamesell")));
                userInfo.setIsNotification(cursor.getInt(cursor
                        .getColumnIndex("isnotification")));
                userInfo.setIsVoicePrompt(cursor.getInt(cursor
                        .getColumnIndex("isvoiceprompt")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userInfo;
    }
}
