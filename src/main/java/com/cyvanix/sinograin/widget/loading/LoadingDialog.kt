/*
 * Loading dialog using the LoadingDialog style, whose text view shows a message and which by
 * default cannot be cancelled.
 */
package com.cyvanix.sinograin.widget.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.cyvanix.sinograin.R

class LoadingDialog(activity: Context) : Dialog(activity, R.style.LoadingDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        // This runs during the first show, so other cancel settings must be applied after show, as
        // LoadingManager.showDialog does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Until onCreate sets the layout, the view is not found and the safe call leaves the text
     * unset.
     */
    fun setMessage(content: String) {
        val msgTv = findViewById<AppCompatTextView>(R.id.msgTv)
        msgTv?.text = content
    }

}
