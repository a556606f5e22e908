/*
 * Shows a muscle diagram whose images act as toggles, with a selection text line below them.
 * Tapping a region toggles its image between alpha 0 and 1 and adds or removes its MuscleType in
 * selectedMuscles. Image alpha is also the selection state that buildSelectionText reads. The
 * static helpers give outside code access to toggleMuscle, the selection text view and the built
 * text. On creation, a timed fade sequence plays over the images.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.p4p.arms.ViewIds;
import net.p4p.seven.R;

public final class MusclesView extends LinearLayout {

    /**
     * Changed only in toggleMuscle, in the same step that sets the image alpha.
     */
    private final HashSet<MuscleType> selectedMuscles = new HashSet<>();
    private final TextView selectionView;

    public MusclesView(final Context context) {
        this(context, null);
    }

    public MusclesView(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusclesView(final Context context, final @Nullable AttributeSet attrs,
                       final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_abs_muscles, this);

        // Built in code and added after the inflated diagram, so it sits below the diagram in this
        // vertical layout.
        selectionView = createSelectionText();
        addView(selectionView);
        // Starts with the NONE label because nothing is selected yet.
        selectionView.setText(MuscleType.NONE.getMuscleNameResId());

        findViewById(ViewIds.absMuscleLowerImage)
                .setOnClickListener(new LowerMuscleClickListener(this));
        findViewById(ViewIds.absMuscleUpperImage)
                .setOnClickListener(new UpperMuscleClickListener(this));
        // One listener instance serves both side images. This matches buildSelectionText, which
        // checks only the left image for LATERAL.
        View.OnClickListener lateralMusclesClickListener = new LateralMuscleClickListener(this);
        findViewById(ViewIds.absMuscleLeftImage).setOnClickListener(lateralMusclesClickListener);
        findViewById(ViewIds.absMuscleRightImage).setOnClickListener(lateralMusclesClickListener);

        startAnimations();
    }

    private void startAnimations() {
        // One Animation object runs on both side images, so they fade in together.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        findViewById(ViewIds.absMuscleRightImage).startAnimation(fadeInAnimation);
        findViewById(ViewIds.absMuscleLeftImage).startAnimation(fadeInAnimation);

        // The rest is staggered 500 ms apart: lower at 500, upper at 1000, and the upper fade-out
        // at 1500. postOnAnimationDelayed runs each one on an animation frame after its delay.
        findViewById(ViewIds.absMuscleLowerImage).postOnAnimationDelayed(
                new LowerMuscleFadeRunnable(this,
            100, 200), 500);
        findViewById(ViewIds.absMuscleUpperImage).postOnAnimationDelayed(
                new UpperMuscleFadeRunnable(this,
            100, 200), 500 * 2);
        findViewById(ViewIds.absMuscleUpperImage).postOnAnimationDelayed(
            new UpperMuscleFadeOutRunnable(this, 200), 500 * 3);
    }

    private TextView createSelectionText() {
        // RobotoThin is passed as the default style resource, so it sets the text appearance
        // without a layout attribute.
        TextView textView = new TextView(getContext(), null, 0, R.style.RobotoThin);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    private String buildSelectionText() {
        List<String> muscles = new ArrayList<>();

        // A region counts only at exactly alpha 1, so a partly faded image is left out.
        if (findViewById(ViewIds.absMuscleLeftImage).getAlpha() == 1) {
            muscles.add(MuscleType.LATERAL.getNameAsString(getContext()));
        }
        if (findViewById(ViewIds.absMuscleLowerImage).getAlpha() == 1) {
            muscles.add(MuscleType.LOWER.getNameAsString(getContext()));
        }
        if (findViewById(ViewIds.absMuscleUpperImage).getAlpha() == 1) {
            muscles.add(MuscleType.UPPER.getNameAsString(getContext()));
        }

        // The text starts as the NONE label and is replaced only if at least one region is
        // selected.
        String noneString = MuscleType.NONE.getNameAsString(getContext());
        StringBuilder stringBuilder = new StringBuilder(noneString);
        if (!muscles.isEmpty()) {
            stringBuilder.setLength(0);
            for (String muscle : muscles) {
                stringBuilder.append(muscle).append(", ");
            }
            // Drops the trailing separator. For example, names A and C build "A, C, ", which is
            // trimmed to "A, C".
            stringBuilder.setLength(stringBuilder.length() - 2);
        }

        return stringBuilder.toString();
    }

    /**
     * Decides on alpha alone. An image at 0 becomes 1 and its muscle is added. Any other alpha,
     * including a partial value, goes to 0 and removes the muscle.
     */
    private void toggleMuscle(View view, MuscleType muscle) {
        float alpha = 1f;
        if (view.getAlpha() == 0) {
            alpha = 1f;
            selectedMuscles.add(muscle);
        } else {
            alpha = 0f;
            selectedMuscles.remove(muscle);
        }
        view.setAlpha(alpha);
    }

    public static final TextView getSelectionView(final MusclesView view) {
        return view.selectionView;
    }

    public static final void toggleMuscle(final MusclesView view, final View muscleView,
                                             final MuscleType muscle) {
        view.toggleMuscle(muscleView, muscle);
    }

    /**
     * A plain findViewById call that caches nothing.
     */
    public final View findCachedViewById(int id) {
        return findViewById(id);
    }

    public static final String getSelectionText(final MusclesView view) {
        return view.buildSelectionText();
    }

    /**
     * Returns the live set, not a copy, so a caller's changes alter this view's state.
     */
    public final HashSet<MuscleType> getSelectedMuscles() {
        return selectedMuscles;
    }
}
