/*
 * Six-digit PIN entry view that serves three modes kept in the inherited status field: 0 takes a
 * new PIN, 1 asks for it again and saves it, and 2 checks an entered PIN. KeypadClickListener
 * edits the input field and calls verifyInput once six characters are present; verifyInput updates
 * status, PasswordStore and the dialog listener. Each new hint goes through setHint, which also
 * starts a short horizontal shake of the input field; during the shake the animating flag blocks
 * further key taps. realStatus selects whether the real or the fake PIN is being set.
 */
package com.quaviro.applock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaviro.applock.MainApp;
import com.quaviro.applock.R;
import com.quaviro.applock.util.DensityUtil;
import com.quaviro.applock.util.PasswordStore;
import com.umeng.analytics.MobclickAgent;

/**
 * 键盘密码视图
 */
public class KeypadPasswordView extends LockViewBase {

    /**
     * Eye toggle; its selected state decides whether the input field masks digits.
     */
    TextView visibilityToggle;
    /**
     * Holds the digits typed so far; KeypadClickListener and ShakeUpdateListener edit and scroll
     * it directly.
     */
    TextView inputField;
    View.OnClickListener keyListener = new KeypadClickListener(this);
    /**
     * First entry saved in mode 0 and compared against the second entry in mode 1; a failed repeat
     * keeps it, so the user only retypes the confirmation.
     */
    private String firstInput = "";
    private Context context;
    /**
     * Read by KeypadClickListener to ignore taps; set here in shake() and cleared by
     * ShakeAnimationListener.
     */
    boolean animating = false;
    public KeypadPasswordView(Context context) {
        this(context, null);
    }

    public KeypadPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_keypad_page, this);
        inputField = (TextView) findViewById(R.id.view_input);
        visibilityToggle = (TextView) findViewById(R.id.view_visibility_toggle);
        visibilityToggle.setOnClickListener(keyListener);
        findViewById(R.id.view_key_1).setOnClickListener(keyListener);
        findViewById(R.id.view_key_2).setOnClickListener(keyListener);
        findViewById(R.id.view_key_3).setOnClickListener(keyListener);
        findViewById(R.id.view_key_4).setOnClickListener(keyListener);
        findViewById(R.id.view_key_5).setOnClickListener(keyListener);
        findViewById(R.id.view_key_6).setOnClickListener(keyListener);
        findViewById(R.id.view_key_7).setOnClickListener(keyListener);
        findViewById(R.id.view_key_8).setOnClickListener(keyListener);
        findViewById(R.id.view_key_9).setOnClickListener(keyListener);
        findViewById(R.id.view_key_0).setOnClickListener(keyListener);
        findViewById(R.id.view_key_back).setOnClickListener(keyListener);
        findViewById(R.id.view_key_clear).setOnClickListener(keyListener);
    }

    /**
     * Acts on a complete six-digit entry according to status, either advancing the set-up flow,
     * saving, reporting success, or clearing the field with a new hint.
     */
    void verifyInput(String input) {
        switch (this.status) {
            case 0:
                // While setting one PIN, an entry equal to the other stored PIN is rejected so the
                // real and fake PINs stay different; otherwise the entry is kept and status moves
                // to 1.
                if (realStatus == false && input.equals(PasswordStore.getInstance().getRealPassword())) {
                    clearInput();
                    setHint(R.string.input_pin_diff);
                } else if (realStatus == true && input.equals(PasswordStore.getInstance().getFakePassword())) {
                    clearInput();
                    setHint(R.string.keypad_pin_diff_fake);
                } else {
                    // 第一次输入
                    firstInput = input;
                    // Assigned directly rather than through setStatus, so the repeat hint below
                    // replaces the generic input message.
                    status = 1;
                    // 显示消息
                    clearInput();
                    setHint(R.string.keypad_pin_repeat_message);
                }
                break;
            case 1:
                // 第二次输入，验证是否与第一次输入相同
                if (firstInput.equals(input)) {
                    // On a match the PIN is stored as the real or the fake one; only the real PIN
                    // marks the password as non-pattern and sends the "word_change" broadcast.
                    if (realStatus) {
                        // 设置真实密码
                        PasswordStore.getInstance().setPasswordPattern(false);
                        PasswordStore.getInstance().setRealPassword(input).save();
                        Intent intent = new Intent("word_change");
                        getContext().sendBroadcast(intent);
                    } else {
                        PasswordStore.getInstance().setFakePassword(input).save();
                    }
                    if (passwordListener != null)
                        passwordListener.onSuccess();
                    reset();
                } else {
                    clearInput();
                    setHint(R.string.keypad_pin_failed);
                }
                break;
            case 2:
                // Checks the real PIN first, then the fake one; either unlocks, and
                // MainApp.realPasswordEntered records which matched. On success the field is not
                // cleared.
                if (input.equals(PasswordStore.getInstance().getRealPassword())) {
                    MainApp.realPasswordEntered = true;
                    if (passwordListener != null)
                        passwordListener.onSuccess();
                } else if (input.equals(PasswordStore.getInstance().getFakePassword())) {
                    // 虚假密码
                    MainApp.realPasswordEntered = false;
                    MobclickAgent.onEvent(getContext(), "fake_pin_enter");
                    if (passwordListener != null)
                        passwordListener.onSuccess();
                } else {
                    clearInput();
                    setHint(R.string.input_pin_failed);
                    // Every second consecutive miss fires onLockout and resets the count, e.g.
                    // wrong, wrong triggers lockout on the second entry.
                    errorCount++;
                    if (errorCount >= 2) {
                        errorCount = 0;
                        if (passwordListener != null)
                            passwordListener.onLockout();
                    }
                }

                break;
        }
    }


    /**
     * Plays 0 to 20 dp and back to 0, 50 ms per run with 5 repeats, so six runs last about 300 ms;
     * each step scrolls the input field sideways.
     */
    private void shake() {
        animating = true;
        ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtil.dip2px(getContext(), 20.0F), 0);
        animator.addUpdateListener(new ShakeUpdateListener(this));
        animator.addListener(new ShakeAnimationListener(this));
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(50);
        animator.setRepeatCount(5);
        animator.start();
    }

    public void clearInput() {
        inputField.setText("");
    }

    /**
     * Every hint change shakes the field, including the prompts shown by setStatus.
     */
    public void setHint(int hintResId) {
        inputField.setHint(hintResId);
        shake();
    }

    @Override
    public void setPasswordListener(LockDialogListener listener) {
        this.passwordListener = listener;
    }

    @Override
    public void setRealStatus(boolean status) {
        this.realStatus = status;
    }

    /**
     * Mode 0 shows the set-PIN prompt; any other value shows the generic input prompt.
     */
    @Override
    public void setStatus(int status) {
        this.status = status;
        if(this.status == 0) {
            setHint(R.string.keypad_pin_message_set);
        } else {
            setHint(R.string.password_input_message);
        }
    }

}
