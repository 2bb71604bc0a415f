package kotlinx.android.synthetic.main.user_activity_reset_password

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.jalbevo.userbiz.R

/** Views of user_activity_reset_password, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.tvLoginHint: TextView get() = findViewById<TextView>(R.id.tvLoginHint)!!
val Activity.etPassword: EditText get() = findViewById<EditText>(R.id.etPassword)!!
val Activity.tvNext: TextView get() = findViewById<TextView>(R.id.tvNext)!!
