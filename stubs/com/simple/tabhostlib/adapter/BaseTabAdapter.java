/* Stand-in for com.simple.tabhostlib (not served): BaseTabAdapter.
 * One tab per list item: getView builds the cell for a position, notifyData restyles a cell
 * as selected or not. */
package com.simple.tabhostlib.adapter;

import android.view.View;

import java.util.List;

public abstract class BaseTabAdapter<T> {

    private final List<T> list;

    public BaseTabAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** Returns the cell view for position; view is always null (no cell is reused). */
    public abstract View getView(View view, int position);

    /** Restyles the cell at position; selected tells whether it is the current tab. */
    public abstract void notifyData(View view, boolean selected, int position);
}
