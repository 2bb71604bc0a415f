package kotlinx.android.synthetic.main.mine_activity_self_info

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalbevo.minebiz.R

/** Views of mine_activity_self_info, found by id (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvSex: TextView get() = findViewById(R.id.tvSex)
val Activity.etNick: EditText get() = findViewById(R.id.etNick)
val Activity.ivHead: ImageView get() = findViewById(R.id.ivHead)
val Activity.llSex: LinearLayout get() = findViewById(R.id.llSex)
val Activity.tvChangeHead: TextView get() = findViewById(R.id.tvChangeHead)
