/* Stand-in for SocialSdk (com.zfy.social, not served): LoginManager.
 * No WeChat here: login answers at once, on the calling thread, with a success LoginResult whose
 * wxAuthCode is "wxcode:" + wxAccount and whose accessToken.access_token is
 * "wxtoken:" + wxAccount. A test can change wxAccount to act as another WeChat user. */
package com.zfy.social.core.manager;

import android.app.Activity;

import com.zfy.social.core.SocialSdk;
import com.zfy.social.core.listener.OnLoginStateListener;
import com.zfy.social.core.model.LoginResult;

public final class LoginManager {

    /** The WeChat user the stand-in signs in as. */
    public static String wxAccount = "wx_demo_user";

    private LoginManager() {
    }

    public static void login(Activity activity, int target, OnLoginStateListener listener) {
        LoginResult result = new LoginResult(LoginResult.STATE_SUCCESS);
        result.wxAuthCode = "wxcode:" + wxAccount;
        result.accessToken = new LoginResult.AccessToken("wxtoken:" + wxAccount);
        SocialSdk.log("login target " + target + " as " + wxAccount);
        if (listener != null) {
            listener.onState(activity, result);
        }
    }
}
