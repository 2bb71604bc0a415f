/* Stand-in for Android-PickerView's WheelView (not served): WheelView.
 * Draws five rows of the adapter's items (String.valueOf(item)) with the current one in the
 * middle, between two lines. The user changes it by dragging (one row per row height moved) or
 * by tapping a row above/below the middle; after each such gesture OnItemSelectedListener gets
 * the new current index. setCurrentItem sets it silently. isCyclic wraps around the ends. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * The new item is set at once on finger-up and the listener is called straight away in this stub;
 * the real WheelView keeps scrolling with a fling and a settling animation, and reports the
 * selection only after it stops.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private final int touchSlop;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // The 16sp text size and 40dp row height are fixed in this stub; the real WheelView takes
        // them from setTextSize and its line spacing setting.
        textPaint.setTextSize(16 * scaled);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        rowHeight = 40 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    /** Index moved by delta rows: wraps when cyclic, stops at the ends otherwise; -1 if no item. */
    private int moved(int from, int delta) {
        int n = count();
        if (n == 0) {
            return -1;
        }
        int to = from + delta;
        if (cyclic) {
            return ((to % n) + n) % n;
        }
        return to < 0 || to >= n ? -1 : to;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        int shift = Math.round(dragOffset / rowHeight);
        float rest = dragOffset - shift * rowHeight;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = moved(currentItem, row - shift);
            if (index < 0) {
                continue;
            }
            float y = centerY + row * rowHeight + rest;
            textPaint.setColor(Math.abs(y - centerY) < rowHeight / 2 ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // This stub shows items with String.valueOf; the real WheelView also shows
            // IPickerViewData items through their getPickerViewText.
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                int rows;
                if (Math.abs(dy) <= touchSlop) {
                    rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight); // tap on a row
                } else {
                    rows = -Math.round(dy / rowHeight); // dragging up shows later items
                }
                dragOffset = 0;
                pick(rows);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void pick(int rows) {
        int n = count();
        if (n == 0) {
            invalidate();
            return;
        }
        int target = currentItem + rows;
        currentItem = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(n - 1, target));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }
}
