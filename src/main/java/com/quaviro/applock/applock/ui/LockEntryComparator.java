/*
 * Orders lock entries so checked ones come before unchecked ones; within each group it returns 0.
 */
package com.quaviro.applock.applock.ui;

import com.quaviro.applock.applock.data.LockEntry;

import java.util.Comparator;

class LockEntryComparator implements Comparator {
    final LockListAdapter adapter;

    LockEntryComparator(LockListAdapter lockListAdapter) {
        adapter = lockListAdapter;
    }

    // checked entries come first
    public int compareEntries(LockEntry entryA, LockEntry entryB) {
        // Example: checked against unchecked gives -1, unchecked against checked gives 1, and two
        // alike give 0. Collections.sort is stable, so the original order holds inside each group.
        if (entryA.isChecked) {
	        if (!entryB.isChecked) {
	            return -1;
	        }
	        return 0;
        }

        if (entryB.isChecked) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((LockEntry) o1, (LockEntry) o2);
    }
}
