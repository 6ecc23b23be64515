/*
 * Hosts one password view, a keypad or a pattern, picked and configured from the launching
 * intent's extras, with defaults taken from PasswordStore. The app's media folders are made and
 * temp files restored before the layout is set. Results from the view go to a PasswordCallback.
 * The hint view's click handler is PasswordClickListener. The tip popup's text leads through
 * PasswordDismissClickListener, and openPasswordSettings then picks a screen by whether a security
 * question is stored.
 */
package com.quaviro.applock.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;
import com.quaviro.applock.util.DensityUtil;
import com.quaviro.applock.util.MediaFolders;
import com.quaviro.applock.util.PasswordStore;
import com.quaviro.applock.widget.KeypadPasswordView;
import com.quaviro.applock.widget.LockViewBase;
import com.quaviro.applock.widget.PatternUnlockView;

/**
 * The launcher: sets a new password (status 0) or asks for the stored one (status 2), with the
 * keypad or the pattern.
 */
public class PasswordActivity extends BaseActivity {
    /**
     * Read from the from_key extra, 0 when the caller passes none.
     */
    int fromKey;
    View hintView;
    /**
     * Kept so a later showTipPopup can dismiss the popup already showing before it opens a new
     * one.
     */
    PopupWindow tipPopup;
    private LockViewBase passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of this screen, before any password is asked.
        MediaFolders.createAppDirs();
        MediaFolders.restoreTempFiles();
        setContentView(R.layout.activity_password);
        hintView = findViewById(R.id.hint_view);
        hintView.setOnClickListener(new PasswordClickListener(this));

        Intent intent = getIntent();
        PasswordStore store = PasswordStore.getInstance();
        // word_style true is the keypad, false the pattern; without it the stored kind is used.
        if (intent.getBooleanExtra("word_style", !store.isPasswordPattern())) {
            // For example, with no word_style extra and a stored pattern, the default is false, so
            // the pattern view is used.
            passwordView = new KeypadPasswordView(this);
        } else {
            passwordView = new PatternUnlockView(this);
        }
        ((FrameLayout) findViewById(R.id.password_container)).addView(passwordView);
        // Without real_key the view sets or checks the real password; only an explicit false
        // targets the fake one.
        passwordView.setRealStatus(intent.getBooleanExtra("real_key", true));
        // Without status_key, a stored real password gives status 2 (ask for it), otherwise 0 (set
        // a new one).
        passwordView.setStatus(intent.getIntExtra("status_key", store.hasRealPassword() ? 2 : 0));
        passwordView.setPasswordListener(new PasswordCallback(this));
        fromKey = intent.getIntExtra("from_key", 0);
    }

    /**
     * Shows a one-item popup under the anchor whose text opens the password settings.
     */
    void showTipPopup(View anchor) {
        TextView tip = new TextView(this);
        tip.setText(R.string.password_forgot);
        tip.setTextColor(getResources().getColor(R.color.common_text_color));
        tip.setTextSize(17);
        int padding = DensityUtil.dip2px(this, 15);
        tip.setPadding(padding, padding, padding, padding);
        tip.setBackgroundColor(Color.WHITE);
        tip.setOnClickListener(new PasswordDismissClickListener(this));
        // UNSPECIFIED specs let the text take its natural size, which then becomes the popup's
        // fixed width and height.
        tip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        tipPopup = new PopupWindow(tip, tip.getMeasuredWidth(), tip.getMeasuredHeight(), true);
        // With a focusable popup, a non-null background lets a touch outside or the back key
        // dismiss it.
        tipPopup.setBackgroundDrawable(new BitmapDrawable());
        tipPopup.showAsDropDown(anchor);
    }

    /**
     * With an empty password question it opens AboutActivity with "find". Otherwise it opens
     * PasswordProtectActivity with type_key 1.
     */
    final void openPasswordSettings() {
        String passwordQuestion = PasswordStore.getInstance().getPasswordQuestion();
        // isEmpty treats both null and "" as no question set.
        if (TextUtils.isEmpty(passwordQuestion)) {
            Intent intent = new Intent(PasswordActivity.this, AboutActivity.class);
            intent.putExtra("find", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(PasswordActivity.this, PasswordProtectActivity.class);
            intent.putExtra("type_key", 1);
            startActivity(intent);
        }
    }
}
