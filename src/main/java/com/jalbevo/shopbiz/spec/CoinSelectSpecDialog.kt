/*
 * A bottom popup lets the user choose one value per spec group and a quantity, then finds the SKUs
 * that match the chosen combination. onCreate sets up the close and submit buttons, builds a
 * RecyclerView driven by a VirtualLayoutManager and DelegateAdapter, and then calls setSpec.
 * setSpec parses productSpecJson into groups and adds a title adapter and a horizontal tag row for
 * each group, with a count adapter at the end. Each tag click stores the choice in saveValueList,
 * rebuilds the spec strings and refilters skuStockList into realSkuList. It also refreshes the
 * image, price and selected-values label. Submit passes realSkuList and the quantity to the
 * callback set through setSpecClickListener.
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
import com.jalbevo.shopbiz.coin.detail.SkuStock
import com.jalbevo.shopbiz.spec.adapter.VCountAdapter
import com.jalbevo.shopbiz.spec.adapter.VHorizontalAdapter
import com.jalbevo.shopbiz.spec.adapter.VTagAdapter
import com.jalbevo.shopbiz.spec.adapter.VTitleAdapter
import com.jalbevo.shopbiz.spec.bean.SaveValue
import com.jalbevo.shopbiz.spec.bean.SpecValuePOJO
import java.util.TreeMap

class CoinSelectSpecDialog(
    context: Context,
    val productSpecJson: String,
    val skuStockList: List<SkuStock?>
) : BottomPopupView(context), View.OnClickListener {

    private var vCountAdapter: VCountAdapter? = null
    /**
     * Keyed by group index, and a TreeMap iterates in key order. The built strings therefore
     * follow group order whatever order the user clicks in: clicking group 1 and then group 0
     * still puts group 0 first.
     */
    var saveValueList = TreeMap<Int, SaveValue>()
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * The callback receives the matching SKUs, this dialog, the quantity text from vCountAdapter,
     * and the buy button view.
     */
    private var listener: ((ArrayList<SkuStock>, CoinSelectSpecDialog, String, View) -> Unit)? = null
    /**
     * Replaced on every tag click and empty until the first one.
     */
    var realSkuList = ArrayList<SkuStock>()

    override fun getImplLayoutId(): Int {
        return R.layout.shop_dialog_spec
    }


    /**
     * initVlayout must run before setSpec; otherwise delegateAdapter is still null and every
     * addAdapter call through the safe call is skipped.
     */
    override fun onCreate() {
        super.onCreate()
        initListener()
        initVlayout()
        setSpec()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        // The shared layout has add-to-cart and buy buttons, but this dialog shows only the submit
        // button.
        findViewById<Button>(R.id.btnAddCart).visibility = View.GONE
        findViewById<Button>(R.id.btnBuy).visibility = View.GONE
        findViewById<Button>(R.id.btnSubmit).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> dismiss()
            R.id.btnSubmit -> {
                toSubmit()
            }
        }
    }

    private fun toSubmit() {
        // The quantity is read from the count adapter at submit time, so it reflects the user's
        // latest edit.
        listener?.invoke(realSkuList, this, vCountAdapter?.count!!, findViewById<Button>(R.id.btnBuy))
    }


    private fun setSpec() {
        // Before any selection is made, the first SKU supplies the initial image and price.
        if (!skuStockList.isNullOrEmpty()) {
            val sku = skuStockList[0]!!
            //更新主图
            sku_pic@ run {
                context.load(
                    sku.pic,
                    findViewById<ImageView>(R.id.ivPic)
                )
            }
            //更新售价
            sku_price@ run {
                // payMethod 1 shows points only; any other value adds the cash part, so
                // integralPrice 100 and extraPrice 5 give "100积分 + ￥5".
                if (sku.payMethod == 1) {
                    findViewById<TextView>(R.id.tvPrice).text = "${sku.integralPrice}积分"
                } else {
                    findViewById<TextView>(R.id.tvPrice).text = "${sku.integralPrice}积分 + ￥${sku.extraPrice}"
                }
            }
        }
        val typeToken = object : TypeToken<List<SpecValuePOJO>>() {}.type
        // The TypeToken keeps the generic List element type, which Gson needs for the element
        // class lost to erasure.
        val specList = Gson().fromJson<List<SpecValuePOJO>>(productSpecJson, typeToken)
        // Each group's SaveValue is created once, and every click in that group changes and
        // re-stores the same instance.
        specList.forEachIndexed { groupIndex, item ->
            val value = SaveValue(item.id, "", item.name)
            //1.添加规格名称
            delegateAdapter?.addAdapter(VTitleAdapter(context, item.name))
            //2.添加具体的规格值
            val adapter = VTagAdapter(R.layout.shop_item_spec_value, item.values)
            adapter.setOnItemClickListener { _, _, position ->
                for (index in 0 until item.values.size) {
                    // Only the clicked index stays flagged, so each group has at most one selected
                    // value.
                    item.values[index].isSelect = index == position
                }
                value.value = item.values[position].value
                saveValueList[groupIndex] = value
                // Passes the mutated list back so the tags redraw with the new selection state.
                adapter.replaceData(item.values)
                //更新最新的规格数据
                var specStart = ""
                // The same text as specStart but with a full-width colon, so specValues stored in
                // either form can match. For example, colour red and size L give "颜色:红|尺码:L" and
                // "颜色：红|尺码：L".
                var specStartZ = ""
                // Holds the chosen values joined by spaces, with a trailing space, for the "已选"
                // label.
                var specEnd = ""
                saveValueList.entries.forEach {
                    specEnd += it.value.value + " "
                    specStart += if (TextUtils.isEmpty(specStart)) {
                        "${it.value.name}:${it.value.value}"
                    } else {
                        "|${it.value.name}:${it.value.value}"
                    }
                    specStartZ += if (TextUtils.isEmpty(specStartZ)) {
                        "${it.value.name}：${it.value.value}"
                    } else {
                        "|${it.value.name}：${it.value.value}"
                    }
                }
                // When no SKU's specValues equals either string, the list is empty and the image
                // and price below keep their previous values.
                realSkuList = toSelectValue(skuStockList, specStart, specStartZ)
                findViewById<TextView>(R.id.tvSpecDetail).text =
                    "已选：$specEnd"
                //更新售价
                sku_price@ run {
                    if (realSkuList.isNotEmpty()) {

                        //更新主图
                        sku_pic@ run {
                            context.load(
                                realSkuList[0].pic,
                                findViewById<ImageView>(R.id.ivPic)
                            )
                        }
                        val sku = realSkuList[0]
                        if (sku.payMethod == 1) {
                            findViewById<TextView>(R.id.tvPrice).text = "${sku.integralPrice}积分"
                        } else {
                            findViewById<TextView>(R.id.tvPrice).text =
                                "${sku.integralPrice}积分 + ￥${sku.extraPrice}"
                        }
                    }
                }
            }
            delegateAdapter?.addAdapter(
                VHorizontalAdapter(
                    context,
                    adapter
                )
            )
        }

        //3.添加商品数量和库存
        vCountAdapter = VCountAdapter(context)
        // Added last, so the quantity row appears below every spec group.
        delegateAdapter?.addAdapter(vCountAdapter)
    }

    /**
     * Scans the list in order and keeps every SKU whose specValues exactly equals either form, so
     * duplicates are returned as well.
     */
    fun toSelectValue(skuList: List<SkuStock?>, value: String, regZ: String): ArrayList<SkuStock> {
        val list = ArrayList<SkuStock>()
        skuList.forEach {
            // Only the whole choice matches; the full-width colon form is checked as well.
            if (it!!.specValues == value || it.specValues == regZ) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Without a listener, submit does nothing, because the invoke call is made through a safe
     * call.
     */
    fun setSpecClickListener(listener: (ArrayList<SkuStock>, CoinSelectSpecDialog, String, View) -> Unit) {
        this.listener = listener
    }


    private fun initVlayout() {
        val layoutManager = VirtualLayoutManager(context!!)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = layoutManager
        // Supplies a plain ImageView whenever a vlayout layout helper asks for a background view.
        layoutManager.setLayoutViewFactory(object : LayoutViewFactory {
            override fun generateLayoutView(context: Context): View {
                return ImageView(context)
            }
        })
        // Built on the same layout manager, so each sub-adapter's layout helper arranges its own
        // section.
        delegateAdapter = DelegateAdapter(layoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    override fun getPopupHeight(): Int {
        // Sets the popup to 80% of the window height, for example 2000 px becomes 1600 px.
        return (XPopupUtils.getWindowHeight(context) * .8f).toInt()
    }


}
