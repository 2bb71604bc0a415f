package kotlinx.android.synthetic.main.shop_activity_order_detail

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.shopbiz.R

/** Views of shop_activity_order_detail, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvState: TextView get() = findViewById<TextView>(R.id.tvState)!!
val Activity.btnPay: Button get() = findViewById<Button>(R.id.btnPay)!!
val Activity.btnCancel: Button get() = findViewById<Button>(R.id.btnCancel)!!
val Activity.btnDelete: Button get() = findViewById<Button>(R.id.btnDelete)!!
val Activity.tvLogistics: TextView get() = findViewById<TextView>(R.id.tvLogistics)!!
val Activity.tvSure: TextView get() = findViewById<TextView>(R.id.tvSure)!!
val Activity.tvService: TextView get() = findViewById<TextView>(R.id.tvService)!!
val Activity.rcyContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyContent)!!
