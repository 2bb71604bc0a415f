/* Stand-in for Android-PickerView (not served): gets the custom layout view once it is inflated. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
