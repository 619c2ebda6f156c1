/*
 * Looks up the contact display name stored for a phone number by querying the phone data table,
 * reading only the first matching row and closing the cursor before returning.
 */
package com.cyvotec.flow360.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class ContactNames {


	/**
	 * 联系人显示名称
	 */
		private static final String PHONES_DISPLAY_NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
	/**
	 * 电话号码
	 */
		private static final String PHONES_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;
	public static String getContactName(Context context,String pNum){
	       
			String phoneNumberTag = PHONES_NUMBER+" = ?";
			String contactName = "";
	        Cursor mCurPhone;
	        String[] projection = new String[]{
	            PHONES_DISPLAY_NAME,
	            PHONES_NUMBER,
	        };
	        ContentResolver resolver = context.getContentResolver();
	        // The number is bound as a selection argument and compared with =, so it must match
	        // the stored number text exactly, spacing included.
	        mCurPhone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,projection, phoneNumberTag, new String[]{String.valueOf(pNum)}, null);
	        if (mCurPhone != null && 0 < mCurPhone.getCount()){
	        	mCurPhone.moveToPosition(0);
	        	contactName = mCurPhone.getString(mCurPhone.getColumnIndex(PHONES_DISPLAY_NAME));
	        }else{
	        	// With no cursor or no rows, null is returned rather than an empty string.
	        	contactName = null;
	        }
	        
	        if (mCurPhone != null) {
	        	mCurPhone.close();
	        }
	        return contactName;
	}
}
