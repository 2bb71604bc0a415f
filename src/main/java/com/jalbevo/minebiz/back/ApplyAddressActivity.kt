/*
 * An activity that shows the mine_activity_apply_replace layout, does no view setup and creates no
 * view model.
 */
package com.jalbevo.minebiz.back

import androidx.lifecycle.ViewModel

import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R

class ApplyAddressActivity:BaseActivity<ViewModel>() {
    override fun getLayoutId(): Int {
       return R.layout.mine_activity_apply_replace
    }

    override fun initView() {
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
