/*
 * Settings screen that shows the app version and the user's avatar, with rows that open password
 * change, unit change, an update check, avatar selection and a logout confirmation. It has no main
 * presenter. Instead, initData registers a factory for UpdatePresenter bound to updateCallback,
 * and the update row fetches that presenter through getSingleP, so the registration must have run
 * before that row is tapped. When the presenter reports an upgrade, UpdateCallback opens the
 * upgrade dialog. A picked avatar comes back in onActivityResult, where it is shown locally and
 * its path is handed on to this screen's own caller.
 */
package com.cyvanix.sinograin.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.mvp.PresentFactory
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.router.Router
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.base.ActivityMvpView
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.company.activity.ChangeUnitActivity
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.model.UpGradleModel
import com.cyvanix.sinograin.presenter.UpdatePresenter
import com.cyvanix.sinograin.session.UserSession
import com.cyvanix.sinograin.util.AppDialogs
import com.cyvanix.sinograin.util.AppManager
import com.cyvanix.sinograin.util.AppUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.io.File

class MineSetActivity : BaseActivity<XPresent<*>>() {
    /**
     * Avatar URL from the opening intent's "headerUrl" extra. It is only set from that intent, and
     * null means showUserInfo loads nothing.
     */
    var headerUrl: String? = null
        private set

    override fun newP(): XPresent<*>? {
        // Returning null leaves the screen without a main presenter, so UpdatePresenter is reached
        // only through the factory below.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_set
    }

    override fun getNetData() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        topBar.visibility = View.VISIBLE
        topBar.setTitle("设置")
        // Must be read before showUserInfo, which checks it for null.
        this.headerUrl = intent.getStringExtra("headerUrl")
        showUserInfo()
        initListener()
        // Registering after initListener is fine, because the presenter is looked up only when the
        // update row is clicked.
        addPFactory(UpdatePresenter::class.java, object : PresentFactory<UpdatePresenter>() {
            override fun create(): UpdatePresenter {
                return UpdatePresenter(updateCallback, ApiServiceProvider.getInstance().prodService)
            }
        })
    }

    /**
     * This property initializer runs when the activity object is constructed, so the callback
     * already exists when initData's factory lambda reads it.
     */
    val updateCallback = UpdateCallback(this)

    private fun showUserInfo() {
        // A version name of "1.2.0" is shown as "v1.2.0".
        findViewById<TextView>(R.id.tv_info).text = "v" + AppUtils.getVersionName(context)
        if (headerUrl != null) {
            ILFactory.getLoader()
                .loadNet(findViewById<QMUIRadiusImageView>(R.id.imageView_my_photo), headerUrl, null)
        }
    }

    private fun showLogoutDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage("确定要退出程序吗？")
        builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {

                // The session is cleared first, then the login screen is started, and only then
                // are all activities tracked by AppManager finished.
                UserSession.getInstance().logout()

                val navigator = Router.newIntent(context)
                navigator.to(eastLoginActivity::class.java)
                navigator.launch()
                AppManager.getInstance().finishAllActivity()
            }
        })

        // A shared stateless listener. Cancel only dismisses the dialog.
        builder.setNegativeButton("取消", CancelClickListener)

        builder.create().show()

    }

    private fun initListener() {

        findViewById<RelativeLayout>(R.id.re_modifyPassword).setOnClickListener {
            startActivity(Intent(context, ChangePasswordActivity::class.java))
        }

        findViewById<RelativeLayout>(R.id.re_unit).setOnClickListener {

            startActivity(Intent(context, ChangeUnitActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.re_update).setOnClickListener {
            // The cast relies on the factory registered in initData.
            val presenter = getSingleP(UpdatePresenter::class.java) as UpdatePresenter
            // Sends the installed version code. Whether an upgrade exists is decided by the
            // presenter, and only a reported upgrade reaches showUpdate.
            presenter.checkUpdate(AppUtils.getVersionCode(context))
        }
        findViewById<QMUIRoundButton>(R.id.button_myinfo_quit).setOnClickListener {
            showLogoutDialog()
        }
        findViewById<RelativeLayout>(R.id.re_header).setOnClickListener {
            // Request code 100 must match the check in onActivityResult.
            SelectUserHeadActivity.start(
                context,
                headerUrl,
                100
            )
        }


    }


    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    /**
     * An inner class so that showUpdate can reach the activity's context. The activity is also
     * handed to ActivityMvpView.
     */
    inner class UpdateCallback(activity: BaseActivity<*>) :
        ActivityMvpView<UpdatePresenter>(activity), UpdatePresenter.UpdateView {
        override fun showUpdate(upgrade: UpGradleModel) {
            AppDialogs.showUpgradeDialog(upgrade, this@MineSetActivity.context)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when opening SelectUserHeadActivity
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // With no data, no result is set, so the caller receives no path.
            if (data == null) {
                return
            }
            val path = data.getStringExtra("path")
            // Forwards the picked path to whoever opened this screen. The extra is set even when
            // the path is null, and only the local image reload below is skipped.
            var intent = Intent()
            intent.putExtra("path", data.getStringExtra("path"))
            setResult(Activity.RESULT_OK, intent)
            if (path != null) {
                ILFactory.getLoader()
                    .loadFile(findViewById<QMUIRadiusImageView>(R.id.imageView_my_photo), File(path), null)
            }
        }
    }
}
