/*
 * Builds a four-tab sort and filter bar for the shop list, with composite, brand, category and
 * price tabs. Callers store source lists with setSortData or the setters, and register a callback
 * with setOnSortListener. Tapping a tab turns its source into SortBean rows and shows them in a
 * SortDialog through XPopup. Picking row i rebuilds every row list, marks row i, closes the dialog
 * and highlights the tab. It then passes that row's sort value in the tab's slot of the callback,
 * with empty strings in the other three slots.
 */
package com.jalbevo.shopbiz.index.sort.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.entity.Bid
import com.jalbevo.shopbiz.index.entity.Composite
import com.jalbevo.shopbiz.index.entity.Mt
import com.jalbevo.shopbiz.index.entity.PriceSort

/**
 * 商城排序筛选栏：综合、品牌、分类、价格
 */

class ShopSortView : LinearLayout, View.OnClickListener {

    /**
     * Set in init and used for color lookups and for building popups.
     */
    private lateinit var mContext: Context
    private lateinit var view: View
    /**
     * Raw source lists from the caller; a null one gives an empty row list when its tab opens.
     */
    private var composite: List<Composite>? = null
    private var bid: List<Bid>? = null
    private var mt: List<Mt>? = null
    private var priceSort: List<PriceSort>? = null

    fun getComposite(): List<Composite>? {
        return composite
    }

    fun setComposite(composite: List<Composite>?) {
        this.composite = composite
    }

    fun getBid(): List<Bid>? {
        return bid
    }

    fun setBid(bid: List<Bid>?) {
        this.bid = bid
    }

    fun getMt(): List<Mt>? {
        return mt
    }

    fun setMt(mt: List<Mt>?) {
        this.mt = mt
    }

    fun getPriceSort(): List<PriceSort>? {
        return priceSort
    }

    fun setPriceSort(priceSort: List<PriceSort>?) {
        this.priceSort = priceSort
    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so init runs for every way the view is created.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        this.mContext = context
        // With a non-null root, inflate attaches the layout and returns that root, so view is this
        // bar itself.
        this.view = LayoutInflater.from(context).inflate(R.layout.shop_layout_sort, this)
        // initListener reads the lateinit rows that initLayoutView assigns, so the order matters.
        initLayoutView()
        initListener()
    }



    private lateinit var rlComprehensive: LinearLayout
    private lateinit var tvComprehensive: TextView
    private lateinit var ivComprehensive: ImageView
    private lateinit var rlBrand: LinearLayout
    private lateinit var tvBrand: TextView
    private lateinit var ivBrand: ImageView
    private lateinit var rlCategory: LinearLayout
    private lateinit var tvCategory: TextView
    private lateinit var ivCategory: ImageView
    private lateinit var rlListState: LinearLayout
    private lateinit var tvListState: TextView
    private lateinit var ivListState: ImageView

    /**
     * Row lists shown in the dialogs. They are built on the first tap from the source fields and
     * rebuilt after each pick, so selectState marks the current choice.
     */
    private var comprehensiveList: List<SortBean>? = null
    private var brandList: List<SortBean>? = null
    private var categoryList: List<SortBean>? = null
    private var priceList: List<SortBean>? = null

    /**
     * Distinct markers compared in sortText; only SORT_UP is passed by the code here.
     */
    private var SORT_UP = 100
    private var SORT_DOWN = 200

    private fun initLayoutView() {
        rlComprehensive = view.findViewById(R.id.rlComprehensive)
        tvComprehensive = view.findViewById(R.id.tvComprehensive)
        ivComprehensive = view.findViewById(R.id.ivComprehensive)
        rlBrand = view.findViewById(R.id.rlBrand)
        tvBrand = view.findViewById(R.id.tvBrand)
        ivBrand = view.findViewById(R.id.ivBrand)
        rlCategory = view.findViewById(R.id.rlCategory)
        tvCategory = view.findViewById(R.id.tvCategory)
        ivCategory = view.findViewById(R.id.ivCategory)
        rlListState = view.findViewById(R.id.rlListState)
        tvListState = view.findViewById(R.id.tvListState)
        ivListState = view.findViewById(R.id.ivListState)
    }

