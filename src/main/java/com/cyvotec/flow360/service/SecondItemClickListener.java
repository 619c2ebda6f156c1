package com.cyvotec.flow360.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvotec.flow360.activity.GiveTrafficRedEnvelope;
import com.cyvotec.flow360.activity.InviteActivity;
import com.cyvotec.flow360.activity.MyTrafficCardsActivity;
import com.cyvotec.flow360.activity.PersonalInformationActivity;
import com.cyvotec.flow360.activity.TrafficBuy;
import com.cyvotec.flow360.api.UserApi;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.SyncRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler for the second dialog message; it opens the page the message points to, then
 * closes the dialog.
 */
class SecondItemClickListener implements View.OnClickListener {

    private final Dialog dialog;

    SecondItemClickListener(ServiceForDialog dialogService, Dialog dialog) {
        this.dialogService = dialogService;
        this.dialog = dialog;
    }


    final ServiceForDialog dialogService;

    @Override
    public void onClick(View v) {
        // 第二条消息：rank 1 按动作编号跳转页面，rank 2 直接打开消息给出的目标
        if ((dialogService.dialogMessages.get(1)).getRank() == 1) {
            // For rank 1 the note must be a plain integer, or parseInt throws and the dialog stays
            // open.
            int action=Integer.parseInt((dialogService.dialogMessages.get(1)).getNote());
            // Action 1 opens the red envelope page built from the JSON in the author field.
            if(action==1){
                Feed feed = new Feed();
                // A missing or mistyped key stops filling at that field; the page still opens with
                // whatever was set so far.
                try {
                    JSONObject jsonObject = new JSONObject((dialogService.dialogMessages.get(1)).getAuthor());
                    feed.setPosition(jsonObject.getInt("id"));
                    feed.setRating(Double.valueOf(jsonObject.getDouble("amount")));
                    feed.setTitle(jsonObject.getString("contract_name"));
                    feed.setDescription(jsonObject.getString("has_count"));
                    feed.setAuthor(jsonObject.getString("operator_name"));
                    feed.setLanguage(jsonObject.getString("provicename"));
                    feed.setLink(jsonObject.getString("type_name"));
                    feed.setCategory(jsonObject.getString("remark"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(dialogService, GiveTrafficRedEnvelope.class);
                // If type_name was never read, getLink may return null; that case is treated as phone.
                if (feed.getLink() != null && feed.getLink().contains("流量")) {
                    intent.putExtra("red_type", "red_traffic");
                } else {
                    intent.putExtra("red_type", "red_phone");
                }
                intent.putExtra("red_type_two", "red_all");
                Bundle bundle = new Bundle();
                bundle.putSerializable("trafficcardkindsandcount", feed);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The application context is used, so the new task flag is required to start an
                // activity from outside an activity.
                dialogService.getApplicationContext().startActivity(intent);
            } else if(action==2){
                SyncRecord product = new SyncRecord();
                try {
                    JSONObject jsonObject = new JSONObject((dialogService.dialogMessages.get(1)).getAuthor());
                    // The numeric id is stored as its decimal string, so an id of 42 becomes "42".
                    product.setTitle(new StringBuilder(String.valueOf(jsonObject.getInt("id"))).toString());
                    product.setUrl(jsonObject.getString("amount"));
                    product.setAuthor(jsonObject.getString("code_type"));
                    product.setSummary(jsonObject.getString("contract_name"));
                    product.setCoverImage(jsonObject.getString("cost_price"));
                    product.setCategory(jsonObject.getString("headimg_url"));
                    product.setTags(jsonObject.getString("operator_name"));
                    product.setCreatedAt(jsonObject.getString("provicename"));
                    product.setUpdatedAt(jsonObject.getString("sall_price"));
                    product.setStatus(jsonObject.getString("sallsum"));
                    product.setNote(jsonObject.getString("type_name"));
                    System.out.println("@@@@@$$$$$$$" + jsonObject.getString("type_name"));
                    product.setSourceName(jsonObject.getString("constellation"));
                    product.setPriority(jsonObject.getInt("if_hide"));
                    product.setHash(jsonObject.getString("order_id"));
                    product.setParentId(jsonObject.getString("sal_count"));
                    product.setLocalPath(jsonObject.getString("sex"));
                    product.setRemotePath(jsonObject.getString("user_id"));
                    product.setMimeType(jsonObject.getString("user_name"));
                    product.setChecksum(jsonObject.getString("user_type"));
                    product.setSizeBytes(jsonObject.getInt("rula_hot"));
                    product.setRetries(jsonObject.getInt("rula_id"));
                    product.setOwner(jsonObject.getString("rula_name"));
                    product.setVersionNumber(jsonObject.getInt("limit_num"));
                    product.setFlags(jsonObject.getInt("type_id"));
                    product.setFileName(jsonObject.getString("product_title"));
                    product.setRemark(jsonObject.getString("product_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    return;
                }
                System.out.println("@@@@product:" + product);
                Intent intent = new Intent(dialogService, TrafficBuy.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", product);
                // False tells the purchase page not to hide its next step.
                bundle.putBoolean("ifHideNextActivity", false);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogService.getApplicationContext().startActivity(intent);
            } else if(action==3){
                Intent intent = new Intent(dialogService, PersonalInformationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogService.getApplicationContext().startActivity(intent);
            } else if(action==4){
                Intent intent = new Intent(dialogService, MyTrafficCardsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogService.getApplicationContext().startActivity(intent);
            } else if(action==7){
                Intent intent = new Intent(dialogService, InviteActivity.class);
                String recCode = UserApi.getRecCode(dialogService, dialogService.userUuid);
                UserApi.saveContacts(dialogService, dialogService.userUuid);
                intent.putExtra("rec_code", recCode);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogService.getApplicationContext().startActivity(intent);
            }
        } else if ((dialogService.dialogMessages.get(1)).getRank() == 2) {
            Intent intent = IntentFactory.createViewIntent((dialogService.dialogMessages.get(1)).getNote());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogService.getApplicationContext().startActivity(intent);

        }else{
            System.out.println("~~~~~~~~~~~什么都不做");
        }

        // Runs after every branch that returns normally, so any handled click closes the dialog.
        dialog.dismiss();
    }

}
