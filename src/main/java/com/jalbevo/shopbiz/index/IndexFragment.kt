/*
 * Builds a shop home screen as one RecyclerView made of stacked vlayout sections inside a
 * pull-to-refresh layout. initData creates the view model and the layout manager with its
 * DelegateAdapter, asks for the index data and a version check, then subscribes to the view
 * model's LiveData streams. When index data arrives, toRecyData appends every section in a fixed
 * order and then requests the first page of the product grid. Each later page is appended as one
 * more grid adapter at the bottom. A refresh clears all sections and reloads from page 1, and
 * load-more stops once currentPage passes total.
 */
package com.jalbevo.shopbiz.index

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseLazyFragment
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.adapter.VBannerAdapter
import com.jalbevo.shopbiz.index.adapter.VBrandAdapter
import com.jalbevo.shopbiz.index.adapter.VBuyAdapter
import com.jalbevo.shopbiz.index.adapter.VGridShopAdapter
import com.jalbevo.shopbiz.index.adapter.VHorShopAdapter
import com.jalbevo.shopbiz.index.adapter.VHorizontalAdapter
import com.jalbevo.shopbiz.index.adapter.VInfoAdapter
import com.jalbevo.shopbiz.index.adapter.VItemTitleAdapter
import com.jalbevo.shopbiz.index.adapter.VTitleAdapter
import com.jalbevo.shopbiz.index.adapter.VTypeAdapter
import com.jalbevo.shopbiz.index.entity.HomePageBottom
import com.jalbevo.shopbiz.index.entity.HomePageTop
import com.jalbevo.shopbiz.index.entity.MainIndexPOJO
import com.jalbevo.shopbiz.index.entity.TitleBean
import com.jalbevo.shopbiz.index.entity.VersionPOJO
import com.jalbevo.shopbiz.index.sort.adapter.ShopAdapter
import com.jalbevo.shopbiz.index.sort.bean.ShopItem
import com.jalbevo.shopbiz.index.sort.bean.ShopItemPOJO
import com.jalbevo.shopbiz.index.updata.UpdateDialog
import kotlinx.android.synthetic.main.shop_framgnet_recyclerview.*

class IndexFragment : BaseLazyFragment() {
    companion object {
        fun create(): IndexFragment = IndexFragment()
    }

    // Created once by initVlayout and emptied on refresh; every section adapter is appended here,
    // so the order of addAdapter calls is the order on screen.
    private var delegateAdapter: DelegateAdapter? = null
    var indexViewModel: IndexViewModel? = null

    // Holds the horizontal new-goods strip; kept across refreshes so its footer and click handler
    // are set up once and toHorData can swap its data.
    var innerAdapter: VHorShopAdapter? = null
    var rAdapter: ShopAdapter? = null
    // Page count from the latest grid response; load-more compares currentPage against it.
    var total = 0
    override fun getLayoutId(): Int {
        return R.layout.shop_framgnet_recyclerview
    }

    // initVlayout must run before any observer fires, because toRecyData skips every section while
    // delegateAdapter is null. Observers registered after the requests still get data, since
    // LiveData hands its latest value to a newly active observer.
    override fun initData() {
        indexViewModel = ViewModelProviders.of(this).get(IndexViewModel::class.java)
        initVlayout()
        indexViewModel?.init()
        // Passes null when the fragment has no context.
        indexViewModel?.versionUpdate(context?.let { getVersionCode(it) })
        initNetData()
        initRefresh()
    }

