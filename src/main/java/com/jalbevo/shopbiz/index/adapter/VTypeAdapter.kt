/*
 * Shows image tiles in a two-column grid section of a vlayout page. The margins and the gap come
 * from dimension resources. Each item is a drawable resource id that is set as a tile's
 * background.
 */
package com.jalbevo.shopbiz.index.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.shopbiz.R
import android.widget.ImageView

class VTypeAdapter(var context: Context?, var data: MutableList<Int>?) :
    BaseDelegateAdapter<Int, BaseViewHolder>(data) {
    override fun getLayoutId(): Int {
        return R.layout.shop_item_type
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(2).apply {
            // Each margin needs a non-null context, otherwise the forced unwrap throws. The pixel
            // values are truncated to Int.
            marginTop = context?.resources?.getDimension(R.dimen.dp_10)?.toInt()!!
            marginBottom = context?.resources?.getDimension(R.dimen.dp_10)?.toInt()!!
            marginLeft = context?.resources?.getDimension(R.dimen.dp_12)?.toInt()!!
            marginRight = context?.resources?.getDimension(R.dimen.dp_12)?.toInt()!!
            setGap(context?.resources?.getDimension(R.dimen.dp_4)?.toInt()!!)
        }
    }

    override fun getItemCount(): Int {
        // Always two, so exactly one grid row of two cells is filled, whatever the size of the
        // data list.
        return 2
    }

    override fun convert(helper: BaseViewHolder?, item: Int?) {
        helper?.run {
            // A null item throws here, because the value must be a resource id.
            getView<ImageView>(R.id.ivType).setBackgroundResource(item!!)
        }
    }

}
