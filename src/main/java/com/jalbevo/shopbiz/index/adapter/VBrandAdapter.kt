/*
 * Shows brand images in a vertical linear section, one row per URL in data. Each row loads its
 * image into ivShopBrand through the shared load helper.
 */
package com.jalbevo.shopbiz.index.adapter

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R

class VBrandAdapter(var context: Context?, data: MutableList<String>) : BaseDelegateAdapter<String, BaseViewHolder>(data) {

    var data = data

    override fun getLayoutId(): Int {
        return R.layout.shop_item_brand
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.let { v ->
            val ivShopBrand: ImageView = v.getView(R.id.ivShopBrand)
            // When context is null, the image load is skipped for that row.
            context?.let {
                load(it, item, ivShopBrand)
            }
        }
    }

}
