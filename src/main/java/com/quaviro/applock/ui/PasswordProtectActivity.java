/*
 * Hosts one fragment chosen by the type_key extra: 1 gives VerifyPasswordFragment, and any other
 * value or no extra gives SetPasswordFragment.
 */
package com.quaviro.applock.ui;

import android.app.Fragment;
import android.os.Bundle;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;

/**
 * Security question screen: type_key 0 sets the question and its answer, 1 asks it.
 */
public class PasswordProtectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_protect);
        // On recreation the fragment manager brings back the existing fragment, so one is added
        // only when there is no saved state; this avoids a second copy.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (getIntent().getIntExtra("type_key", 0) == 1) {
                fragment = new VerifyPasswordFragment();
            } else {
                fragment = new SetPasswordFragment();
            }
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
