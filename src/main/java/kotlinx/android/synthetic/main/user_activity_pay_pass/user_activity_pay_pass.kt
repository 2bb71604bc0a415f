package kotlinx.android.synthetic.main.user_activity_pay_pass

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.jalbevo.ui.sqpart.SeparatedPayEditText
import com.jalbevo.userbiz.R

/** Views of user_activity_pay_pass, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvPassTitle: TextView get() = findViewById<TextView>(R.id.tvPassTitle)!!
val Activity.tvPassTips: TextView get() = findViewById<TextView>(R.id.tvPassTips)!!
val Activity.identifyPass: SeparatedPayEditText get() = findViewById<SeparatedPayEditText>(R.id.identifyPass)!!
val Activity.btnSure: Button get() = findViewById<Button>(R.id.btnSure)!!
