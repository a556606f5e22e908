/*
 * Row holder for the navigation list that keeps the NavigationLayoutAdapter which created it.
 */
package net.p4p.arms.main;

import android.view.View;

import net.p4p.arms.adapter.BaseViewHolder;

class NavigationViewHolder extends BaseViewHolder {
    final NavigationLayoutAdapter adapter;

    NavigationViewHolder(NavigationLayoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
