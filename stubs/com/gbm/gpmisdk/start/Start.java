/* Stand-in for the gpmisdk third-party SDK (not served): Start().start(activity) only logs. */
package com.gbm.gpmisdk.start;

import android.app.Activity;
import android.util.Log;

public class Start {
    public void start(Activity activity) {
        Log.i("gpmisdk", "Start.start (stand-in, does nothing) for " + activity);
    }
}
