/*
 * Plays a live course video and runs the class chat beside it, with every step driven by
 * callbacks. initData reads the live id, attaches the chat fragment and asks the presenter for the
 * live detail. The presenter reports back through LiveCallback, whose onLoadSuccess stores the
 * room data and sets up the player. For a course that is not finished, it then starts the IM chain
 * registerListeners, loginRoom, enterRoom. Each step of that chain continues from the onSuccess of
 * its callback object and offers a retry of the same step on error. While the course plays,
 * HeartbeatTask reports the room to the presenter every five minutes until playback completes or
 * the activity is destroyed.
 */
package com.cyvanix.sinograin.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError
import com.alivc.player.VcPlayerLog
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.chat.g.DefaultEmoticons
import com.cyvanix.sinograin.chat.f.UserInfo
import com.cyvanix.sinograin.classroom.ClassroomManager
import com.cyvanix.sinograin.classroom.ClassroomOption
import com.cyvanix.sinograin.classroom.ImCallbackAdapter
import com.cyvanix.sinograin.emptyview.EmptyViewHelper
import com.cyvanix.sinograin.model.LiveModelDetail
import com.cyvanix.sinograin.mvp.impl.ActivityPresenter
import com.cyvanix.sinograin.presenter.LiveCoursePresenter
import com.cyvanix.sinograin.session.UserSession
import com.cyvanix.sinograin.ui.fragment.ChatFragment
import com.cyvanix.sinograin.util.AlertDialogs
import com.cyvanix.sinograin.widget.TopBar
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIEmptyView
import common.app.base.util.ScreenUtils

/**
 * 直播课程
 */
class LiveVideoCourseActivity : BaseActivity<LiveCoursePresenter>() {
    /**
     * Read from the "liveId" intent extra that launcher.start puts there; it stays 0 when the
     * extra is missing and is the only input to getNetData.
     */
    private var liveId: Int = 0//直播id

    private lateinit var mAliyunVodPlayerView: AliyunVodPlayerView

    private lateinit var mScreenStatusController: ScreenStateReceiver

    private var liveDetail: LiveModelDetail? = null

    private var realName: String = ""
    /**
     * Fallback avatar: onLoginSuccess keeps this value when the avatar it receives is null, and
     * joinChat sends it with the display name.
     */
    private var avatarUrl: String = "http://"
    /**
     * Account id read from shared preferences under "login_user"; it keys the current user's entry
     * in chatSessions and is sent with userSig in loginRoom.
     */
    var loginUser: String = ""
        private set


    /**
     * userSig and appId are filled from the loaded detail in onLoadSuccess and must be set before
     * registerListeners runs, because init and joinGroup read them.
     */
    var userSig: String = ""
    private var appId: Int = 0

    /**
     * Room id of the loaded detail, which enterRoom passes as the classroom id.
     */
    private var groupId: Int = 0
    private lateinit var chatFragment: ChatFragment
    /**
     * Messages from this account or from teacherId, compared ignoring case, are shown without a
     * profile lookup.
     */
    private var teacherAccount: String = ""
    private var teacherId: String? = null
    /**
     * Chat members by user id; joinChat adds the current user and leaveRoom empties the map.
     */
    val chatSessions = HashMap<String, UserInfo>()
    private lateinit var coverView: TopBar
    private lateinit var chatSwitchLayout: EmptyViewHelper

    /**
     * Created while the activity is constructed and handed to the presenter in newP, so presenter
     * results reach the activity through its methods.
     */
    private val joinCallback: LiveCallback = LiveCallback(this)
    private val imManager = ClassroomManager.getInstance()
    /**
     * loginCallback and chatListener are single instances, so the same objects passed to
     * addStateListener and addMessageListener can later be removed in leaveRoom and onDestroy.
     */
    private val loginCallback: LoginCallback = LoginCallback()
    private val chatListener: ChatListener = ChatListener()

    override fun getLayoutId(): Int {
        return R.layout.activity_live_live_video
    }

    override fun newP(): LiveCoursePresenter {
        return LiveCoursePresenter(joinCallback, UserSession.getInstance())
    }

    override fun getNetData() {
        p.loadLiveModel(liveId)
    }

