package com.quaviro.applock.applock.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.MainApp;
import com.quaviro.applock.R;
import com.quaviro.applock.applock.ForegroundMonitor;
import com.quaviro.applock.applock.data.LockEntry;
import com.quaviro.applock.applock.data.LockManager;
import com.quaviro.applock.ui.ScreenActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app lock's list: every launchable app with its lock toggle, and a search field.
 */
public class LockListActivity extends BaseActivity {

	LockListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_list);

		adapter = new LockListAdapter(this);
		((ListView) findViewById(R.id.lock_list)).setAdapter(adapter);
		adapter.addEntries(loadApps());
		// The adapter shows only what its filter published.
		adapter.getFilter().filter(null);
		((EditText) findViewById(R.id.search_edit)).addTextChangedListener(new SearchTextWatcher(adapter));

		// Without usage access the monitor cannot see the foreground app: send the user to the
		// settings, with the guide over them.
		if (!ForegroundMonitor.getInstance().hasUsageAccess(this)) {
			startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
			startActivity(new Intent(this, ScreenActivity.class));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the monitor once usage access is granted, also on coming back from the settings.
		MainApp.getInstance().startLockMonitor();
	}

	/**
	 * One entry a package that has a launcher activity, checked when the package is locked.
	 */
	private List loadApps() {
		PackageManager pm = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		List entries = new ArrayList();
		Set seen = new HashSet();
		for (Object o : pm.queryIntentActivities(launcher, 0)) {
			ResolveInfo info = (ResolveInfo) o;
			String pkg = info.activityInfo.packageName;
			if (seen.add(pkg)) {
				LockEntry entry = new LockEntry(info.loadLabel(pm).toString(), pkg);
				entry.isChecked = LockManager.getInstance().isLocked(pkg);
				entries.add(entry);
			}
		}
		return entries;
	}
}
