package kotlinx.android.synthetic.main.shop_coin_recyclerview_refresh

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.shopbiz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Views of shop_coin_recyclerview_refresh, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.srlLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srlLayout)!!
val Activity.rcyContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyContent)!!
