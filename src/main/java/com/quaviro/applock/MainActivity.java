/*
 * Builds the settings menu from Config rows and keeps the labels of three rows up to date. The
 * change password row is relabelled in onCreate and again when PasswordChangeReceiver gets
 * "word_change" and calls back refreshPasswordLabel. The question and fake password rows are
 * relabelled from PasswordStore in each onResume. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives as long as the activity.
 */
package com.quaviro.applock;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.quaviro.applock.adapter.MenuAdapter;
import com.quaviro.applock.model.Config;
import com.quaviro.applock.util.PasswordStore;

/**
 * Main screen: the picture and video tiles above the settings menu.
 */
public class MainActivity extends BaseActivity {

	MenuAdapter menuAdapter;
	/**
	 * Rows whose labels change are kept as fields so they can be relabelled in place; the other
	 * rows are added and not kept.
	 */
	private Config passwordRow;
	private Config questionRow;
	private Config fakeRow;
	private PasswordChangeReceiver passwordChangeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		passwordRow = new Config(getString(R.string.menu_change_password), 0, R.drawable.menu_password);
		questionRow = new Config(getString(R.string.menu_security_question), 1, R.drawable.menu_question);
		fakeRow = new Config(getString(R.string.menu_fake_password), 2, R.drawable.menu_fake);
		menuAdapter = new MenuAdapter(this);
		menuAdapter.addItem(passwordRow);
		menuAdapter.addItem(questionRow);
		menuAdapter.addItem(fakeRow);
		menuAdapter.addItem(new Config(getString(R.string.menu_app_lock), 4, R.drawable.menu_app_lock));
		menuAdapter.addItem(new Config(getString(R.string.menu_about), 5, R.drawable.menu_about));
		menuAdapter.addItem(new Config(getString(R.string.menu_rate), 7, R.drawable.menu_rate));
		// Runs before setAdapter because it only relabels a row inside menuAdapter, which already
		// exists.
		refreshPasswordLabel();
		((ListView) findViewById(R.id.menu_list)).setAdapter(menuAdapter);

		// The password views broadcast "word_change" when the real password is set anew.
		passwordChangeReceiver = new PasswordChangeReceiver(this);
		IntentFilter filter = new IntentFilter("word_change");
		// From API 34 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps'
		// broadcasts do not reach it; older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			registerReceiver(passwordChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(passwordChangeReceiver, filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TextUtils.isEmpty treats null and "" alike, so either shows the not-set label and any
		// text shows set.
		questionRow.withLabel(getString(TextUtils.isEmpty(PasswordStore.getInstance().getPasswordQuestion())
				? R.string.menu_label_not_set : R.string.menu_label_set));
		fakeRow.withLabel(getString(TextUtils.isEmpty(PasswordStore.getInstance().getFakePassword())
				? R.string.menu_label_not_set : R.string.menu_label_set));
		menuAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; the receiver holds a reference to this
		// activity.
		unregisterReceiver(passwordChangeReceiver);
		super.onDestroy();
	}

	/**
	 * Shows the kind of the real password, keypad or pattern, on the change password row.
	 */
	void refreshPasswordLabel() {
		passwordRow.withLabel(getString(PasswordStore.getInstance().isPasswordPattern()
				? R.string.password_mode_pattern : R.string.password_mode_keypad));
		menuAdapter.notifyDataSetChanged();
	}
}
