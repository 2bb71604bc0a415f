/*
 * Shows a business centre screen as one RecyclerView built from stacked vlayout sub-adapters. Each
 * onResume resets the DelegateAdapter and asks MineViewModel for business data. The business
 * LiveData appends the top, divider and association sections, then requests the area data. That
 * callback appends the city and sales sections, so sections appear in the order the two responses
 * arrive.
 */
package com.jalbevo.minebiz.business

import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.adapter.VAssociationItemAdapter
import com.jalbevo.minebiz.business.adapter.VBusinessAssociationAdapter
import com.jalbevo.minebiz.business.adapter.VBusinessTopAdapter
import com.jalbevo.minebiz.business.adapter.VBusinessDivideShopAdapter
import com.jalbevo.minebiz.business.adapter.VCityItemAdapter
import com.jalbevo.minebiz.business.adapter.VSaleItemAdapter
import com.jalbevo.minebiz.business.bean.BusinessPOJO
import com.jalbevo.minebiz.business.dialog.ReferrerDialog
import com.jalbevo.minebiz.mine.MineViewModel
import com.jalbevo.minebiz.mine.adapter.VDivideAdapter
import com.jalbevo.minebiz.mine.bean.CityBeanPOJO
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class BusinessActivity : BaseActivity<MineViewModel>() {
    // Created once on the first resume; later resumes clear it rather than replace it.
    private var delegateAdapter: DelegateAdapter? = null
    // Set by toBusiness; toSetCity reads it and adds nothing while it is null.
    private var businessPOJO: BusinessPOJO? = null
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun initView() {
        initNetData()
        setRcyContent()
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@BusinessActivity, Observer {
                toast(it)
            })
            business.observe(this@BusinessActivity, Observer {
                toBusiness(it)
            })
            userAreaAgent.observe(this@BusinessActivity, Observer {
                toSetCity(it)
            })
        }
    }

    /**
     * 设置城市
     */
    private fun toSetCity(it: List<CityBeanPOJO>?) {
        // The sales section needs the business data, so city results that arrive before any
        // business data add nothing.
        businessPOJO?.let { pojo ->
            it?.let {
                // One leading divider only when there is at least one city; an empty or null list
                // skips straight to the sales section.
                if (it.isNotEmpty()) {
                    delegateAdapter?.run {
                        addAdapter(VDivideAdapter())
                    }
                }
                // Each city adds a title row followed by its item rows, for example two cities
                // give four sub-adapters.
                it.forEach {
                    delegateAdapter?.run {
                        addAdapter(
                            VBusinessDivideShopAdapter
                                ("我的城市·${it.city}")
                        )
                        addAdapter(
                            VCityItemAdapter(it)
                        )
                    }
                }
            }

            // Appended after all city sections, so sales always comes last.
            delegateAdapter?.run {
                addAdapter(VDivideAdapter())
                addAdapter(VBusinessDivideShopAdapter("销售动态"))
                addAdapter(VSaleItemAdapter(pojo))
            }

        }
    }

    private fun toBusiness(it: BusinessPOJO) {
        businessPOJO = it
        delegateAdapter?.run {
            val vBusinessTopAdapter = VBusinessTopAdapter(this@BusinessActivity, it)
            vBusinessTopAdapter.setOnReferrer {
                // With a bound referrer the click shows that referrer in a popup; otherwise it
                // routes to the bind-inviter screen.
                if (it.hasInvite) {//已绑定推荐人
                    val dialog = ReferrerDialog(this@BusinessActivity, it.myReferrer)
                    XPopup.Builder(this@BusinessActivity).asCustom(dialog).show()
                } else {
                    ARouter.getInstance().build("/mine/JinZhi/BindInviterActivity").navigation()
                }
            }
            addAdapter(vBusinessTopAdapter)

        }
        delegateAdapter?.run {
            addAdapter(VDivideAdapter())
            addAdapter(VBusinessAssociationAdapter())
            addAdapter(VAssociationItemAdapter(it))
        }
        // Asked only after the business sections are added, so the city and sales rows land below
        // them.
        viewModel?.userAreaAgent()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.business()
        // Runs right after the request, so old sections are cleared before the new response
        // appends fresh ones.
        initVlayout()
    }

    private fun initVlayout() {
        // Without the clear on later resumes, each refetch would append duplicate sections below
        // the old ones.
        if (delegateAdapter == null) {
            val virtualLayoutManager = VirtualLayoutManager(this)
            rcyContent.layoutManager = virtualLayoutManager
            // Supplies an ImageView whenever the layout manager asks for a layout view.
            virtualLayoutManager.setLayoutViewFactory {
                ImageView(it)
            }
            delegateAdapter = DelegateAdapter(virtualLayoutManager)
            rcyContent.adapter = delegateAdapter

        } else {
            delegateAdapter?.clear()
        }
    }

    private fun setRcyContent() {
        setMainTitle("商务中心")
        // Pull-to-refresh and load-more are off; data reloads only through onResume.
        srlLayout.setEnableLoadMore(false)
        srlLayout.setEnableRefresh(false)
    }

    override fun createViewModel(): MineViewModel {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }


}
