/*
 * Supplies the VirtualLayoutManager with a plain ImageView whenever it asks for a layout
 * background view.
 */
package com.jalbevo.minebiz.order.detail

import android.content.Context
import android.widget.ImageView

import com.alibaba.android.vlayout.LayoutViewFactory

object InitVlayoutImageViewFactory : LayoutViewFactory {
    override fun generateLayoutView(context: Context): ImageView {
        return ImageView(context)
    }
}
