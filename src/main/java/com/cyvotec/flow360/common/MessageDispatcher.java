/*
 * Routes a batch of messages, keeping only those with score 0 whose current page equals uuid:
 * read-seconds 1 puts them in a popup list handed to a service, 2 sends them to status-bar
 * notifications, other values are ignored. Both lists are rebuilt on every call.
 */
package com.cyvotec.flow360.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvotec.flow360.model.ChapterProgress;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
	private ArrayList<ChapterProgress> serviceMessages;
	private ArrayList<ChapterProgress> popupMessages;
	public void dispatchMessages(List<ChapterProgress> messages, Context context, int uuid) {
		popupMessages = new ArrayList<ChapterProgress>();
		serviceMessages = new ArrayList<ChapterProgress>();
		for (int i = 0; i < messages.size(); i++) {
			//对消息的数据能够进行形先过滤然后分别进行处理
			if(messages.get(i).getScore()==0&&uuid==(messages.get(i).getCurrentPage())){
				switch (messages.get(i).getReadSeconds()) {
				case 1:
					popupMessages.add(messages.get(i));
					break;
				case 2:
					serviceMessages.add(messages.get(i));
					break;
				case 3:
					messages.get(i).getScore();
					break;
				case 4:
					break;
				default:
					break;
				}
			}
		}
		for(int i=0;i<serviceMessages.size();i++){
			// The list index doubles as the notification id, so each call reuses ids 0, 1, 2 and
			// replaces the notifications of the previous call.
			NotificationHelper.showMessageNotification(context, serviceMessages.get(i), i);
		}
		if(popupMessages.size()>0){
			if(popupMessages.size()>3){
				for(int j=0;j<popupMessages.size();j++){
					// From the fourth popup on, messages are marked read in memory and in the
					// database, yet the whole list is still sent: with 5 popups, indices 3 and 4
					// are marked and all 5 go to the service.
					if(j!=0&&j!=1&&j!=2){
						popupMessages.get(j).setScore(1);
						ContentValues readValues = new ContentValues();
						readValues.put("is_read",1);
						FlowDatabaseHelper.getDatabase(context).update(FlowDatabaseHelper.messageTable, readValues, "id ="+popupMessages.get(j).getTotalPages() + 
								" and uuid =" + popupMessages.get(j).getCurrentPage(), null);
					}
				}
			}
			// The service is started only when at least one popup exists; setPackage keeps the
			// intent inside this app.
			Intent i = new Intent();
			i.setAction("com.cyvotec.flow360.startService");
			i.setPackage(context.getPackageName());
			Bundle bundle = new Bundle();
			bundle.putSerializable("listMessage_dialog", popupMessages);
			i.putExtras(bundle);
			context.startService(i);
		}
	}
}
