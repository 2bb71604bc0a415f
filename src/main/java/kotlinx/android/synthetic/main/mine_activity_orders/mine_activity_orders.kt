package kotlinx.android.synthetic.main.mine_activity_orders

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.jalbevo.minebiz.R

/** Views of mine_activity_orders, found by id (stands where the Kotlin Android Extensions plugin made them). */
val Activity.vpContent: ViewPager get() = findViewById(R.id.vpContent)
val Activity.stlTitle: SlidingTabLayout get() = findViewById(R.id.stlTitle)
