/* Stand-in for com.simple.tabhostlib (not served): tab tap callbacks of CustomTabHostLayout. */
package com.simple.tabhostlib.listener;

public interface OnTabSelectListener {
    /** A different tab was tapped and is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
