/*
 * Shows and edits the user's profile: nickname, sex label and avatar. On start it asks the shared
 * SettingViewModel for the current info, fills the views when myInfo arrives, and asks again
 * whenever verified changes. The "完成" button reads the views back into a nickname and a sex code
 * and sends them through setInfo. Each setInfo result is shown as a toast and closes the screen. A
 * new avatar is chosen through a camera or album popup that first asks for the needed permission;
 * PicUtils then returns the photo via onActivityResult to the listener, which passes a file path
 * to setPhoto.
 */
package com.jalbevo.minebiz.setting

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.picutils.OnPhotoSelectListener
import com.jalbevo.picutils.PicUtils
import com.jalbevo.ui.photo.compressImage
import com.jalbevo.ui.photo.convert2Path
import com.jalbevo.ui.photo.getRealPathFromURI
import com.jalbevo.ui.wheel.CommonDialog

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.mine_activity_self_info.*

class SelfInfoActivity: BaseActivity<SettingViewModel>(),View.OnClickListener {

    override fun getLayoutId(): Int  = R.layout.mine_activity_self_info

    override fun createViewModel(): SettingViewModel  = ViewModelProviders.of(this).get(SettingViewModel::class.java)

    // myinfo() runs before its observers are attached. LiveData still hands an observer the latest
    // value once it is active, so the first result reaches toSetInfo.
    override fun initView() {
        setMainTitle("个人资料")
        setRightText("完成", View.OnClickListener {
            toSubmit()
        })
        initListener()
        viewModel?.apply {
            myinfo()
            errMsg.observe(this@SelfInfoActivity, Observer {
                toast(this@SelfInfoActivity,it)
            })
            myInfo.observe(this@SelfInfoActivity, Observer {
              toSetInfo(it)
            })

            setInfo.observe(this@SelfInfoActivity, Observer {
                toast(this@SelfInfoActivity,it)
                finish()
            })

            verified.observe(this@SelfInfoActivity, Observer {
                //认证状态改变，再次请求接口
                myinfo()
            })
        }
    }

    // Sex codes 0, 1 and 2 become 保密, 男 and 女. Any other code leaves tvSex unchanged, and a null
    // info changes nothing.
    private fun toSetInfo(it: MineInfoPojo?) {
        it?.let {
            when(it.sex){
                0-> tvSex.text = "保密"
                1-> tvSex.text = "男"
                2-> tvSex.text = "女"
            }
            etNick.setText(it.nickname)
            loadCircle(this,it.photoUrl,ivHead)
        }
    }

    private fun toSubmit(){
        val name = etNick.text.toString()
        // Empty text or "保密" gives 0, "男" gives 1, and any other text gives 2.
        val sex = if (tvSex.text.isNotEmpty() && tvSex.text != "保密") if (tvSex.text=="男") 1 else 2 else 0

        // Two requests go out that differ only in the last argument, 0 and then 1. Since the
        // setInfo observer calls finish, the screen closes on whichever result comes first.
        viewModel?.setInfo(name,sex.toString(),0)
        viewModel?.setInfo(name,sex.toString(),1)

    }

    private fun initListener() {
        llSex.setOnClickListener(this)
        tvChangeHead.setOnClickListener(this)
    }

    // Only llSex and tvChangeHead are handled; a null view or any other id does nothing.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.llSex ->{
                toSelectSex()
            }
            R.id.tvChangeHead ->{
                setImg()
            }
        }
    }

    // Position 0 (拍照) asks for CAMERA and position 1 (相册) asks for WRITE_EXTERNAL_STORAGE. The
    // picker opens only when the permission is granted; otherwise a toast names the permission.
    private fun setImg() {
        XPopup.Builder(this)
            .asCenterList("请选择", arrayOf("拍照", "相册"),
                OnSelectListener { position, text ->
                    when (position) {
                        0 -> {
                            RxPermissions(this)
                                .request(Manifest.permission.CAMERA)
                                .subscribe(Consumer<Boolean> { success ->
                                    if (success) {
                                        PicUtils.takePhoto(this@SelfInfoActivity, listener)
                                    } else {
                                        toast(this, "请开启相机权限")
                                    }
                                })

                        }
                        1 -> {
                            RxPermissions(this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(Consumer<Boolean> { success ->
                                    if (success) {
                                        PicUtils.selectPhoto(this@SelfInfoActivity, listener)
                                    } else {
                                        toast(this, "请开启文件权限")
                                    }
                                })
                        }
                    }

                })
            .show()
    }

    // Both callbacks turn the result into a file path for setPhoto. The camera result gives a
    // Bitmap that is compressed and written out, and the album result gives a URI that is resolved
    // to a path.
    val listener = object : OnPhotoSelectListener {
        override fun onTakePhoto(data: Intent?) {
            val extras = data?.extras
            if (extras != null) {
                // The camera's Bitmap is read from the "data" extra. When the extras bundle is
                // absent, nothing is sent.
                val bitmap = extras.get("data") as Bitmap
                val bit = compressImage(bitmap)
                viewModel?.setPhoto(bit!!.convert2Path(this@SelfInfoActivity))
            }
        }

        override fun onPickPhoto(uri: Uri?) {
            val realPathFromURI = uri!!.getRealPathFromURI(this@SelfInfoActivity)
            viewModel?.setPhoto(realPathFromURI)
        }
    }
    // Only 男 and 女 are offered, so a profile loaded as 保密 can be changed here but not set back to
    // 保密.
    private fun toSelectSex() {
        val list = ArrayList<String>()
        list.add("男")
        list.add("女")
        // The chosen text goes straight into tvSex, and toSubmit later turns that text into the
        // sex code.
        CommonDialog.showSingleSelect(list,this){
            data ->
            tvSex.text = data
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to PicUtils whatever its requestCode, so the listener callbacks
        // can be reached from here: this instance's (the screen may have been made anew while the
        // picker was open), and PicUtils keeps none after it.
        PicUtils.listener = listener
        PicUtils.onActivityResult(requestCode, resultCode, data)
        PicUtils.listener = null
    }


}
