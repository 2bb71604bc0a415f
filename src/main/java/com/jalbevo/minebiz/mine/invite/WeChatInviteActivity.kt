/*
 * Shows the user's invite code as one text view per character, renders a QR code for an invite URL
 * built from that code, and lets the user save or share a generated image. initView asks
 * MineViewModel for the profile and observes myInfo and errMsg. When the profile arrives, toShow
 * stores inviteCode, which toSaveQR and toWeChat later pass to ShareView. Both actions wait for
 * ShareView's bitmap callback and request storage permission. They then either insert the bitmap
 * into MediaStore or hand a file path to the WeChat share helper.
 */
package com.jalbevo.minebiz.mine.invite

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.MineViewModel
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.share.wxShareImg
import com.jalbevo.ui.photo.convert2Path

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.mine_activity_wechat_invite.*

class WeChatInviteActivity : BaseActivity<MineViewModel>() {

    // Set by toShow from the profile and read when the user taps save or share, so those taps use
    // whatever code has arrived by then.
    var inviteCode = ""
    override fun getLayoutId(): Int {

        return R.layout.mine_activity_wechat_invite
    }

    override fun initView() {
        // The request is issued before initNetData attaches observers. Observing later still gets
        // the value myInfo holds at that point.
        getViewModel()?.myinfo()
        ImmersionBar.with(this)
                .reset()
                .titleBar(cnHead)
                .statusBarDarkFont(true)
                .init()

        initNetData()

        ivCancel.setOnClickListener {
            finish()
        }

        tvWeChat.setOnClickListener { toWeChat() }

        tvQRCode.setOnClickListener { toSaveQR() }

    }

    private fun toSaveQR() {
        // 生成图片
        val shareView = ShareView(this, inviteCode)
        // Work goes on only when ShareView calls onSuccess with its rendered bitmap; onFail does
        // nothing.
        shareView.setListener(object : ShareView.Listener {
            override fun onSuccess(bitmap: Bitmap) {
                val rxPermissions = RxPermissions(this@WeChatInviteActivity)
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE) // ask single or multiple permission once
                        .subscribe { isPermission ->
                            if (isPermission == true) {
                                // insertImage answers null when nothing was written.
                                val saved = MediaStore.Images.Media.insertImage(
                                    contentResolver, bitmap, null, null
                                )
                                // A non-null URI from insertImage selects the first message, and
                                // null selects the second.
                                this@WeChatInviteActivity.toast(if (saved != null) "已保存" else "保存失败")
                            } else {
                                this@WeChatInviteActivity.toast("请开启文件权限")
                            }
                        }

            }

            override fun onFail() {
            }

        })

    }

    private fun toWeChat() {
        val shareView = ShareView(this, inviteCode)
        shareView.setListener(object : ShareView.Listener {
            override fun onSuccess(bitmap: Bitmap) {
                val rxPermissions = RxPermissions(this@WeChatInviteActivity)
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE) // ask single or multiple permission once
                        .subscribe { isPermission ->
                            if (isPermission == true) {
                                // convert2Path turns the bitmap into a file path for the share
                                // helper, and this runs only after storage permission is granted.
                                // Both callbacks just toast the helper's message.
                                wxShareImg(mContext = this@WeChatInviteActivity, image = bitmap.convert2Path(this@WeChatInviteActivity), onSuccess = {
                                    toast(it)
                                }, onFail = {
                                    toast(it)
                                })
                            } else {
                                this@WeChatInviteActivity.toast("请开启文件权限")
                            }
                        }
            }

            override fun onFail() {
            }

        })
    }

    private fun initNetData() {

        getViewModel()?.errMsg?.observe(this, Observer {
            toast(it)
        })

        getViewModel()?.myInfo?.observe(this, Observer {
            toShow(it)
        })

    }

    // A null profile leaves inviteCode, the digit row and the QR image unchanged.
    private fun toShow(it: MineInfoPojo?) {
        if (it == null) {
            return
        }

        inviteCode = it.inviteCode

        inviteCode.forEachIndexed { index, c ->
            val tvText = LayoutInflater.from(this@WeChatInviteActivity).inflate(R.layout.mine_layout_text, null) as TextView
            tvText.text = c.toString()
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every character except the last gets a dp_10 right margin. For a code "AB12", the
            // views for A, B and 1 are spaced and 2 ends flush.
            if (index == inviteCode.length - 1) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(0, 0, resources.getDimension(R.dimen.dp_10).toInt(), 0)
            }

            tvText.layoutParams = layoutParams
            llInviteCode.addView(tvText)
        }

        // The QR payload is this URL, with inviteCode as the uId query parameter.
        val url = "http://m.invite.example/#/login?uId=${inviteCode}"

        // The QR side is 0.384 of getPhoneWidth(). For a width of 1080 that gives 414.72, and
        // toInt truncates it to 414 pixels.
        val size = this@WeChatInviteActivity.getPhoneWidth().toFloat() * 0.384f

        // Encoding runs on the io scheduler, and the bitmap is set on ivShare on the main thread.
        // An encoding error reaches the empty handler and leaves ivShare as it was.
        Observable.just(url)
                .map {
                    QRCodeEncoder.syncEncodeQRCode(it, size.toInt())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val ivShare = findViewById<ImageView>(R.id.ivShare)
                    ivShare.setImageBitmap(it)
                }, {

                })
    }

    // The ViewModel is scoped to this activity through ViewModelProviders.
    override fun createViewModel() = ViewModelProviders.of(this@WeChatInviteActivity).get(MineViewModel::class.java)

    override fun hasCommonBar() = false

}
