package com.jalbevo.shopbiz.index.sort.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing: [space] between columns and rows, [edgeSpace] at the left and right edges, the gaps
 * painted in [color]. Full-width rows (header, empty view) get no spacing.
 */
class GridDividerItemDecoration(
    private val space: Int,
    private val edgeSpace: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val spanCount = manager.spanCount
        val lookup = manager.spanSizeLookup
        if (lookup.getSpanSize(position) >= spanCount) {
            return
        }
        val column = lookup.getSpanIndex(position, spanCount)
        // Every cell gets the same share of the row's spacing, so all cells keep one width:
        // with 2 columns, the left cell gets (edge, space/2) and the right one (space/2, edge).
        val perItem = (2 * edgeSpace + (spanCount - 1) * space) / spanCount
        outRect.left = edgeSpace + column * (space - perItem)
        outRect.right = perItem - outRect.left
        if (lookup.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = space
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = manager.getDecoratedLeft(child).toFloat()
            val top = manager.getDecoratedTop(child).toFloat()
            val right = manager.getDecoratedRight(child).toFloat()
            val bottom = manager.getDecoratedBottom(child).toFloat()
            c.drawRect(left, top, child.left.toFloat(), bottom, paint)
            c.drawRect(child.right.toFloat(), top, right, bottom, paint)
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), child.top.toFloat(), paint)
        }
    }
}
