/*
 * Renders a single row holding a tab strip with three fixed-title tabs and lets the host attach a
 * tab-selection listener to it. convert builds the tab entries, looks up the strip and stores it
 * in stlTitle, and setOnTabSelectListener forwards to that stored strip. The listener therefore
 * only takes effect once convert has run at least once.
 */
package com.jalbevo.minebiz.business.adapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.minebiz.R

class VBusinessAssociationAdapter()
    : BaseDelegateAdapter<String, BaseViewHolder>(null) {


    /**
     * Stays null until the first convert call, and after that points at the strip of the most
     * recently bound view holder.
     */
    var stlTitle: CommonTabLayout? = null

    override fun getLayoutId(): Int = R.layout.mine_item_business_viewpager

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The entries are rebuilt on every bind and handed to setTabData, so each bind supplies a
        // fresh list of three tabs.
        var list = ArrayList<CustomTabEntity>()
        list.add(object : CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabTitle(): String {
                return "本日"
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }

        })

        list.add(object : CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabTitle(): String {
                return "本周"
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }

        })


        list.add(object : CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabTitle(): String {
                return "本月"
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }

        })


        helper?.let {

            stlTitle = helper.getView<CommonTabLayout>(R.id.stlTitle)
            stlTitle?.setTabData(list)
        }
    }


    /**
     * If this is called before any bind, stlTitle is null and the listener is dropped without
     * error.
     */
    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        stlTitle?.setOnTabSelectListener(listener)
    }


    override fun getItemCount(): Int {
        return 1
    }

}
