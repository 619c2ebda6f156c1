/*
 * Hosts a four-tab bottom navigation and routes the launch intent. onCreate checks the intent
 * action first: one action just finishes, another forwards to LoginActivity, and the rest build
 * the tabs through initViews, with the default path also showing any update dialog described in
 * stored preferences. Tab clicks go through onClick, which requires isLoginValid for every tab but
 * home, then calls selectTab to repaint the icons and switchFragment to replace the content
 * container. currentTab and uuid are shared state: currentTab keeps a tab from reloading itself,
 * and uuid, reread on each resume, picks the database row that clearLuckyBubble and
 * clearCardBubble reset.
 */
package com.cyvotec.flow360.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.common.ForceUpdateDialog;
import com.cyvotec.flow360.common.UpdateManager;
import com.cyvotec.flow360.fragment.MyFragmetNaviCard;
import com.cyvotec.flow360.fragment.MyFragmetNaviHome;
import com.cyvotec.flow360.fragment.MyFragmetNaviLucky;
import com.cyvotec.flow360.fragment.MyFragmetNaviMe;
import com.cyvotec.flow360.fragment.PersonalCenterNewFragment;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.UpdateApplicationInfo;
import com.cyvotec.flow360.util.PhoneInfoReporter;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

import org.json.JSONObject;

public class NewMainActivity extends FragmentActivity implements View.OnClickListener, MyFragmetNaviCard.CardFragmentListener, MyFragmetNaviHome.OnCardSelectedListener, MyFragmetNaviLucky.OnLuckyItemSelectedListener, MyFragmetNaviMe.OnMeItemSelectedListener {

    /**
     * Built once in initViews and reused on each switch, so a tab keeps its fragment instance
     * while the activity lives; only cardFragment is rebuilt, by refreshCardFragment.
     */
    private MyFragmetNaviHome homeFragment;
    private MyFragmetNaviLucky luckyFragment;
    private MyFragmetNaviCard cardFragment;
    private MyFragmetNaviMe meFragment;
    // 幸运转盘icon小气泡
    private TextView luckyBubble;
    //我的卡片icon小气泡
    private TextView cardBubble;
    private ImageView homeIcon;
    private ImageView luckyIcon;
    private ImageView cardIcon;
    private ImageView meIcon;
    private LinearLayout homeTab;
    private LinearLayout luckyTab;
    private LinearLayout cardTab;
    private LinearLayout meTab;
    private FragmentManager fragmentManager;
    private Resources resources;
    // uuid
    private int uuid;
    /**
     * Index of the highlighted tab: 0 home, 1 lucky, 2 card, 3 me. Only selectTab sets it, and
     * onClick compares against it to skip reselecting the tab already shown.
     */
    private int currentTab = 0;

