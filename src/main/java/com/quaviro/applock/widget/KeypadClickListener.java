/*
 * Turns key taps on the keypad view into edits of its input field: digits append, clear empties,
 * back deletes one character, and the eye toggle switches masking. After each handled tap it
 * checks the field length and hands a six-character entry to KeypadPasswordView.verifyInput. While
 * the view's animating flag is set by its shake animation, every tap is ignored.
 */
package com.quaviro.applock.widget;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quaviro.applock.R;

/**
 * 键盘单击监听器
 */
class KeypadClickListener implements View.OnClickListener {
    final KeypadPasswordView view;

    KeypadClickListener(KeypadPasswordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // animating is true from shake() until ShakeAnimationListener sees the animation end or
        // cancel, so taps during the roughly 300 ms shake are dropped.
        if (!view.animating) {
            switch (v.getId()) {
                case R.id.view_key_1:
                    // Each digit key rebuilds the text from the current contents plus its digit,
                    // e.g. "12" becomes "123".
                    view.inputField.setText(view.inputField.getText() + "1");
                    break;
                case R.id.view_key_2:
                    view.inputField.setText(view.inputField.getText() + "2");
                    break;
                case R.id.view_key_3:
                    view.inputField.setText(view.inputField.getText() + "3");
                    break;
                case R.id.view_key_4:
                    view.inputField.setText(view.inputField.getText() + "4");
                    break;
                case R.id.view_key_5:
                    view.inputField.setText(view.inputField.getText() + "5");
                    break;
                case R.id.view_key_6:
                    view.inputField.setText(view.inputField.getText() + "6");
                    break;
                case R.id.view_key_7:
                    view.inputField.setText(view.inputField.getText() + "7");
                    break;
                case R.id.view_key_8:
                    view.inputField.setText(view.inputField.getText() + "8");
                    break;
                case R.id.view_key_9:
                    view.inputField.setText(view.inputField.getText() + "9");
                    break;
                case R.id.view_key_0:
                    view.inputField.setText(view.inputField.getText() + "0");
                    break;
                case R.id.view_key_clear:
                    view.clearInput();
                    break;
                case R.id.view_key_back:
                    String text = view.inputField.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Drops the last character, e.g. "123" becomes "12"; the empty check keeps
                        // subSequence from being called with an end of -1.
                        view.inputField.setText(text.subSequence(0, text.length() - 1));
                    }
                    break;
                case R.id.view_visibility_toggle:
                    // Flips the selected state first, then reads it back: selected shows the
                    // digits as typed, unselected masks them again.
                    view.visibilityToggle.setSelected(!view.visibilityToggle.isSelected());

                    if (view.visibilityToggle.isSelected()) {
                        view.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        view.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    break;

            }

            // 输满 6 位后校验
            if (!TextUtils.isEmpty(view.inputField.getText().toString()) &&
                    view.inputField.getText().toString().length() == 6) {
                // Runs after any handled tap, including the toggle, so verification happens
                // whenever the field holds exactly six characters at that moment.
                view.verifyInput(view.inputField.getText().toString());
            }
        }
    }
}
