/*
 * Hands out one shared DefaultResourceProvider, created with the first caller's Context. On every
 * call it also stores the shared XmlConfigMap that subclasses use to load their maps.
 */
package com.cyvotec.flow360.common;

import android.content.Context;

import com.cyvotec.flow360.model.ConfigKey;

public abstract class ResourceProvider {
	
	private static ResourceProvider instance = null;
	
	protected static XmlConfigMap xmlMapProvider;
	protected Context context;
	
	protected ResourceProvider(Context context){
		this.context = context;
	}
	
	public synchronized static ResourceProvider getInstance(Context context) {
		if(instance == null){
			instance = new DefaultResourceProvider(context);
		}
		// Set here, so xmlMapProvider is null until getInstance has run.
		xmlMapProvider = XmlConfigMap.getInstance(context);
		return instance;
	}
	
	
	public abstract String getUrl(ConfigKey key);
	public abstract int getImageResId(ConfigKey key);
}
