/*
 * Swaps the right compound drawable between a grey dot drawn in code and whatever right drawable
 * the layout gave the field. Both text and focus changes call updateClearMark, and onTouchEvent
 * clears the text when a tap is released over the right drawable area while the dot is there.
 */
package com.valviren.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除标记的输入框：有内容且有焦点时右端显示一个灰色圆点，点它清空内容。
 */
public class CleanableEditText extends EditText {

    /** Made in code, so no resource is needed; null while the super constructor runs. */
    private Drawable clearDrawable;
    /** The right drawable set from XML, shown while the mark is hidden. */
    private Drawable otherRight;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 16dp in pixels; for example, 32 at a density of 2.0.
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(Color.parseColor("#BBBBBB"));
        mark.setSize(size, size);
        // Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the bounds a drawable already has.
        mark.setBounds(0, 0, size, size);
        // Captured before the mark can replace it, so the XML drawable can come back when the mark
        // hides.
        otherRight = getCompoundDrawables()[2];
        // Assigned last; until now updateClearMark returned early, including for calls made from
        // the super constructor.
        clearDrawable = mark;
        // Sets the initial state: a field created with text but without focus keeps otherRight.
        updateClearMark();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every edit, including the setText("") of a tap on the mark, which then hides the
        // mark.
        updateClearMark();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a width of 300, a total right padding of 56 and a right padding of 8, releases at x
        // from 244 to 292 clear the text.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isClearMarkShown()
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            // Returning true keeps this release from EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearMarkShown() {
        // An identity check: the mark counts as shown only when this exact drawable object is in
        // the right slot.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    /** Shows the mark while there is text and focus; keeps the other compound drawables. */
    private void updateClearMark() {
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = show ? clearDrawable : otherRight;
        // Skips setCompoundDrawables when the right slot already holds the wanted drawable, so the
        // drawables are not reset needlessly.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
