/* Stand-in for XPopup (not served): choice callback of XPopup.Builder.asCenterList. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
