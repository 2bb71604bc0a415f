/*
 * Glide helpers as Context extensions, plus JVM-named top-level wrappers that take the context as
 * a parameter.
 */
package com.jalbevo.core.image

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

fun Context.load(url:String?,imageView: ImageView?){
    // Nothing is requested when imageView is null.
    imageView?.let {
        Glide.with(this)
            .load(url)
            .into(imageView)
    }
}

fun Context.loadCircle(url: String,imageView: ImageView?){
    imageView?.let {
        // Circle crops skip both the memory and disk caches, so each display fetches the image
        // again.
        Glide.with(this)
            .load(url)
            .circleCrop()
            .skipMemoryCache(true) //不做内存缓存
            .diskCacheStrategy(DiskCacheStrategy.NONE ) //不做硬盘缓存
            .into(imageView)
    }
}

fun Context.resume(){
    Glide.with(this)
        .resumeRequests()
    ;
}

fun Context.pause(){
    Glide.with(this)
        .pauseRequests()
}

/**
 * The JVM names differ from the extensions, whose compiled signatures would otherwise clash.
 */
@JvmName("loadWith") fun load(context: Context, url: String?, imageView: ImageView?) = context.load(url, imageView)

/**
 * A null url becomes an empty string because loadCircle takes a non-null String.
 */
@JvmName("loadCircleWith") fun loadCircle(context: Context, url: String?, imageView: ImageView?) = context.loadCircle(url ?: "", imageView)

@JvmName("resumeWith") fun resume(context: Context) = context.resume()

@JvmName("pauseWith") fun pause(context: Context) = context.pause()
