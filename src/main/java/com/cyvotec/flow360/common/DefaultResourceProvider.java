/*
 * Resolves ConfigKey values from the R.xml.url resource, loading the map once through the shared
 * XmlConfigMap and caching it.
 */
package com.cyvotec.flow360.common;

import android.content.Context;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.ConfigKey;

import java.util.HashMap;

public class DefaultResourceProvider extends ResourceProvider {
	private HashMap<ConfigKey, String> urlMap;
	private static final String valueAttribute = "value";

	
	protected DefaultResourceProvider(Context context) {
		super(context);
	}

	@Override
	public synchronized String getUrl(ConfigKey key){
		if (urlMap == null) {
			urlMap = xmlMapProvider.loadXml(getXmlResId());
		}
		return urlMap.get(key);
	}
	

	
	@Override
	public int getImageResId(ConfigKey key){
		if(urlMap == null){
			urlMap = xmlMapProvider.loadXml(getXmlResId());
		}
		String value = urlMap.get(key);
		// The value must exist and contain a slash; the part after the first slash is the drawable
		// name, so "@drawable/logo" looks up "logo", and getIdentifier returns 0 if no such
		// drawable exists.
		String valueArray[] = value.split("/");
		return context.getResources().getIdentifier(valueArray[1],
				"drawable", context.getPackageName());
	}
	

	private int getXmlResId() {
		return R.xml.url;
	}


}
