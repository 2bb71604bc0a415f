/* Stand-in for SocialSdk (com.zfy.social, not served): a share outcome (state, error). */
package com.zfy.social.core.model;

public class ShareResult {

    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;

    public int state;
    public Exception error;

    public ShareResult(int state) {
        this.state = state;
    }
}
