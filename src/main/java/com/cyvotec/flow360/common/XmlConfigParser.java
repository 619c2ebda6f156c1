/*
 * Reads an XML resource with a pull parser and maps each start tag whose id attribute equals a
 * ConfigKey constant name to that tag's value attribute. The same map is reused across calls, so
 * earlier entries stay and later tags with the same key overwrite them.
 */
package com.cyvotec.flow360.common;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.cyvotec.flow360.model.ConfigKey;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class XmlConfigParser extends XmlConfigMap {
	private HashMap<ConfigKey, String> urlMap;
	private static final String valueAttribute = "value";

	
	protected XmlConfigParser(Context context) {
		super(context);
	}

	@Override
	public HashMap<ConfigKey, String> loadXml(int xmlResId) {
		if (urlMap == null) {
			urlMap = new HashMap<ConfigKey, String>();
		}
		try {
			// A resource id of 0 skips parsing and returns the map as it stands.
			if (xmlResId == 0) {
				throw new Exception();
			}
			XmlResourceParser parser = context.getResources().getXml(
					xmlResId);
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String idAttribute = parser.getIdAttribute();
					if (idAttribute == null) {
						eventType = parser.next();
						continue;
					}
					ConfigKey keys[] = ConfigKey.values();
					for (int i = 0; i < keys.length; i++) {
						if (idAttribute.equals(keys[i].name())) {
							String attributeValue = parser
									.getAttributeValue(null, valueAttribute);
							// A tag without a value attribute stores null for its key.
							urlMap.put(keys[i], attributeValue);
						}
					}

				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlMap;

	}
}
