/* Stand-in for XPopup (not served): BasePopupView.
 * A FrameLayout that, on its first show(), inflates getImplLayoutId() into itself and then runs
 * onCreate() (so findViewById finds nothing before the first show). show() puts it in an
 * android.app.Dialog (no title, transparent window, dimmed behind, dismissed by a touch outside
 * or Back); dismiss() closes that dialog. getPopupHeight() > 0 fixes the height,
 * getMaxHeight() > 0 caps it. Subclasses place the window (center, bottom, under a view). */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    /** The view given to XPopup.Builder.atView, if any (used by PartShadowPopupView). */
    public android.view.View atView;

    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated into this view on the first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, right after the layout is inflated on the first show. */
    protected void onCreate() {
    }

    /** Upper bound of the popup height in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed popup height in pixels; 0 to wrap the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Places the dialog window; the default centers a wrap-content window. */
    protected void onApplyWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Dialog d = new Dialog(getContext());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(this);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            onApplyWindow(window);
        }
        d.setOnDismissListener(di -> {
            if (dialog == di) {
                dialog = null;
            }
        });
        dialog = d;
        d.show();
        return this;
    }

    public void dismiss() {
        Dialog d = dialog;
        if (d != null) {
            dialog = null;
            d.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fixed = getPopupHeight();
        int max = getMaxHeight();
        if (fixed > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        } else if (max > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
