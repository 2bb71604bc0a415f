/*
 * Third-level category list reached through the router with an id and a name: the injected name
 * becomes the title, the id is sent as parentId in a level "2" request, and each returned category
 * becomes a row with a divider. Tapping a row routes to the product list screen with that row's id
 * as cid.
 */
package com.jalbevo.shopbiz.sort

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.sort.adapter.ThirdSortAdapter
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO
import kotlinx.android.synthetic.main.shop_framgnet_recyclerview.*

@Route(path = "/shop/JinZhi/SortThirdActivity")
class SortThirdActivity : BaseActivity<SortViewModel>() {
    @Autowired(name = "id") @JvmField var id: String?=""
    @Autowired(name = "name") @JvmField var name: String=""


    override fun getLayoutId() = R.layout.shop_framgnet_recyclerview

    override fun initView() {
        // Injection must run before name and id are read below; otherwise both keep their
        // empty-string defaults.
        ARouter.getInstance().inject(this)

        setMainTitle(name)
        viewModel=createViewModel()

        initNetData()
        initRecycler()
        viewModel?.sortList("2",id!!)
    }


    private fun initNetData(){

        viewModel?.errMsg?.observe(this, Observer {
            toast(it)
        })

        viewModel?.sortList?.observe(this, Observer {
            toSortData(it)
        })

    }

    private fun toSortData(it: List<SortItemPOJO>) {
        val thirdSortAdapter = ThirdSortAdapter(it)
        // No header view is added here, so the clicked adapter position maps straight to the index
        // in the captured list.
        thirdSortAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/shop/JinZhi/SortListActivity")
                .withString("cid",it[position].id)
                .navigation()
        }
        rcyContent.adapter = thirdSortAdapter
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(this)

        rcyContent.addItemDecoration(DividerItemDecoration(this ,DividerItemDecoration.VERTICAL))
        rcyContent.layoutManager = manager

    }

    override fun createViewModel(): SortViewModel {
        return ViewModelProviders.of(this).get(SortViewModel::class.java)
    }
}
