/* Stand-in for XPopup (not served): PartShadowPopupView, a full-width popup placed right under
 * the view given to XPopup.Builder.atView (at the top of the screen without one). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onApplyWindow(Window window) {
        window.setGravity(Gravity.TOP | Gravity.START);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.x = 0;
        attrs.y = 0;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            attrs.y = location[1] + atView.getHeight();
        }
        window.setAttributes(attrs);
        window.setDimAmount(0.3f);
    }
}