    private fun initListener() {
        rlComprehensive.setOnClickListener(this)
        rlBrand.setOnClickListener(this)
        rlCategory.setOnClickListener(this)
        rlListState.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an unmatched id falls through and nothing happens.
        when (v?.id) {
            R.id.rlComprehensive -> {
                selectComprehensive()
            }
            R.id.rlBrand -> {
                selectBrand()
            }
            R.id.rlCategory -> {
                selectCategory()
            }
            R.id.rlListState -> {
                selectPrice()
            }
        }
    }

    /**
     * 选择分类
     */
    private fun selectCategory() {
        // For a null list the safe call yields null, and null != false is true, so rows are built
        // when the list is null or empty; a filled list is reused so its marked row shows again.
        if (categoryList?.isNullOrEmpty() != false) {
            categoryList = initCategoryList()
        }
        // The callback gets the tapped index i and the dialog. reSetAllSort swaps in a new
        // categoryList, so the marking and setData below act on fresh beans, not the ones first
        // shown.
        val dialog = SortDialog(mContext, categoryList!!) { i, sortDialog ->
            reSetAllSort()
            for (j in categoryList!!.indices) {
                categoryList!![j].selectState = j == i
            }
            sortDialog.setData(categoryList!!)
            sortDialog.dismiss()
            sortText(tvCategory, ivCategory, SORT_UP)
            // The category value fills the third slot; with mt keys 5 and 7 and i = 1 the callback
            // receives "", "", "7", "".
            listener.invoke("", "", categoryList!![i].sort, "")
        }
        // The popup is anchored at the composite row, as it is for the other three tabs.
        XPopup.Builder(mContext)
            .atView(rlComprehensive)
            .asCustom(dialog)
            .show()
    }

    /**
     * 选择品牌
     */
    private fun selectBrand() {
        if (brandList?.isNullOrEmpty() != false) {
            brandList = initBrandList()
        }
        val dialog = SortDialog(mContext, brandList!!) { i, sortDialog ->
            reSetAllSort()
            for (j in brandList!!.indices) {
                brandList!![j].selectState = j == i
            }
            sortDialog.setData(brandList!!)
            sortDialog.dismiss()
            sortText(tvBrand, ivBrand, SORT_UP)
            // The brand value, taken from Bid.id, fills the second slot.
            listener.invoke("", brandList!![i].sort, "", "")
        }
        XPopup.Builder(mContext)
            .atView(rlComprehensive)
            .asCustom(dialog)
            .show()
    }

    /**
     * 综合排序
     */
    private fun selectComprehensive() {
        if (comprehensiveList?.isNullOrEmpty() != false) {
            comprehensiveList = initComprehensiveList()
        }
        val dialog = SortDialog(mContext, comprehensiveList!!) { i, sortDialog ->
            reSetAllSort()
            for (j in comprehensiveList!!.indices) {
                comprehensiveList!![j].selectState = j == i
            }
            sortDialog.setData(comprehensiveList!!)
            sortDialog.dismiss()
            sortText(tvComprehensive, ivComprehensive, SORT_UP)
            // The composite value fills the first slot.
            listener.invoke(comprehensiveList!![i].sort, "", "", "")
        }
        XPopup.Builder(mContext)
            .atView(rlComprehensive)
            .asCustom(dialog)
            .show()
    }

    /**
     * 按价格排序
     */
    private fun selectPrice() {
        if (priceList?.isNullOrEmpty() != false) {
            priceList = initPriceList()
        }
        val dialog = SortDialog(mContext, priceList!!) { i, sortDialog ->
            reSetAllSort()
            for (j in priceList!!.indices) {
                priceList!![j].selectState = j == i
            }
            sortDialog.setData(priceList!!)
            sortDialog.dismiss()
            sortText(tvListState, ivListState, SORT_UP)
            // The price value fills the fourth slot.
            listener.invoke("", "", "", priceList!![i].sort)
        }
        XPopup.Builder(mContext)
            .atView(rlComprehensive)
            .asCustom(dialog)
            .show()
    }

