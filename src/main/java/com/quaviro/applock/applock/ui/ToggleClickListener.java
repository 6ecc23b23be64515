/*
 * Handles a tap on a row's checkbox. It removes the lock if the entry is checked and adds it if
 * not, then flips isChecked and starts the toggle animation.
 */
package com.quaviro.applock.applock.ui;

import android.view.View;

import com.quaviro.applock.applock.data.LockEntry;
import com.quaviro.applock.applock.data.LockManager;

class ToggleClickListener implements View.OnClickListener {
	final LockListAdapter adapter;
	final ViewHolder holder;
	final LockEntry entry;

	ToggleClickListener(LockListAdapter adapter, ViewHolder holder, LockEntry entry) {
		this.adapter = adapter;
		this.holder = holder;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		// ignore clicks while the toggle animation is running
		if (holder.busy)
			return;
		
		// Decided before the flip, so a checked entry is removed and an unchecked one added.
		if (entry.isChecked) {
			LockManager.getInstance().removeLock(adapter.context, entry);
		} else {
			LockManager.getInstance().addLock(adapter.context, entry);
		}
		// Set before the animation starts; ToggleAnimationListener clears it when the animation
		// ends.
		holder.busy = true;
		entry.isChecked = !entry.isChecked;
		adapter.animateToggle(holder, entry, entry.isChecked);
	}

}
