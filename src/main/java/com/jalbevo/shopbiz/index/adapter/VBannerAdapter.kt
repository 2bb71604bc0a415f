/*
 * Provides a single-row header section that shows every image URL in data as one Banner carousel.
 * It loads the images with Glide, plays automatically and forwards clicks to the listener.
 */
package com.jalbevo.shopbiz.index.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.GlideImageLoader
import com.jalbevo.shopbiz.R
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class VBannerAdapter(data: MutableList<String>?) : BaseDelegateAdapter<String, BaseViewHolder>(data) {


    var data = data
    var listener: OnBannerListener? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_item_banner
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.let {
            val mBanner: Banner = it.getView(R.id.topBanner)
            mBanner.setImageLoader(GlideImageLoader())
            // The banner takes the whole data list and ignores item, so together with the fixed
            // count of 1 it renders one carousel.
            mBanner.setImages(data)
            mBanner.isAutoPlay(true)
            mBanner.startAutoPlay()
            // The listener is read at bind time, so setOnBannerListener must be called before the
            // row binds for clicks to be handled.
            mBanner.setOnBannerListener(listener)
            mBanner.start()
        }
    }

    fun setOnBannerListener(listener: OnBannerListener) {
        this.listener = listener
    }

    /**
     * This stays 1 even when data is null or empty.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
