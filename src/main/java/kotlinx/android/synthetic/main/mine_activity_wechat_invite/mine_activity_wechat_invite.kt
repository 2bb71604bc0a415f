package kotlinx.android.synthetic.main.mine_activity_wechat_invite

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalbevo.minebiz.R

/** Views of mine_activity_wechat_invite, found by id (stands where the Kotlin Android Extensions plugin made them). */
val Activity.cnHead: View get() = findViewById(R.id.cnHead)
val Activity.ivCancel: ImageView get() = findViewById(R.id.ivCancel)
val Activity.tvWeChat: TextView get() = findViewById(R.id.tvWeChat)
val Activity.tvQRCode: TextView get() = findViewById(R.id.tvQRCode)
val Activity.llInviteCode: LinearLayout get() = findViewById(R.id.llInviteCode)