    private var currentPage = 1
    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(context))
        srlLayout.setRefreshFooter(ClassicsFooter(context))
        srlLayout.setOnRefreshListener {
            // Clearing the sections and re-requesting index data makes toRecyData rebuild the
            // whole list and request grid page 1 again.
            currentPage = 1
            initVlayout()
            indexViewModel?.init()
        }
        srlLayout.setOnLoadMoreListener {
            // Example: with total = 3 and pages 1 to 3 loaded, the next pull makes currentPage 4,
            // which is above 3, so the footer is closed as having no more data and no request is
            // sent.
            currentPage++
            if (currentPage > total) {
                srlLayout.finishLoadMore(500)
                srlLayout.finishLoadMoreWithNoMoreData()
            } else {
                indexViewModel?.initGuess(currentPage)
            }
        }
        // Lets load-more start even when the sections do not fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun initNetData() {
        indexViewModel?.let {
            it.dataBanner.observe(this@IndexFragment, Observer {
                setIndexData(it)
            })
            it.initList.observe(this@IndexFragment, Observer {
                toHorData(it)
            })

            it.init.observe(this@IndexFragment, Observer {
                toRecyData(it)
            })

            it.initGuess.observe(this@IndexFragment, Observer {
                toRefData(it)
            })

            it.versionUpdate.observe(this@IndexFragment, Observer {
                checkVersion(it)
            })
        }
    }

    // Shows the update dialog only for a non-null response with a non-empty url; version and
    // forceUpdate go straight to the dialog.
    private fun checkVersion(it: VersionPOJO?) {
        if (it != null) {
            if (!TextUtils.isEmpty(it.url)) {
                val updateDialog = UpdateDialog.create(it.version, it.url, it.forceUpdate)
                updateDialog.show(childFragmentManager, "")
            }
        }
    }

    private fun toRefData(it: ShopItemPOJO?) {
        // A null response throws here, before any grid adapter is added.
        total = it?.totalPages ?: throw NullPointerException()

        // Each page gets its own grid adapter after the previous one, so pages stack; the click
        // handler reads this adapter's own data, so position is relative to this page only.
        val adapter = VGridShopAdapter(context, it!!.content)
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/shop/JinZhi/ShopDetailActivity").withString("id", adapter.data[position].id).navigation()
        }
        delegateAdapter?.addAdapter(adapter)
        // One grid response can end either a refresh or a load-more, so both indicators are closed
        // after a 500 ms delay.
        srlLayout.finishRefresh(500)
        srlLayout.finishLoadMore(500)
    }


    // Null responses are ignored; the shared strip adapter gets its content replaced and the
    // delegate is told to redraw.
    private fun toHorData(it: ShopItemPOJO?) {
        if (it != null) {
            innerAdapter?.replaceData(it.content)
            delegateAdapter?.notifyDataSetChanged()
        }
    }

    // Sections are added in this order: top banner, info, type icons, brand title, brands,
    // new-goods title, horizontal strip, first buy button, bottom banner when present, second buy
    // button, item title. After that the list is attached and the grid is requested.
    private fun toRecyData(it: MainIndexPOJO) {
        if (delegateAdapter != null) {
            val urls = ArrayList<String>()

            for (datum in it.home.homePageTop) {
                urls.add(datum.pic)
            }
            val banner = VBannerAdapter(urls)
            // urls was built in homePageTop order, so a banner position indexes the same item.
            banner.setOnBannerListener { position ->
                val item = it.home.homePageTop[position]
                toJump(item)
            }

            delegateAdapter?.addAdapter(banner)
        }

        delegateAdapter?.addAdapter(VInfoAdapter())

        if (delegateAdapter != null) {
            val data = ArrayList<Int>()
            data.add(R.mipmap.shop_icon_pashm)
            data.add(R.mipmap.shop_icon_wool)
            val type = VTypeAdapter(context, data)
            type.setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("mt", (position + 1).toString()).navigation()
            }
            delegateAdapter?.addAdapter(type)
        }
        if (delegateAdapter != null) {
            val data = ArrayList<TitleBean>()
            data.add(TitleBean("时尚品牌TOP榜单", "FASHION BRAND TOP SELLERS"))
            delegateAdapter?.addAdapter(VTitleAdapter(data))
        }
        if (delegateAdapter != null) {
            val data = ArrayList<String>()
            // Logos follow the order of it.bid, so a click position maps back to the same brand's
            // id.
            for (datum in it.bid) {
                data.add(datum.logo)
            }
            val brand = VBrandAdapter(context, data)
            brand.setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("bid", it.bid[position].id).navigation()
            }
            delegateAdapter?.addAdapter(brand)
        }
        if (delegateAdapter != null) {
            val data = ArrayList<TitleBean>()
            data.add(TitleBean("新货到！/每日 30+ 新货到站", "为您精挑细选的商品"))
            delegateAdapter?.addAdapter(VTitleAdapter(data))
        }
        if (delegateAdapter != null) {
            val data = ArrayList<ShopItem>()
            // The strip adapter starts empty and is filled by toHorData after initList responds.
            // On a refresh the existing instance, with its footer and click handler already set,
            // is wrapped in a fresh VHorizontalAdapter, so no second footer is added.
            if (innerAdapter == null) {
                innerAdapter = VHorShopAdapter(R.layout.shop_item_hor_shop, data)
                val moreView = LayoutInflater.from(context).inflate(R.layout.shop_index_foot, null)

                moreView.setOnClickListener {
                    ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("composite", "0").withString("newStatus", "1").navigation()
                }

                innerAdapter!!.setHeaderViewAsFlow(true)
                innerAdapter!!.addFooterView(moreView, 0, 0)
                innerAdapter!!.setOnItemClickListener { _, _, position ->
                    ARouter.getInstance().build("/shop/JinZhi/ShopDetailActivity").withString("id", innerAdapter!!.data[position].id).navigation()
                }
                if (delegateAdapter != null) {
                    // Throws if the fragment has lost its context.
                    delegateAdapter?.addAdapter(VHorizontalAdapter(context
                            ?: throw NullPointerException(), innerAdapter!!))
                }

            } else {
                if (delegateAdapter != null) {
                    delegateAdapter?.addAdapter(VHorizontalAdapter(context
                            ?: throw NullPointerException(), innerAdapter!!))
                }
            }
        }
        // Requested after the strip exists, so toHorData has an innerAdapter to fill.
        indexViewModel?.initList()

        if (delegateAdapter != null) {
            val buy = VBuyAdapter("即刻选购")
            buy.setOnItemClickListener { _, _, _ ->
                ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("composite", "0").withString("newStatus", "1").navigation()
            }
            delegateAdapter?.addAdapter(buy)
        }

        if (delegateAdapter != null) {
            val urls = ArrayList<String>()
            // Only the bottom banner is guarded against a null list; the top banner loop above has
            // no such check.
            if (it.home.homePageBottom != null) {
                for (datum in it.home.homePageBottom) {
                    urls.add(datum.pic)
                }
                val banner = VBannerAdapter(urls)
                banner.setOnBannerListener { position ->
                    val item = it.home.homePageBottom[position]
                    toJump(item)
                }

                delegateAdapter?.addAdapter(banner)
            }
        }
        if (delegateAdapter != null) {
            val buy = VBuyAdapter("去逛逛")
            buy.setOnItemClickListener { _, _, _ ->
                ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("composite", "0").withString("newStatus", "1").navigation()
            }
            delegateAdapter?.addAdapter(buy)
        }

        delegateAdapter?.addAdapter(VItemTitleAdapter())


        // Set after all sections are added; on a refresh the same DelegateAdapter instance is
        // assigned again.
        rcyContent.adapter = delegateAdapter
        // currentPage is 1 after a refresh, so grid pages follow the item title section from the
        // first page on.
        indexViewModel?.initGuess(currentPage)
    }

    // skipType 0 opens a category list by cid, 1 a product detail, 2 a brand list by bid, 3 a
    // message detail, and 4 a web page titled with item.name; any other value does nothing.
    private fun toJump(item: HomePageBottom) {
        when (item.skipType) {
            0 -> ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("cid", item.url).navigation()
            1 -> ARouter.getInstance().build("/shop/JinZhi/ShopDetailActivity").withString("id", item.url).navigation()
            2 -> ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("bid", item.url).navigation()
            3 -> ARouter.getInstance().build("/shop/JinZhi/MessageDetailActivity").withString("id", item.url).navigation()
            4 -> ARouter.getInstance().build("/mine/JinZhi/CommonWebNoTitleActivity").withString("showUrl", item.url).withString("title", item.name).withBoolean("hasTitle", true).navigation()
        }
    }

    // Same skipType mapping as the HomePageBottom overload, for the top banner items.
    private fun toJump(item: HomePageTop) {
        when (item.skipType) {
            0 -> ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("cid", item.url).navigation()
            1 -> ARouter.getInstance().build("/shop/JinZhi/ShopDetailActivity").withString("id", item.url).navigation()
            2 -> ARouter.getInstance().build("/shop/JinZhi/SortListActivity").withString("bid", item.url).navigation()
            3 -> ARouter.getInstance().build("/shop/JinZhi/MessageDetailActivity").withString("id", item.url).navigation()
            4 -> ARouter.getInstance().build("/mine/JinZhi/CommonWebNoTitleActivity").withString("showUrl", item.url).withString("title", item.name).withBoolean("hasTitle", true).navigation()
        }
    }

    private fun setIndexData(it: List<String>) {

    }

    // The first call builds the manager and the DelegateAdapter and attaches the manager; later
    // calls only clear the sections. The factory supplies ImageViews for vlayout's layout
    // background views. context!! requires the fragment to be attached.
    private fun initVlayout() {
        if (delegateAdapter == null) {
            val manager = VirtualLayoutManager(context!!)
            rcyContent.layoutManager = manager
            manager.setLayoutViewFactory {
                ImageView(it)
            }
            delegateAdapter = DelegateAdapter(manager)
        } else {
            delegateAdapter?.clear()
        }
    }

    // Returns the package's versionName, or an empty string when the lookup throws or the name is
    // null.
    fun getVersionCode(ctx: Context): String {
        var versionName: String?
        val packageManager: PackageManager = ctx.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(ctx.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: Exception) {
            versionName = ""
        }
        return versionName ?: ""
    }
}
