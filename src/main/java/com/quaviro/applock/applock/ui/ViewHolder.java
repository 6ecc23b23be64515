/*
 * Holds the views of one list row, stored as the row's tag so a recycled row is not looked up
 * again.
 */
package com.quaviro.applock.applock.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final LockListAdapter adapter;
	/**
	 * True while a toggle animation runs on this row; taps are ignored until it ends.
	 */
	public boolean busy;
	ImageView icon;
	TextView nameView;
	ImageView checkBox;
	TextView statusText;
	View divider;

	ViewHolder(LockListAdapter lockListAdapter) {
		adapter = lockListAdapter;
		busy = false;
	}
}
