/*
 * Adds one centered TextView at the toolbar's end and lets callers switch it between an icon and a
 * text and attach a click listener. The same view serves both forms, so each setter clears the
 * other form first.
 */
package net.p4p.arms.base.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.p4p.seven.R;

/**
 * Toolbar with one action at its end, shown as an icon or a text.
 */
public class BaseToolbar extends Toolbar {

    /**
     * Built in the constructor and never replaced, so getActiveActionView always returns this same
     * view.
     */
    private final TextView actionView;

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        actionView = new TextView(context);
        // The fixed id lets layouts and code find the action view as R.id.toolbarActionText.
        actionView.setId(R.id.toolbarActionText);
        actionView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.toolbar_action_padding);
        actionView.setPadding(padding, 0, padding, 0);
        // Width follows the content and height fills the toolbar; Gravity.END puts the view at the
        // end side for the layout direction.
        addView(actionView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public View getActiveActionView() {
        return actionView;
    }

    public void setActionIcon(int iconResId) {
        // The text is cleared so only the icon shows; the icon is drawn on the left of the view.
        actionView.setText(null);
        actionView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }

    public void setActionText(int textResId) {
        // Zero for every side removes the icon set by setActionIcon, so only the text shows.
        actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actionView.setText(textResId);
    }

    /**
     * A null listener leaves the action without one.
     */
    public void setAction(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }
}
