package kotlinx.android.synthetic.main.mine_activity_wechat_code

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.jalbevo.minebiz.R

/** Views of mine_activity_wechat_code, found by id (stands where the Kotlin Android Extensions plugin made them). */
val Activity.btnNext: Button get() = findViewById(R.id.btnNext)
val Activity.etWechat: EditText get() = findViewById(R.id.etWechat)
