/* Stand-in for SmartRefreshLayout 1.x (not served): SmartRefreshLayout.
 * A ViewGroup holding one content child (from XML) with an optional header above it (shown while
 * Refreshing) and footer below it (shown while Loading).
 * - Refresh starts by autoRefresh() (posted on the main looper) or by dragging down while the
 *   content is at its top; the state becomes Refreshing and OnRefreshListener is called.
 * - Load-more starts by autoLoadMore() (posted), by dragging up while the content cannot scroll
 *   further down, or when a RecyclerView content is scrolled to its end; the state becomes Loading
 *   and OnLoadMoreListener is called. Load-more is on once a load-more listener is set, unless
 *   setEnableLoadMore says otherwise. Drag/scroll triggers on content that does not fill the view
 *   need setEnableLoadMoreWhenContentNotFull(true) (the default); autoLoadMore() ignores that.
 * - finishRefresh/finishLoadMore(delay) go back to None after delay ms (a later refresh or
 *   load-more is not cut short by an older delayed finish). finishLoadMoreWithNoMoreData() stops
 *   load-more until the next refresh starts. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, which slides the header and footer into view as the finger drags, this stub
 * moves nothing during a drag. It only shows or hides the header and footer by state, and it
 * starts a refresh or load-more once the finger lifts past the threshold.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int pullThreshold;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private Boolean enableLoadMore; // null: on exactly when a load-more listener is set
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private boolean pending;       // an autoRefresh/autoLoadMore is posted but has not run
    private int generation;        // bumped whenever a refresh or load-more starts

    private float downY;
    private boolean dragging;
    private RecyclerView watched;
    private final RecyclerView.OnScrollListener scrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && loadMoreAllowed(true)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is a fixed pull distance of 50dp. The library instead derives the trigger distance
        // from the header or footer height and a trigger rate that can be set.
        pullThreshold = (int) (50 * getResources().getDisplayMetrics().density);
    }

    // ---- setup ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            }
        }
        applyState();
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (newHeader != null) {
            addView(newHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyState();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (newFooter != null) {
            addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyState();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    // ---- refresh / load more ----

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None || pending) {
            return false;
        }
        pending = true;
        handler.post(() -> {
            pending = false;
            if (enableRefresh && state == RefreshState.None) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!loadMoreAllowed(false) || state != RefreshState.None || pending) {
            return false;
        }
        pending = true;
        handler.post(() -> {
            pending = false;
            if (loadMoreAllowed(false) && state == RefreshState.None) {
                startLoadMore();
            }
        });
        return true;
    }

    private void startRefresh() {
        generation++;
        noMoreData = false;
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no refresh listener, the state drops straight back to None. The library instead
            // stays in Refreshing and finishes it by itself after a delay.
            setState(RefreshState.None);
        }
    }

    private void startLoadMore() {
        generation++;
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            // With no load-more listener, the state drops straight back to None. The library
            // instead stays in Loading and finishes it by itself after a delay.
            setState(RefreshState.None);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(RefreshState.Refreshing, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(RefreshState.Loading, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        Runnable r = () -> {
            noMoreData = true;
            setState(state == RefreshState.Loading ? RefreshState.None : state);
        };
        runOnMain(r, 0);
        return this;
    }

    private void finish(final RefreshState which, int delayed) {
        final int gen = generation;
        runOnMain(() -> {
            if (gen == generation && state == which) {
                setState(RefreshState.None);
            }
        }, delayed);
    }

    private void runOnMain(Runnable r, int delayed) {
        if (delayed <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.postDelayed(r, Math.max(0, delayed));
        }
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        state = newState;
        applyState();
    }

    private void applyState() {
        if (header != null) {
            header.onStateChanged(state);
            header.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.onStateChanged(state, noMoreData);
            footer.getView().setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        }
        requestLayout();
    }

    private boolean loadMoreAllowed(boolean byGesture) {
        boolean enabled = enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
        if (!enabled || noMoreData) {
            return false;
        }
        if (byGesture && !enableLoadMoreWhenContentNotFull) {
            return canContentScroll(-1) || canContentScroll(1);
        }
        return true;
    }

    // ---- content ----

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = getContent();
        View target = findScrollable(content);
        if (target == null) {
            target = content;
        }
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = findScrollable(getContent());
        if (target instanceof RecyclerView) {
            watched = (RecyclerView) target;
            watched.addOnScrollListener(scrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watched != null) {
            watched.removeOnScrollListener(scrollWatcher);
            watched = null;
        }
        super.onDetachedFromWindow();
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && !canContentScroll(-1)) {
                        dragging = true;
                    } else if (dy < 0 && loadMoreAllowed(true) && !canContentScroll(1)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                if (state == RefreshState.None && !pending) {
                    if (dy > pullThreshold && enableRefresh && !canContentScroll(-1)) {
                        startRefresh();
                    } else if (dy < -pullThreshold && loadMoreAllowed(true) && !canContentScroll(1)) {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    // ---- measure / layout: header (if shown), content, footer (if shown), stacked ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int extra = 0;
        int maxWidth = 0;
        View content = getContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                extra += child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            }
        }
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Here the content is shrunk by the height of the shown header and footer. In the
            // library, the content keeps the full height and the header and footer sit outside it
            // until they are translated in.
            int size = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - extra);
            measureChild(content, widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
            contentHeight = content.getMeasuredHeight();
            maxWidth = Math.max(maxWidth, content.getMeasuredWidth());
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + extra + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContent();
        View[] order = {
                header != null ? header.getView() : null,
                content,
                footer != null ? footer.getView() : null
        };
        for (View child : order) {
            if (child != null && child.getParent() == this && child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }
}
