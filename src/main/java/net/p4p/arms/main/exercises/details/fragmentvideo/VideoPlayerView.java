/*
 * A FrameLayout that wraps a single TextureView for video output and sizes itself from its width
 * and the ratio that setRatio gives. Every setRatio asks for a new layout, and the measure pass
 * turns the width into an exact height.
 */
package net.p4p.arms.main.exercises.details.fragmentvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Holds the TextureView that the preview video plays on. Its height follows the video's ratio
 * (width / height) for the width it gets; square until the video gives its size.
 */
public class VideoPlayerView extends FrameLayout {

    private final TextureView textureView;
    /**
     * Width divided by height; 1 keeps the view square until setRatio is called.
     */
    private float ratio = 1f;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 1080 and a ratio of 16/9 give (int)(1080 / 1.777…) = 607.
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
        // The parent's height spec is ignored: the height is always forced to the one computed
        // from the width.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
