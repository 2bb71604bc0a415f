/*
 * Top-level category screen: it asks its view model for level "0" categories and, once the list
 * arrives, builds one SortFragment page and one tab title per category in a view pager tied to the
 * tab strip. The observers are attached after the request starts, which still works because
 * LiveData hands its latest value to an observer as soon as it is registered.
 */
package com.jalbevo.shopbiz.sort

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.base.BaseFragmentStateAdapter
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO
import kotlinx.android.synthetic.main.shop_activity_sort.*

class SortActivity : BaseActivity<SortViewModel>() {
    override fun getLayoutId() = R.layout.shop_activity_sort

    override fun initView() {
        viewModel?.sortList("0")
        setMainTitle("商品类别")

        initNetData()
    }

    
    private fun initNetData(){
        
        viewModel?.errMsg?.observe(this, Observer {
            toast(it)
        })

        viewModel?.sortList?.observe(this, Observer {
            toSortList(it)
        })
    }

    private fun toSortList(sortList: List<SortItemPOJO>) {
        var fragments= mutableListOf<SortFragment>()
        var titles= mutableListOf<String>()
        sortList.forEach {item->
            fragments.add(SortFragment.create(item.id,item.icon))
            titles.add(item.name)
        }
        vpContent.adapter = BaseFragmentStateAdapter(fragments,titles,supportFragmentManager)
        // Setting the offscreen limit to the category count keeps every page alive, so for example
        // 5 categories keep all 5 fragments loaded instead of rebuilding them while swiping.
        vpContent.offscreenPageLimit = titles.size
        stlTitle.setViewPager(vpContent)
        // Bolds the first tab title, when there is at least one category.
        if (titles.isNotEmpty()) stlTitle.getTitleView(0).paint.isFakeBoldText = true

    }

    override fun createViewModel(): SortViewModel {
        return ViewModelProviders.of(this).get(SortViewModel::class.java)
    }
}
