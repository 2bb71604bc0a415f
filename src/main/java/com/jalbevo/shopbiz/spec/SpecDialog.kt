/*
 * Shows a bottom popup where the shopper picks one value per spec group and a quantity, then hands
 * the matching SKUs to a caller-set listener. onCreate wires the buttons, builds the virtual list
 * and then fills it from the spec JSON: a title and a horizontal tag row per group, then a count
 * row. Each tag tap records the group's choice in saveValueList, rebuilds the joined spec strings
 * and recomputes realSkuList. The image and price update from that list, and the buy and cart
 * buttons pass it on with the count.
 */
package com.jalbevo.shopbiz.spec

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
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

class SpecDialog(
    context: Context,
    val productSpecJson: String, //规格数据
    val skuStockList: List<SkuStock>
) : BottomPopupView(context), View.OnClickListener {

    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Keyed by the group's position in the parsed spec list, so the TreeMap iterates choices in
     * group order whatever order they were tapped in.
     */
    var saveValueList = TreeMap<Int, SaveValue>() //选定规格的保存列表
    /**
     * Empty until a tap yields an exact match, and replaced on every tap, so the buttons see the
     * result of the latest choice.
     */
    var realSkuList = ArrayList<SkuStock>()
    private var listener: ((ArrayList<SkuStock>, SpecDialog, String, View) -> Unit)? = null
    private var vCountAdapter: VCountAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.shop_dialog_spec
    }

    override fun onCreate() {
        super.onCreate()
        initListener()
        // Must run before setSpec, because setSpec adds adapters through delegateAdapter's safe
        // call, which does nothing while it is still null.
        initVlayout()
        setSpec()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<Button>(R.id.btnAddCart).setOnClickListener(this)
        findViewById<Button>(R.id.btnBuy).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> dismiss()
            R.id.btnAddCart -> addCart()
            R.id.btnBuy -> toBuy()
        }
    }


    private fun toBuy() {
        listener?.apply {
            // Passes the quantity as the count row's String along with the clicked button, so one
            // listener can tell buy from add-to-cart.
            this.invoke(realSkuList, this@SpecDialog, vCountAdapter?.count!!, findViewById<Button>(R.id.btnBuy))
        }
    }

    private fun addCart() {
        listener?.apply {
            this.invoke(realSkuList, this@SpecDialog, vCountAdapter?.count!!, findViewById<Button>(R.id.btnAddCart))
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setSpec() {
        // Before any choice, the first SKU supplies the picture and price.
        if (skuStockList.isNotEmpty()) {
            load(context, skuStockList[0].pic, findViewById(R.id.ivPic))
            findViewById<TextView>(R.id.tvPrice).apply {
                text = "￥" + skuStockList[0].price
            }
        }

        val pojoList =
            Gson().fromJson<List<SpecValuePOJO>>(productSpecJson, object : TypeToken<List<SpecValuePOJO>>() {}.type)
        pojoList.forEachIndexed { index, bean ->
            var id = bean.id
            var name = bean.name
            // One SaveValue per group, created once; later taps in the same group overwrite its
            // value and store the same object again under that group's index.
            val save = SaveValue(id, "", name)
            //插入规格类型
            delegateAdapter?.addAdapter(VTitleAdapter(context, name))
            //插入规格值列表
            val vAdapter = VTagAdapter(R.layout.shop_item_spec_value, bean.values).apply {
                // Marks only the tapped value as selected, so each group holds a single choice.
                setOnItemClickListener { _, _, position ->
                    bean.values.forEachIndexed { index, specValue ->
                        specValue.isSelect = index == position
                    }
                    save.value = bean.values[position].value
                    saveValueList[index] = save
                    replaceData(bean.values)
                    //拼接已选规格,用于显示和匹配sku
                    var specValue = ""
                    // Two joined forms are built because a SKU's specValues may use either an
                    // ASCII or a full-width colon; for choices color red and size L this gives
                    // "color:red|size:L".
                    var specValueZ = ""
                    var specValueName = ""
                    saveValueList.forEach { entry ->
                        specValue = specValue + entry.value.value + " "
                        specValueZ = specValueZ + if (TextUtils.isEmpty(specValueZ)) {
                            entry.value.name + ":" + entry.value.value
                        } else {
                            "|" + entry.value.name + ":" + entry.value.value
                        }
                        specValueName = specValueName + if (TextUtils.isEmpty(specValueName)) {
                            entry.value.name + "：" + entry.value.value
                        } else {
                            "|" + entry.value.name + "：" + entry.value.value
                        }
                    }
                    //真实的sku
                    realSkuList = toSelectValue(skuStockList, specValueZ, specValueName)
                    //当前已选择的规格/配件
                    findViewById<TextView>(R.id.tvSpecDetail).text = "已选：${specValue}"
                    // If the choice matches no SKU, the picture and price stay as they were.
                    if (realSkuList.isNotEmpty()) {
                        load(context, realSkuList[0].pic, findViewById(R.id.ivPic))
                        findViewById<TextView>(R.id.tvPrice).text = "￥" + realSkuList[0].price
                    }
                }
            }
            delegateAdapter?.addAdapter(VHorizontalAdapter(context, vAdapter))
        }
        // 数量选择
        vCountAdapter = VCountAdapter(context)
        // Added last so the count row sits below every spec group.
        delegateAdapter?.addAdapter(vCountAdapter)
    }

    // 筛选出选择的sku
    internal fun toSelectValue(list: List<SkuStock>, value: String, regZ: String): ArrayList<SkuStock> {
        val selectSkuList = ArrayList<SkuStock>()
        list.forEach {
            // Only a SKU whose specValues are the whole choice matches, so a partial choice finds none.
            if (it.specValues == value || it.specValues == regZ) {
                selectSkuList.add(it)
            }
        }
        return selectSkuList
    }


    /**
     * 初始化列表布局
     */
    private fun initVlayout() {
        val layoutManager = VirtualLayoutManager(context)
        findViewById<RecyclerView>(R.id.rcyContent).apply {
            this.layoutManager = layoutManager
        }
        layoutManager.apply {
            // Whenever the layout manager asks for a layout view, it gets a plain ImageView.
            setLayoutViewFactory { context -> ImageView(context) }
        }
        delegateAdapter = DelegateAdapter(layoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).apply {
            this.adapter = delegateAdapter
        }
    }


    fun setSpecClickListener(listener: (ArrayList<SkuStock>, SpecDialog, String, View) -> Unit) {
        this.listener = listener;
    }


    /**
     * 指定高度
     */
    override fun getPopupHeight(): Int {
        // Fixes the popup at 80% of the window, so a 2000 px window gives 1600 px.
        return (XPopupUtils.getWindowHeight(context) * 0.8f).toInt()
    }


}
