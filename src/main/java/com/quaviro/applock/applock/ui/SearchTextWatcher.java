/*
 * Passes the whole search text to the adapter's filter after each edit; the other two TextWatcher
 * callbacks do nothing.
 */
package com.quaviro.applock.applock.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the app list by name as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
	final LockListAdapter adapter;

	SearchTextWatcher(LockListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The Editable goes in as is; LockListActivity calls this same filter with null to publish
		// the first list.
		adapter.getFilter().filter(s);
	}
}
