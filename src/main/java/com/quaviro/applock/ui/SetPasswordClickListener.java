/*
 * Handles the buttons of the question-and-answer form. Cancel closes the host. Set checks both
 * fields, stores them, and then closes the host with a confirmation toast.
 */
package com.quaviro.applock.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.util.PasswordStore;

class SetPasswordClickListener implements View.OnClickListener{
    final SetPasswordFragment fragment;
    SetPasswordClickListener(SetPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {
        String question;
        switch (v.getId()) {
            case R.id.cancel_button:
                // Cancel closes the host without storing anything.
                fragment.getActivity().finish();
                break;
            case R.id.set_button:
                question = fragment.questionInput.getText().toString();
                String answer = fragment.answerInput.getText().toString();
                // Both fields must be non-empty; otherwise a toast appears and the screen stays
                // open so the user can correct them.
                if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer) ) {
                    Toast.makeText(fragment.getHostActivity(), R.string.privacy_invalid_answer, Toast.LENGTH_SHORT).show();
                } else {
                    // The answer is set first, and save() is chained after setPasswordQuestion, so
                    // it runs only after both values are set.
                    PasswordStore.getInstance().setPasswordAnswer(fragment.answerInput.getText().toString());
                    PasswordStore.getInstance().setPasswordQuestion(fragment.questionInput.getText().toString()).save();
                    Toast.makeText(fragment.getHostActivity(), R.string.set_password_done, Toast.LENGTH_SHORT).show();
                    // The host closes only after the values have been saved.
                    fragment.getHostActivity().finish();
                }
                break;
        }
    }
}
