/*
 * Builds the home tab around one IndexViewModel. initView creates it and calls init, wires the
 * search and category buttons to ARouter routes, styles the tab strip and then starts observing.
 * The first init result, or an error, builds the pager once: a fixed home feed page, then one
 * goods list per ifor entry, titled by that entry's value. onVisible and initImmersionBar apply
 * the same white status bar with dark icons.
 */
package com.jalbevo.shopbiz

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jalbevo.core.base.BaseFragment
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.base.BaseFragmentStateAdapter
import com.jalbevo.shopbiz.index.IndexFragment
import com.jalbevo.shopbiz.index.IndexViewModel
import com.jalbevo.shopbiz.index.entity.MainIndexPOJO
import com.jalbevo.shopbiz.index.sort.SortShopListFragment

/**
 * Home tab: search and category entries on top, then a tab per home section: 精选 (the home feed)
 * and one goods list per "ifor" entry of the home init data.
 */
class MainFragment : BaseFragment(), View.OnClickListener {

    private var viewModel: IndexViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_fragment_main
    }

    override fun initView() {
        // init() runs before initNetData attaches the observers. A value already posted by then
        // still reaches them, because LiveData hands its latest value to each new observer.
        viewModel = createViewModel()
        viewModel?.init()
        requireView().findViewById<View>(R.id.tvSearch).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tvSort).setOnClickListener(this)
        initTab()
        initNetData()
    }

    private fun initTab() {
        requireView().findViewById<SlidingTabLayout>(R.id.stlTitle).apply {
            textSelectColor = ContextCompat.getColor(requireContext(), R.color.color_191)
            textUnselectColor = ContextCompat.getColor(requireContext(), R.color.color_666)
            indicatorColor = ContextCompat.getColor(requireContext(), R.color.color_bca)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSearch -> {
                ARouter.getInstance().build("/shop/JinZhi/SearchListActivity").navigation()
            }
            R.id.tvSort -> {
                ARouter.getInstance().build("/shop/JinZhi/SortActivity").navigation()
            }
        }
    }

    private fun initNetData() {
        viewModel?.let { model ->
            model.errMsg.observe(this, Observer {
                context?.toast(it)
                // Without the init data the home feed is still shown, as the only tab.
                initPager(null)
            })
            model.init.observe(this, Observer {
                initPager(it)
            })
        }
    }

    /**
     * Builds the pages once; later results (LiveData redelivery) leave them as they are.
     */
    private fun initPager(mainIndex: MainIndexPOJO?) {
        val vpContent = requireView().findViewById<ViewPager>(R.id.vpContent)
        // The adapter doubles as a built-once flag. An error followed by a later init result, or a
        // redelivered value, returns here, so the first pager stays even when it was the home-only
        // fallback.
        if (vpContent.adapter != null) {
            return
        }
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        fragments.add(IndexFragment.create())
        titles.add("精选")
        // A null mainIndex or ifor adds nothing and leaves the single home tab. Each entry's key
        // is passed on as text, together with the whole mainIndex.
        mainIndex?.ifor?.forEach { item ->
            fragments.add(SortShopListFragment.create(mainIndex, item.key.toString()))
            titles.add(item.value)
        }
        vpContent.adapter = BaseFragmentStateAdapter(fragments, titles, childFragmentManager)
        // The limit equals the tab count, so every page stays alive once created. For example,
        // three ifor entries give four tabs and a limit of four.
        vpContent.offscreenPageLimit = titles.size
        val stlTitle = requireView().findViewById<SlidingTabLayout>(R.id.stlTitle)
        stlTitle.setViewPager(vpContent)
        // Only the first tab's title is bolded, once, when the strip is bound; selecting another
        // tab does not move the bold here.
        stlTitle.getTitleView(0).paint.isFakeBoldText = true
    }

    private fun createViewModel(): IndexViewModel {
        return ViewModelProviders.of(this).get(IndexViewModel::class.java)
    }

    override fun onVisible() {
        ImmersionBar.with(this).reset().statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun onInvisible() {
    }

    override fun onLazyBeforeView() {
    }

    override fun onLazyAfterView() {
    }

    companion object {
        fun create(): MainFragment {
            return MainFragment()
        }
    }
}
