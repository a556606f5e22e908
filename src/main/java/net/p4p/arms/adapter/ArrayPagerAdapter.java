/*
 * Serves a fixed array of fragments to a pager: the page count is the array length and each
 * position returns the fragment stored at it.
 */
package net.p4p.arms.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.p4p.arms.core.BaseMvpFragment;

public class ArrayPagerAdapter<T extends BaseMvpFragment> extends FragmentPagerAdapter {

    private T[] pages;

    public ArrayPagerAdapter(FragmentManager fm, T[] pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public T getItem(int position) {
        return pages[position];
    }
}
