/*
 * Handles taps on the two options of the popup that MenuAdapter opens, and reads the adapter's
 * popup and context fields.
 */
package com.quaviro.applock.adapter;

import android.content.Intent;
import android.view.View;

import com.quaviro.applock.R;
import com.quaviro.applock.ui.PasswordActivity;

class MenuItemClickListener implements android.view.View.OnClickListener {
    final MenuAdapter adapter;

    /**
     * Each popup option dismisses the popup before starting PasswordActivity, and the two cases
     * differ only in word_style. Any other view id is ignored.
     */
    public void onClick(View v) {
        // Dispatch is by view id, so only the two text views wired in showPopup trigger an action.
        switch (v.getId()) {
            default:
                break;

            case R.id.text_white_mode:
                // The popup field is null until showPopup has run, hence the check.
                if (adapter.popup != null) {
                    adapter.popup.dismiss();
                }

                // Unlike openMarket, no NEW_TASK flag is added, so this start relies on the
                // adapter's context being an activity.
                Intent keypadIntent = new Intent(adapter.context, PasswordActivity.class);
                keypadIntent.putExtra("real_key", true);
                keypadIntent.putExtra("word_style", true);
                keypadIntent.putExtra("from_key", 1);
                keypadIntent.putExtra("status_key", 0);
                adapter.context.startActivity(keypadIntent);
                break;

            case R.id.text_black_model:
                if (adapter.popup != null) {
                    adapter.popup.dismiss();
                }

                Intent patternIntent = new Intent(adapter.context, PasswordActivity.class);
                patternIntent.putExtra("real_key", true);
                patternIntent.putExtra("word_style", false);
                patternIntent.putExtra("from_key", 1);
                patternIntent.putExtra("status_key", 0);
                adapter.context.startActivity(patternIntent);
                break;
        }
    }

    /**
     * Built once by MenuAdapter's field initializer and shared by both popup options across every
     * popup shown.
     */
    MenuItemClickListener(MenuAdapter menuAdapter) {
        adapter = menuAdapter;
    }
}
