/*
 * Posted with a delay during the toggle animation, it sets the checkbox image and tint from the
 * entry's current isChecked, the same way the adapter binds a row.
 */
package com.quaviro.applock.applock.ui;

import com.quaviro.applock.R;
import com.quaviro.applock.applock.data.LockEntry;

class UpdateIconTask implements Runnable {
	final LockListAdapter adapter;
	final LockEntry entry;
	final ViewHolder holder;

	UpdateIconTask(LockListAdapter lockListAdapter, LockEntry entry,
			ViewHolder holder) {
		this.adapter = lockListAdapter;
		this.entry = entry;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (entry.isChecked) {
			holder.checkBox.setImageResource(R.drawable.checkbox_checked);
			holder.checkBox.setColorFilter(adapter.context.getResources().getColor(R.color.common_blue));
		} else {
			holder.checkBox.setImageResource(R.drawable.checkbox_unchecked);
			holder.checkBox.setColorFilter(0xFF999999);
		}
	}

}
