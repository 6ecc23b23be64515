/*
 * Handles finished drawings from the lock pattern widget according to the status of its
 * PatternUnlockView: 0 records a first pattern, 1 confirms and saves it, and 2 checks it against
 * the stored real and fake passwords. Patterns are compared as strings built by patternToString,
 * matching how they are saved in PasswordStore. Failures turn the message red, show the Wrong mode
 * and post resetRunnable to clear the drawing 500 ms later.
 */
package com.quaviro.applock.widget;

import android.content.Intent;

import com.quaviro.applock.MainApp;
import com.quaviro.applock.R;
import com.quaviro.applock.util.PasswordStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 模式解锁监听器
 */
class PatternUnlockListener implements OnPatternListener {
    final PatternUnlockView view;

    PatternUnlockListener(PatternUnlockView view) {
        this.view = view;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(List pattern) {
    }

    @Override
    public void onPatternComplete(List pattern) {
        // Drawings with fewer than four cells, or no list, skip every mode and go to the
        // at-least-four message below.
        if (pattern != null && pattern.size() >= 4) {
            String patternStr;
            switch (view.status) {
                case 0:
                    // Stores the first drawing, moves to the confirm prompt through setStatus, and
                    // clears the grid after 500 ms.
                    patternStr = view.patternToString(pattern);
                    view.savedPattern = patternStr;
                    view.setStatus(1);
                    view.patternView.postDelayed(view.resetRunnable, 500L);
                    break;
                case 1:
                    patternStr = view.patternToString(pattern);
                    // savedPattern is only set in mode 0, so a failed confirmation keeps comparing
                    // against the same first drawing.
                    if (view.savedPattern.equals(patternStr)) {
                        // 两次校验是相同的
                        view.patternView.setDisplayMode(DisplayMode.Correct);
                        view.passwordListener.onSuccess();
                        // A confirmed real pattern sets the pattern flag, saves it, sends the
                        // "word_change" broadcast and resets the view; a fake pattern is only
                        // saved.
                        if (view.realStatus) {
                            // 设置真实密码
                            PasswordStore.getInstance().setPasswordPattern(true);
                            PasswordStore.getInstance().setRealPassword(view.savedPattern).save();

                            Intent intent = new Intent("word_change");
                            view.getContext().sendBroadcast(intent);
                            view.reset();
                        } else {
                            // 设置虚假密码
                            PasswordStore.getInstance().setFakePassword(view.savedPattern).save();
                        }
                    } else {
                        view.messageView.setTextColor(view.getResources().getColor(R.color.pattern_wrong));
                        view.patternView.setDisplayMode(DisplayMode.Wrong);
                        view.messageView.setText(R.string.password_setting_repeat_failed);
                        view.patternView.postDelayed(view.resetRunnable, 500L);
                    }
                    break;
                case 2:
                    // The real password is checked before the fake one;
                    // MainApp.realPasswordEntered records which one matched.
                    if (PasswordStore.getInstance().getRealPassword().equals(view.patternToString(pattern))) {
                        MainApp.realPasswordEntered = true;
                        if (view.passwordListener != null) {
                            view.passwordListener.onSuccess();
                        }
                    } else if (PasswordStore.getInstance().getFakePassword().equals(view.patternToString(pattern))) {
                        // 输入虚假密码
                        MainApp.realPasswordEntered = false;
                        MobclickAgent.onEvent(view.getContext(), "fake_pin_enter");
                        if (view.passwordListener != null) {
                            view.passwordListener.onSuccess();
                        }
                    } else {
                        view.messageView.setTextColor(view.getResources().getColor(R.color.pattern_wrong));
                        view.messageView.setText(R.string.input_origin_pattern_wrong);
                        view.patternView.setDisplayMode(DisplayMode.Wrong);
                        view.patternView.postDelayed(view.resetRunnable, 500L);
                        // 错误次数过多时通知上锁
                        ++view.errorCount;
                        if (view.errorCount >= 2) {
                            view.errorCount = 0;
                            if (view.passwordListener != null) {
                                view.passwordListener.onLockout();
                            }
                        }
                    }
                    break;
            }
        } else {
            view.messageView.setTextColor(view.getResources().getColor(R.color.pattern_wrong));
            view.messageView.setText(R.string.password_view_message_at_least_4);
            view.patternView.setDisplayMode(DisplayMode.Wrong);
            view.patternView.postDelayed(view.resetRunnable, 500L);
        }

    }

}
