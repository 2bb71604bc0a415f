package kotlinx.android.synthetic.main.shop_activity_trans

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.shopbiz.R

/** Views of shop_activity_trans, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvOrderAddress: TextView get() = findViewById<TextView>(R.id.tvOrderAddress)!!
val Activity.tvOrderAddressDetail: TextView get() = findViewById<TextView>(R.id.tvOrderAddressDetail)!!
val Activity.rcyContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyContent)!!
