/* Stand-in for SmartRefreshLayout 1.x (not served): ClassicsFooter, a one-line text footer that
 * SmartRefreshLayout shows below the content while loading more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * This footer is text only; the library's ClassicsFooter also shows an arrow or progress icon and
 * release and finished texts.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onStateChanged(RefreshState.None, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state, boolean noMoreData) {
        if (noMoreData) {
            setText("没有更多数据了");
        } else {
            setText(state == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
        }
    }
}
