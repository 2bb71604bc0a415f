/*
 * Builds an invite card off screen and passes a rendered bitmap of it to a listener. The
 * constructor inflates the card layout and fills a row with one text view per invite-code
 * character. It then encodes a QR image on an io thread and switches back to the main thread.
 * There it sets the image, measures and lays out the card at a fixed width, records the card's
 * size, and draws the card onto a white bitmap passed to onSuccess. The listener must be set
 * before the QR work finishes, or the result is dropped.
 */
package com.jalbevo.minebiz.mine.invite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.jalbevo.minebiz.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareView(context: Context, var inviteCode: String) : LinearLayout(context) {

    private var listener: Listener? = null

    private var mContext: Context? = context

    private var shareView: View? = null

    init {
        // Inflated with attachToRoot false and never added as a child, so the card has to be
        // measured, laid out and drawn by hand.
        shareView = LayoutInflater.from(context).inflate(R.layout.mine_layout_wechat_invite, this, false)
        initView()
    }

    private fun initView() {
        val llInviteCode = shareView!!.findViewById<LinearLayout>(R.id.llInviteCode)
        val ivShare = shareView!!.findViewById<ImageView>(R.id.ivShare)
        for (i in 0 until inviteCode.length) {
            val data = inviteCode[i]
            val tvDigit = LayoutInflater.from(context).inflate(R.layout.mine_layout_text, null) as TextView
            tvDigit.text = data.toString()
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every character except the last gets a right margin of dp_10, so the row has no
            // trailing gap; a 6-character code gets 5 margins.
            if (i == inviteCode.length - 1) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(0, 0, resources.getDimension(R.dimen.dp_10).toInt(), 0)
            }
            tvDigit.layoutParams = layoutParams
            llInviteCode.addView(tvDigit)
        }
        // The QR side is 0.384 times the getPhoneWidth result, truncated to Int when encoding.
        val qrCodeWidth = getPhoneWidth(mContext!!) * 0.384f
        // Encoding runs on Schedulers.io, and the result is observed on the main thread because
        // the subscriber touches views.
        Observable.just("http://m.invite.example/#/login?uId=$inviteCode")
            .map { QRCodeEncoder.syncEncodeQRCode(it, qrCodeWidth.toInt()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ivShare.setImageBitmap(it)
                // The card must be laid out before measuredWidth and measuredHeight are read
                // below; otherwise they are 0 and the fallbacks apply.
                layoutView(shareView!!)
                val dm = DisplayMetrics()
                widthTop = if (shareView!!.measuredWidth <= 0) dm.heightPixels else shareView!!.measuredWidth
                heightTop = if (shareView!!.measuredHeight <= 0) dm.heightPixels else shareView!!.measuredHeight
                drawAndShare()
            }, {
            })
    }

    private var heightTop: Int = 0
    private var widthTop: Int = 0
    private fun drawAndShare() {
        var bitmap: Bitmap
        try {
            bitmap = Bitmap.createBitmap(widthTop, heightTop, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = Bitmap.createBitmap(widthTop, widthTop, Bitmap.Config.RGB_565)
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        // Recomputed after the target bitmap is allocated, so the snapshot is drawn at these sizes
        // while the target keeps the earlier ones.
        widthTop = if (shareView!!.measuredWidth <= 0) this.resources.displayMetrics.widthPixels else shareView!!.measuredWidth
        heightTop = if (shareView!!.measuredHeight <= 0) this.resources.displayMetrics.heightPixels else shareView!!.measuredHeight

        canvas.drawBitmap(getLinearLayoutBitmap(shareView!!, widthTop, heightTop), 0f, 0f, paint)
        canvas.save()
        // Runs only when a listener was set; onFail is not called anywhere in this class.
        listener?.onSuccess(bitmap)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface OnBitmapSuccess {
        fun bitmapSuccess(bitmap: Bitmap)
        fun bitmapSuccess()
    }

    interface Listener {
        fun onSuccess(bitmap: Bitmap)
        fun onFail()
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of size w by h; if draw throws, the exception is
     * swallowed and a blank bitmap is returned.
     */
    private fun getLinearLayoutBitmap(linearLayout: View, w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        try {
            linearLayout.draw(canvas)
        } catch (e: Exception) {
        }
        return bitmap
    }


    private fun layoutView(v: View) {
        //计算出控件的高与宽
        val width = getPhoneWidth(mContext!!)
        val height = getPhoneHeight(mContext!!)
        //让控件根据传入的宽高布局
        v.layout(0, 0, width, height)


        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // The height limit is AT_MOST the largest size a MeasureSpec can hold, so the card takes
        // its natural height under an exact width.
        val heightSpec = View.MeasureSpec.makeMeasureSpec((1 shl 29) - 1, View.MeasureSpec.AT_MOST)
        v.measure(widthSpec, heightSpec)
        // This second layout uses the measured size and replaces the screen-sized layout applied
        // above.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }
}
