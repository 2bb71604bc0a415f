/*
 * Form for one receiver address. initView injects the id, registers the observers and, when
 * editing, requests the stored address, which toAddress copies into the fields and the six region
 * values. toSave checks the inputs and sends one AddAddressBean to addReceiver or editReceiver,
 * chosen by whether id is empty. The shared addAddress result then shows any message and closes
 * the screen.
 */
package com.jalbevo.minebiz.address

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.address.data.AddAddressBean
import com.jalbevo.minebiz.address.data.AddressPojo
import com.jalbevo.minebiz.address.dialog.showSelect
import com.jalbevo.userbiz.utils.hideKeyBoard

/**
 * Adds an address, or edits the one whose id is passed. The screen closes once the save succeeds.
 */
class AddressEditActivity : BaseActivity<AddressViewModel>() {

    // Empty means a new address.
    @Autowired
    @JvmField
    var id: String = ""

    // Region picked in the area dialog, or loaded with the address being edited.
    private var provinceCode = ""
    private var provinceName = ""
    private var cityCode = ""
    private var cityName = ""
    private var areaCode = ""
    private var areaName = ""

    private lateinit var etName: EditText
    private lateinit var etPhone: EditText
    private lateinit var tvArea: TextView
    private lateinit var etAddress: EditText
    private lateinit var swDefault: SwitchCompat

    override fun getLayoutId(): Int = R.layout.mine_activity_address_edit

    override fun initView() {
        // This must run before id is read below. The injector keeps the default empty id when no
        // extra was passed, so a bare launch means a new address.
        ARouter.getInstance().inject(this)
        setMainTitle(if (TextUtils.isEmpty(id)) "新增收货地址" else "编辑收货地址")
        etName = findViewById(R.id.etName)
        etPhone = findViewById(R.id.etPhone)
        tvArea = findViewById(R.id.tvArea)
        etAddress = findViewById(R.id.etAddress)
        swDefault = findViewById(R.id.swDefault)
        tvArea.setOnClickListener { toSelectArea() }
        findViewById<Button>(R.id.btnSave).setOnClickListener { toSave() }
        initNetData()
        // Only an existing address has anything to load; a new one starts with empty fields and no
        // region.
        if (!TextUtils.isEmpty(id)) {
            viewModel?.getReceiver(id)
        }
    }

    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@AddressEditActivity, Observer {
                toast(it)
            })
            getReceiver.observe(this@AddressEditActivity, Observer {
                toAddress(it)
            })
            // Posted by both addReceiver and editReceiver, with the server's message.
            addAddress.observe(this@AddressEditActivity, Observer {
                // An empty message skips the toast, but the screen still finishes.
                if (!TextUtils.isEmpty(it)) toast(it)
                finish()
            })
        }
    }

    private fun toAddress(it: AddressPojo) {
        etName.setText(it.receiverName)
        etPhone.setText(it.receiverPhone)
        etAddress.setText(it.receiverAddress)
        swDefault.isChecked = it.isDefault
        // The six region values are set together here and in the area dialog, so a loaded address
        // passes the region check without the picker being reopened.
        provinceCode = it.receiverProvinceCode
        provinceName = it.receiverProvince
        cityCode = it.receiverCityCode
        cityName = it.receiverCity
        areaCode = it.receiverAreaCode
        areaName = it.receiverArea
        // The names are joined by spaces, for example "A B C" for province A, city B and area C.
        tvArea.text = "$provinceName $cityName $areaName"
    }

    //地址选择
    private fun toSelectArea() {
        hideKeyBoard()
        // The callback replaces all six region values at once, never just one level.
        showSelect { province, city, area ->
            provinceCode = province.code
            provinceName = province.name
            cityCode = city.code
            cityName = city.name
            areaCode = area.code
            areaName = area.name
            tvArea.text = "$provinceName $cityName $areaName"
        }
    }

    /**
     * The fields are trimmed first, so input made only of spaces counts as empty.
     */
    private fun toSave() {
        val name = etName.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        val address = etAddress.text.toString().trim()
        // Checks stop at the first failure, so only one toast is shown per tap.
        when {
            TextUtils.isEmpty(name) -> {
                toast("请输入收货人")
                return
            }
            TextUtils.isEmpty(phone) -> {
                toast("请输入手机号")
                return
            }
            // areaCode alone stands for the whole region, since all six values are only ever set
            // together.
            TextUtils.isEmpty(areaCode) -> {
                toast("请选择所在地区")
                return
            }
            TextUtils.isEmpty(address) -> {
                toast("请输入详细地址")
                return
            }
        }
        // For a new address, id is the empty string and is sent as it is.
        val bean = AddAddressBean(
            id = id,
            isDefault = swDefault.isChecked,
            receiverAddress = address,
            receiverAreaCode = areaCode,
            receiverCity = cityName,
            receiverCityCode = cityCode,
            receiverName = name,
            receiverPhone = phone,
            receiverProvince = provinceName,
            receiverProvinceCode = provinceCode,
            receiverArea = areaName
        )
        // Example: id "" goes to addReceiver, while an id "15" passed from the list goes to
        // editReceiver.
        if (TextUtils.isEmpty(id)) {
            viewModel?.addReceiver(bean)
        } else {
            viewModel?.editReceiver(bean)
        }
    }

    override fun createViewModel(): AddressViewModel {
        // This is the same AddressViewModel type as the list screen, but each activity gets its
        // own instance.
        return ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }
}
