/*
 * Shows one square per workout block, labeled with the block's short label. The current index gets
 * the block's full color and every other block its light color. The host moves the highlight with
 * setCurrentIndex and hears taps as block indices; attaching the adapter to a list calls
 * onRecoveryRequested.
 */
package net.p4p.arms.main.workouts.details.player;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.p4p.arms.common.utils.DisplayUtils;
import net.p4p.arms.media.BlockWorkout;

/**
 * The workout's blocks in a row, each with its count or time, the current one in its full color.
 * Tapping a block selects it.
 */
public class PlayerBlockAdapter extends RecyclerView.Adapter<PlayerBlockAdapter.BlockHolder> {

    public interface Listener {

        void onBlockSelected(int blockIndex);

        /**
         * The list is shown: the host starts following the live values that go with it.
         */
        void onRecoveryRequested();
    }

    private final List<BlockWorkout> blocks;
    private final Listener listener;
    /**
     * Starts at 0, so the first block is highlighted until the host sets an index; an index
     * outside the list highlights none.
     */
    private int currentIndex;

    public PlayerBlockAdapter(List<BlockWorkout> blocks, Listener listener) {
        this.blocks = blocks;
        this.listener = listener;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // Every row is rebound because both the old and the new current row change color.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Runs each time the adapter is attached to a RecyclerView, not only the first time.
        listener.onRecoveryRequested();
    }

    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Each row is an 80 dp square built in code, with no layout file.
        int size = DisplayUtils.dpToPx(80);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        return new BlockHolder(view);
    }

    @Override
    public void onBindViewHolder(BlockHolder holder, int position) {
        BlockWorkout block = blocks.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(block.getShortLabel());
        view.setBackgroundColor(position == currentIndex ? block.getColor() : block.getLightColor());
        // The position is read when the tap happens, not captured at bind, so a moved row reports
        // where it is now; while the data set is changing it can be RecyclerView.NO_POSITION (-1).
        view.setOnClickListener(v -> listener.onBlockSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    static class BlockHolder extends RecyclerView.ViewHolder {

        BlockHolder(TextView itemView) {
            super(itemView);
        }
    }
}
