/*
 * Stand-in for swipe-layout (ru.rambler.android:swipe-layout, not served; names as the code gives
 * them): a row whose last child slides left over the child behind it. Let go past half the width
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

    /** Hears the swipe: a as a drag starts, b as it reaches its end, c once closed, d once open. */
    public interface b_2 {
        void a(SwipeLayout swipeLayout, boolean swiped);

        void b(SwipeLayout swipeLayout, boolean swiped);

        void c(SwipeLayout swipeLayout, boolean swiped);

        void d(SwipeLayout swipeLayout, boolean swiped);
    }

    private b_2 listener;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(b_2 listener) {
        this.listener = listener;
    }

    /** Whether the row can be swiped. */
    public boolean El() {
        return isEnabled();
    }

    /** Closes the row. */
    public void reset() {
        content().setTranslationX(0);
        if (listener != null) {
            listener.c(this, false);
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
        } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE && El()
                && Math.abs(event.getX() - downX - content().getTranslationX()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            if (listener != null) {
                listener.a(this, false);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!follows(event)) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && El();
        }
        float offset = Math.max(-openWidth(), Math.min(0, event.getX() - downX));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            content().setTranslationX(offset);
            if (offset == -openWidth() && listener != null) {
                listener.b(this, true);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (offset < -openWidth() / 2) {
                content().setTranslationX(-openWidth());
                if (listener != null) {
                    listener.d(this, true);
                }
            } else {
                reset();
            }
        }
        return true;
    }
}
