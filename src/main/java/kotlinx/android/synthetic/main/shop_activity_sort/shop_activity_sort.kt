package kotlinx.android.synthetic.main.shop_activity_sort

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.jalbevo.shopbiz.R

/** Views of shop_activity_sort, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.stlTitle: SlidingTabLayout get() = findViewById<SlidingTabLayout>(R.id.stlTitle)!!
val Activity.vpContent: ViewPager get() = findViewById<ViewPager>(R.id.vpContent)!!
