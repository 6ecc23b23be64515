/*
 * Lock screen shown over a locked app. ForegroundMonitor starts it with the package in the "pkg"
 * extra. It shows that app's icon and label above a pattern or keypad view, chosen by the stored
 * password type. A correct entry tells the monitor to skip one check and closes the screen. On
 * lockout, or when the settings button is tapped, a one-item popup leads to password recovery.
 * Back goes to the home screen instead of closing the screen, so the locked app stays covered.
 */
package com.quaviro.applock.applock.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;
import com.quaviro.applock.applock.icon.ImageLoader;
import com.quaviro.applock.ui.AboutActivity;
import com.quaviro.applock.ui.PasswordProtectActivity;
import com.quaviro.applock.util.DensityUtil;
import com.quaviro.applock.util.PasswordStore;
import com.quaviro.applock.widget.KeypadPasswordView;
import com.quaviro.applock.widget.LockViewBase;
import com.quaviro.applock.widget.PatternUnlockView;
import com.umeng.analytics.MobclickAgent;

public class AppLockPasswordActivity extends BaseActivity {
	
	private LockViewBase passwordView;
	private ImageView appIcon;
	private TextView appLabelView;
	private String appLabel;
	private String packageName;
	
	/**
	 * The settings button. It is also the anchor for the popup when PasswordListenerImpl reports a
	 * lockout.
	 */
	View settingsView;

    private void loadAppInfo(Intent intent) {
        // A missing extra gives null; ImageLoader.display returns early on an empty package.
        packageName = intent.getStringExtra("pkg");
        ImageLoader.getInstance().display(appIcon, packageName);
        // If the package is not found, appLabel keeps its previous value, which is null on the
        // first call.
        try {
            appLabel = getPackageManager().getApplicationLabel(
                    getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appLabelView.setText(appLabel);
    }

    PopupWindow menuPopup;

    /**
     * Builds the popup from a single white TextView. Tapping it closes the popup and opens
     * password settings through DismissClickListener.
     */
    void showMenu(View anchor) {
        TextView menu = new TextView(this);
        menu.setText(R.string.password_settings);
        menu.setTextColor(getResources().getColor(R.color.common_text_color));
        menu.setTextSize(17);
        int padding = DensityUtil.dip2px(this, 15);
        menu.setPadding(padding, padding, padding, padding);
        menu.setBackgroundColor(Color.WHITE);
        menu.setOnClickListener(new DismissClickListener(this));
        // Size 0 with mode UNSPECIFIED, so the text measures at its natural size.
        menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The measured size sizes the popup. Example: a 200 px wide menu on a 48×48 anchor gives x
        // offset -200+24 = -176 and y offset -24. The menu's right edge and top then sit at the
        // anchor's center.
        int menuHeight = menu.getMeasuredHeight();
        menuPopup = new PopupWindow(menu, menu.getMeasuredWidth(), menuHeight, true);
        // A background drawable lets the focusable popup close on an outside touch or back.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // anchor the menu to the left of the anchor's center
        menuPopup.showAsDropDown(anchor, -menu.getMeasuredWidth() + anchor.getWidth() / 2, -anchor.getHeight() / 2);
	}

	private void setupSettingsButton() {
		settingsView = findViewById(R.id.settings_view);
        settingsView.setOnClickListener(new SettingsClickListener(this));
    }

    /**
     * With an empty password question it opens AboutActivity with "find". Otherwise it opens
     * PasswordProtectActivity with type_key 1.
     */
    final void openPasswordSettings() {
        String passwordQuestion = PasswordStore.getInstance().getPasswordQuestion();
        if (TextUtils.isEmpty(passwordQuestion)) {
            Intent intent = new Intent(AppLockPasswordActivity.this, AboutActivity.class);
            intent.putExtra("find", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AppLockPasswordActivity.this, PasswordProtectActivity.class);
            intent.putExtra("type_key", 1);
            startActivity(intent);
        }
    }

	/**
	 * super is not called, so back does not finish this activity; it only opens the home screen.
	 */
	@Override
	public void onBackPressed() {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_applock_password);
		
		appIcon = (ImageView) findViewById(R.id.app_icon);
		appLabelView = (TextView)findViewById(R.id.app_name);
		
    	FrameLayout container = (FrameLayout) findViewById(R.id.password_container);
        // The stored password type picks the input view: a pattern grid or a keypad.
        if (PasswordStore.getInstance().isPasswordPattern()) {
            passwordView = new PatternUnlockView(this);
        } else {
        	passwordView = new KeypadPasswordView(this);
        }
        container.addView(passwordView);
        passwordView.setStatus(2);
        passwordView.setPasswordListener(new PasswordListenerImpl(this));
		
		// Runs after the views are found, since loadAppInfo writes into appIcon and appLabelView.
		loadAppInfo(getIntent());

        setupSettingsButton();

		// Records an analytics event each time the lock screen is created.
		MobclickAgent.onEvent(this, "app_lock_pin");
	}

}
