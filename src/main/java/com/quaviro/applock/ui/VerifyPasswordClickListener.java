/*
 * Handles the answer check screen. Cancel closes the host, set compares the typed answer with the
 * stored one, and next opens the about screen in find mode.
 */
package com.quaviro.applock.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.util.PasswordStore;

class VerifyPasswordClickListener implements View.OnClickListener{
    final VerifyPasswordFragment fragment;
    VerifyPasswordClickListener (VerifyPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                fragment.getActivity().finish();
                break;
            case R.id.set_button:
                // An empty answer gets its own toast before any comparison with the stored answer.
                if (TextUtils.isEmpty(fragment.answerInput.getText().toString())) {
                    Toast.makeText(fragment.getHostActivity(), R.string.privacy_input_answer, Toast.LENGTH_SHORT).show();
                } else {
                    // The comparison is exact and case-sensitive, since String.equals is called on
                    // the typed text.
                    if (!fragment.answerInput.getText().toString().equals(PasswordStore.getInstance().getPasswordAnswer())) {
                        Toast.makeText(fragment.getHostActivity(), R.string.privacy_mismatch_answer, Toast.LENGTH_SHORT).show();
                    } else {
                        // On a match the host finishes and PasswordActivity starts with status_key 0.
                        // The host is still used as the context right after finish().
                        fragment.getHostActivity().finish();
                        Intent intent = new Intent(fragment.getHostActivity(), PasswordActivity.class);
                        intent.putExtra("status_key", 0);
                        fragment.getHostActivity().startActivity(intent);
                    }
                }
                break;
            case R.id.next_button:
                Intent intent = new Intent(fragment.getHostActivity(), AboutActivity.class);
                // Opens the about screen with find set to true. It is started from the fragment,
                // and this screen stays open.
                intent.putExtra("find", true);
                fragment.startActivity(intent);
                break;
        }
    }
}