    /**
     * Each Mt becomes an unselected row, with its value as label and its key as a string; a null
     * mt gives an empty list.
     */
    private fun initCategoryList(): List<SortBean> {
        var list = ArrayList<SortBean>()
        mt?.let {
            for (i in mt!!.indices) {
                list.add(SortBean(mt!![i].value, false, mt!![i].key.toString()))
            }
        }
        return list
    }

    private fun initPriceList(): List<SortBean> {
        var list = ArrayList<SortBean>()
        priceSort?.let {
            for (i in priceSort!!.indices) {
                list.add(SortBean(priceSort!![i].value, false, priceSort!![i].key.toString()))
            }
        }
        return list
    }

    private fun initBrandList(): List<SortBean> {
        var list = ArrayList<SortBean>()
        bid?.let {
            for (i in bid!!.indices) {
                // Brands take name as label and id as sort value, while the other three sources
                // use value and key.
                list.add(SortBean(bid!![i].name, false, bid!![i].id.toString()))
            }
        }
        return list
    }

    private fun initComprehensiveList(): List<SortBean> {
        var list = ArrayList<SortBean>()
        composite?.let {
            for (i in composite!!.indices) {
                list.add(SortBean(composite!![i].value, false, composite!![i].key.toString()))
            }
        }
        return list
    }


    /**
     * Both known types turn the text color_bca; SORT_UP sets shop_icon_dowm and SORT_DOWN sets
     * shop_icon_up, and any other value leaves the tab as it was.
     */
    private fun sortText(tvSelect: TextView, ivSelect: ImageView, sortType: Int) {
        if (sortType == SORT_UP) {
            tvSelect.setTextColor(ContextCompat.getColor(mContext, R.color.color_bca))
            ivSelect.setBackgroundResource(R.mipmap.shop_icon_dowm)
        } else if (sortType == SORT_DOWN) {
            tvSelect.setTextColor(ContextCompat.getColor(mContext, R.color.color_bca))
            ivSelect.setBackgroundResource(R.mipmap.shop_icon_up)
        }
    }

    /**
     * Rebuilding gives fresh beans with `selectState` false, which clears earlier picks in the
     * composite, brand, category and price lists.
     */
    private fun reSetAllSort() {
        //重置状态
        comprehensiveList = initComprehensiveList()
        brandList = initBrandList()
        categoryList = initCategoryList()
        priceList = initPriceList()
        // All four tabs go back to color_3c3 with the down arrow, so only the tab that sortText
        // styles next stays highlighted.
        tvComprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.color_3c3))
        ivComprehensive.setBackgroundResource(R.mipmap.shop_icon_arrow_down)
        tvBrand.setTextColor(ContextCompat.getColor(mContext, R.color.color_3c3))
        ivBrand.setBackgroundResource(R.mipmap.shop_icon_arrow_down)
        tvCategory.setTextColor(ContextCompat.getColor(mContext, R.color.color_3c3))
        ivCategory.setBackgroundResource(R.mipmap.shop_icon_arrow_down)
        tvListState.setTextColor(ContextCompat.getColor(mContext, R.color.color_3c3))
        ivListState.setBackgroundResource(R.mipmap.shop_icon_arrow_down)
    }


    /**
     * Reading this before setOnSortListener has run throws UninitializedPropertyAccessException,
     * so the listener must be set before the first pick.
     */
    private lateinit var listener: (String, String, String, String) -> Unit
    fun setOnSortListener(listener: (String, String, String, String) -> Unit) {
        this.listener = listener
    }

    /**
     * This stores the sources only. Row lists already built stay in use until a pick rebuilds them
     * through reSetAllSort.
     */
    fun setSortData(composite: List<Composite>?, bid: List<Bid>?, mt: List<Mt>?, priceSort: List<PriceSort>?) {
        this.composite = composite
        this.bid = bid
        this.mt = mt
        this.priceSort = priceSort
    }

}
