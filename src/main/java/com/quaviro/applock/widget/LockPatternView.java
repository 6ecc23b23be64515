/*
 * Draws a 3x3 grid of dots and turns one drag into an ordered list of cells. onTouchEvent starts a
 * fresh pattern on each press. detectCell adds each dot the finger passes close to, and addCell
 * records that dot, animates it and reports a copy of the pattern to the listener. The pattern
 * list and the selected grid are kept in step. onDraw reads them, along with the last touch point
 * and the display mode, to paint the connecting lines and the dots.
 */
package com.quaviro.applock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaviro.applock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern grid. The finger joins dots; the listener hears the start, each added dot, the
 * finished pattern and a clear.
 */
public class LockPatternView extends View {
    /**
     * These are fractions of the smaller cell side. DOT_RADIUS sizes both the dot radius and the
     * line width, and HIT_RADIUS sets the touch zone around a centre. HIT_SCALE is the peak size a
     * hit dot pulses to.
     */
    private static final float DOT_RADIUS = 0.08F;
    private static final float HIT_RADIUS = 0.3F;
    private static final float HIT_SCALE = 1.8F;

    private OnPatternListener listener;
    private final List<PatternCell> pattern = new ArrayList<PatternCell>();
    /**
     * Mirrors pattern so that a dot cannot be added twice; it is indexed [row][column].
     */
    private final boolean[][] selected = new boolean[3][3];
    private final DotAnimationState[][] dotStates = new DotAnimationState[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True between a press and its release. While it is set, onDraw also draws a line from the
     * last dot to the finger.
     */
    private boolean inProgress = false;
    private float touchX;
    private float touchY;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotStates[row][column] = new DotAnimationState();
            }
        }
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        resetPattern();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
        // A reset also drops a Wrong display mode, so a new press clears the error colouring.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3F;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3F;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5F) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5F) * cellHeight();
    }

    /**
     * Adds the dot under the point, if it is close to a dot's centre and not yet used.
     */
    private void detectCell(float x, float y) {
        // The cast truncates toward zero, so a point slightly left of or above the padding still
        // gives 0. The padding checks below reject such a point.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        // The bounds are checked before selected is indexed. Because || stops early, a row or
        // column of 3 never reaches the array.
        if (x < getPaddingLeft() || y < getPaddingTop() || row > 2 || column > 2 || selected[row][column]) {
            return;
        }
        // For 300 px square cells the radius is 90 px, so a touch 100 px from a centre is inside
        // the cell but ignored.
        float radius = Math.min(cellWidth(), cellHeight()) * HIT_RADIUS;
        if (Math.hypot(x - centerX(column), y - centerY(row)) > radius) {
            return;
        }
        addCell(row, column);
    }

    private void addCell(int row, int column) {
        selected[row][column] = true;
        pattern.add(new PatternCell(row, column));
        startDotAnimation(dotStates[row][column]);
        if (listener != null) {
            // A copy is sent, so the listener cannot change the live pattern.
            listener.onPatternDetected(new ArrayList(pattern));
        }
    }

    private void startDotAnimation(DotAnimationState state) {
        if (state.animator != null) {
            state.animator.cancel();
        }
        // The dot grows from baseScale to HIT_SCALE and back to endScale over 200 ms. Any
        // animation still running on this dot is cancelled first.
        state.animator = ValueAnimator.ofFloat(state.baseScale, HIT_SCALE, state.endScale);
        state.animator.addUpdateListener(new PatternAnimationUpdater(this, state));
        state.animator.addListener(new AnimationEndRunner(this, new DotAnimationEndTask(this, state)));
        state.animator.setDuration(200);
        state.animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                detectCell(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    detectCell(touchX, touchY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    invalidate();
                    // A release that hit no dot reports nothing.
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternComplete(new ArrayList(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets quietly: unlike clearPattern, it does not tell the listener.
                resetPattern();
                break;
        }
        // Consuming every event, including presses that hit no dot, keeps MOVE and UP events
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(cellWidth(), cellHeight());
        int lineColor = getResources().getColor(displayMode == DisplayMode.Wrong ? R.color.pattern_wrong : R.color.pattern_correct);
        pathPaint.setColor(lineColor);
        pathPaint.setStrokeWidth(size * DOT_RADIUS);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell from = pattern.get(i - 1);
            PatternCell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                DotAnimationState state = dotStates[row][column];
                // Between animations the dot is drawn at baseScale; during one, it is drawn at the
                // updated animatedValue.
                float scale = state.animator != null ? state.animatedValue : state.baseScale;
                // Selected dots take the line colour, so in Wrong mode they change colour along
                // with the lines.
                dotPaint.setColor(selected[row][column] ? lineColor : getResources().getColor(R.color.pattern_dot));
                canvas.drawCircle(centerX(column), centerY(row), size * DOT_RADIUS * scale, dotPaint);
            }
        }
    }
}
