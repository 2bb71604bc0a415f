/* Stand-in for Banner 1.4.x (not served): click callback with the page's position in the image list. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
