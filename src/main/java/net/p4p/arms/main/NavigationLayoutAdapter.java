/*
 * Builds the drawer's list from the NavigationItem values that are not on the bottom bar, in their
 * declaration order. Each row's view type picks its layout: a title id of -1 gives a blank spacer,
 * and the other items get the normal or the additional layout. Binding writes the title, adds the
 * badge word for new items, and sends a tap to the presenter's setCurrentItem, which the holder
 * reaches through its adapter field.
 */
package net.p4p.arms.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.p4p.seven.R;

/**
 * The drawer's rows: the items outside the bottom bar, the normal ones first, then a space and
 * the links.
 */
class NavigationLayoutAdapter extends RecyclerView.Adapter<NavigationViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADDITIONAL = 1;
    private static final int TYPE_SPACE = 2;

    final MainPresenter presenter;
    private final List<NavigationItem> items = new ArrayList<>();

    NavigationLayoutAdapter(MainPresenter presenter) {
        this.presenter = presenter;
        // The list is filled only here and never changes afterwards, so a position means the same
        // item in getItemViewType and onBindViewHolder.
        for (NavigationItem item : NavigationItem.values()) {
            if (!item.isBottomNavigationItem()) {
                items.add(item);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        NavigationItem item = items.get(position);
        // A title id of -1 marks a spacer. It is tested before isNormalItem, so a spacer never
        // gets a text layout.
        if (item.getItemTitleResId() == -1) {
            return TYPE_SPACE;
        }
        return item.isNormalItem() ? TYPE_NORMAL : TYPE_ADDITIONAL;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_NORMAL ? R.layout.item_navigation_normal
                : viewType == TYPE_ADDITIONAL ? R.layout.item_navigation_additional
                : R.layout.item_navigation_space;
        return new NavigationViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        // Spacer rows have no text and no click. This is the same -1 test that getItemViewType
        // uses, so binding matches the layout that was inflated.
        if (item.getItemTitleResId() == -1) {
            return;
        }
        // Both text layouts are cast to a bare TextView root, so giving either layout a different
        // root breaks this line.
        TextView title = (TextView) holder.itemView;
        title.setText(item.getItemTitleResId());
        if (item.isNew()) {
            // The badge is appended after the title that was just set, so the row reads as the
            // title, a space, then the badge string.
            title.append(" " + title.getContext().getString(R.string.navigation_new_badge));
        }
        holder.itemView.setOnClickListener(v -> holder.adapter.presenter.setCurrentItem(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
