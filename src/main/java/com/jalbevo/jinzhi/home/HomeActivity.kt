/*
 * Hosts the app's four main tabs in a CustomTabHostLayout. Each tab pairs a fragment with a
 * CommonEntity descriptor, and the descriptors are passed to the layout through HomeAdapter.
 * initView styles the status bar, lets ARouter inject the starting tab into position, then builds
 * the tabs. onNewIntent reads a new position and builds the tabs again the same way. Back presses
 * are intercepted, so two presses within two seconds are needed to finish all activities.
 */
package com.jalbevo.jinzhi.home

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.simple.tabhostlib.CustomTabHostLayout
import com.simple.tabhostlib.entity.BaseTabHostEntity
import com.simple.tabhostlib.listener.OnTabSelectListener
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.jinzhi.R
import com.jalbevo.minebiz.mine.MineFragment
import com.jalbevo.route.RouteUtils
import com.jalbevo.shopbiz.MainFragment
import com.jalbevo.shopbiz.cart.CartFragment
import com.jalbevo.shopbiz.coin.CoinFragment

@Route(path = RouteUtils.HomeActivity)
class HomeActivity : BaseActivity<ViewModel>() {
    /**
     * Tab titles, created on the first initContent call and reused on every later call.
     */
    private var mTitleList: Array<String>? = null
    private var mFragmentArrayList: ArrayList<Fragment>? = null
    /**
     * Tab descriptors built once from mTitleList. Their index order must match mFragmentArrayList,
     * because the tab layout links them by index.
     */
    private var mEntity: ArrayList<BaseTabHostEntity>? = null
    // Filled from the "position" intent extra by the ARouter injector
    @JvmField
    var position:Int=0

    override fun initView() {
        ImmersionBar.with(this).reset()
            .statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        // Injection runs before initContent so that currentTab sees the routed position. An absent
        // extra keeps the current value of 0.
        ARouter.getInstance().inject(this);
        initContent()
    }

    private fun initContent() {
        if (mFragmentArrayList == null) {
            mFragmentArrayList = ArrayList()
            mFragmentArrayList!!.add(MainFragment.create())
            mFragmentArrayList!!.add(CoinFragment.create())
            mFragmentArrayList!!.add(CartFragment.create())
            mFragmentArrayList!!.add(MineFragment.create())
        }else{
            // On a repeat call from onNewIntent, the old fragments are dropped and fresh instances
            // are created, while the titles and tab entities are kept.
            mFragmentArrayList!!.clear()
            mFragmentArrayList!!.add(MainFragment.create())
            mFragmentArrayList!!.add(CoinFragment.create())
            mFragmentArrayList!!.add(CartFragment.create())
            mFragmentArrayList!!.add(MineFragment.create())
        }
        if (mTitleList == null) {
            mTitleList = arrayOf("首页", "会员", "购物车", "我的")
        }
        if (mEntity == null) {
            mEntity = ArrayList()
            mEntity!!.add(CommonEntity(mTitleList!![0], R.mipmap.icon_home_select, R.mipmap.icon_home))
            mEntity!!.add(CommonEntity(mTitleList!![1], R.mipmap.icon_vip_select, R.mipmap.icon_vip))
            mEntity!!.add(CommonEntity(mTitleList!![2], R.mipmap.icon_cert_select, R.mipmap.icon_cert))
            mEntity!!.add(CommonEntity(mTitleList!![3], R.mipmap.icon_mine_select, R.mipmap.icon_mine))
        }
        val adapter = HomeAdapter(mEntity, this)
        findViewById<CustomTabHostLayout>(R.id.cthTab).setTabData(
            this, R.id.flContent, mFragmentArrayList,
            adapter
        )
        // Selects the tab named by position, so 2 opens the cart. No range check is done here.
        findViewById<CustomTabHostLayout>(R.id.cthTab).currentTab=position
        findViewById<CustomTabHostLayout>(R.id.cthTab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) { //切换回调
                // The cast holds only because index 2 was filled with CartFragment above.
                // Reordering the list would make it throw.
                if (position == 2) {
                    (mFragmentArrayList!![position] as CartFragment).refresh()
                }
            }

            override fun onTabReselect(position: Int) { //重复点击
                if (position == 2) {
                    (mFragmentArrayList!![position] as CartFragment).refresh()
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Read straight from the new intent rather than through the injector, with the first tab
        // as the default.
        position = intent.getIntExtra("position", 0)
        initContent()
    }

    private var mExitTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last, only shows a hint and
            // records the time. Presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500
            // ms do not: the second one just re-arms the timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                mExitTime = System.currentTimeMillis()
            } else {
                finishAll()
            }
            // Consumes every back press, so the default finish never runs from here.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun hasCommonBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
