/*
 * Bottom popup holding a non-cyclic wheel of strings. Scrolling updates select; the confirm button
 * passes select to the listener and closes the popup, while the close icon closes it without
 * calling the listener.
 */
package com.jalbevo.ui.wheel

import android.content.Context
import android.widget.Button
import android.widget.ImageView

import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.jalbevo.ui.R
import com.jalbevo.ui.wheel.adapter.ArrayWheelAdapter

class SingleSelectDialog(context: Context, val data: List<String>) : BottomPopupView(context) {
    var selectListener: ((String) -> Unit)? = null;
    var select: String = "";
    override fun getImplLayoutId(): Int {
        return R.layout.ui_sigle_select_dialog;
    }

    override fun onCreate() {
        super.onCreate()
        this.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this.dismiss();
        }
        // Seeded with the first entry because the wheel starts at index 0, so confirming without
        // scrolling yields it. An empty data list throws here.
        select = data[0]
        this.findViewById<WheelView>(R.id.wvSelect).adapter = ArrayWheelAdapter(data)
        this.findViewById<WheelView>(R.id.wvSelect).isCyclic = false
        this.findViewById<WheelView>(R.id.wvSelect).currentItem = 0
        this.findViewById<WheelView>(R.id.wvSelect).setOnItemSelectedListener {
            // The wheel index maps straight back into data; for example, scrolling to 2 in [A, B,
            // C] stores C.
            select = data[it]
        }
        this.findViewById<Button>(R.id.btnSelect).setOnClickListener {
            selectListener?.apply {
                this(select)
            }
            this.dismiss();
        }

    }

    /**
     * Returns this so the call can be chained into asCustom, as CommonDialog does.
     */
    public fun setOnSelectListener(listener: (String) -> Unit): SingleSelectDialog {
        this.selectListener = listener
        return this;
    }
}
