/* Stand-in for Banner 1.4.x (not served): ImageLoader, which the app subclasses to put one
 * banner item (a url, a resource id, ...) into an ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one page shows; a plain ImageView unless overridden. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
