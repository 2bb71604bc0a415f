/* Stand-in for SmartRefreshLayout 1.x (not served): what SmartRefreshLayout needs of a header. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshState state);
}
