/*
 * Lists the user's saved receiver addresses and lets each one be edited or deleted. When the
 * screen is started for a result, it returns one as the picked address. AddressViewModel's
 * LiveData drive the screen: initView registers the observers once, onResume asks for the list,
 * and each reply replaces the adapter's data. A successful delete shows a toast and asks for the
 * list again.
 */
package com.jalbevo.minebiz.address

import android.app.Activity
import android.content.Intent
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.address.adapter.AddressAdapter
import com.jalbevo.minebiz.address.data.AddressPojo
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.lxj.xpopup.XPopup

// 收货地址
/**
 * Opened plainly from the mine tab and settings to manage addresses, or for result (request 1000)
 * from the checkout screens, which then read the picked address as JSON under "AddressInfo".
 */
class AddressActivity : BaseActivity<AddressViewModel>() {

    /**
     * This is null only until initList runs inside initView, and the click handlers read rows from
     * its data.
     */
    private var rAdapter: AddressAdapter? = null

    override fun getLayoutId(): Int = R.layout.mine_activity_address

    override fun initView() {
        setMainTitle("收货地址")
        initList()
        findViewById<Button>(R.id.btnAdd).setOnClickListener {
            // No id extra is passed, so the edit screen opens empty for a new address. The list is
            // refreshed on return by onResume.
            ARouter.getInstance().build("/mine/JinZhi/AddressEditActivity").navigation()
        }
        initNetData()
    }

    /**
     * The list is (re)loaded here, so it also picks up what the edit screen saved.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.myReceiverList()
    }

    private fun initList() {
        val rcyContent = findViewById<RecyclerView>(R.id.rcyContent)
        rcyContent.layoutManager = LinearLayoutManager(this)
        rAdapter = AddressAdapter(arrayListOf())
        rAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = rAdapter!!.data[position]
            when (view?.id) {
                R.id.ivEdit -> toEdit(item)
                R.id.btnDelete -> toDelete(item)
                R.id.clContent -> {
                    // callingActivity is non-null only when this screen was started for a result,
                    // so tapping a row picks it there and edits it otherwise.
                    if (callingActivity != null) toSelect(item) else toEdit(item)
                }
            }
        }
        rcyContent.adapter = rAdapter
    }

    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@AddressActivity, Observer {
                toast(it)
            })
            myReceiverList.observe(this@AddressActivity, Observer {
                rAdapter?.replaceData(it)
            })
            deleteReceiver.observe(this@AddressActivity, Observer {
                toast("删除成功")
                // Reloading after a delete removes the deleted row without leaving the screen.
                myReceiverList()
            })
        }
    }

    private fun toEdit(item: AddressPojo) {
        ARouter.getInstance().build("/mine/JinZhi/AddressEditActivity")
            .withString("id", item.id)
            .navigation()
    }

    private fun toDelete(item: AddressPojo) {
        XPopup.Builder(this).asConfirm("提示", "是否删除该地址") {
            // The delete runs only after the user confirms the popup.
            viewModel?.delete(item.id)
        }.show()
    }

    private fun toSelect(item: AddressPojo) {
        // Copies every field into the shop module's type, so the caller can parse the JSON as
        // AddressShopPojo.
        val address = AddressShopPojo(
            createTime = item.createTime,
            delStatus = item.delStatus,
            id = item.id,
            isDefault = item.isDefault,
            modifyTime = item.modifyTime,
            receiverAddress = item.receiverAddress,
            receiverArea = item.receiverArea,
            receiverAreaCode = item.receiverAreaCode,
            receiverCity = item.receiverCity,
            receiverCityCode = item.receiverCityCode,
            receiverDetail = item.receiverDetail,
            receiverName = item.receiverName,
            receiverPhone = item.receiverPhone,
            receiverProvince = item.receiverProvince,
            receiverProvinceCode = item.receiverProvinceCode,
            userId = item.userId,
            userName = item.userName
        )
        val intent = Intent()
        intent.putExtra("AddressInfo", Gson().toJson(address))
        // RESULT_OK plus the JSON extra is what the caller reads, and finishing returns straight
        // to it.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun createViewModel(): AddressViewModel {
        // ViewModelProviders.of(this) ties the model to this activity, so it survives rotation.
        return ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }
}
