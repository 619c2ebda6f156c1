/*
 * Withdrawal screen. It shows the balance fetched for the stored uuid, collects an amount, an
 * account and a name, and leads through a confirmation popup and then a payment-password dialog.
 * The balance comes from TrafficDataDao as a string and is parsed in initViews and again in every
 * onResume. Watchers and focus listeners, constructed with this activity, are registered on the
 * three inputs. The confirm button proceeds only when canClickMoney, canClickNumber and
 * canClickName are all true. showWithdrawConfirm must inflate the popup before showPopup wraps it,
 * and dismissPopup clears it so each confirm builds a fresh one.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.MyEditText;
import com.cyvotec.flow360.view.MyTextView;
import com.cyvotec.flow360.view.PayPwdDialog.GridPasswordView;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;
import com.cyvotec.flow360.view.TitleBarWithHome;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class PersonalBalanceActivity extends Activity implements
        OnClickListener {

    private static String savedText = null;
    private TitleBarWithHome titleBar;
    private TextView balanceLabel1,  balanceLabel2,balanceLabel3;
    LoadingDialog helper;
    // 可提现金额
    double balance;
    private double withdrawAmount;
    /**
     * Read from preferences in onCreate, -1 when absent, and passed to every balance lookup.
     */
    int uuid;

    // 输入提现金额
    EditText nameInput;
    /**
     * Capped at six characters in initViews, where its text watcher and focus listener are also
     * attached.
     */
    MyEditText moneyInput;
    boolean moneyEntered = false;
    EditText zhifubaoInput;
    private MyTextView myTextView1,
            myTextView2,myTextView3;
    private LinearLayout groupLayout;

    private GridPasswordView passwordView;
    private LayoutInflater inflater;

    TextView tipText, zhifubaoTip;// 提示信的息
    /**
     * Validity flags for amount, account and name; onClick requires all three, while
     * updateButtonBackground checks only the first two.
     */
    boolean canClickMoney = false;
    boolean canClickNumber = false;
    boolean canClickName = false;
    /**
     * Created during construction with this activity, before onCreate runs.
     */
    Handler handler = new BalanceHandler(this);

    // 确认提现按钮
    private Button confirmButton;
    // 可提现金额textView
    private TextView haveMoneyText;
    // 提示语句（可提现金额>10元）
    private TextView promptText;

    /**
     * Static, so shared by every instance and kept across activity recreation; onClick reads these
     * three to fill both the confirmation popup and the password dialog.
     */
    static String account;
    static String accountName;
    static double withdrawMoney = 0.00;
    // 弹框控件
    PopupWindow popupWindow;
    /**
     * Replaced by a new dialog on each initDialog call.
     */
    private PayPasswordDialog dialog;
    View dialogView;

    /** 弹窗 */
	private Button yesButton, noButton;
	private ImageView closeImage;
	private TextView moneyText, numberText, nameText, newNumberText, titleText;
    //密码
    private PayPasswordDialog payDialog;
    private PayPasswordDialog.OnPasswordListener payDialogCallback;
    private PayPasswordDialog.OnPasswordListener passwordCallback;
    private LinearLayout kitingLayout;
	String inputText = "";
	private Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new LoadingDialog();
        setContentView(R.layout.personal_balance);
        uuid = PreferenceStore.getInt2(this,
                "property_name",
                "key_uuid", -1);
        // initViews loads the balance and finds promptText, so it must run before
        // updateWithdrawVisibility reads both.
        initViews();
        updateWithdrawVisibility();
    }

    private void updateWithdrawVisibility() {
        // Balances of 10 or less hide the prompt; e.g. 10.0 hides it and 10.5 shows it. This runs
        // only from onCreate, so a balance refreshed in onResume does not change it.
        if (balance <= 10) {
            promptText.setVisibility(View.GONE);
        } else {
            promptText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initialize views
     * 
     */
    private void initViews() {
        kitingLayout = (LinearLayout) findViewById(R.id.kiting_ly);

        titleBar = (TitleBarWithHome) findViewById(
                R.id.titleBarWithHome);

        // getBalance returns a string; non-numeric text makes parseDouble throw
        // NumberFormatException out of onCreate.
        balance = Double.parseDouble(TrafficDataDao.getBalance(
                this, uuid));
        haveMoneyText = (TextView) findViewById(R.id.kiting_haveMoney);
        // Exactly zero shows the no-amount message; any other value is shown as the double's text,
        // e.g. 12 appears as 12.0.
        if (balance == 0) {
            haveMoneyText.setText("您没有可提现金额");
        } else {
            haveMoneyText.setText("金额   " + balance + "元");
        }
        tipText = (TextView) findViewById(R.id.kiting_tishiText);
        zhifubaoTip = (TextView) findViewById(R.id.kiting_tishiZFB);
        moneyInput = (MyEditText) findViewById(R.id.myEditTextMoney);
        moneyInput.setMaxLength(6);
        nameInput = (EditText) findViewById(R.id.kiting_Name);
        // The three watcher fields are instance initializers, so they already exist when these
        // registrations run.
        nameInput.addTextChangedListener(nameWatcher);
        zhifubaoInput = (EditText) findViewById(R.id.kiting_zhifubaoNumber);
        zhifubaoInput.addTextChangedListener(zhifubaoWatcher);
        // 确认提现按钮
        confirmButton = (Button) findViewById(R.id.confirmTakeCash);
        confirmButton.setOnClickListener(this);

        // At 2.0 or more the real balance is passed, otherwise 0; showMoneyHint does the same work
        // either way.
        if (balance >= 2.0) {
            showMoneyHint(balance);
        } else {
            showMoneyHint(0);
        }
        moneyInput.addTextWatcher(moneyWatcher);
        // bindFocusListener receives the balance value read above. A double is passed by value, so
        // later refreshes in onResume do not reach it.
        moneyInput.bindFocusListener(tipText, kitingLayout, balance);
        zhifubaoInput
                .setOnFocusChangeListener(new AccountFocusListener(this));
        nameInput.setOnFocusChangeListener(new PasswordFocusListener(this));

        balanceLabel1 = (TextView) findViewById(R.id.tv_balance_01);
        balanceLabel2 = (TextView) findViewById(R.id.tv_balance_02);
        balanceLabel3 = (TextView) findViewById(R.id.tv_balance_021);
        promptText = (TextView) findViewById(R.id.tv_prompt);

        promptText.setTypeface(WelcomeActivity.fontTypeface);
        balanceLabel1.setTypeface(WelcomeActivity.fontTypeface);
        balanceLabel2.setTypeface(WelcomeActivity.fontTypeface);
        balanceLabel3.setTypeface(WelcomeActivity.fontTypeface);
        haveMoneyText.setTypeface(WelcomeActivity.fontTypeface);
        tipText.setTypeface(WelcomeActivity.fontTypeface);
        zhifubaoTip.setTypeface(WelcomeActivity.fontTypeface);
        zhifubaoInput.setTypeface(WelcomeActivity.fontTypeface);
        nameInput.setTypeface(WelcomeActivity.fontTypeface);
        confirmButton.setTypeface(WelcomeActivity.fontTypeface);
        
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setTypeface(WelcomeActivity.fontTypeface);

        // The submit button is handled by WithdrawClickListener rather than by this activity's
        // onClick.
        submitButton.setOnClickListener(new WithdrawClickListener(this));
        
    }

    // 提现金额输入监听
    TextWatcher moneyWatcher = new WithdrawAmountWatcher(this);

    /**
     * Modify title bar background
     * 
     */

    final void updateButtonBackground() {
        Log.d("FJP", "isCanClieckMoney=" + canClickMoney);
        Log.d("FJP", "isCanClieckNumber=" + canClickNumber);
        // Only the amount and account flags decide the title bar's drawable; the name flag is not
        // consulted here.
        if ((canClickMoney) && (canClickNumber)) {
            titleBar.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.select_button_click));
        } else {
            titleBar.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.cannot_click_state));
        }
    }

    /**
     * 弹出提现的窗口Inflate alert dialog 用户提现点击确认按钮时
     * 
     * @param sendMoney
     * @param sendZhiFuBaoNumber
     * @param name
     */
    final void showWithdrawConfirm(final double sendMoney,final String sendZhiFuBaoNumber,final String name) {
        // Inflates a fresh popup layout on each call and rebinds every dialog view field to it,
        // registering this activity for the yes, no and close controls. Nothing is shown until
        // showPopup and showAtLocation run.
        inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(
                R.layout.shuer_tixian_msage, null);
        titleText = (TextView) dialogView.findViewById(R.id.tv_nic_01);
        yesButton = (Button) dialogView.findViewById(R.id.btn_yes_tixian);
        yesButton.setOnClickListener(this);
        noButton = (Button) dialogView.findViewById(R.id.btn_no_tixian);
        noButton.setOnClickListener(this);
        moneyText = (TextView) dialogView.findViewById(R.id.tixian_money);
        numberText = (TextView) dialogView.findViewById(R.id.tixian_number);
        newNumberText = (TextView) dialogView.findViewById(R.id.tixian_New);
        nameText = (TextView) dialogView.findViewById(R.id.tixian_name);
        // The amount is shown as the double's text, e.g. 15 becomes 15.0.
        moneyText.setText("提现金额："+sendMoney+"元");
        nameText.setText("账户姓名："+name);
        numberText.setText("提现账户："+sendZhiFuBaoNumber);
        closeImage = (ImageView) dialogView.findViewById(R.id.tixian_imgClose);
        closeImage.setOnClickListener(this);
        
        titleText.setTypeface(WelcomeActivity.fontTypeface);
        moneyText.setTypeface(WelcomeActivity.fontTypeface);
        numberText.setTypeface(WelcomeActivity.fontTypeface);
        nameText.setTypeface(WelcomeActivity.fontTypeface);
        newNumberText.setTypeface(WelcomeActivity.fontTypeface);
        yesButton.setTypeface(WelcomeActivity.fontTypeface);
        noButton.setTypeface(WelcomeActivity.fontTypeface);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 确认提现按钮
        case R.id.confirmTakeCash:
            // All three flags must be true; otherwise the press does nothing.
            if ((canClickMoney) && (canClickNumber)&&(canClickName)) {
            	// The popup view must be inflated here before showPopup wraps it in a window.
            	showWithdrawConfirm(withdrawMoney, account,accountName);
            	showPopup(dialogView);
                // The button's grandparent only supplies the window to attach to; the popup is
                // centred with no offset.
                popupWindow.showAtLocation((View) v.getParent().getParent(),Gravity.CENTER, 0, 0);
            }
            break;

        // 隐藏提现确认窗
        case R.id.tixian_imgClose:
            // The close icon and the no button both just dismiss the popup.
            dismissPopup();
            break;
       
        // 关闭窗口
        case R.id.btn_no_tixian:
            dismissPopup();
            break;
        // 确定：弹出密码输入框
        case R.id.btn_yes_tixian:
        	// Opens the password dialog with the same static amount, account and name, then closes
        	// the confirmation popup.
        	initDialog("111111",withdrawMoney,account,accountName);
	   	    dismissPopup();
            break;

        default:
            break;
        }
    }

    /*
     * 密码输入框初始化
     */
    private void initDialog(String pwFromServer, final double sendMoney,
            final String sendZhiFuBaoNumber, final String name) {
        Log.d("FJP",
                "--initDialog--可点击的按钮--支付宝账号sendZhiFuBaoNumber："
                        + sendZhiFuBaoNumber);
        Log.d("FJP", "--initDialog--可点击的按钮--提现姓名name:" + name);
        Log.d("FJP", "--initDialog--可点击的按钮--提现金额sendMoney:"
                + sendMoney);

        // Each call builds a new dialog with the mystyle theme and the customdialog layout.
        dialog = new PayPasswordDialog(this,
                R.style.mystyle, R.layout.customdialog,
                pwFromServer, false);
        // PayPwdCallback carries the amount, account and name for the dialog's password listener.
        passwordCallback = new PayPwdCallback(this,sendMoney, sendZhiFuBaoNumber, name);
        dialog.setListener(passwordCallback);
        dialog.show();
    }

    @Override
	protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so on first display the balance is fetched twice.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PersonalBalanceActivity_main", "提现页面");
        com.umeng.analytics.MobclickAgent.onEvent(this,
                "PersonalBalanceActivity_main", map);
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Only the hint and title bar background are refreshed here; haveMoneyText and promptText
        // keep what onCreate set.
        balance = Double
                .parseDouble(TrafficDataDao.getBalance(
                        this, uuid));
        if (balance >= 2.0) {
            showMoneyHint(balance);
        } else {
            showMoneyHint(0);
        }
    }

    /**
     * The parameter hides the balance field. Both branches set the same hint and refresh the title
     * bar background, so the value passed does not change the result.
     */
    private void showMoneyHint(double balance) {
        moneyInput.setHint("请输入提现金额");
        if (balance >= 2.0) {
            updateButtonBackground();
        } else {
            updateButtonBackground();
        }
    }

    /**
     * Wraps the given view in a new full-screen, focusable window on each call; the caller is the
     * one that shows it.
     */
    void showPopup(View view) {

        popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The null check makes a second call a no-op; clearing the field lets the next confirm build a
     * new window.
     */
    public void dismissPopup() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * account text watcher
     */
    TextWatcher zhifubaoWatcher = new AccountTextWatcher(this);

    /**
     * name text watcher
     */
    TextWatcher nameWatcher = new PasswordTextWatcher(this);

    public Boolean isEmailValid(String number) {
        Boolean isValid = false;
        /**
         * 验证email地址格式。
         */
        String expression = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        CharSequence inputStr = number;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;

    }

    /**
     * The first flag governs the amount hint: when true the hint is hidden and the field turns
     * white. Otherwise amounts under 10 (below 1000 cents) show the minimum message, and amounts
     * above the balance show the over-balance message. An amount between them leaves the hint as
     * it was. The account and name flags each switch their own field between white and red.
     */
    void updateInputHints(boolean isAccountValid, String haveMoney,
            boolean isCorrectNumber, boolean isCorrectName) {
        // Double.valueOf throws NumberFormatException on empty or non-numeric text, so haveMoney
        // must hold a number when this is called.
        Log.d("FJP", "***********money:" + Double.valueOf(haveMoney));
        Log.d("FJP", "***********haveMoney:" + balance);
        if (isAccountValid) {
            Log.d("FJP", "***********" + balance);
            tipText.setVisibility(View.GONE);
            kitingLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_white));
        } else if (toCents(haveMoney) >= 0 && toCents(haveMoney) < 1000) {

            tipText.setVisibility(View.VISIBLE);
            tipText.setText("提现金额最少10元");
            kitingLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_red));
        } else if (Double.valueOf(haveMoney) > balance) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("提现金额超出余额，请重新输入");
            kitingLayout.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_red));
        }
        if (isCorrectNumber) {
            zhifubaoTip.setVisibility(View.GONE);
            zhifubaoInput.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_white));
        } else {
            zhifubaoTip.setVisibility(View.VISIBLE);
            zhifubaoTip.setText("支付宝账号未能识别，请重新输入");
            zhifubaoInput.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_red));
        }
        if (isCorrectName) {

            nameInput.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_white));
        } else {

            nameInput.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_edittext_red));
        }
    }

    /**
     * Converts a decimal amount string to whole cents with integer arithmetic; e.g. "12" gives
     * 1200, "12.5" gives 1250 and "12.34" gives 1234.
     */
    private int toCents(String string) {
        int yuan = 0;
        int jiao = 0;
        int fen = 0;
        int okMonay = 0;
        // Counts the digits after the dot; without a dot this is the full length, but that branch
        // does not use it.
        int dotLength = string.length() - 1 - string.indexOf(".");
        int t = string.indexOf(".");
        Log.d("FJP", "t=========" + t);
        if (t == -1) {
            // No dot means whole units only, e.g. "25" becomes 2500; a non-numeric string throws
            // NumberFormatException.
            okMonay = Integer.parseInt(string) * 100;
        } else {
            // Removing the dot and keeping the first t characters yields the digits before it;
            // e.g. "12.34" becomes "1234", whose first two characters give 12, so 1200.
            yuan = Integer.parseInt((String) string.replace(".", "").subSequence(
                            0, t)) * 100;
            if (dotLength == 2) {
                // For "12.34" the tenths digit 3 gives 30 and the hundredths digit gives 4, so the
                // total is 1200 + 30 + 4 = 1234.
                jiao = Integer.parseInt((String) string.subSequence(string
                        .length() - 2, string.length() - 1)) * 10;
                fen = Integer.parseInt((String) string.subSequence(string
                        .length() - 1, string.length()));
                okMonay = yuan + jiao + fen;
            } else if (dotLength == 1) {
                // With one decimal, "12.5" gives 1200 + 50 = 1250.
                jiao = Integer.parseInt((String) string.subSequence(string
                        .length() - 1, string.length())) * 10;
                okMonay = yuan + jiao;
            }

        }
        // With the dot last, or with more than two decimals, neither branch sets the total and the
        // result stays 0; e.g. "12." returns 0.
        Log.d("FJP", "okMoney========" + okMonay);
        return okMonay;
    }

    @Override
	public void onPause() {
        super.onPause();

        // Paired with the Umeng onResume call so the page can be timed.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

}
