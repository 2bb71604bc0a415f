package com.jalbevo.shopbiz.cart

import androidx.lifecycle.ViewModel
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.shopbiz.R

/**
 * The cart as a screen of its own (/shop/JinZhi/CertActivity): one CartFragment, which draws its
 * own title bar.
 */
class CertActivity : BaseActivity<ViewModel>() {

    override fun getLayoutId() = R.layout.shop_activity_cert

    override fun hasCommonBar(): Boolean {
        return false
    }

    override fun initView() {
        // On recreation the fragment manager restores the fragment it already holds.
        if (supportFragmentManager.findFragmentById(R.id.flCart) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flCart, CartFragment.create())
                .commit()
        }
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