    private PersonalCenterNewFragment personalCenterFragment;
    Context context;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 puts the first press
     * far outside the two-second window.
     */
    private long lastBackPressTime = 0;
    private ClipboardManager clipboardManager;
    private static Boolean cachedFlag = false;
    // 版本升级更新对话框
    private AlertDialog updateDialog;
    private boolean checkPending = false;
    private boolean checkDone = false;

    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newmainactivity);


        context = this;
        // 获取uuid
        uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
        resources = getResources();
        // The three action strings are built from the package name; an intent with any other
        // action, or none, takes the last branch.
        if ((getPackageName() + ".cancel.app").equals(getIntent().getAction())) {
            finish();
        } else if ((getPackageName() + ".switch.app").equals(getIntent().getAction())) {
            // Sends the user to login with isJumpMain set. phone_exist is copied only when
            // nonzero, since 0 is what getLongExtra returns when the extra is missing. This
            // activity then finishes, so back does not return to it.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isJumpMain", true);
            long phone_exist = getIntent().getLongExtra("phone_exist", 0);
            if (phone_exist != 0) {
                intent.putExtra("phone_exist", phone_exist);
            }
            startActivity(intent);
            finish();
        } else if (("" + getPackageName() + ".clear.task").equals(getIntent().getAction())) {
            // Same setup as the default branch but without handleUpdateIntent, so this action
            // never shows the update dialog.
            initViews();
        } else {
            initViews();
            // 处理版本升级Dialog
            handleUpdateIntent(getIntent());
        }
    }

    private void initViews() {

        luckyBubble = (TextView) findViewById(R.id.tv_navi_lucky_qipao);
        cardBubble = (TextView) findViewById(R.id.tv_mycard_qipao);
        homeIcon = (ImageView) findViewById(R.id.img_navi_home);
        luckyIcon = (ImageView) findViewById(R.id.img_navi_lucky);
        cardIcon = (ImageView) findViewById(R.id.img_navi_card);
        meIcon = (ImageView) findViewById(R.id.img_navi_me);
        homeTab = (LinearLayout) findViewById(R.id.llt_navi_home);
        luckyTab = (LinearLayout) findViewById(R.id.llt_navi_lucky);
        cardTab = (LinearLayout) findViewById(R.id.llt_navi_card);
        meTab = (LinearLayout) findViewById(R.id.llt_navi_me);
        homeTab.setOnClickListener(this);
        luckyTab.setOnClickListener(this);
        cardTab.setOnClickListener(this);
        meTab.setOnClickListener(this);

        // The home fragment receives both bubble views, the same ones that clearLuckyBubble and
        // clearCardBubble hide.
        homeFragment = new MyFragmetNaviHome(context, luckyBubble, cardBubble);
        luckyFragment = new MyFragmetNaviLucky(context);
        cardFragment = new MyFragmetNaviCard(context, false);
        meFragment = new MyFragmetNaviMe(context);

        personalCenterFragment = new PersonalCenterNewFragment(context);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A share result of 1 opens on the lucky tab instead of home. The first fragment is added,
        // and later switches replace whatever sits in the same container, R.id.llt_fragment.
        if (getIntent().getIntExtra("isShareOK", 0) == 1) {
            transaction.add(R.id.llt_fragment, luckyFragment);
            transaction.commit();
            selectTab(1);
        } else {
            transaction.add(R.id.llt_fragment, homeFragment);
            transaction.commit();
            selectTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume so a value stored while another screen was open is picked up. The
        // device report runs only when isLoginValid passes, and it repeats on every return to this
        // screen.
        uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
        com.umeng.analytics.MobclickAgent.onResume(this);
        if (isLoginValid()) {
            Log.d("FJP", "设备信息设备GetPhoneInfo---onResume");
            new PhoneInfoReporter(this, uuid).report();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // The home tab needs no login. The other three send a logged-out user to LoginActivity
        // with request code 100 and leave the tab unchanged. Each branch calls selectTab before
        // switchFragment and skips both when that tab is already current, so a repeated click does
        // not reload the fragment.
        switch (v.getId()) {
            case R.id.llt_navi_home:
                if (currentTab != 0) {
                    selectTab(0);
                    switchFragment(homeFragment);
                }
                break;
            case R.id.llt_navi_lucky:
                System.out.println("liuyan00:");
                if (isLoginValid()) {
                    System.out.println("liuyan01:");
                    if (currentTab != 1) {
                        System.out.println("liuyan02:");
                        clearLuckyBubble();
                        selectTab(1);
                        switchFragment(luckyFragment);
                    }
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 100);
                }
                break;

            case R.id.llt_navi_card:
                if (isLoginValid()) {
                    if (currentTab != 2) {
                        clearCardBubble();
                        selectTab(2);
                        switchFragment(cardFragment);
                    }
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 100);
                }
                break;

            case R.id.llt_navi_me:
                if (isLoginValid()) {
                    if (currentTab != 3) {
                        selectTab(3);
                        // The me tab shows personalCenterFragment, not meFragment.
                        switchFragment(personalCenterFragment);
                    }
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 100);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Records the index and repaints all four icons, decoding a fresh bitmap for each. It does not
     * change the fragment, so callers pair it with switchFragment. Indexes outside 0 to 3 change
     * nothing.
     */
    public void selectTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                currentTab = 0;
                homeIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_home_on));
                luckyIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_lucky_off));
                cardIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_card_off));
                meIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_me_off));
                break;

            case 1:
                currentTab = 1;
                homeIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_home_off));
                luckyIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_lucky_on));
                cardIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_card_off));
                meIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_me_off));
                break;

            case 2:
                currentTab = 2;
                homeIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_home_off));
                luckyIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_lucky_off));
                cardIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_card_on));
                meIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_me_off));
                break;

            case 3:
                currentTab = 3;
                homeIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_home_off));
                luckyIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_lucky_off));
                cardIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_card_off));
                meIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_me_on));
                break;

            default:
                break;
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(Fragment fragment) {
        // Fetched here when initViews has not run, as on the cancel and switch launch paths, where
        // the field stays null.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.llt_fragment, fragment);
        try {
            // commitAllowingStateLoss lets the replace go through even after the activity state is
            // saved, where commit would throw. Any other exception is printed and the switch is
            // dropped.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected2(Feed item, int index) {

    }

    @Override
    public void onItemSelected(Feed item, int index) {

    }

    @Override
    public void onCardChanged(Feed item, int position) {

    }

    @Override
    public void onCardSelected(Feed item, int index) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 3000 has a case, and it is only logged. The login request 100 sent from
        // onClick falls to default, so coming back from login does not change the tab.
        switch (requestCode) {

            case 3000:

                Log.d("FJP", "********话费券的操作************************--------------------:" + requestCode);
                break;
            default:
                break;
        }
    }

    /**
     * 判断用户登录是否有效
     */
    private boolean isLoginValid() {
        // Both checks must pass. ret1: for login ways 32, 33 or 34 the stored pstatu must be 1,
        // and any other way passes. ret2: the stored special string must be non-empty. For
        // example, way 33 with pstatu 0 fails whatever special holds, and way 5 with special "abc"
        // passes.
        boolean ret1 = false;
        boolean ret2 = false;
        // 验证wayofLogin和pstatu，统一为pstatu==1
        int wayOfLogin = PreferenceStore.getInt2(context, "property_name", "key_wayoflogin", 0);
        // pstatu
        int Ipstatu = PreferenceStore.getInt3(context, "property_name", "key_pstatu");
        if (wayOfLogin == 33 || wayOfLogin == 32 || wayOfLogin == 34) {
            if (Ipstatu == 1) {
                ret1 = true;
            } else {
                ret1 = false;
            }
        } else {
            ret1 = true;
        }
        // special
        String special = PreferenceStore.getString2(context, "property_name", "key_special", "");

        if (!special.equals("")) {
            ret2 = true;
        } else {
            ret2 = false;
        }
        if (ret1 && ret2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both branches select the card tab and swap in a new MyFragmetNaviCard built with state,
     * replacing the instance that onClick reuses.
     */
    public void refreshCardFragment(boolean state) {
        if (state) {
            selectTab(2);
            cardFragment = new MyFragmetNaviCard(context, state);
            switchFragment(cardFragment);
        } else {
            selectTab(2);
            cardFragment = new MyFragmetNaviCard(context, state);
            switchFragment(cardFragment);
        }
    }

    /**
     * 清除气跑
     */
    public void clearLuckyBubble() {
        // Reads this user's row by uuid; if several rows match, the last row's count wins. A
        // failed query leaves the count at 0, so nothing is hidden or written. Only a positive
        // count hides the bubble and writes 0 back, so an already clear count costs no update.
        int numnewfenfen = 0;
        Cursor cur = null;
        try {
            System.out.println("liuyan03:");
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.userInfoTable, null,
                    "uuid = " + uuid, null, null, null, null);

            while (cur.moveToNext()) {
                // 新粉粉，进入幸运转盘页面时置为0
                numnewfenfen = cur.getInt(cur.getColumnIndex("numnewfenfen"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        System.out.println("liuyan04:" + numnewfenfen);
        if (numnewfenfen > 0) {
            luckyBubble.setVisibility(View.GONE);
            ContentValues cv = new ContentValues();
            cv.put("numnewfenfen", 0);
            FlowDatabaseHelper.getDatabase(context).update(FlowDatabaseHelper.userInfoTable, cv,
                    "uuid =" + uuid, null);
        }
    }

    /**
     * 清除气跑
     */
    public void clearCardBubble() {
        // Same steps as clearLuckyBubble, applied to the numnewmycard column and the card bubble.
        int numnewmycard = 0;
        Cursor cur = null;
        try {
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.userInfoTable, null,
                    "uuid = " + uuid, null, null, null, null);
            while (cur.moveToNext()) {
                // 新我的卡
                numnewmycard = cur.getInt(cur.getColumnIndex("numnewmycard"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        if (numnewmycard > 0) {
            cardBubble.setVisibility(View.GONE);
            ContentValues cv = new ContentValues();
            cv.put("numnewmycard", 0);
            FlowDatabaseHelper.getDatabase(context).update(FlowDatabaseHelper.userInfoTable, cv,
                    "uuid =" + uuid, null);
        }
    }

    /**
     * 再按一次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press within two seconds of the last toast ends the process with System.exit;
        // otherwise it shows the toast and stamps the time. For example, a press at 10000 ms shows
        // the toast, and a second press at 11500 ms is 1500 ms later and exits. A press at 12500
        // ms instead would show the toast again. Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(context, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Every value comes from preferences, and the intent argument is not read. A forcedUpdate of
     * "1" wins and opens a forced dialog. Otherwise an isneedupdate of "1" opens an optional one,
     * and any other values show nothing. The key_versionname value is stored through
     * setPackageName.
     */
    private void handleUpdateIntent(Intent intent) {

        Log.d("FJP", "版本升级***************************************");
        String isForced = "";
        String forcedUpdate = "";
        String url = "";
        String isiupdatecontent = "";
        String versioncode = "";
        String versionname = "";
        isForced = PreferenceStore.getString2(context, "property_name", "key_isneedupdate", "");
        forcedUpdate = PreferenceStore.getString2(context, "property_name", "key_forcedupdate", "");
        url = PreferenceStore.getString2(context, "property_name", "key_down_url", "");
        isiupdatecontent = PreferenceStore.getString2(context, "property_name", "key_updatecontent", "");
        versioncode = PreferenceStore.getString2(context, "property_name", "key_versioncode", "");
        versionname = PreferenceStore.getString2(context, "property_name", "key_versionname", "");
        UpdateApplicationInfo info = new UpdateApplicationInfo();
        info.setUrl(url);
        info.setIsNeedUpdate(isForced);
        info.setForcedUpdate(forcedUpdate);
        info.setUpdateContent(isiupdatecontent);
        info.setVersion(versioncode);
        info.setPackageName(versionname);
        if ("1".equals(forcedUpdate)) {
            showUpdateDialog(true, info);

        } else if ("1".equals(isForced)) {

            showUpdateDialog(false, info);
        }
    }

    /**
     * The shown text comes from the UpdateManager built from info. Confirm goes to
     * MainDialogConfirmListener, which gets that manager. Cancel goes to MainPayOrLogoutListener,
     * which gets isForce.
     */
    private void showUpdateDialog(boolean isForce, UpdateApplicationInfo info) {
        if (updateDialog == null || !updateDialog.isShowing()) {
            final UpdateManager updateManager = UpdateManager.getInstance(context, info );
            String updateContent = updateManager.getUpdateInfo().getUpdateContent();
            final ForceUpdateDialog updateDialog = new ForceUpdateDialog(this);
            updateDialog.show(updateContent, "淘卡淘升级提醒", "暂不升级", "确定升级");
            // 马上升级
            updateDialog.setConfirmListener(new MainDialogConfirmListener(this, updateDialog, updateManager));

            // 不升级
            updateDialog.setCancelListener(new MainPayOrLogoutListener(this, isForce, updateDialog));
        }
    }

    /**
     * Shows a second dialog asking the user to confirm skipping the update; only its confirm
     * button gets a listener, MainExitListener.
     */
    final void showSkipUpdateConfirm() {
        final ForceUpdateDialog dialog = new ForceUpdateDialog(this);
        dialog.show("确认暂不升级吗？淘卡淘将暂时无法使用......", "淘卡淘", "取消", "确定");
        dialog.setConfirmListener(new MainExitListener(this, dialog));
    }


    /**
     * Starts a new thread for each call to run MainSyncTask with the JSON, keeping that work off
     * the UI thread; calls are not queued or limited.
     */
    public void postJsonInBackground(final JSONObject json) {
        new Thread(new MainSyncTask(this, json)).start();
    }

}
