package kotlinx.android.synthetic.main.user_activity_set_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jalbevo.userbiz.R

/** Views of user_activity_set_password, found by id; null-checked because the platform marks findViewById @Nullable (stands where the Kotlin Android Extensions plugin made them). */
val Activity.etPassword: EditText get() = findViewById<EditText>(R.id.etPassword)!!
val Activity.etRePassword: EditText get() = findViewById<EditText>(R.id.etRePassword)!!
val Activity.tvConfirm: TextView get() = findViewById<TextView>(R.id.tvConfirm)!!
val Activity.btnSure: Button get() = findViewById<Button>(R.id.btnSure)!!
