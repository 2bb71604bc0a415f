package kotlinx.android.synthetic.main.user_activity_login

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.jalbevo.userbiz.R

/** Views of user_activity_login, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvLoginTips: TextView get() = findViewById<TextView>(R.id.tvLoginTips)!!
val Activity.tvLoginHint: TextView get() = findViewById<TextView>(R.id.tvLoginHint)!!
val Activity.etUserPhone: AppCompatEditText get() = findViewById<AppCompatEditText>(R.id.etUserPhone)!!
val Activity.tvNext: TextView get() = findViewById<TextView>(R.id.tvNext)!!
val Activity.tvPassword: TextView get() = findViewById<TextView>(R.id.tvPassword)!!
val Activity.tvWeChat: TextView get() = findViewById<TextView>(R.id.tvWeChat)!!
val Activity.llThread: LinearLayout get() = findViewById<LinearLayout>(R.id.llThread)!!
