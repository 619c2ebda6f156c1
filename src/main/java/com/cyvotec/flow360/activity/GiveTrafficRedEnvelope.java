/*
 * Builds a red envelope of traffic or phone cards, letting the user pick a card kind, a count and
 * a greeting. onCreate reads the intent extras, builds the views, fetches the first notice on the
 * calling thread and starts a background promotion load. The kind is chosen in
 * SelectTrafficCardKindsActivity and comes back through onActivityResult, which sets
 * selectedCardKinds, maxCount and selectedKindId. CardCountWatcher then caps typed counts at
 * maxCount and shows how many cards are owned and how many must be bought. The buy button, taps on
 * the root layout, the promotion thread and the password dialog are each handled by a separate
 * class that is given this activity.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.Preference;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog.OnPasswordListener;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GiveTrafficRedEnvelope extends Activity implements View.OnClickListener{	
	private LinearLayout switchLayout;
	private ImageView switchImage;
	boolean flag = false;
	private TextView packetsText1;//流量包header
	private TextView packetsText2;//话费卡header
	private TextView promoteText;
	EditText greetingsEdit;//祝福语输入框
	private LinearLayout passwordLayout;//交易密码容器
	private LinearLayout selectKindLayout;//选择卡类型容器
	private TextView cardTypeText;//显示选择卡的类型以及流量
	private TextView promptOneText;//提示1
	private TextView promptTwoText;//提示2
	private TextView promptThreeText;//提示3
	private TextView ownerCardText;//自己有的话费卡
	private TextView needBuyText;//需要购买的话费卡
	private TextView selectKindsText;//流量卡类型
	private TextView selectCountText;//流量卡数量
	private TextView switchText;//切换文本
	private TitleBarWithHome titleBar;
	private Button buyButton;
	EditText cardCountEdit;//流量包数量
	int selectedKindId;
	/**
	 * onActivityResult matches the literals 1 and 2, which equal these two codes, so a change here
	 * must be made there too.
	 */
	public final static int requestSelectKind = 1; 
	public final static int requestInputCount = 2;
	private LinearLayout rootLayout;
	private PayPasswordDialog payDialog;
	private OnPasswordListener payDialogListener;
	int userId;
	Preference userInfo;
	LoadingDialog sessionManager;
	Map<String,String> eventParams;
	/**
	 * Starts empty but is replaced from the intent in onCreate before initViews reads it; onClick
	 * later flips it between "red_traffic" and "red_phone".
	 */
	String redType = "";
	String redTypeTwo = "";
	String pendingText = "";
	/**
	 * -1 means no preset count; only values above 0 prefill the count field in onCreate.
	 */
	private int buyCount = -1;//购买流量包的数量
	
	Feed selectedCardKinds ;
	/**
	 * Upper bound for the count field; the watcher treats it as the number of cards already owned
	 * and reports any surplus as cards to buy.
	 */
	int maxCount;
	private Feed cardKindsExtra;
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.traffic_red_packets);//初始界面 显示为流量包
		sessionManager = new LoadingDialog();
		// Keeps the soft keyboard closed when the screen first opens, even though it has text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		eventParams = new HashMap<String, String>();
		redType = getIntent().getStringExtra("red_type");
		redTypeTwo = getIntent().getStringExtra("red_type_two");
		buyCount = getIntent().getIntExtra("buyCount", -1);
		
		// Must run after red_type and red_type_two are read, because initViews calls equals on
		// both.
		initViews();
		handler = new Handler();
		//查询第一行通知的接口
		queryFirstNotice();
		if(userInfo != null) {
			greetingsEdit.setText(userInfo.getPrefKey());
		}
		
		loadPromotion();
		//接收选中的卡类型数据
		cardKindsExtra = (Feed) getIntent().getSerializableExtra("trafficcardkindsandcount");
		if(cardKindsExtra != null) {
			selectedCardKinds = cardKindsExtra;
			System.out.println("trafficCardKindsAndCount:"+ selectedCardKinds);
			// The kind's description must hold an integer owned count, or parseInt throws and
			// onCreate fails.
			maxCount = Integer.parseInt(cardKindsExtra.getDescription());
			cardTypeText.setText(selectedCardKinds.getAuthor()+selectedCardKinds.getCategory());
			selectedKindId = selectedCardKinds.getPosition();
			// Each setText on the count field runs CardCountWatcher; an empty value passes through
			// it without effect.
			cardCountEdit.setText("");
			hidePrompts();
			// A preset buyCount wins; if it exceeds maxCount the watcher clamps it, so buyCount 5
			// with maxCount 3 leaves "3" with prompts owned 3 and buy 2.
			if(buyCount > 0) {
				cardCountEdit.setText(buyCount + "");
			}else {
				// With no owned cards, 1 is entered and showPrompts then forces the prompts to 0
				// owned and 1 to buy, whatever the watcher did in response to setText.
				if(maxCount == 0){
					cardCountEdit.setText("1");
					showPrompts(0, 1);
				}else {
					cardCountEdit.setText(maxCount+"");
				}
			}
			System.out.println("count:"+ maxCount);
		}
	}
	
	private void initViews() {
		switchLayout = (LinearLayout) findViewById(R.id.lltSwitchPromate);
		switchImage = (ImageView) findViewById(R.id.imgSwitchPromate);
		switchLayout.setOnClickListener(this);
		packetsText1 = (TextView) findViewById(R.id.tv_packets_01);
		packetsText2 = (TextView) findViewById(R.id.tv_packets_02);
		promoteText = (TextView) findViewById(R.id.tv_promote);
		greetingsEdit = (EditText)findViewById(R.id.etGreetings);
		passwordLayout = (LinearLayout)findViewById(R.id.llt_password);
		// The trade password container stays hidden on this screen.
		passwordLayout.setVisibility(View.GONE);
		selectKindLayout = (LinearLayout) findViewById(R.id.lltSelectTrafficCardKind);
		selectKindLayout.setOnClickListener(this);
		cardTypeText = (TextView) findViewById(R.id.tvTrafficCardType);
		cardCountEdit = (EditText) findViewById(R.id.etRedEnvelopeCardCount);
		cardCountEdit.addTextChangedListener(new CardCountWatcher());//流量包数量输入框
		promptOneText = (TextView) findViewById(R.id.tvPromptOne);
		promptTwoText = (TextView) findViewById(R.id.tvPromptTwo);
		promptThreeText = (TextView) findViewById(R.id.tvPromptThree);
		ownerCardText = (TextView) findViewById(R.id.tvOwnerCard);
		needBuyText = (TextView) findViewById(R.id.tvNeedBuyCard);
		// hidePrompts recolours cardCountEdit, so it can only run after that field is found above.
		hidePrompts();
		selectKindsText = (TextView) findViewById(R.id.tv_selectTrafficCardKinds);
		selectCountText = (TextView) findViewById(R.id.tv_selectTrafficCardCount);
		buyButton = (Button) findViewById(R.id.btn_buy);
		
		// fontTypeface is a static shared from WelcomeActivity and is applied to every text view
		// here.
		buyButton.setTypeface(WelcomeActivity.fontTypeface);
		buyButton.setOnClickListener(new GiveTrafficSubmitListener(this));//立即发送事件监听
		titleBar = (TitleBarWithHome) findViewById(R.id.title_Name);
		switchText = (TextView) findViewById(R.id.tv_switch);
		switchText.setOnClickListener(this);
		// Falls back to -1 when no user id is stored.
		userId=PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		// For a phone card envelope the labels, prompt and promote text switch to the phone card
		// wording.
		if(this.redType.equals("red_phone")) {
			selectKindsText.setText("");
			selectCountText.setText("");
			switchText.setText("");
			promptOneText.setText("个人拥有话费卡");
			titleBar.setTitle("");
			promoteText.setText("话费卡不可拆分，一人限领1张，");
		}
		// For a personal envelope the per-person limit phrase is removed, so "话费卡不可拆分，一人限领1张，"
		// becomes "话费卡不可拆分，".
		if(this.redTypeTwo.equals("red_personal")) {
			CharSequence textView=promoteText.getText();
			textView=textView.toString().replace("一人限领1张，", "");
			promoteText.setText(textView);
		}
		rootLayout = (LinearLayout) findViewById(R.id.traffic_red_packets);
		rootLayout.setOnClickListener(new GiveTrafficHideKeyboardListener(this));//触屏事件
		
		packetsText1.setTypeface(WelcomeActivity.fontTypeface);
		packetsText2.setTypeface(WelcomeActivity.fontTypeface);
		greetingsEdit.setTypeface(WelcomeActivity.fontTypeface);
		promptOneText.setTypeface(WelcomeActivity.fontTypeface);
		promptTwoText.setTypeface(WelcomeActivity.fontTypeface);
		promptThreeText.setTypeface(WelcomeActivity.fontTypeface);
		needBuyText.setTypeface(WelcomeActivity.fontTypeface);
		ownerCardText.setTypeface(WelcomeActivity.fontTypeface);
		promoteText.setTypeface(WelcomeActivity.fontTypeface);
		cardTypeText.setTypeface(WelcomeActivity.fontTypeface);
		cardCountEdit.setTypeface(WelcomeActivity.fontTypeface);
		selectKindsText.setTypeface(WelcomeActivity.fontTypeface);
		selectCountText.setTypeface(WelcomeActivity.fontTypeface);
		switchText.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lltSwitchPromate:
			eventParams.put("GiveTrafficRedEnvelope_move", "包红包：换一换");
			MobclickAgent.onEvent(this, "GiveTrafficRedEnvelope_move", eventParams);
			// The swap button reloads the promotion, showing the loading dialog and starting
			// another thread each time.
			loadPromotion();
			break;
		case R.id.lltSelectTrafficCardKind:
			eventParams.put("GiveTrafficRedEnvelope_select", "");
			MobclickAgent.onEvent(this, "GiveTrafficRedEnvelope_select", eventParams);
			Intent intent = new Intent(this, SelectTrafficCardKindsActivity.class);
			intent.putExtra("red_type", this.redType);
			// The chosen kind comes back in onActivityResult under requestSelectKind, and the
			// current redType tells the picker which card family to list.
			startActivityForResult(intent, requestSelectKind);
			break;
		// Toggles the envelope type: any redType other than "red_traffic" switches to traffic.
		// Both branches clear the chosen kind and count and hide the prompts, so a new kind must
		// be picked after switching.
		case R.id.tv_switch:
			if(this.redType.equals("red_traffic")) {
				selectKindsText.setText("");
				selectCountText.setText("");
				switchText.setText("");
				promptOneText.setText("个人拥有话费卡");
				titleBar.setTitle("");
				cardTypeText.setText("");
				this.redType = "red_phone";
				cardCountEdit.setText("");
				if(this.redTypeTwo.equals("red_personal")) {
					promoteText.setText("话费卡不可拆分，");
				}else {
					promoteText.setText("话费卡不可拆分，一人限领1张，");
				}
				hidePrompts();
				break;
			}else {
				selectKindsText.setText("");
				selectCountText.setText("");
				switchText.setText("");
				promptOneText.setText("个人拥有流量卡");
				titleBar.setTitle("");
				cardTypeText.setText("");
				this.redType = "red_traffic";
				cardCountEdit.setText("");
				if(this.redTypeTwo.equals("red_personal")) {
					promoteText.setText("流量卡不可拆分，");
				}else {
					promoteText.setText("流量卡不可拆分，一人限领1张，");
				}
				hidePrompts();
				break;
			}
		}
		
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);  
	    switch (requestCode) {  
	    case 1:  
	        if (resultCode == RESULT_OK) {  
	        	selectedCardKinds = (Feed) data.getSerializableExtra("trafficcardkindsandcount");
	        	System.out.println("trafficCardKindsAndCount:"+ selectedCardKinds);
	            // The owned count arrives as the "count" extra, defaulting to 0 when absent.
	            maxCount = data.getIntExtra("count", 0);
	            String ct = selectedCardKinds.getCategory();
	            if(ct.contains("") && ct.indexOf("")+2 <= ct.indexOf("") && Integer.parseInt(ct.substring(ct.indexOf("")+2, ct.indexOf(""))) >= 1024) {
	            	String str1 = ct.substring(ct.indexOf("")+2, ct.indexOf(""));
	            	cardTypeText.setText(ct.substring(0, ct.indexOf("")) + ""+ Integer.parseInt(str1)/1024 + "");
	            	
	            	System.out.println(""+str1);
	            }else {
	            	cardTypeText.setText(selectedCardKinds.getCategory());
	            }
	        	selectedKindId = selectedCardKinds.getPosition();
	        	// Unlike onCreate, a nonzero owned count leaves the field empty for the user to
	        	// fill.
	        	cardCountEdit.setText("");
	        	hidePrompts();
	        	// Same zero-owned case as onCreate: count 1 with prompts showing 0 owned and 1 to
	        	// buy.
	        	if(maxCount == 0){//卡为零
	        		cardCountEdit.setText("1");
	        		showPrompts(0,1);
	        	}
	        	System.out.println("count:"+ maxCount);
	        }  
	        break;  
	    case 2:  
	        if (resultCode == RESULT_OK) {  
	        	System.out.println("");
	        	hidePrompts();
	        	// The count field must hold an integer here or parseInt throws; that value becomes
	        	// the new cap.
	        	maxCount = Integer.parseInt(cardCountEdit.getText().toString());
	        }  
	        break;  
	    default:  
	    }  
	}  

	/**
	 * card is shown as the owned count and buy as the number still to purchase, and the count text
	 * turns red to flag the shortfall.
	 */
	private void showPrompts(int card, int buy) {
		cardCountEdit.setTextColor(this.getResources().getColor(R.color.red));
		promptOneText.setVisibility(View.VISIBLE);
		promptTwoText.setVisibility(View.VISIBLE);
		promptThreeText.setVisibility(View.VISIBLE);
		ownerCardText.setVisibility(View.VISIBLE);
		ownerCardText.setText(card+"");
		needBuyText.setVisibility(View.VISIBLE);
		needBuyText.setText(buy+"");

	}
	
	/**
	 * Undoes showPrompts and sets the count text back to black.
	 */
	private void hidePrompts() {
		cardCountEdit.setTextColor(this.getResources().getColor(R.color.black));
		promptOneText.setVisibility(View.GONE);
		promptTwoText.setVisibility(View.GONE);
		promptThreeText.setVisibility(View.GONE);
		ownerCardText.setVisibility(View.GONE);
		needBuyText.setVisibility(View.GONE);
	}
	
	public void queryFirstNotice() {  //查第一行通知
		userInfo = TrafficDataDao.getFirstNotice(GiveTrafficRedEnvelope.this);
	}

	/**
	 * The loading dialog is shown on the UI thread before GiveTrafficRedEnvelopeTask starts on its
	 * own thread.
	 */
	public void loadPromotion() {
		sessionManager.show(this);
		new Thread(new GiveTrafficRedEnvelopeTask(this)).start();
	}

	/**
	 * A new dialog and PayPasswordListener are built on each call; inputs is passed straight to
	 * the dialog.
	 */
	final void showPayPasswordDialog(String inputs) {
		payDialog = new PayPasswordDialog(GiveTrafficRedEnvelope.this, R.style.mystyle, R.layout.customdialog,inputs, false);	
		payDialogListener = new PayPasswordListener(this);	
		payDialog.setListener(payDialogListener);
		payDialog.show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Logs a view event on every resume, not only the first.
		eventParams.put("GiveTrafficRedEnvelope_main", "");
		MobclickAgent.onEvent(this, "GiveTrafficRedEnvelope_main", eventParams);
		// MobclickAgent.onResume and onPause are paired here so the analytics session matches this
		// screen's visible time.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	class CardCountWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			// Keeps the caret at the end after every change, including text set by code.
			cardCountEdit.setSelection(cardCountEdit.getText().toString().length());
			String currText = s.toString();
			// A decimal point only raises a toast; the text is left as typed.
			if(currText.contains(".")){
				Toast.makeText(GiveTrafficRedEnvelope.this, "", Toast.LENGTH_SHORT).show();
			}else if(!currText.equals("")){
				// With no kind chosen the count is rejected and cleared, and that clear re-enters
				// the watcher with empty text, which does nothing.
				if(cardTypeText.getText().equals("")){
					if(switchText.getText().toString().contains("")) {
						Toast.makeText(GiveTrafficRedEnvelope.this, "", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(GiveTrafficRedEnvelope.this, "", Toast.LENGTH_SHORT).show();
					}
					cardCountEdit.setText("");
				}else{//输入流量包数量
					eventParams.put("GiveTrafficRedEnvelope_how", "");
					MobclickAgent.onEvent(GiveTrafficRedEnvelope.this, "GiveTrafficRedEnvelope_how", eventParams);

					// With maxCount 3 and "5" typed, the field becomes "3"; the nested watcher
					// call for "3" hides the prompts, then showPrompts(3, 2) shows them again.
					if(Integer.parseInt(currText) > maxCount){//输入数量大于卡
						cardCountEdit.setText(maxCount+"");
						showPrompts(maxCount,Integer.parseInt(currText) - maxCount);
					}else{
						hidePrompts();
					}
				}	
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

	}

}
