package com.jalbevo.core.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One section of a vlayout page: inflates getLayoutId() per item and binds it in convert. The item
 * count is the size of data unless a section overrides it.
 */
abstract class BaseDelegateAdapter<T, K : BaseViewHolder>(data: List<T>?) : DelegateAdapter.Adapter<K>() {
    private val items: List<T>? = data
    protected lateinit var mContext: Context
    private var onItemClickListener: OnItemClickListener? = null

    abstract fun getLayoutId(): Int

    abstract fun convert(helper: K?, item: T?)

    override fun getItemCount(): Int = items?.size ?: 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false)) as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        // A rebuilt page may bind a holder that another section of the same layout created.
        mContext = holder.itemView.context
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { listener.onItemClick(this, it, position) }
        }
        convert(holder, items?.getOrNull(position))
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseDelegateAdapter<*, *>, view: View, position: Int)
    }
}
