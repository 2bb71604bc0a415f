/* Stand-in for XPopup (not served): XPopup.Builder with the calls the app makes:
 * atView(view) then asCustom(popup), asConfirm(title, content, listener) (a centered box with
 * "取消" and "确定"; 确定 calls the listener, then both close it) and asCenterList(title, items,
 * listener) (a centered list; tapping a row calls onSelect(position, text), then closes it).
 * Each returns the popup; show() displays it. */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        /**
         * This stub copies only atView onto the popup; the real Builder passes all its popup
         * settings on, and its asConfirm and asCenterList return typed ConfirmPopupView and
         * CenterListPopupView objects.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            if (atView != null) {
                popupView.atView = atView;
            }
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asCustom(new ConfirmPopup(context, title, content, confirmListener));
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asCustom(new CenterListPopup(context, title, data, selectListener));
        }
    }

    /** Code-built box: vertical LinearLayout on a white rounded background. */
    private static LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        box.setBackground(bg);
        int pad = dp(context, 16);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    private static TextView text(Context context, CharSequence value, float sp, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.BLACK);
        view.setGravity(gravity);
        int pad = dp(context, 8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static final class ConfirmPopup extends CenterPopupView {
        private final CharSequence title;
        private final CharSequence content;
        private final OnConfirmListener listener;

        ConfirmPopup(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
            super(context);
            this.title = title;
            this.content = content;
            this.listener = listener;
        }

        @Override
        protected void onCreate() {
            Context c = getContext();
            LinearLayout box = box(c);
            if (title != null && title.length() > 0) {
                box.addView(text(c, title, 18, Gravity.CENTER));
            }
            box.addView(text(c, content, 15, Gravity.CENTER));
            LinearLayout buttons = new LinearLayout(c);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = text(c, "取消", 16, Gravity.CENTER);
            TextView confirm = text(c, "确定", 16, Gravity.CENTER);
            cancel.setOnClickListener(v -> dismiss());
            confirm.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            box.addView(buttons);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static final class CenterListPopup extends CenterPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener listener;

        CenterListPopup(Context context, CharSequence title, String[] data, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data;
            this.listener = listener;
        }

        @Override
        protected void onCreate() {
            Context c = getContext();
            LinearLayout box = box(c);
            if (title != null && title.length() > 0) {
                box.addView(text(c, title, 18, Gravity.CENTER));
            }
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView row = text(c, data[i], 16, Gravity.CENTER_VERTICAL | Gravity.START);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                    dismiss();
                });
                box.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
