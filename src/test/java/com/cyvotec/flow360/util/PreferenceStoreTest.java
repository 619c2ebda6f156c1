package com.cyvotec.flow360.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 调用方用的 getInt2/getString2/getBoolean2/getLong2/getInt3 读到对应 put 写入的值 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void nothingStoredGivesTheDefaults() {
		assertEquals(-1, PreferenceStore.getInt2(context, "property_name", "key_uuid", -1));
		assertEquals("", PreferenceStore.getString2(context, "property_name", "key_special", ""));
		assertFalse(PreferenceStore.getBoolean2(context, "property_name", "2024-01-01", false));
		assertEquals(0L, PreferenceStore.getLong2(context, "property_name", "key_getverifycodelimit_overtime", 0L));
		// The three-argument readers fall back to 1, like getIntDefaultOne.
		assertEquals(1, PreferenceStore.getInt3(context, "property_name", "key_pstatu"));
		assertEquals(1, PreferenceStore.getInt(context, "property_name", "key_m_yd_size"));
	}

	@Test
	public void eachGetReadsWhatTheMatchingPutWrote() {
		PreferenceStore.putInt(context, "property_name", "key_uuid", 42);
		PreferenceStore.putString(context, "property_name", "key_special", "token");
		PreferenceStore.putBoolean(context, "property_name", "select_ispay", true);
		PreferenceStore.putLong(context, "property_name", "key_getverifycodelimit_overtime", 1234567890123L);
		PreferenceStore.putInt(context, "property_name", "key_pstatu", 0);
		PreferenceStore.putInt(context, "property_name", "key_m_yd_size", 5);

		assertEquals(42, PreferenceStore.getInt2(context, "property_name", "key_uuid", -1));
		assertEquals("token", PreferenceStore.getString2(context, "property_name", "key_special", ""));
		assertTrue(PreferenceStore.getBoolean2(context, "property_name", "select_ispay", false));
		assertEquals(1234567890123L, PreferenceStore.getLong2(context, "property_name", "key_getverifycodelimit_overtime", 0L));
		assertEquals(0, PreferenceStore.getInt3(context, "property_name", "key_pstatu"));
		assertEquals(5, PreferenceStore.getInt(context, "property_name", "key_m_yd_size"));
		// Another file name does not see these values.
		assertEquals(-1, PreferenceStore.getInt2(context, "other", "key_uuid", -1));

		PreferenceStore.removeValue(context, "property_name", "key_uuid");
		assertEquals(-1, PreferenceStore.getInt2(context, "property_name", "key_uuid", -1));
	}
}
