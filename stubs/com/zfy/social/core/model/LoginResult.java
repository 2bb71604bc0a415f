/* Stand-in for SocialSdk (com.zfy.social, not served): a login outcome as the app reads it
 * (state, accessToken.access_token, wxAuthCode, error). */
package com.zfy.social.core.model;

public class LoginResult {

    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;

    public int state;
    public AccessToken accessToken;
    public String wxAuthCode;
    public Exception error;

    public LoginResult(int state) {
        this.state = state;
    }

    public static class AccessToken {
        public String access_token;

        public AccessToken(String accessToken) {
            this.access_token = accessToken;
        }
    }
}
