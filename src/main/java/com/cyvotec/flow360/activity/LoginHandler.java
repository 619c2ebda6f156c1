/*
 * Message dispatcher for the login screen: background tasks and timers send numbered messages, and
 * each case updates the activity's views or moves on to another screen. Codes 101 and 103 finish a
 * successful login by adding a push alias from the stored uuid, saving LoginActivity.lastUuid and
 * opening a follow-up screen chosen by openActivityType. Codes -1, 105, 107 and 109 hand off to
 * password or registration screens. Codes 102, 104, 106 and 301 toast the text in msg.obj, and 401
 * to 404 drive the resend countdown and the voice-code link.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cyvotec.flow360.model.Item;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

import org.json.JSONException;

class LoginHandler extends Handler {
  final LoginActivity activity;

  LoginHandler(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    // ThirdLoginTask sends this when pstatu is not 1: the user goes on to set a password, with
    // lastUuid passed as the uuid extra, and the login screen closes.
    case -1:
    {
      activity.progressHelper.dismiss();
      Intent intent = new Intent();
      intent.putExtra("uuid", LoginActivity.lastUuid);
      intent.putExtra("login_way", "login_OK");
      intent.setClass(this.activity, ModifyPasswordActivityForThird.class);
      this.activity.startActivity(intent);
      Log.d("FJP", "******uuid="+LoginActivity.lastUuid);
      this.activity.finish();
      break;
    }
    // Account login succeeded. The alias is built from the uuid in preferences, which falls back
    // to -1 when none is stored. A failure to add it is only logged and does not stop the login
    // flow.
    case 101:
    {
      int uuid = PreferenceStore.getInt2(this.activity, "property_name","key_uuid", -1);
      try
      {
        this.activity.pushAgent.addAlias(uuid + "", "TAOKATAO");
      }
      catch (com.umeng.message.b.ep.e e)
      {
        e.printStackTrace();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Saves the uuid of this login before the flags and navigation below run.
      LoginActivity.saveLoginUuid(this.activity, LoginActivity.lastUuid);
      this.activity.progressHelper.dismiss();
      ToastUtil.show(this.activity, "登录成功");
      PreferenceStore.putBoolean(this.activity, "property_name","key_province_city_is", true);
      // isJumpMain starts the main screen first, so any type-specific screen started below is
      // launched after it.
      if (this.activity.isJumpMain)
      {
        Intent localIntent3 = new Intent();
        localIntent3.setClass(this.activity, NewMainActivity.class);
        this.activity.startActivity(localIntent3);
      }
      // openActivityType picks the screen to open after login: 3 PersonalInformationActivity, 4
      // MyTrafficCardsActivity, 1 GiveTrafficRedEnvelope, 7 InviteActivity, 8 and 9 TrafficBuyList
      // for data or call credit. Any other value opens nothing extra.
      if (this.activity.openActivityType == 3)
      {
        Intent localIntent2 = new Intent(this.activity,PersonalInformationActivity.class);
        this.activity.startActivity(localIntent2);
      }
      else if (this.activity.openActivityType == 4)
      {
        Intent localIntent1 = new Intent(this.activity,MyTrafficCardsActivity.class);
        this.activity.startActivity(localIntent1);
      }
      else if (this.activity.openActivityType == 1)
      {
        Intent localIntent7 = new Intent(this.activity, GiveTrafficRedEnvelope.class);
        // Card kinds whose name contains 流量 get red_traffic and all others get red_phone;
        // trafficCardInfo must be set for type 1.
        if (this.activity.trafficCardInfo.getCardKind().contains("流量")) {
          localIntent7.putExtra("red_type", "red_traffic");
        } else {
          localIntent7.putExtra("red_type", "red_phone");
        }
        localIntent7.putExtra("red_type_two", "red_all");
        Bundle bundle = new Bundle();
        bundle.putSerializable("trafficcardkindsandcount", this.activity.trafficCardInfo);
        localIntent7.putExtras(bundle);
        this.activity.startActivity(localIntent7);
      }
      else if(this.activity.openActivityType == 7)
      {
        Intent intent= new Intent(this.activity,InviteActivity.class);
        // The recommendation code for lastUuid is fetched and then passed to InviteActivity as
        // rec_code.
        String reccode = TrafficDataDao.getRecCode(this.activity,LoginActivity.lastUuid);
        TrafficDataDao.saveContacts(activity, LoginActivity.lastUuid);
        intent.putExtra("rec_code", reccode);
        this.activity.startActivity(intent);
      }
      else if (this.activity.openActivityType == 8)
      {
        Intent localIntent6 = new Intent(this.activity,TrafficBuyList.class);
        localIntent6.putExtra("buyCardType", "流量");
        this.activity.startActivity(localIntent6);
      }
      else if (this.activity.openActivityType == 9)
      {
        Intent localIntent5 = new Intent(this.activity,TrafficBuyList.class);
        localIntent5.putExtra("buyCardType", "话费");
        this.activity.startActivity(localIntent5);
      }
      // Only a positive uuid sets the isgetbanner preference flag.
      if (LoginActivity.lastUuid > 0)
      {
        Log.d("FJP", "删除banner表中数据******************************");
        PreferenceStore.putBoolean(this.activity, "property_name","isgetbanner", true);
      }
      // Every success path closes the login screen, after any follow-up screens have been started.
      this.activity.finish();
      break;
    }
    // Account-login failure. The text to show is msg.obj, so senders must supply a non-null obj.
    case 102:
      activity.progressHelper.dismiss();
      ToastUtil.show(this.activity, msg.obj.toString());
      break;
    // Third-party login succeeded (ThirdLoginTask sends this when pstatu is 1). It follows the
    // same steps as 101, except that the progress dialog is dismissed first and types 8 and 9 open
    // nothing extra.
    case 103:
    {
    	this.activity.progressHelper.dismiss();
        int uuid1 = PreferenceStore.getInt2(this.activity, "property_name","key_uuid", -1);
        try
        {
          this.activity.pushAgent.addAlias(uuid1 + "", "TAOKATAO");
        }
        catch (com.umeng.message.b.ep.e e)
        {
          e.printStackTrace();
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        LoginActivity.saveLoginUuid(this.activity, LoginActivity.lastUuid);
        ToastUtil.show(this.activity, "登录成功！");
        PreferenceStore.putBoolean(this.activity, "property_name","key_province_city_is", true);
        if (this.activity.isJumpMain)
        {
          Intent localIntent3 = new Intent();
          localIntent3.setClass(this.activity, NewMainActivity.class);
          this.activity.startActivity(localIntent3);
        }
        if (this.activity.openActivityType == 3)
        {
          Intent localIntent2 = new Intent(this.activity,PersonalInformationActivity.class);
          this.activity.startActivity(localIntent2);
        }
        else if (this.activity.openActivityType == 4)
        {
          Intent localIntent1 = new Intent(this.activity,MyTrafficCardsActivity.class);
          this.activity.startActivity(localIntent1);
        }
        else if (this.activity.openActivityType == 1)
        {
          Intent localIntent7 = new Intent(this.activity, GiveTrafficRedEnvelope.class);
          if (this.activity.trafficCardInfo.getCardKind().contains("流量")) {
            localIntent7.putExtra("red_type", "red_traffic");
          } else {
            localIntent7.putExtra("red_type", "red_phone");
          }
          
          
          localIntent7.putExtra("red_type_two", "red_all");
          Bundle bundle = new Bundle();
          bundle.putSerializable("trafficcardkindsandcount", this.activity.trafficCardInfo);
          localIntent7.putExtras(bundle);
          this.activity.startActivity(localIntent7);
        }
        else if(this.activity.openActivityType == 7)
        {
            Intent intent= new Intent(this.activity,InviteActivity.class);
            String reccode = TrafficDataDao.getRecCode(this.activity,LoginActivity.lastUuid);
            TrafficDataDao.saveContacts(activity, LoginActivity.lastUuid);
            intent.putExtra("rec_code", reccode);
            this.activity.startActivity(intent);
        }
        if (LoginActivity.lastUuid > 0)
        {
      	  Log.d("FJP", "删除banner表中数据******************************");
      	  PreferenceStore.putBoolean(this.activity, "property_name","isgetbanner", true);
        }
        this.activity.finish();
    	break;
    }
    // Third-party login failure or network error from ThirdLoginTask; obj is the text to show.
    case 104:
      activity.progressHelper.dismiss();
      ToastUtil.show(this.activity, msg.obj.toString());
      break;
    // Opens the password screen in third_pwd mode and closes login. Unlike -1, it adds no uuid
    // extra and does not dismiss the progress dialog.
    case 105:
    {
      Intent localIntent15 = new Intent(this.activity.context,ModifyPasswordActivityForThird.class);
      localIntent15.putExtra("login_way", "third_pwd");
      this.activity.startActivity(localIntent15);
      this.activity.finish();
      break;
    }
    case 106:
    	ToastUtil.show(activity.context, msg.obj.toString());
    	break;
    // msg.obj must be an Item: its title goes to LoginSetDealPassword as key and its count as
    // uuid, and isJumpMain is forwarded too.
    case 107:
    {
      this.activity.progressHelper.dismiss();
      Item item = (Item) msg.obj;
      Intent intent2= new Intent(this.activity,LoginSetDealPassword.class);
      intent2.putExtra("key", item.getTitle());
      intent2.putExtra("uuid",item.getCount());
      intent2.putExtra("isJumpMain", activity.isJumpMain);
      activity.startActivity(intent2);
      this.activity.finish();
      break;
    }
    // Opens registration with the number currently typed in the phone field.
    case 109:
    {
    	this.activity.progressHelper.dismiss();
    	Intent intent1 = new Intent(this.activity,LoginRegisterSet.class);
    	intent1.putExtra("phoneNumber", activity.phoneEditText.getText().toString());
    	activity.startActivity(intent1);
    	this.activity.finish();
    	break;
    }
    // Outcomes of a code request: 300 success, 301 failure text in obj (SendCodeTask uses this for
    // errors), 302 a voice-call code was requested.
    case 300:
        ToastUtil.show(this.activity, "验证码发送成功");
    	break;
    case 301:
    	ToastUtil.show(this.activity, msg.obj.toString());
    	break;
    case 302:
    	ToastUtil.show(this.activity.getApplicationContext(), "请留意来电验证码");
    	break;
    // Countdown tick from CountdownTask, where arg1 is the seconds left. The countdown label
    // replaces both get-code buttons.
    case 401:
      this.activity.limitTimeText.setVisibility(View.VISIBLE);
      this.activity.reGetVerifyCodeText.setVisibility(View.GONE);
      this.activity.getVerifyCodeText.setVisibility(View.GONE);

      // Single digits are zero-padded: arg1 7 shows as 07秒后重发 and 12 as 12秒后重发.
      if (msg.arg1 < 10) {
        this.activity.uuidText =("0" + msg.arg1 + "秒后重发");
      } else {
        this.activity.uuidText =(msg.arg1 + "秒后重发");
      }
      // Only the tick with exactly 15 seconds left relabels the voice-code link.
      if(msg.arg1==15){
    	  activity.voiceCodeText.setText("收不到验证码");
      }
      this.activity.limitTimeText.setText(this.activity.uuidText);
      break;
    // The countdown is over, so the resend button takes the label's place.
    case 402:
      this.activity.limitTimeText.setVisibility(View.GONE);
      this.activity.reGetVerifyCodeText.setVisibility(View.VISIBLE);
      this.activity.getVerifyCodeText.setVisibility(View.GONE);
      break;
    // ResendLockTask sends 403 each second to keep the voice-code link unclickable; 404 makes it
    // clickable again when that task ends.
    case 403:
    	this.activity.voiceCodeText.setClickable(false);
    	break;
    case 404:
    	this.activity.voiceCodeText.setClickable(true);
    	break;
    default:
      break;
    }
  }
}
