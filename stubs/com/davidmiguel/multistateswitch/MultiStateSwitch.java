// Stand-in for com.davidmiguel.multistateswitch.MultiStateSwitch of the MultiStateSwitch library, which
// no registry serves: a plain segmented control, one segment a state, the selected one filled in the
// theme's primary colour. Java, as in the library, so Kotlin may call its getters in either form.
package com.davidmiguel.multistateswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each state as an equal-width segment inside a rounded outline and sizes itself so that
 * every segment fits the widest text. When a touch is lifted, it selects the segment under the
 * finger, clamped to the first or last one. selectState then redraws and tells every listener, in
 * the order they were added. The colour is the theme's primary colour, or a fixed fallback when
 * the theme has none. The AttributeSet is only passed on to View, so no switch-specific XML
 * attributes are read.
 */
public class MultiStateSwitch extends View {

    private final List<State> states = new ArrayList<>();
    private final List<StateListener> stateListeners = new ArrayList<>();
    private int selectedStateIndex = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path outline = new Path();
    private final float dp;
    private final int color;

    public MultiStateSwitch(Context context) {
        this(context, null);
    }

    public MultiStateSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        color = found && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.rgb(0x3F, 0x51, 0xB5);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /** Adds one state a text, after those already there. */
    public void addStatesFromStrings(List<String> stateTexts) {
        for (String text : stateTexts) {
            states.add(new State(text));
        }
        requestLayout();
        invalidate();
    }

    /** Selects the state at {@code index} and tells the listeners. */
    public void selectState(int index) {
        State state = states.get(index);
        selectedStateIndex = index;
        invalidate();
        for (StateListener listener : stateListeners) {
            listener.onStateSelected(index, state);
        }
    }

    public int getSelectedStateIndex() {
        return selectedStateIndex;
    }

    public void addStateListener(StateListener stateListener) {
        stateListeners.add(stateListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (State state : states) {
            widest = Math.max(widest, paint.measureText(state.getText()));
        }
        float padding = 12 * dp;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) ((widest + 2 * padding) * Math.max(states.size(), 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (metrics.descent - metrics.ascent + 2 * padding) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = dp;
        float radius = 6 * dp;
        bounds.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        if (!states.isEmpty()) {
            float segment = bounds.width() / states.size();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = bounds.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.save();
            outline.reset();
            outline.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(outline);
            for (int i = 0; i < states.size(); i++) {
                float left = bounds.left + i * segment;
                boolean selected = i == selectedStateIndex;
                if (selected) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawRect(left, bounds.top, left + segment, bounds.bottom, paint);
                } else if (i > 0 && i - 1 != selectedStateIndex) {
                    paint.setColor(color);
                    canvas.drawLine(left, bounds.top, left, bounds.bottom, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(selected ? Color.WHITE : color);
                canvas.drawText(states.get(i).getText(), left + segment / 2, baseline, paint);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || states.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float segment = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) states.size();
            int index = (int) ((event.getX() - getPaddingLeft()) / segment);
            selectState(Math.max(0, Math.min(states.size() - 1, index)));
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