    /**
     * The views must be looked up before getNetData, because the load result arrives in
     * LiveCallback, which uses mAliyunVodPlayerView and chatSwitchLayout.
     */
    override fun initData(savedInstanceState: Bundle?) {
        chatSwitchLayout = EmptyViewHelper(findViewById<QMUIEmptyView>(R.id.chat_empty_loading_layout));
        mAliyunVodPlayerView = findViewById(R.id.video_view)
        loginUser = SharedPref.getInstance(context).getString("login_user", "")
        liveId = intent.getIntExtra("liveId", 0)
        DefaultEmoticons.loadEmoticons(this)
        // After recreation the fragment manager restores the chat fragment itself, so it is
        // fetched by its "Chat" tag instead of being added a second time.
        if (savedInstanceState == null) {
            chatFragment = ChatFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.fr_chat_container, chatFragment, "Chat")
                .commit()
        } else {
            chatFragment = supportFragmentManager.findFragmentByTag("Chat") as ChatFragment
        }
        getNetData()
    }

    override fun onBackPressedSupport() {
        if (loginUser == null) {
            super.onBackPressedSupport()
        } else {
            showExitDialog()
        }
    }

    /**
     * Orientation changes delivered here re-run adjustLayout, so the player container switches
     * between the 16:9 box and the full screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("dev1019", " orientation = " + resources.configuration.orientation)
        adjustLayout()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        // The keyboard neither resizes nor pans the window and starts hidden, so typing in the
        // chat leaves the player layout unchanged.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    override fun onDestroy() {
        super.onDestroy()
        // stop() clears lifeHandler; if the lazy heartbeat was never used, it is created here only
        // to be stopped.
        heartbeat.stop()
        imManager.removeMessageListener(chatListener)
        imManager.removeStateListener(loginCallback)
        mAliyunVodPlayerView!!.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mAliyunVodPlayerView.pause()
        Log.e("MainActivity", "onPause")
    }

    override fun onResume() {
        super.onResume()
        adjustLayout()
        mAliyunVodPlayerView!!.onResume()
    }

    override fun onStop() {
        super.onStop()
        mAliyunVodPlayerView.onStop()
    }

    /**
     * Lazy, so the inner task is built on first use; restart and stop are how the activity drives
     * it.
     */
    private val heartbeat: HeartbeatTask by lazy { HeartbeatTask() }

    /**
     * 1、播放器初始化
     */
    private fun initPlayer() {
        // The TopBar is laid over the player's cover view and fills it, since -1 is MATCH_PARENT
        // for both sides.
        val cover = mAliyunVodPlayerView.coverView
        coverView = TopBar(this, cover)
        cover.addView(coverView.view, FrameLayout.LayoutParams(-1, -1))

        mAliyunVodPlayerView.setForbidOrientationWatchDog(true)
        mAliyunVodPlayerView.controlView.hideSeekBar()
        mAliyunVodPlayerView.controlView.setCoverModel(false)

        mAliyunVodPlayerView.keepScreenOn = true
        // The playing cache is written to a folder on external storage.
        val externalCacheDir = Environment.getExternalStorageDirectory().absolutePath + "/test_save_cache"
        //这里可以去设置视频缓存的路径
        mAliyunVodPlayerView.setPlayingCache(
            true,
            externalCacheDir,
            60 * 60,
            300
        )

        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green)

        mAliyunVodPlayerView.setCirclePlay(false)

        mAliyunVodPlayerView.setOnPreparedListener(PreparedListener())

        mAliyunVodPlayerView.setOnCompletionListener(CompletionListener())

        mAliyunVodPlayerView.setOnFirstFrameStartListener(FirstFrameListener())

        mAliyunVodPlayerView.setOnChangeQualityListener(QualityChangeListener())

        mAliyunVodPlayerView.setOnStoppedListener(StoppedListener())

        mAliyunVodPlayerView.setOnRePlayListener {
        }

        // A course that is playing hides the title bar, locks seeking by drag and starts the
        // heartbeat, while any other state cancels a pending beat. onLiveDetailLoaded, called
        // right after initPlayer, turns drag back on.
        if (liveDetail?.isPlaying() == true) {
            mAliyunVodPlayerView.controlView.hideTitleBar()
            mAliyunVodPlayerView.controlView.setUnableDrag(true)
            heartbeat.restart()
        } else {
            heartbeat.stop()
        }

        mAliyunVodPlayerView.setOnBackCliListener(object : AliyunVodPlayerView.OnBackCliListener {


            // Returns true when it handled the click. A missing or finished detail closes the
            // activity at once, and a playing course in small screen mode asks for confirmation
            // first. Every other case returns false.
            override fun onClick(): Boolean {
                if (liveDetail?.isLiveFinish() ?: true) {
                    finish()
                    return true
                }
                if (liveDetail?.isPlaying() ?: false && mAliyunVodPlayerView.getScreenMode() === AliyunScreenMode.Small) {
                    showExitDialog()
                    return true
                }
                return false
            }

        })
        mAliyunVodPlayerView.enableNativeLog()
        // The receiver is created and registered on each initPlayer call, and its listener's
        // callbacks do nothing.
        mScreenStatusController = ScreenStateReceiver(this)
        mScreenStatusController.setListener(ScreenStatusListener())
        mScreenStatusController.register()
        //隐藏底部控制面板
        mAliyunVodPlayerView.setControlBarCanShow(false)

        // togglePlayback comes last, so the source is set only after every listener above is
        // attached.
        togglePlayback()
    }

    /**
     * 判断当前设备是否为需要特殊处理的设备
     *
     * @return true：特殊设备；false：其他设备。
     */
    private fun isStrangeDevice(): Boolean {
        // Because && binds tighter than ||, the last two device names match only together with
        // their manufacturer string. For example, device "V4" from any other manufacturer gives
        // false, while "hermes" matches on its own.
        var isStrange = false
        if ("mx5".equals(Build.DEVICE, ignoreCase = true) ||
            "Redmi Note2".equals(Build.DEVICE, ignoreCase = true) ||
            "Z00A_1".equals(Build.DEVICE, ignoreCase = true) ||
            "hwH60-L02".equals(Build.DEVICE, ignoreCase = true) ||
            "hermes".equals(Build.DEVICE, ignoreCase = true) ||
            "V4".equals(Build.DEVICE, ignoreCase = true) &&
            "Meitu".equals(Build.MANUFACTURER, ignoreCase = true) ||
            "m1metal".equals(Build.DEVICE, ignoreCase = true) &&
            "Meizu".equals(Build.MANUFACTURER, ignoreCase = true)
        ) {
            isStrange = true
        }
        VcPlayerLog.e("dev1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange)
        return isStrange
    }


    /**
     * Starts the classroom for groupId with no whiteboard callback or parameters. JoinCallback
     * handles the result, and its retry on error calls this method again.
     */
    private fun enterRoom() {
        val classroomOption = ClassroomOption()
        classroomOption.classId = groupId
        classroomOption.boardCallback = null
        classroomOption.boardInitParam = null
        imManager.startClassroom(classroomOption, JoinCallback())
    }

    /**
     * Confirming leaves the room through leaveRoom, which finishes the activity; cancel only
     * closes the dialog.
     */
    private fun showExitDialog() {
        AlertDialogs.showConfirmCancelDialog(this, "确定退出直播？",
            DialogInterface.OnClickListener { _, _ -> leaveRoom() },
            DialogInterface.OnClickListener { _, _ -> })
    }

    /**
     * The activity finishes from either callback of setMicEnabled(true), so a failed call still
     * closes it. Both listeners are detached right away, before that result arrives.
     */
    private fun leaveRoom() {
        chatSessions.clear();

        if (imManager != null) {
            imManager.setMicEnabled(true, object : ClassroomManager.Callback<Any> {
                override fun onError(tag: String?, errCode: Int, errMsg: String) {
                    finish()
                }

                override fun onSuccess(data: Any?) {
                    finish()
                }

            })

            imManager.removeMessageListener(chatListener)
            imManager.removeStateListener(loginCallback)
        }
    }

    /**
     * 加入聊天
     */
    private fun joinChat() {
        // Calls quitGroup with the display name and avatar. Only on success is the current user
        // recorded in chatSessions under loginUser, and an error leaves the map as it was.
        ClassroomManager.getInstance().quitGroup(realName, avatarUrl, object : ClassroomManager.Callback<Any> {
            override fun onSuccess(data: Any?) {
                val userInfo = UserInfo()
                userInfo.userId = loginUser
                userInfo.userName = realName
                userInfo.avatarUrl = avatarUrl
                chatSessions[loginUser] = userInfo
            }

            override fun onError(tag: String?, errCode: Int, errMsg: String?) {
            }
        })
    }

    /**
     * 开始播放视频
     */
    private fun startPlayback() {
        mAliyunVodPlayerView.setControlBarCanShow(true)//开启控制面板
        mAliyunVodPlayerView.setPlayAudio(false)
        mAliyunVodPlayerView.controlView.setCoverModel(false)

        // The source is built from the detail's title and calculatePlayUrl. A null url shows a
        // toast and returns before any source is set, leaving the control bar enabled by the lines
        // above.
        val builder = AliyunLocalSource.AliyunLocalSourceBuilder()
        builder.setTitle(liveDetail?.liveName)
        if (liveDetail?.calculatePlayUrl() == null) {
            toast("课程url异常")
            return
        }
        builder.setSource(liveDetail?.calculatePlayUrl())
        val aliyunLocalSource = builder.build()
        mAliyunVodPlayerView.setLocalSource(aliyunLocalSource)
        mAliyunVodPlayerView.setAutoPlay(true)
    }

    /**
     * Runs from onResume and onConfigurationChanged. It edits the container's LinearLayout
     * parameters in place, so fr_container must sit directly in a LinearLayout or the cast throws.
     */
    private fun adjustLayout() {
        if (mAliyunVodPlayerView != null) {
            val orientation = resources.configuration.orientation
            if (orientation == ORIENTATION_PORTRAIT) {//竖屏
                val container = findViewById<FrameLayout>(R.id.fr_container)
                val containerLayout = container.layoutParams as LinearLayout.LayoutParams
                // A 16:9 box from the value returned by ScreenUtils.getScreenWidth. For example, 1080 * 9 / 16 = 607.5,
                // truncated to 607.
                containerLayout.height = (ScreenUtils.getScreenWidth(this) * 9.0f / 16).toInt()
                containerLayout.width = ViewGroup.LayoutParams.MATCH_PARENT
                mAliyunVodPlayerView.systemUiVisibility = View.VISIBLE
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

            } else if (orientation == ORIENTATION_LANDSCAPE) {//横屏

                // The listed devices skip the full-screen flag and immersive system UI in
                // landscape, but their container still fills the screen.
                if (!isStrangeDevice()) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    mAliyunVodPlayerView.systemUiVisibility =
                        View.INVISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
                val container = findViewById<FrameLayout>(R.id.fr_container)
                val containerLayout = container.layoutParams as LinearLayout.LayoutParams
                containerLayout.height = ViewGroup.LayoutParams.MATCH_PARENT
                containerLayout.width = ViewGroup.LayoutParams.MATCH_PARENT


            }
        }
    }

    // startPlayback() runs in every branch. The state check only decides between start() for a paused
    // player and pause() otherwise.
    fun togglePlayback() {
        if (mAliyunVodPlayerView.isPlaying()) {
            val playerState = mAliyunVodPlayerView.playerState
            if (playerState != null && playerState === IAliyunVodPlayer.PlayerState.Paused) {
                mAliyunVodPlayerView.start()
            } else {
                mAliyunVodPlayerView.pause()
            }
        }
        startPlayback()
    }

    /**
     * Shows the chat loading state, initializes the IM manager with appId, attaches both listeners
     * and then logs in; onLoadSuccess calls it for a course that is not finished.
     */
    fun registerListeners() {
        chatSwitchLayout.startLoading()
        imManager.init(this, appId)
        imManager.addMessageListener(chatListener)
        imManager.addStateListener(loginCallback)
        loginRoom()
    }

    fun loginRoom() {
        // Joins with loginUser and userSig. RejoinCallback moves on to enterRoom on success and
        // offers a retry of this method on failure.
        imManager.joinGroup(loginUser, userSig, RejoinCallback())
    }

    /**
     * Runs after initPlayer, so it lifts the drag lock set there for a playing course; the cover
     * bar gets a count of 0 with a placeholder image and no badge.
     */
    fun onLiveDetailLoaded(data: LiveModelDetail) {
        mAliyunVodPlayerView.controlView.setUnableDrag(false)
        coverView.setCountAndImage(0, "http://")
        coverView.hideBadge()
        findViewById<TextView>(R.id.tv_task_title).text = data.liveName
    }

    class ScreenStatusListener : ScreenStateReceiver.ScreenStateListener {
        override fun onScreenOn() {
        }

        override fun onScreenOff() {
        }
    }

    inner class HeartbeatTask : Runnable {

        /**
         * Five minutes: 5 * 60 * 1000 = 300000 ms between reports.
         */
        private val interval = 5 * 60 * 1000L

        /**
         * run() sends the first report at once and posts the next beat. Then every pending
         * callback and message on lifeHandler is cleared and a single post is made again, so one
         * beat is left scheduled 300000 ms ahead and any earlier schedule is dropped.
         */
        fun restart() {
            run()
            lifeHandler.removeCallbacksAndMessages(null)
            lifeHandler.postDelayed(this, interval)
        }

        fun stop() {
            // This clears everything queued on lifeHandler, not just this task.
            lifeHandler.removeCallbacksAndMessages(null)
        }

        /**
         * The task reschedules itself before reporting, so the loop keeps running while liveDetail
         * is null. Each pass with a detail asks the presenter to load the course for its roomId.
         */
        override fun run() {
            XLog.d("life", "循环")
            if (!shouldBeat()) {
                return
            }

            lifeHandler.postDelayed(this, interval)
            if (liveDetail != null) {
                XLog.d("life", "上传" + System.currentTimeMillis() / 1000)
                p.loadLiveCourse(liveDetail!!.roomId)
            }
        }

        private fun shouldBeat(): Boolean {
            return true
        }
    }

    /**
     * Incoming signals go to the chat fragment. A teacher's text uses the sender id as the name,
     * and any other sender's profile is looked up first.
     */
    inner class ChatListener : ImCallbackAdapter() {
        override fun onSignal(fromId: String, text: String) {
            if (fromId.equals(teacherAccount, true) || fromId.equals(teacherId, true)) {
                chatFragment.addMessage(fromId, fromId, text, text)
            } else {
                val list = ArrayList<String>()
                list.add(fromId)
                // The single-id lookup's result is read as a list of TIMUserProfile. An empty list
                // or an error adds no message, so the text is dropped in those cases.
                ClassroomManager.getInstance().inviteMembers(list, object : ClassroomManager.Callback<Any> {
                    override fun onSuccess(data: Any) {
                        val cardList = data as List<Any>
                        if (cardList.size > 0) {
                            val nickName = (cardList[0] as TIMUserProfile).nickName
                            val identifier = (cardList[0] as TIMUserProfile).identifier

                            toast("收到文本消息，获取到用户昵称： $nickName : $identifier")
                            chatFragment.addMessage(fromId, nickName, text, text)
                        }
                    }

                    override fun onError(tag: String?, errCode: Int, errMsg: String?) {

                    }
                })
            }
        }

        /**
         * Same handling as onSignal, without the toast.
         */
        override fun onSignalCancel(fromId: String, text: String) {
            if (fromId.equals(teacherAccount, true) || fromId.equals(teacherId, true)) {
                chatFragment.addMessage(fromId, fromId, text, text)
            } else {
                val list = ArrayList<String>()
                list.add(fromId)
                ClassroomManager.getInstance().inviteMembers(list, object : ClassroomManager.Callback<Any> {
                    override fun onSuccess(data: Any) {
                        val cardList = data as List<Any>
                        if (cardList.size > 0) {
                            val nickName = (cardList[0] as TIMUserProfile).nickName
                            val identifier = (cardList[0] as TIMUserProfile).identifier

                            chatFragment.addMessage(fromId, nickName, text, text)
                        }
                    }

                    override fun onError(tag: String?, errCode: Int, errMsg: String?) {

                    }
                })
            }
        }

        override fun onNewMessage(message: TIMMessage) {
        }
    }

    /**
     * Receives the presenter's results and runs the activity's next steps through
     * this@LiveVideoCourseActivity.
     */
    inner class LiveCallback(act: BaseActivity<*>) : ActivityPresenter<LiveCoursePresenter>(act) {
        /**
         * A failed detail load shows the error text and a retry view.
         */
        fun onLoadError(e: Throwable) {
            toast(e.message)
            showRetryView(NetError(e, 5))
        }

        /**
         * Stores the display name and, when one is given, the avatar url before joinChat sends
         * them.
         */
        fun onLoginSuccess(realName: String, s1: String?) {
            this@LiveVideoCourseActivity.realName = realName
            this@LiveVideoCourseActivity.avatarUrl = s1 ?: this@LiveVideoCourseActivity.avatarUrl

            joinChat()
        }

        /**
         * The IM fields are copied before initPlayer and registerListeners read them; a null appId
         * keeps the previous value and a null userSig becomes empty. A finished course hides the
         * screen button, switches to full screen and never starts the IM chain.
         */
        fun onLoadSuccess(data: LiveModelDetail) {
            liveDetail = data
            this@LiveVideoCourseActivity.userSig = data.userSig ?: ""
            this@LiveVideoCourseActivity.appId = data.appId?.toInt() ?: appId
            this@LiveVideoCourseActivity.groupId = data.roomId
            this@LiveVideoCourseActivity.teacherAccount = data.teacherAccount
            initPlayer()

            onLiveDetailLoaded(data)
            if (data.isLiveFinish()) {
                mAliyunVodPlayerView.controlView.setScreenBtnVisibile(View.GONE)
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full)
            } else {
                registerListeners()
            }
        }
    }

    /**
     * Result of startClassroom. Success binds the chat fragment to the teacher's conversation and
     * asks the presenter for the user info. Failure shows a retry that calls enterRoom again.
     */
    inner class JoinCallback : ClassroomManager.Callback<Any> {
        override fun onError(tag: String?, errCode: Int, errMsg: String?) {
            chatSwitchLayout.showErrorWithRetry(NetError(RuntimeException("直播尚未开始，请稍后进入！$errMsg"), 5)) {
                enterRoom()
            }
        }

        override fun onSuccess(data: Any?) {
            chatSwitchLayout.showLoading()
            chatFragment.bindConversation(imManager, teacherAccount)
            p.loadUserInfo()
            toast("进入课堂成功")
        }
    }

    /**
     * Result of joinGroup in loginRoom; success continues to enterRoom.
     */
    inner class RejoinCallback : ClassroomManager.Callback<Any> {
        override fun onError(tag: String?, errCode: Int, errMsg: String?) {
            chatSwitchLayout.showErrorWithRetry(NetError(RuntimeException("直播间登录失败请重试$errMsg"), 5)) {
                loginRoom()
            }
        }

        override fun onSuccess(data: Any?) {
            enterRoom()
        }
    }

    /**
     * onOpen turns the mic off and shows the forced-exit dialog whether that call succeeds or
     * fails, and confirming finishes the activity. onClose only shows a toast about the expired
     * signature.
     */
    inner class LoginCallback() : ClassroomManager.StateListener {

        override fun onOpen() {
            imManager.setMicEnabled(false, object : ClassroomManager.Callback<Any> {
                override fun onError(tag: String?, errCode: Int, errMsg: String) {
                    AlertDialogs.showConfirmCancelDialog(context, "有相同账号进入，您被迫退出！", DialogInterface.OnClickListener { _, _ -> finish() }, null)
                    toast("onForceOffline##quitClassroom#onError: errCode = $errCode  description $errMsg")
                }

                override fun onSuccess(data: Any?) {
                    AlertDialogs.showConfirmCancelDialog(context, "有相同账号进入，您被迫退出！", DialogInterface.OnClickListener { _, _ -> finish() }, null)
                }

            })
        }

        override fun onClose() {
            toast("用户签名已过期！")
        }
    }

    /**
     * Puts the id under "liveId", the key that initData reads.
     */
    companion object launcher {
        fun start(act: Activity, liveId: Int) {
            val intent = Intent(act, LiveVideoCourseActivity::class.java)
            intent.putExtra("liveId", liveId)
            act.startActivity(intent)
        }
    }

    inner class FirstFrameListener : IAliyunVodPlayer.OnFirstFrameStartListener {
        override fun onFirstFrameStart() {
        }

    }

    inner class CompletionListener : IAliyunVodPlayer.OnCompletionListener {

        override fun onCompletion() {

            // Once playback ends, pending heartbeat posts are cancelled, so no more reports are
            // sent.
            heartbeat.stop()
        }

    }

    inner class PreparedListener : IAliyunVodPlayer.OnPreparedListener {

        override fun onPrepared() {
        }
    }

    inner class StoppedListener : IAliyunVodPlayer.OnStoppedListener {
        override fun onStopped() {}
    }

    inner class QualityChangeListener : IAliyunVodPlayer.OnChangeQualityListener {
        override fun onChangeQualitySuccess(quality: String?) {}
        override fun onChangeQualityFail(code: Int, msg: String?) {}
    }
}
