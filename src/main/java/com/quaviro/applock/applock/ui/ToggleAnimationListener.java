/*
 * Runs when a checkbox toggle animation ends. It clears the row's busy flag so taps work again,
 * then shows a toast with the app name telling whether it was added to or removed from the lock
 * list.
 */
package com.quaviro.applock.applock.ui;

import android.view.animation.Animation;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.applock.data.LockEntry;

class ToggleAnimationListener implements Animation.AnimationListener {
	final LockListAdapter adapter;
	final ViewHolder holder;
	final LockEntry entry;

	ToggleAnimationListener(LockListAdapter lockListAdapter,
							ViewHolder holder, LockEntry entry) {
		adapter = lockListAdapter;
		this.holder = holder;
		this.entry = entry;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		holder.busy = false;
		if (entry.isChecked) {
			Toast.makeText(adapter.context, adapter.context.getString(R.string.lock_add_toast, entry.name),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(adapter.context, adapter.context.getString(R.string.lock_not_add_toast, entry.name)
					, Toast.LENGTH_SHORT).show();
		}
	}
}
