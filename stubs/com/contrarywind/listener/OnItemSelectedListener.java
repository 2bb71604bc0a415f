/* Stand-in for Android-PickerView's WheelView (not served): called with the index the user picked. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
