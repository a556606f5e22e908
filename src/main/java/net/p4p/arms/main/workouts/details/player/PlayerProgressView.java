/*
 * Draws a bar with one light segment per block, each as wide as its share of the total duration,
 * and over it a fill from the left edge to the elapsed time. setBlocksArray fixes the durations
 * and the total, setProgress turns a block index and position into elapsed workout time, and
 * onDraw scales both to the view width. setBlocksArray must come before setProgress, whose index
 * is checked against the durations array.
 */
package net.p4p.arms.main.workouts.details.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import net.p4p.arms.media.BlockWorkout;

/**
 * The workout's progress as a bar of its blocks, each as long as it lasts, filled up to the
 * position in the current block.
 */
public class PlayerProgressView extends View {

    private final Paint paint = new Paint();
    private List<BlockWorkout> blocks;
    /**
     * Empty until setBlocksArray runs, so an earlier setProgress throws an
     * ArrayIndexOutOfBoundsException.
     */
    private long[] durationsMs = new long[0];
    private long totalMs;
    private long progressMs;

    public PlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlocksArray(List<BlockWorkout> blocks) {
        this.blocks = blocks;
        durationsMs = new long[blocks.size()];
        totalMs = 0;
        for (int i = 0; i < durationsMs.length; i++) {
            // Converts microseconds to milliseconds, rounding down: a 1500 us block becomes 1 ms.
            durationsMs[i] = blocks.get(i).getDurationUs() / 1000;
            totalMs += durationsMs[i];
        }
        invalidate();
    }

    /**
     * positionMs is the time played in the block at blockIndex, and counts up to its length.
     */
    public void setProgress(long positionMs, int blockIndex) {
        // Example: with durations of 30000, 20000 and 10000 ms, setProgress(25000, 1) clamps to
        // 20000 and adds the first block's 30000, giving 50000 ms elapsed.
        progressMs = Math.min(positionMs, durationsMs[blockIndex]);
        for (int i = 0; i < blockIndex; i++) {
            progressMs += durationsMs[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no blocks or a zero total nothing is drawn, which also avoids dividing by zero.
        if (totalMs == 0) return;
        float left = 0;
        for (int i = 0; i < durationsMs.length; i++) {
            // With a 600 px view and durations of 30000, 20000 and 10000 ms, the segments are 300,
            // 200 and 100 px wide.
            float width = getWidth() * (float) durationsMs[i] / totalMs;
            paint.setColor(blocks.get(i).getLightColor());
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            left += width;
        }
        paint.setColor(blocks.get(0).getColor());
        // The fill spans every block in the first block's full color; 50000 of 60000 ms on 600 px
        // fills 500 px.
        canvas.drawRect(0, 0, getWidth() * (float) progressMs / totalMs, getHeight(), paint);
    }
}
