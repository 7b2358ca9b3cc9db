/*
 * Keeps a single app-wide loading dialog in companion state shared by all callers. show acts only
 * for a live Activity context. If a dialog is already up, show bumps count; otherwise it builds a
 * new LoadingDialog. One call to dismiss zeroes count and closes the dialog, however many shows
 * came before. The cancel and dismiss listeners clear both count and the dialog reference, so the
 * next show starts fresh.
 */
package com.cyvanix.sinograin.widget.loading

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Build

class LoadingManager
{

    companion object
    {

        // Counts show calls since the current dialog opened. It is set back to 0 by dismiss and by
        // the listeners.
        private var count = 0

        // Cleared only by reset, which runs through the dialog's cancel or dismiss listener.
        private var dialog: LoadingDialog? = null

        // True when the activity is finishing, or from API 17 when it is destroyed; below API 17
        // only isFinishing counts.
        private fun isActivityDestroyed(activity: Activity): Boolean
        {

            if (activity.isFinishing)
            {
                return true
            }

            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed
        }

        // Returns true when the dialog's activity, found directly or as a ContextWrapper's base,
        // is finishing or destroyed. It also returns true when no activity is found or there is no
        // dialog, so it is false only for a live activity.
        private fun isContextValid(): Boolean
        {
            var valid = true
            val context = dialog?.context
            if (context is Activity)
            {
                valid = isActivityDestroyed(context)
            }
            else if (context is ContextWrapper)
            {
                val ctx = context.baseContext;
                if (ctx is Activity)
                {
                    valid = isActivityDestroyed(ctx)
                }
            }
            return valid
        }

        // True only for an existing dialog that is showing and whose activity is alive.
        private fun isShowing(): Boolean
        {
            return dialog != null && !isContextValid() && dialog?.isShowing == true
        }

        fun dismiss()
        {
            count = 0
            if (isShowing())
            {
                if (dialog?.window != null)
                {
                    dialog?.dismiss()
                }
            }
            // This second, unguarded dismiss also covers a dialog whose activity died; any
            // exception is printed, not rethrown.
            try
            {
                dialog?.dismiss()
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }

        fun show(context: Context?)
        {
            show(context, "")
        }

        fun show(context: Context?, content: String)
        {
            show(context, false, content)
        }

        fun show(context: Context?, cancelable: Boolean, content: String)
        {
            show(context, cancelable, false, content)
        }

        fun show(context: Context?, cancelable: Boolean, canceledOnTouchOutside: Boolean, content: String)
        {
            // Updates the text of any current dialog before the checks, even when the call then
            // returns early.
            dialog?.setMessage(content)

            if (context == null)
            {
                return
            }

            // Only Activity contexts are handled, so any other context shows nothing.
            when (context)
            {
                is Activity ->
                {
                    if (context.isFinishing)
                    {
                        return
                    }
                    // isDestroyed is checked here only from API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.isDestroyed)
                    {
                        return
                    }
                    // Example: two overlapping calls while the dialog is up leave count at 2 with
                    // one dialog on screen. If the dialog is gone or its activity died, count
                    // becomes 1 and a new dialog replaces the reference.
                    if (count > 0 && isShowing())
                    {
                        ++count
                        return
                    }
                    count = 1
                    showDialog(context, cancelable, canceledOnTouchOutside, content)
                }
            }

        }

        /**
         * 显示进度条
         * @param cancelable Boolean
         * @param canceledOnTouchOutside Boolean
         */
        private fun showDialog(
                context: Context,
                cancelable: Boolean,
                canceledOnTouchOutside: Boolean,
                content: String
        )
        {
            // show comes before the setters because LoadingDialog.onCreate, run by the first show,
            // sets both cancel flags to false and would override them.
            dialog = LoadingDialog(context)
            dialog?.show()
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog?.setCancelable(cancelable)
            dialog?.setOnCancelListener(CancelListener)
            dialog?.setOnDismissListener(DismissListener)
            dialog?.setMessage(content)
        }

        private fun reset()
        {
            count = 0
            dialog = null
        }

        // Stateless singletons: after a user cancel or any dismissal, count is 0 and dialog is
        // null.
        private object CancelListener : DialogInterface.OnCancelListener
        {
            override fun onCancel(di: DialogInterface)
            {
                reset()
            }
        }

        private object DismissListener : DialogInterface.OnDismissListener
        {
            override fun onDismiss(di: DialogInterface)
            {
                reset()
            }
        }

    }
}
