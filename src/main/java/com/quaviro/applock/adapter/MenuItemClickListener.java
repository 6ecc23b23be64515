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
        switch (v.getId()) {
            default:
                break;

            case R.id.text_white_mode:
                if (adapter.popup != null) {
                    adapter.popup.dismiss();
                }

                Intent intenxt0 = new Intent(adapter.context, PasswordActivity.class);
                intenxt0.putExtra("real_key", true);
                intenxt0.putExtra("word_style", true);
                intenxt0.putExtra("from_key", 1);
                intenxt0.putExtra("status_key", 0);
                adapter.context.startActivity(intenxt0);
                break;

            case R.id.text_black_model:
                if (adapter.popup != null) {
                    adapter.popup.dismiss();
                }

                Intent intent2 = new Intent(adapter.context, PasswordActivity.class);
                intent2.putExtra("real_key", true);
                intent2.putExtra("word_style", false);
                intent2.putExtra("from_key", 1);
                intent2.putExtra("status_key", 0);
                adapter.context.startActivity(intent2);
                break;
        }
    }

    MenuItemClickListener(MenuAdapter menuAdapter) {
        adapter = menuAdapter;
    }
}
