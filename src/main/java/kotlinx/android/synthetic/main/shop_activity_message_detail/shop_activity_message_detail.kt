package kotlinx.android.synthetic.main.shop_activity_message_detail

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.jalbevo.shopbiz.R

/** Views of shop_activity_message_detail, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvTipTitle: TextView get() = findViewById<TextView>(R.id.tvTipTitle)!!
val Activity.tvTips: TextView get() = findViewById<TextView>(R.id.tvTips)!!
val Activity.wbContent: WebView get() = findViewById<WebView>(R.id.wbContent)!!
