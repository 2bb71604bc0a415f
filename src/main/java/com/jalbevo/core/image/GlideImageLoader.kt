/*
 * Banner image loader that stretches each image to fill its view and loads the path's text through
 * Context.load.
 */
package com.jalbevo.core.image

import android.content.Context
import android.widget.ImageView

import com.youth.banner.loader.ImageLoader

//这是图片加载器的类，记得继承ImageLoader
class GlideImageLoader:ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        imageView?.scaleType= ImageView.ScaleType.FIT_XY
        context?.load(path.toString(),imageView)
    }
}
