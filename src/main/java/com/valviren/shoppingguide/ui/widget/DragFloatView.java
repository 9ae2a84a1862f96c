/*
 * Touch handling for a movable container. ACTION_DOWN records the raw touch point and the view's
 * position; ACTION_MOVE becomes a drag once the finger has moved the system touch slop, after
 * which the view follows the finger, clamped inside its parent. ACTION_UP without a drag calls
 * performClick, so click listeners still fire.
 */
package com.valviren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮入口：手指拖动时跟着移动（不会移出父布局），没有移动的点按当作点击。
 */
public class DragFloatView extends RelativeLayout {

    /**
     * The system's scaled slop in pixels for this context.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates, so the offset stays correct while the view itself moves under the
     * finger.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Consumes the gesture from its start, so the later MOVE and UP events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 8, moving 5 right and 5 down gives about 7.07, so no drag starts;
                // past 8 the drag begins and the view jumps to the full offset from the down
                // point.
                if (!dragging && Math.hypot(dx, dy) >= touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float x = startX + dx;
                    float y = startY + dy;
                    if (getParent() instanceof View) {
                        View parent = (View) getParent();
                        // Clamped to between 0 and the parent width minus the view's width; a view
                        // wider than its parent ends up at 0.
                        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    }
                    setX(x);
                    setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A press that stayed within the slop counts as a click.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither clicks nor keeps dragging; the view stays wherever
                // it was moved.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
