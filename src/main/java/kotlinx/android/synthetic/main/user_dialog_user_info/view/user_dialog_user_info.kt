package kotlinx.android.synthetic.main.user_dialog_user_info.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalbevo.userbiz.R

/** Views of user_dialog_user_info, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val View.ivInviteHeader: ImageView get() = findViewById<ImageView>(R.id.ivInviteHeader)!!
val View.tvUserName: TextView get() = findViewById<TextView>(R.id.tvUserName)!!
val View.tvVipLevel: TextView get() = findViewById<TextView>(R.id.tvVipLevel)!!
val View.tvInviteCode: TextView get() = findViewById<TextView>(R.id.tvInviteCode)!!
val View.tvPhone: TextView get() = findViewById<TextView>(R.id.tvPhone)!!
val View.ivClose: ImageView get() = findViewById<ImageView>(R.id.ivClose)!!
val View.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
