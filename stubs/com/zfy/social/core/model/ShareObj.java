/* Stand-in for SocialSdk (com.zfy.social, not served): what to share; only image shares are made. */
package com.zfy.social.core.model;

public class ShareObj {

    private final String imagePath;
    private final String summary;

    private ShareObj(String imagePath, String summary) {
        this.imagePath = imagePath;
        this.summary = summary;
    }

    public static ShareObj buildImageObj(String path, String summary) {
        return new ShareObj(path, summary);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSummary() {
        return summary;
    }
}
