/*
 * Holds the list a RecyclerView adapter shows and wraps each edit so the list redraws afterwards;
 * subclasses still supply holder creation and binding. The list passed in is kept as the adapter's
 * own, so it must be mutable for add, set and remove to work.
 */
package net.p4p.arms.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * GENERIC Adapter that leaves just 2 methods to be implemented.
 *
 * @param <T> data type from model to present
 * @param <H> viewholder for that data type
 */
public abstract class BaseListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    public final String TAG = getClass().getSimpleName();
    protected List<T> items;

    protected BaseListAdapter(List<T> data) {
        items = data;
    }

    public void addAll(List<T> data) {
        items.addAll(data);
        // Every change triggers a full refresh rather than item-level notices, so single inserts
        // or removals are not animated.
        notifyDataSetChanged();
    }

    public void add(int i, T item) {
        items.add(i, item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void set(T item, int index) {
        items.set(index, item);
        notifyDataSetChanged();
    }

    public T get(int i) {
        return items.get(i);
    }

    protected List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, though the add, set and remove methods would throw on
        // it.
        return (items != null ? items.size() : 0);
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T object) {
        // Removes the first equal element; if none matches, the list is unchanged but the refresh
        // still fires.
        items.remove(object);
        notifyDataSetChanged();
    }
}
