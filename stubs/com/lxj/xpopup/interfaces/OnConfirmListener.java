/* Stand-in for XPopup (not served): confirm callback of XPopup.Builder.asConfirm. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
