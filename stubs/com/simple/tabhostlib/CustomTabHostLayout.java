/* Stand-in for com.simple.tabhostlib (not served): CustomTabHostLayout.
 * A horizontal LinearLayout of equal-width tab cells built by BaseTabAdapter.getView.
 * setTabData(activity, containerId, fragments, adapter) builds the cells and shows fragment 0 in
 * the container view through the activity's FragmentManager (fragments are added on first use,
 * then shown/hidden). setCurrentTab switches tab without calling the listener; tapping a cell
 * switches tab and calls onTabSelect, or onTabReselect if it was already current. After every
 * switch notifyData(cell, selected, position) runs for each cell. */
package com.simple.tabhostlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.simple.tabhostlib.adapter.BaseTabAdapter;
import com.simple.tabhostlib.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class CustomTabHostLayout extends LinearLayout {

    private final List<View> cells = new ArrayList<>();
    private final Set<Fragment> added = Collections.newSetFromMap(new IdentityHashMap<>());
    private FragmentActivity activity;
    private int containerId;
    private List<Fragment> fragments = new ArrayList<>();
    private BaseTabAdapter<?> adapter;
    private OnTabSelectListener listener;
    private int currentTab;

    public CustomTabHostLayout(Context context) {
        this(context, null);
    }

    public CustomTabHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(FragmentActivity activity, int containerId, ArrayList<Fragment> fragments,
                           BaseTabAdapter<?> adapter) {
        // Fragments from an earlier setTabData call leave the container.
        if (this.activity != null && !added.isEmpty()) {
            FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
            for (Fragment f : added) {
                ft.remove(f);
            }
            commit(ft);
        }
        added.clear();
        this.activity = activity;
        this.containerId = containerId;
        this.fragments = fragments == null ? new ArrayList<>() : new ArrayList<>(fragments);
        this.adapter = adapter;

        removeAllViews();
        cells.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View cell = adapter.getView(null, i);
            cell.setOnClickListener(v -> onCellTapped(position));
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            cells.add(cell);
        }
        currentTab = 0;
        select(0);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (cells.isEmpty()) {
            this.currentTab = currentTab;
            return;
        }
        if (currentTab >= 0 && currentTab < cells.size()) {
            select(currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onCellTapped(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        select(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void select(int position) {
        currentTab = position;
        showFragment(position);
        for (int i = 0; i < cells.size(); i++) {
            adapter.notifyData(cells.get(i), i == position, i);
        }
    }

    private void showFragment(int position) {
        if (activity == null || fragments.isEmpty()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == position) {
                if (added.add(f)) {
                    ft.add(containerId, f, "tab" + i);
                } else {
                    ft.show(f);
                }
            } else if (added.contains(f)) {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            ft.commitAllowingStateLoss();
        }
    }
}
