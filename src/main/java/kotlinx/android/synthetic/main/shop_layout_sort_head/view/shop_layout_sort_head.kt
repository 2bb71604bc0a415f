package kotlinx.android.synthetic.main.shop_layout_sort_head.view

import android.view.View
import android.widget.ImageView
import com.jalbevo.shopbiz.R

/** Views of shop_layout_sort_head, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val View.ivHeader: ImageView get() = findViewById<ImageView>(R.id.ivHeader)!!
