/*
 * Orders RecordInfo entries by timestamp, largest first, for use as a Comparator. compare hands
 * both arguments to compareRecords, and the stored activity is never read.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.model.RecordInfo;

import java.util.Comparator;

class ItemDescComparator implements Comparator<RecordInfo> {

	final MyDealActivity activity;

	ItemDescComparator(MyDealActivity myDealActivity) {
		activity = myDealActivity;
	}

	@Override
	public int compare(RecordInfo arg0, RecordInfo arg1) {
		return compareRecords(arg0, arg1);
	}

	// Newest records first.
	public int compareRecords(RecordInfo obj1, RecordInfo second) {
		// The explicit comparisons avoid subtracting long timestamps, so there is no overflow. For
		// example, comparing 5 with 9 returns 1, which puts the record with timestamp 9 first.
		if (obj1.getTimestamp() < second.getTimestamp())
			return 1;
		else if (obj1.getTimestamp() > second.getTimestamp())
			return -1;
		else
			return 0;
	}

}
