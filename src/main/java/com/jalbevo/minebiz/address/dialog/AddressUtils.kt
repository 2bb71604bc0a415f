/*
 * Loads the province, city and district tree from the address.json asset and shows it in a
 * three-level wheel picker. getCityData parses the JSON into AddressBean, then flattens it into
 * the three index-aligned lists of CityArrayBean and emits them on the main thread. showSelect
 * subscribes, builds the picker over those lists, and maps the chosen indexes back to Area values
 * for the caller.
 */
package com.jalbevo.minebiz.address.dialog

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.jalbevo.minebiz.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.Button
import android.widget.ImageView
import java.io.BufferedReader

//获取数据
fun Context.getCityData(): Observable<CityArrayBean> = Observable.just(getAssetJson(this))
        .subscribeOn(Schedulers.io())
        .map {
            // Observable.just evaluates getAssetJson as soon as getCityData is called, so the
            // asset is read on the caller's thread; only this parsing and the flattening below run
            // on the io scheduler.
            Gson().fromJson(it, AddressBean::class.java)
        }
        .map {
            val addressInfo = it.addressInfo
            val province = arrayListOf<Area>()
            val city = arrayListOf<ArrayList<Area>>()
            val area = arrayListOf<ArrayList<ArrayList<Area>>>()
            // Builds three parallel lists: city[i] lists the cities of province[i], and area[i][j]
            // lists the districts of city[i][j].
            for (provinceBean in addressInfo) {
                val cityList = arrayListOf<Area>()
                val areaList = arrayListOf<ArrayList<Area>>()
                province.add(Area(provinceBean.code, provinceBean.name))
                for (cityBean in provinceBean.children) {
                    cityList.add(Area(cityBean.code, cityBean.name))
                    // Districts are already Area values, so each city's children are copied as
                    // they are into a new list.
                    areaList.add(arrayListOf<Area>().apply { addAll(cityBean.children) })
                }
                city.add(cityList)
                area.add(areaList)
            }

            CityArrayBean(province, city, area)
        }
        .observeOn(AndroidSchedulers.mainThread())

//从assets读取json文本
fun getAssetJson(context: Context) = context.assets.open("address.json").bufferedReader().use(BufferedReader::readText)

//地址选择
fun Activity.showSelect(listener: ((province: Area, city: Area, area: Area) -> Unit)) {
    getCityData().subscribe {
        // Declared before it is built so the button listeners below can reach the picker; they run
        // only on click, after the assignment.
        var pvHelper: OptionsPickerView<Area>? = null
        pvHelper = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            val province = it.province[options1]
            val city = it.city[options1][options2]
            val area = it.area[options1][options2][options3]
            listener.invoke(province, city, area)
        }).setLayoutRes(R.layout.dialog_address_select, CustomListener {
            it.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                pvHelper?.dismiss()
            }
            it.findViewById<Button>(R.id.btnSelect).setOnClickListener {
                // returnData passes the current wheel positions to the select listener above,
                // which then calls the caller's listener.
                pvHelper?.returnData()
                pvHelper?.dismiss()
            }
        })
                .setOutSideCancelable(false)
                .setDecorView(window.decorView.findViewById<ViewGroup>(android.R.id.content))
                .build()

        pvHelper?.setPicker(it.province, it.city, it.area)
        pvHelper?.show()
    }
}
