/*
 * Search filter for the lock list. It builds the matching subset of adapter.allEntries in
 * performFiltering, which Filter runs off the UI thread. publishResults then copies it into
 * adapter.shownEntries on the UI thread and refreshes the list.
 */
package com.quaviro.applock.applock.ui;

import android.widget.Filter;

import com.quaviro.applock.applock.data.LockEntry;

import java.util.ArrayList;
import java.util.List;

class LockEntryFilter extends Filter {
	final LockListAdapter adapter;

	LockEntryFilter(LockListAdapter lockListAdapter) {
		adapter = lockListAdapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence charSequence) {
		FilterResults results = new FilterResults();
		// A null or empty query shows every entry, as a copy of allEntries.
		if (charSequence == null || charSequence.length() == 0) {
			ArrayList list = new ArrayList(adapter.allEntries);
			results.values = list;
			results.count = list.size();
			return results;
		}

		List filteredList = new ArrayList();
		String lowerCase = charSequence.toString().toLowerCase();
		for (Object entry : adapter.allEntries) {
			LockEntry e = (LockEntry) entry;
			// Case-insensitive substring match on the name only; for example the query "ma"
			// matches "Maps" and "Gmail".
			if (e.name.toLowerCase().contains(lowerCase)) {
				filteredList.add(e);
			}
		}

		results.values = filteredList;
		results.count = filteredList.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
		// Both branches above put an ArrayList in values, so this cast holds.
		ArrayList result = (ArrayList) filterResults.values;
		adapter.shownEntries.clear();
		adapter.shownEntries.addAll(result);
		adapter.notifyDataSetChanged();
	}
}
