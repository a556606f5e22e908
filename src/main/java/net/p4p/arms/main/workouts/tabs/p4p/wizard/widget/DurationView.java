/*
 * Shows a workout length in whole minutes, starting at 5, with optional plus and minus buttons.
 * The constructor reads the showButtons attribute before init inflates the layout, because init
 * uses that flag either to wire the two click listeners or to hide the buttons. The listeners
 * change the count through the static getDurationMinutes and setDurationMinutes accessors and
 * update the text themselves. getDuration reports the count in seconds.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.p4p.arms.StyleableIds;
import net.p4p.arms.ViewIds;
import net.p4p.seven.R;

public final class DurationView extends FrameLayout {

    /**
     * Held in minutes, not seconds.
     */
    private int duration = 5;
    private boolean showButtons = true;

    public DurationView(final Context context) {
        this(context, null);
    }

    public DurationView(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DurationView(final Context context, final @Nullable AttributeSet attrs,
                        final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    public static
    final int getDurationMinutes(final DurationView view) {
        return view.duration;
    }

    public static
    final void setDurationMinutes(final DurationView view, final int value) {
        // Sets the field only. The caller must refresh the time text, which setDuration does on
        // its own.
        view.duration = value;
    }

    private final void readAttributes(final Context context, final @Nullable AttributeSet attrs) {
        final TypedArray attributeArray = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableIds.DurationView, 0, 0);
        try {
            // Index 0 is the first attribute of the DurationView styleable set. When the attribute
            // is absent, the buttons are shown.
            showButtons = attributeArray.getBoolean(0, true);
        } finally {
            // The finally block recycles the TypedArray even if reading throws.
            attributeArray.recycle();
        }
    }

    public final int getDuration() {
        // Converts minutes to seconds, so the default of 5 gives 300.
        return duration * 60;
    }

    public final void setDuration(final int mins) {
        // Stored as given, with no bounds check.
        duration = mins;
        final TextView item = findViewById(ViewIds.timeText);
        item.setText(String.valueOf(mins));
    }

    /**
     * Each call inflates view_duration into this view again, so it runs once, from the
     * constructor.
     */
    public final void init() {
        inflate(getContext(), R.layout.view_duration, this);
        final TextView item = findViewById(ViewIds.timeText);
        item.setText(String.valueOf(duration));
        if (showButtons) {
            final ImageView minus = findViewById(ViewIds.minusImage);
            minus.setOnClickListener(new DurationMinusListener(this));
            final ImageView plus = findViewById(ViewIds.plusImage);
            plus.setOnClickListener(new DurationPlusListener(this));
        } else {
            // Without buttons the count cannot be changed here. The text takes the primary text
            // color, and GONE removes both buttons from the layout.
            final TextView item2 = findViewById(ViewIds.timeText);
            item2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
            final ImageView minus2 = findViewById(ViewIds.minusImage);
            minus2.setVisibility(View.GONE);
            final ImageView plus2 = findViewById(ViewIds.plusImage);
            plus2.setVisibility(View.GONE);
        }
    }

}
