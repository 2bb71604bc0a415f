package kotlinx.android.synthetic.main.shop_dialog_sort_recyclerview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalbevo.shopbiz.R

/** Views of shop_dialog_sort_recyclerview, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val View.rcyContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcyContent)!!
