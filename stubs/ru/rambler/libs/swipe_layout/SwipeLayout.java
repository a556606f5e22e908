/*
 * Stand-in for swipe-layout (ru.rambler.android:swipe-layout, not served): a row whose last child
 * slides left over the child behind it. Let go past half the width
 * of the child behind, the row stays open; else, or on reset, it closes.
 */
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    /**
     * Hears the swipe: onBeginSwipe as a drag starts, onSwipeClampReached as it reaches its end,
     * onLeftStickyEdge once closed, onRightStickyEdge once open.
     */
    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean swiped);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean swiped);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean swiped);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean swiped);
    }

    private OnSwipeListener listener;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    /** Whether the row can be swiped. */
    public boolean isSwipeEnabled() {
        return isEnabled();
    }

    /** Closes the row. */
    public void reset() {
        content().setTranslationX(0);
        if (listener != null) {
            listener.onLeftStickyEdge(this, false);
        }
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private float openWidth() {
        return getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return follows(event);
    }

    /** Notes where a touch starts and whether it has become a drag. */
    private boolean follows(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX() - content().getTranslationX();
            dragging = false;
        } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipeEnabled()
                && Math.abs(event.getX() - downX - content().getTranslationX()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            if (listener != null) {
                listener.onBeginSwipe(this, false);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!follows(event)) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && isSwipeEnabled();
        }
        float offset = Math.max(-openWidth(), Math.min(0, event.getX() - downX));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            content().setTranslationX(offset);
            if (offset == -openWidth() && listener != null) {
                listener.onSwipeClampReached(this, true);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (offset < -openWidth() / 2) {
                content().setTranslationX(-openWidth());
                if (listener != null) {
                    listener.onRightStickyEdge(this, true);
                }
            } else {
                reset();
            }
        }
        return true;
    }
}
