/*
 * Binds a subclass's annotated view fields to the item view during construction, so they are
 * usable as soon as the super call returns.
 */
package net.p4p.arms.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void reset(){}
}
