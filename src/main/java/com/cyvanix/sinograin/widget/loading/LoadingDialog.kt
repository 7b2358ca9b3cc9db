package com.cyvanix.sinograin.widget.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.cyvanix.sinograin.R

class LoadingDialog(activity: Context) : Dialog(activity, 2131820769) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493014)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(content: String) {
        val msgTv = findViewById<AppCompatTextView>(R.id.msgTv)
        msgTv?.text = content
    }

}
