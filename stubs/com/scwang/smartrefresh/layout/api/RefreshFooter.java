/* Stand-in for SmartRefreshLayout 1.x (not served): what SmartRefreshLayout needs of a footer. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshState state, boolean noMoreData);
}
