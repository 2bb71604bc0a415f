/*
 * A bottom popup that lets the user pick one value per spec group, parsed from a JSON string, then
 * finds the SKUs matching that combination and hands them to a callback with a quantity. onCreate
 * wires the buttons, builds a vlayout RecyclerView backed by a DelegateAdapter, then fills it with
 * a title row and a horizontal tag row for each group, followed by one count row. Tapping a tag
 * records the choice in saveValueList, rebuilds the label strings and refilters realSkuList. It
 * also refreshes the picture, price and summary.
 */
package com.jalbevo.shopbiz.spec

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutViewFactory
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalbevo.core.image.load
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.detail.bean.SkuStock
import com.jalbevo.shopbiz.spec.adapter.VCountAdapter
import com.jalbevo.shopbiz.spec.adapter.VHorizontalAdapter
import com.jalbevo.shopbiz.spec.adapter.VTagAdapter
import com.jalbevo.shopbiz.spec.adapter.VTitleAdapter
import com.jalbevo.shopbiz.spec.bean.SaveValue
import com.jalbevo.shopbiz.spec.bean.SpecValuePOJO
import java.util.TreeMap

@Suppress("DEPRECATION")
class SelectSpecDialog(context: Context, val productSpecJson:String, val skuStockList: List<SkuStock>) : BottomPopupView(context), View.OnClickListener {

    /**
     * Receives the matched SKUs, this dialog, the count text from VCountAdapter and the btnBuy
     * view; if it is never set, submitting does nothing.
     */
    private var listener: ((ArrayList<SkuStock>, SelectSpecDialog, String, View) -> Unit)? = null
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Keyed by group index, so label building follows group order, not tap order; only groups with
     * a selection have an entry.
     */
    var saveValueList = TreeMap<Int, SaveValue>()
    /**
     * Stays empty until a tag is tapped; submit passes whatever it holds at that moment.
     */
    var realSkuList: ArrayList<SkuStock> = ArrayList()

    override fun getImplLayoutId() = R.layout.shop_dialog_spec

    override fun onCreate() {
        super.onCreate()
        initListener()
        // Must run before setSpec, which adds adapters through delegateAdapter?. and would add
        // nothing while it is null.
        initVlayout()
        setSpec()
    }

    private fun initListener() {
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener(this)

        val btnAddCart = findViewById<Button>(R.id.btnAddCart)
        // Only btnSubmit is shown in this dialog; btnBuy is still looked up later to pass to the
        // callback.
        btnAddCart.visibility = View.GONE

        val btnBuy = findViewById<Button>(R.id.btnBuy)
        btnBuy.visibility = View.GONE

        val btnSubmit = findViewById<Button>(R.id.btnSubmit)
        btnSubmit.visibility = View.VISIBLE
        btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }

            R.id.btnSubmit -> {
                toSubmit()
            }
        }
    }

    private fun toSubmit() {
        // The !! relies on setSpec having created vCountAdapter in onCreate; a null count throws
        // here.
        listener?.invoke(
            realSkuList,
            this,
            vCountAdapter?.count!!,
            findViewById<Button>(R.id.btnBuy)
        )
    }

    private var vCountAdapter: VCountAdapter? = null
    private fun setSpec() {
        // Before any selection, the header shows the first SKU's picture and price.
        if (skuStockList.isNotEmpty()) {
            load(
                context,
                skuStockList[0].pic,
                findViewById<ImageView>(R.id.ivPic)
            )
            findViewById<TextView>(R.id.tvPrice).text = "￥" + skuStockList[0].price
        }
        val specValuePOJOs: List<SpecValuePOJO> =
            Gson().fromJson(productSpecJson, object : TypeToken<List<SpecValuePOJO>>() {}.type)
        specValuePOJOs.forEachIndexed { index, pojo ->
            val value = SaveValue(pojo.id, "", pojo.name)
            delegateAdapter?.addAdapter(VTitleAdapter(context, pojo.name))
            val adapter = VTagAdapter(R.layout.shop_item_spec_value, pojo.values)
            //vlayout 水平布局
            adapter.setOnItemClickListener { baseAdapter, view, position ->
                for (i in pojo.values.indices) {
                    val option = pojo.values[i]
                    // Single-select within the group: only the tapped option is flagged, and
                    // replaceData redraws the row.
                    option.isSelect = i == position
                }
                value.value = pojo.values[position].value
                saveValueList[index] = value
                adapter.replaceData(pojo.values)

                // With groups color=red and size=L chosen, this builds "color:red|size:L", and
                // fullWidthLabel builds the same with full-width colons.
                var halfWidthLabel = ""
                var selectValue = ""
                var fullWidthLabel = ""
                for (entry in saveValueList.entries) {
                    // Space-separated values for the summary line, leaving a trailing space.
                    selectValue += entry.value.value + " "
                    //半角冒号拼接的标签值
                    halfWidthLabel += if (TextUtils.isEmpty(halfWidthLabel))
                        entry.value.name + ":" + entry.value.value
                    else
                        "|" + entry.value.name + ":" + entry.value.value

                    //全角冒号拼接的标签值
                    fullWidthLabel += if (TextUtils.isEmpty(fullWidthLabel))
                        entry.value.name + "：" + entry.value.value
                    else
                        "|" + entry.value.name + "：" + entry.value.value
                }
                //将当前正则传给后面的筛选
                realSkuList = toSelectValue(skuStockList, halfWidthLabel, fullWidthLabel)
                findViewById<TextView>(R.id.tvSpecDetail).text = "已选：$selectValue"
                // When no SKU matches, the previous picture and price stay on screen, while
                // realSkuList becomes empty.
                if (realSkuList.isNotEmpty()) {
                    load(
                        context,
                        realSkuList[0].pic,
                        findViewById<ImageView>(R.id.ivPic)
                    )
                    val price = realSkuList[0].price
                    findViewById<TextView>(R.id.tvPrice).text = "￥" + price
                }
            }

            delegateAdapter?.addAdapter(VHorizontalAdapter(context!!, adapter))
        }
        // The count row is added after every group, so it always comes last.
        vCountAdapter = VCountAdapter(context)
        delegateAdapter?.addAdapter(vCountAdapter!!)

    }

    /**
     * Keeps SKUs whose specValues equals either label exactly. For example, "color:red|size:L"
     * matches a SKU stored as that string or as "color：red|size：L". A different group order or
     * extra spaces give no match.
     */
    internal fun toSelectValue(list: List<SkuStock>, value: String, regZ: String): ArrayList<SkuStock> {
        val dialogSpecList: MutableList<SkuStock> = java.util.ArrayList()
        list.forEachIndexed { index, sku ->
            if (sku.specValues == value || sku.specValues == regZ) {
                dialogSpecList.add(sku)
            }
        }
        // The cast holds because the list above is created as a java.util.ArrayList.
        return dialogSpecList as ArrayList<SkuStock>
    }

    private fun initVlayout() {
        val layoutManager = VirtualLayoutManager(context!!)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = layoutManager
        // Supplies a plain ImageView whenever vlayout asks for a layout view.
        layoutManager.setLayoutViewFactory(object : LayoutViewFactory {
            override fun generateLayoutView(context: Context): View {
                return ImageView(context)
            }
        })
        delegateAdapter = DelegateAdapter(layoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    public fun setSpecClickListener(listener: (ArrayList<SkuStock>, SelectSpecDialog, String, View) -> Unit) {
        this.listener = listener
    }

    override fun getPopupHeight(): Int {
        // The popup takes 80% of the window height.
        return (XPopupUtils.getWindowHeight(context) * .8f).toInt()
    }

}
