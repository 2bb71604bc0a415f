/*
 * Shows ItemInfoBean options in a bottom popup list with single selection, and reports the current
 * index when the select button is pressed. show builds the dialog, passes the caller's listener
 * both the index and the dialog, and displays it through XPopup. onCreate sets up the list, takes
 * the starting index from the items' flags, and wires the close and select buttons.
 */
package com.jalbevo.minebiz.back.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalbevo.minebiz.R

class SelectItemDialog(context: Context,val data: MutableList<ItemInfoBean>): BottomPopupView(context) {

    var radapter: SelectItemAdapter? = null
    var selectListener: ((Int) -> Unit)? = null
    /**
     * -1 means nothing is selected; it stays -1 if no item starts selected and none is clicked.
     */
    var currentPosition:Int = -1
    companion object {
        fun show(context: Context, data: MutableList<ItemInfoBean>, listener: (Int,SelectItemDialog) -> Unit){
            val dialog = SelectItemDialog(context,data)
            dialog.setOnSelectListener {
                    listener(it,dialog)
            }
            XPopup.Builder(context)
                .asCustom(dialog)
                .show()

        }
    }

    override fun getImplLayoutId() = R.layout.mine_dialog_recyclerview

    override fun onCreate() {
        super.onCreate()
        initRcyContent()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        // This does not dismiss the popup, and the listener receives -1 when nothing is selected.
        findViewById<Button>(R.id.btnSelect).setOnClickListener { selectListener?.invoke(currentPosition) }
        val rcyView = findViewById<RecyclerView>(R.id.rcyContent)
        // If several items start selected, the last one wins; flags [true, false, true] give
        // currentPosition 2.
        for (index in data.indices) {
            if (data[index].select){
                currentPosition = index
            }
        }
        radapter = SelectItemAdapter(data)
        radapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                currentPosition = position
                for (index in this@SelectItemDialog.data.indices) {
                    // Clears every other flag so exactly one item is selected; the caller's list
                    // objects are changed in place.
                    this@SelectItemDialog.data[index].select = position == index
                }
                setData(this@SelectItemDialog.data)
            }
        }
        rcyView.adapter = radapter
    }

    private fun initRcyContent() {
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rcyContent).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    /**
     * Caps the popup at 60% of the window height, so a 2000px window gives 1200px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .60f).toInt()
    }

    fun setOnSelectListener(listener: (Int) -> Unit) {
        selectListener = listener
    }

    /**
     * Does nothing until onCreate has created the adapter.
     */
    fun setData(data: MutableList<ItemInfoBean>) {
        radapter?.replaceData(data)
    }
}
