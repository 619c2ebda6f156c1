/*
 * Sorts Feed items in descending order of the number held in getDescription.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.model.Feed;

import java.util.Comparator;

class TrafficCardKindComparator implements Comparator{
    final SelectTrafficCardKindsActivity activity;

    TrafficCardKindComparator(SelectTrafficCardKindsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object object1, Object object2) {
        Feed info1 = (Feed) object1;
        Feed info2 = (Feed) object2;
        return compareCardNumbers(info1, info2);
    }

    // 按数值从大到小的顺序
    public int compareCardNumbers(Feed info1, Feed info2) {
        // For example, descriptions 30 and 100 return 1, so 100 comes first. A non-numeric
        // description makes Integer.parseInt throw NumberFormatException out of the sort.
        int int1 = Integer.parseInt(info1.getDescription());
        int int2 = Integer.parseInt(info2.getDescription());
        if (int1 > int2)
            return -1;
        else if (int1 < int2)
            return 1;
        else
            return 0;
    }
}
