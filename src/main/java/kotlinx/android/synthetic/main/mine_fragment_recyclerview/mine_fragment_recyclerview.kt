package kotlinx.android.synthetic.main.mine_fragment_recyclerview

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.minebiz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Views of mine_fragment_recyclerview, found by id (stands where the Kotlin Android Extensions plugin made them). */
val Activity.srlLayout: SmartRefreshLayout get() = findViewById(R.id.srlLayout)
val Activity.rcyContent: RecyclerView get() = findViewById(R.id.rcyContent)

val Fragment.srlLayout: SmartRefreshLayout get() = view!!.findViewById(R.id.srlLayout)
val Fragment.rcyContent: RecyclerView get() = view!!.findViewById(R.id.rcyContent)
