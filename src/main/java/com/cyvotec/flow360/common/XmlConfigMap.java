/*
 * Supplies one shared XmlConfigParser, built with the first Context passed in; later Contexts are
 * ignored. loadXml fills a ConfigKey map from an XML resource id.
 */
package com.cyvotec.flow360.common;

import android.content.Context;

import com.cyvotec.flow360.model.ConfigKey;

import java.util.HashMap;

public abstract class XmlConfigMap {
	protected static XmlConfigMap instance = null;
	protected Context context;
	
	protected XmlConfigMap(Context context){
		this.context = context;
	}
	
	public static XmlConfigMap getInstance(Context context) {
		if(instance == null){
			instance = new XmlConfigParser(context);
		}
		return instance;
	}
	
	public abstract HashMap<ConfigKey, String> loadXml(int xmlResId);
	
}
