/* Stand-in for SocialSdk (com.zfy.social, not served): ShareManager.
 * No WeChat here: share answers at once, on the calling thread, with success if the image file
 * exists and failure (error set) otherwise. */
package com.zfy.social.core.manager;

import android.app.Activity;

import com.zfy.social.core.SocialSdk;
import com.zfy.social.core.listener.OnShareStateListener;
import com.zfy.social.core.model.ShareObj;
import com.zfy.social.core.model.ShareResult;

import java.io.File;

public final class ShareManager {

    private ShareManager() {
    }

    public static void share(Activity activity, int target, ShareObj shareObj, OnShareStateListener listener) {
        String path = shareObj == null ? null : shareObj.getImagePath();
        boolean exists = path != null && new File(path).isFile();
        ShareResult result = new ShareResult(exists ? ShareResult.STATE_SUCCESS : ShareResult.STATE_FAIL);
        if (!exists) {
            result.error = new IllegalArgumentException("image not found: " + path);
        }
        SocialSdk.log("share target " + target + " " + path + " -> " + result.state);
        if (listener != null) {
            listener.onState(activity, result);
        }
    }
}
