/*
 * One page of the category pager: it lists the second-level categories under the parent id from
 * its arguments, topped by a header image loaded from the parent's icon. create packs id and icon
 * into the arguments bundle, onCreate reads them back, and the lazy initData creates a
 * fragment-scoped view model, attaches observers, sets up the list and requests level "1"
 * children. Tapping a child whose childStatus is true opens the third-level screen through the
 * router with that child's id and name.
 */
package com.jalbevo.shopbiz.sort

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseLazyFragment
import com.jalbevo.core.image.load
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.sort.adapter.SortAdapter
import com.jalbevo.shopbiz.sort.bean.SortItemPOJO
import kotlinx.android.synthetic.main.shop_framgnet_recyclerview.*
import kotlinx.android.synthetic.main.shop_layout_sort_head.view.*

class SortFragment : BaseLazyFragment() {
    var id:String?=null
    var icon:String?=null
    var sortAdapter: SortAdapter?=null
    var viewModel: SortViewModel?=null


    override fun getLayoutId() = R.layout.shop_framgnet_recyclerview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id=arguments?.getString("id")
        icon=arguments?.getString("icon")
    }

    override fun initData() {
        viewModel=createViewModel()
        initNetData()
        initRecycler()

        // Refresh is turned off, so this single request is the only load and pulling down does not
        // reload the list.
        srlLayout.setEnableRefresh(false)
        viewModel?.sortList("1",id!!)
    }


    private fun initNetData(){

        viewModel?.errMsg?.observe(this, Observer {
            context?.let { ctx ->
                ctx.toast(it)
            }
        })

        viewModel?.sortList?.observe(this, Observer {
            toSortData(it)
        })

    }

    private fun toSortData(it: List<SortItemPOJO>) {
        // Each delivered list gets a new adapter and header, so a later emission replaces the
        // whole list rather than appending to it.
        sortAdapter = SortAdapter(it)

        val headView = LayoutInflater.from(context).inflate(R.layout.shop_layout_sort_head, null)
        context?.let { ctx -> ctx.load(icon, headView.ivHeader) }

        sortAdapter?.addHeaderView(headView)
        sortAdapter?.setOnItemClickListener { adapter, view, position ->

            if (it[position].childStatus){   //有下一级

                ARouter.getInstance().build("/shop/JinZhi/SortThirdActivity")
                    .withString("id",it[position].id)
                    .withString("name",it[position].name)
                    .navigation()
            }
        }
        rcyContent.adapter = sortAdapter
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        rcyContent.layoutManager = manager

    }

    private fun createViewModel(): SortViewModel {
        // Scoped to this fragment, so each page has its own view model and its own sortList
        // instead of sharing one with the activity.
        return ViewModelProviders.of(this).get(SortViewModel::class.java)
    }

    companion object{
        fun create(id:String,icon:String): SortFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("icon",icon)
            val sortFragment = SortFragment()
            sortFragment.arguments=bundle
            return sortFragment
        }
    }
}
