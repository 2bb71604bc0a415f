/*
 * Each property calls findViewById again on every read, with nothing cached, and the view type
 * comes from the property's declared type.
 */
package kotlinx.android.synthetic.main.mine_activity_order_detail

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.minebiz.R

/** Views of mine_activity_order_detail, found by id (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvState: TextView get() = findViewById(R.id.tvState)
val Activity.btnPay: Button get() = findViewById(R.id.btnPay)
val Activity.btnCancel: Button get() = findViewById(R.id.btnCancel)
val Activity.btnDelete: Button get() = findViewById(R.id.btnDelete)
val Activity.tvLogistics: TextView get() = findViewById(R.id.tvLogistics)
val Activity.tvSure: TextView get() = findViewById(R.id.tvSure)
val Activity.tvService: TextView get() = findViewById(R.id.tvService)
/**
 * rcyContent, tvState and the button names are also declared in other packages for other layouts.
 * The import decides which R.id is searched.
 */
val Activity.rcyContent: RecyclerView get() = findViewById(R.id.rcyContent)
