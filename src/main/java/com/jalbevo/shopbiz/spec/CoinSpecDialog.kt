/*
 * A bottom popup for picking product specs and a quantity for an item priced in points, which then
 * passes the matching SKUs to a caller. onCreate wires the buttons, builds a VirtualLayoutManager
 * with a DelegateAdapter, then turns productSpecJson into a title row and a tag row per spec
 * group, followed by a count row. Each tag tap records the choice in saveValueList, rebuilds the
 * match strings from every choice so far, filters skuStockList into realSkuList and refreshes the
 * picture, price and selected text. The callback from setSpecClickListener receives realSkuList,
 * the dialog, the count and the tapped button.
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

class CoinSpecDialog(
    context: Context,
    val productSpecJson: String,
    val skuStockList:List<SkuStock>,
) : BottomPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.shop_dialog_coin_spec
    }

    //规格属性集合
    var saveValueList = TreeMap<Int, SaveValue>()
    override fun onCreate() {
        super.onCreate()
        initListener()
        // initVlayout must run before setSpec, because delegateAdapter stays null until then and
        // the safe-called addAdapter calls in setSpec would add no rows.
        initVlayout()
        setSpec()
    }

    private var listener: ((realSkuList: ArrayList<SkuStock>, dialog:CoinSpecDialog, count:String, btnView:View) -> Unit)? = null
    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<Button>(R.id.btnBuy).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
         when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }

             R.id.btnAddCart -> {
                 addCart()
             }

             R.id.btnBuy -> {
                 toBuy()
            }
        }
    }

    private fun toBuy() {
        listener?.let {
            // vCountAdapter is created only at the end of setSpec, so the !! needs onCreate to
            // have finished. realSkuList stays empty until a tag is tapped.
            it.invoke(realSkuList,this, vCountAdapter?.count!!, findViewById(R.id.btnBuy))
        }
    }

    private fun addCart() {
        listener?.let {
            it.invoke(realSkuList,this, vCountAdapter?.count!!, findViewById(R.id.btnAddCart))
        }
    }


    /**
     * 初始化属性
     */
    private fun setSpec() {
        //默认第一个sku
        if(skuStockList.isNotEmpty()) {
            // Until a spec is chosen, the first SKU supplies the picture and price. With an empty
            // list, both keep their layout defaults.
            load(getContext(), skuStockList[0].pic, findViewById<ImageView>(R.id.ivPic))
            skuStockList[0].let {
                // payMethod 1 shows points only. Any other value adds the cash part, so
                // integralPrice 100 and extraPrice 5 give "100积分 + ￥5".
                if (it.payMethod == 1) {
                    findViewById<TextView>(R.id.tvPrice).setText(
                        "${it.integralPrice}积分"
                    )
                } else {
                    findViewById<TextView>(R.id.tvPrice).setText(
                        "${it.integralPrice}积分 + ￥${it.extraPrice}"
                    )
                }
            }
        }

        // The parsed list order fixes each group's index, which becomes its saveValueList key.
        var results = Gson().fromJson<List<SpecValuePOJO>>(
            productSpecJson,
            object : TypeToken<List<SpecValuePOJO>>() {}.type
        )

        results.forEachIndexed { index, pojo ->
            //保存属性
            //先设置为属性的data，如果没有点击，则直接提交data即可
            var value = SaveValue(pojo.id, "", pojo.name)

            //规格标题
            delegateAdapter?.addAdapter(VTitleAdapter(context, pojo.name))

            //规格值
            val adapter = VTagAdapter(R.layout.shop_item_spec_value, pojo.values)
            adapter.setOnItemClickListener { _, _, position ->
                //规格某个属性被点击
                pojo.values.let {
                    for (i in it.indices) {
                        // Only one value per group stays selected, and the tapped one is marked
                        // for the redraw below.
                        it[i].isSelect = i == position
                    }
                }


                // value is one SaveValue per group, captured by this closure, so a new tap
                // overwrites it and put replaces that group's entry.
                value.value = pojo.values[position].value
                //保存数据
                saveValueList.put(index, value)
                //刷新整个属性
                adapter.replaceData(pojo.values)

                // Only specs picked so far go into key, so a partial choice matches no SKU.
                var key = ""
                // key and regz differ only in the colon between name and value, ASCII in key and
                // full-width in regz, so SKUs stored in either style can match. Example: Color=Red
                // and Size=L give key "Color:Red|Size:L".
                var regz = ""
                var valueStr = ""
                for ((index, value) in saveValueList.entries) {
                    // Each value is followed by a space, so the label ends with one trailing
                    // space.
                    valueStr = "${valueStr}${value.value} "
                    key = "${key}${if (!TextUtils.isEmpty(key)) "|" else ""}${value.name}:${value.value}"
                    regz = "${regz}${if (!TextUtils.isEmpty(regz)) "|" else ""}${value.name}：${value.value}"
                }

                //根据key和regz过滤出使用的sku
                realSkuList = toSelectValue(skuStockList, key, regz)
                findViewById<TextView>(R.id.tvSpecDetail).setText("已选：$valueStr")

                //默认第一个sku
                if(realSkuList.isNotEmpty()) {
                    // If no SKU matches, the picture and price keep their previous values.
                    load(getContext(), realSkuList[0].pic, findViewById<ImageView>(R.id.ivPic))
                    realSkuList[0].let {
                        if (it.payMethod == 1) {
                            findViewById<TextView>(R.id.tvPrice).setText(
                                "${it.integralPrice}积分"
                            )
                        } else {
                            findViewById<TextView>(R.id.tvPrice).setText(
                                "${it.integralPrice}积分 + ￥${it.extraPrice}"
                            )
                        }
                    }
                }
            }
            //一行规格属性
            delegateAdapter?.addAdapter(VHorizontalAdapter(context, adapter))
        }

        //数量设置
        vCountAdapter = VCountAdapter(context)
        delegateAdapter?.addAdapter(vCountAdapter)
    }

    //过滤出当前对用sku
    var realSkuList = ArrayList<SkuStock>()
    /**
     * Matching is exact string equality, so the pair order and separators must equal a SKU's
     * specValues. An empty key matches only an empty specValues.
     */
    fun toSelectValue(
        list: List<SkuStock>,
        key: String,
        regz: String
    ) : ArrayList<SkuStock> {
        var findList = ArrayList<SkuStock>()
        // Only a SKU whose whole specValues string is the choice matches.
        list.forEachIndexed { index, skuStock ->
            if (skuStock.specValues == key || skuStock.specValues == regz) {
                findList.add(skuStock)
            }
        }
        return findList
    }

    private var delegateAdapter: DelegateAdapter? = null;
    private var vCountAdapter: VCountAdapter? = null

    private fun initVlayout() {
        // The Context is required here, and the !! throws if it is missing.
        val mLayoutManager = VirtualLayoutManager(context!!)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = mLayoutManager
        //全局设置LayoutView的LayoutParams, 如果要针对单个生效的话通过`LayoutHelper`的`setLayoutParams`设置
        mLayoutManager.setLayoutViewFactory { context -> ImageView(context) }
        //新建Adapter设置给recyclerView，这里Adapter继承自DelegateAdapter，这样才能支持不同的布局
        delegateAdapter = DelegateAdapter(mLayoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    fun setSpecClickListener(listener: (ArrayList<SkuStock>, CoinSpecDialog, String, View) -> Unit){
        this.listener = listener
    }

    //弹窗高度为屏幕高度的80%
    override fun getPopupHeight(): Int {
        // On a window 2000 px high this gives (2000 * 0.8).toInt() = 1600 px.
        return (XPopupUtils.getWindowHeight(context) * .8f).toInt()
    }
}
