/*
 * Pattern lock screen combining a message line with a LockPatternView whose finished drawings go
 * to PatternUnlockListener. The listener reads status, realStatus, savedPattern and errorCount
 * straight from this view and converts drawings with patternToString. setStatus switches the
 * prompt for modes 0 to 2, and resetRunnable clears the grid after feedback.
 */
package com.quaviro.applock.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.quaviro.applock.R;

import java.util.List;

/**
 * 模式上锁视图
 */
public class PatternUnlockView extends LockViewBase {

    TextView messageView;
    LockPatternView patternView;
    /**
     * First drawing during set-up, encoded as a digit string; compared with the repeat in mode 1.
     */
    String savedPattern = "";
    OnPatternListener listener = new PatternUnlockListener(this);
    /**
     * One shared task, so every delayed post clears the same widget.
     */
    final Runnable resetRunnable = new PatternResetTask(this);


    public PatternUnlockView(Context context) {
        this(context, null);
    }

    public PatternUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    // 每个点转换为 行 * 3 + 列 的数字并拼接
    String patternToString(List<PatternCell> pattern) {
        // The right side of += is evaluated as a number before concatenation, so row 1, column 2
        // adds "5"; cells (0,0), (1,1), (2,2), (2,1) give "0487". With columns below 3 each cell
        // yields a single digit, so the string needs no separators.
        String patternStr = "";
        for (PatternCell cell : pattern) {
            patternStr += cell.column + cell.row * 3;
        }

        return patternStr;
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pattern_unlock, this);
        messageView = (TextView) findViewById(R.id.view_message);
        patternView = (LockPatternView) findViewById(R.id.view_pattern_view);
        // Attaches the unlock listener so each completed drawing is handled according to the
        // current status.
        patternView.setOnPatternListener(listener);
    }

    @Override
    public void setPasswordListener(LockDialogListener listener) {
        this.passwordListener = listener;
    }

    @Override
    public void setRealStatus(boolean status) {
        this.realStatus = status;
    }

    @Override
    public void setStatus(int status) {
        // Each known mode resets the text color to white, undoing the red used for errors; other
        // values only store the status.
        this.status = status;
        switch (this.status) {
            case 0:
                messageView.setTextColor(Color.WHITE);
                messageView.setText(R.string.password_setting_message_1);
                break;

            case 1:
                messageView.setTextColor(Color.WHITE);
                messageView.setText(R.string.password_setting_message_2);
                break;
            case 2:
                messageView.setTextColor(Color.WHITE);
                messageView.setText(R.string.input_origin_pattern_first);
                break;
        }
    }
}
