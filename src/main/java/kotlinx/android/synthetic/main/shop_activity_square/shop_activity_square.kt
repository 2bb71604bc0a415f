package kotlinx.android.synthetic.main.shop_activity_square

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.shopbiz.R

/**
 * Views of shop_activity_square, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them).
 * tvCoupon and tvCouponDetail are the coupon row's views (shop_item_square_coupon) inside rcyContent;
 * the activity finds them there by id.
 */
val Activity.rcyContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyContent)!!
val Activity.tvTotalMoney: TextView get() = findViewById<TextView>(R.id.tvTotalMoney)!!
val Activity.tvTransFee: TextView get() = findViewById<TextView>(R.id.tvTransFee)!!
val Activity.tvCoupon: TextView get() = findViewById<TextView>(R.id.tvCoupon)!!
val Activity.tvCouponDetail: TextView get() = findViewById<TextView>(R.id.tvCouponDetail)!!
