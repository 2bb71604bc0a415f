/* Stand-in for SocialSdk (com.zfy.social, not served): holds the options given at app start. */
package com.zfy.social.core;

import android.util.Log;

public final class SocialSdk {

    private static SocialOptions options;

    private SocialSdk() {
    }

    public static void init(SocialOptions socialOptions) {
        options = socialOptions;
        log("SocialSdk.init (stand-in)");
    }

    /** Logs when the options asked for debug output. */
    public static void log(String message) {
        if (options != null && options.isDebug()) {
            Log.d("SocialSdk", message);
        }
    }
}
