/*
 * Collects a name and an ID number, checks that neither is empty and passes both to
 * SettingViewModel.verified. The screen closes when the verified LiveData emits, and errMsg text
 * is shown as a toast.
 */
package com.jalbevo.minebiz.setting.real

import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.setting.SettingViewModel

/**
 * 实名认证
 */
class RealNameActivity : BaseActivity<SettingViewModel>(),View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_real_name
    }

    override fun initView() {
        setMainTitle("实名认证")
        initListener()
        viewModel?.verified?.observe(this,object:
            Observer<String> {
            // Any emission closes the screen, whatever string it carries.
            override fun onChanged(t: String?) {
                finish()
            }
        })

        viewModel?.errMsg?.observe(this,object: Observer<String>{
            override fun onChanged(t: String) {
                toast(t)
            }
        })
    }

    private fun initListener() {
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnSubmit -> {
                toSubmit()
            }
        }
    }

    private fun toSubmit() {
        var name = findViewById<EditText>(R.id.etName).text.toString()
        var code =  findViewById<EditText>(R.id.etNameNum).text.toString()

        // The name is checked first, so if both fields are empty only the name prompt is shown.
        if(name.length==0){
            toast("请先输入姓名")
            return
        }

        if(code.length==0){
            toast("请先输入身份证号")
            return
        }
        // The ID number goes first and the name second.
        viewModel?.verified(code,name)
    }

    override fun createViewModel(): SettingViewModel {
        return ViewModelProviders.of(this).get(SettingViewModel::class.java)
    }
}
