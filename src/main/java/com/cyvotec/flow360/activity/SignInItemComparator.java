/*
 * Orders Insets values by getRight, smallest first. As a raw Comparator it casts both arguments,
 * so any element that is not an Insets throws ClassCastException.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.model.Insets;

import java.util.Comparator;

class SignInItemComparator implements Comparator{
    final SignInActivity activity;

    SignInItemComparator(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object object1, Object object2) {
        Insets info1 = (Insets) object1;
        Insets info2 = (Insets) object2;
        return compareByCount(info1, info2);
    }

    // 按数值从小到大的顺序
    public int compareByCount(Insets info1, Insets info2) {
        // For example, rights of 5 and 2 return 1, which places the 2 first; equal rights return
        // 0.
        if (info1.getRight() > info2.getRight())
            return 1;
        else if (info1.getRight() < info2.getRight())
            return -1;
        else
            return 0;
    }
}
