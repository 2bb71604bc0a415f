package kotlinx.android.synthetic.main.shop_framgnet_recyclerview

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.shopbiz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Views of shop_framgnet_recyclerview, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Fragment.srlLayout: SmartRefreshLayout get() = view!!.findViewById<SmartRefreshLayout>(R.id.srlLayout)!!
val Fragment.rcyContent: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rcyContent)!!
val Activity.rcyContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyContent)!!
