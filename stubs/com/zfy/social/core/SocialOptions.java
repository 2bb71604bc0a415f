/* Stand-in for SocialSdk (com.zfy.social, not served): the options built at app start. They are
 * kept but change nothing in this stand-in, except debug, which turns on logging. */
package com.zfy.social.core;

import android.content.Context;

import com.zfy.social.core.adapter.IJsonAdapter;

public class SocialOptions {

    private final Context context;
    private final boolean debug;
    private final int failImgRes;
    private final int tokenExpiresHours;
    private final boolean shareSuccessIfStay;
    private final IJsonAdapter jsonAdapter;

    private SocialOptions(Builder b) {
        context = b.context;
        debug = b.debug;
        failImgRes = b.failImgRes;
        tokenExpiresHours = b.tokenExpiresHours;
        shareSuccessIfStay = b.shareSuccessIfStay;
        jsonAdapter = b.jsonAdapter;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        private int failImgRes;
        private int tokenExpiresHours;
        private boolean shareSuccessIfStay;
        private IJsonAdapter jsonAdapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder failImgRes(int failImgRes) {
            this.failImgRes = failImgRes;
            return this;
        }

        public Builder tokenExpiresHours(int hours) {
            this.tokenExpiresHours = hours;
            return this;
        }

        public Builder shareSuccessIfStay(boolean shareSuccessIfStay) {
            this.shareSuccessIfStay = shareSuccessIfStay;
            return this;
        }

        public Builder jsonAdapter(IJsonAdapter jsonAdapter) {
            this.jsonAdapter = jsonAdapter;
            return this;
        }

        public SocialOptions build() {
            return new SocialOptions(this);
        }
    }
}
