/*
 * Runs a classroom text chat. onViewCreated finds the views, init wires the message list, emoji
 * grid and input listeners, and setupKeyboardListener shows a KeyboardAwarePopup whose height
 * callbacks set the root view's bottom margin. sendMessage sends the input through the
 * ClassroomManager given to bindConversation and adds a local copy through addMessage, which
 * labels the sender and drops repeats. The emoji grid and the soft keyboard share the bottom
 * space: emojiPanelPending holds back opening the grid until the keyboard's next height change
 * reaches setBottomMargin.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.chat.AbstractChatMessage;
import com.cyvanix.sinograin.chat.TextChatMessage;
import com.cyvanix.sinograin.chat.adapter.ChatMessageAdapter;
import com.cyvanix.sinograin.chat.adapter.EmojiAdapter;
import com.cyvanix.sinograin.chat.h.EmoticonCache;
import com.cyvanix.sinograin.chat.view.ChatEditText;
import com.cyvanix.sinograin.classroom.ClassroomManager;
import com.cyvanix.sinograin.util.KeyboardAwarePopup;
import com.cyvanix.sinograin.util.ToastUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.Calendar;

public class ChatFragment extends BaseStateFragment implements View.OnClickListener, EmojiAdapter.OnEmojiClickListener {

    /**
     * Fetched in onCreate, before any view exists, because init's listeners and sendMessage use it
     * to hide the keyboard.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Set only by bindConversation; sendTimMessage calls it on every send, so bindConversation
     * must run before the first message goes out.
     */
    protected ClassroomManager conversation;
    /**
     * The same list backs messageAdapter, so addMessage appends here and then notifies the
     * adapter; it is also scanned for duplicates.
     */
    private ArrayList<AbstractChatMessage> messages = new ArrayList<>();
    private ChatMessageAdapter messageAdapter;
    private EmojiAdapter emojiAdapter;
    private String teacherId;
    private String assistantId;
    /**
     * Login user id read from SharedPref in bindConversation; addMessage labels a sender equal to
     * it as "我". It stays empty until then.
     */
    private String userId = "";
    private KeyboardAwarePopup keyboardHelper;
    private View rootView;
    private ListView messageList;
    private ChatEditText inputEdit;
    private ImageView emojiToggle;
    private GridView emojiGrid;
    private TextView sendButton;
    private boolean isMuted = false;
    /**
     * Set when the emoji toggle is tapped while the keyboard is up; the next setBottomMargin call
     * then opens the grid, and toggleEmojiPanel clears the flag.
     */
    private boolean emojiPanelPending = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

        }
    };

    /**
     * The popup and its listener are created once and reused; only showAtDecorView runs on each
     * call.
     */
    private void setupKeyboardListener() {
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardAwarePopup(getActivity());
            keyboardHelper.setKeyboardListener(new KeyboardAwarePopup.KeyboardListener() {
                private long lastChangeTime = 0;
                private int lastHeight = -1;

                @Override
                public void onKeyboardChanged(int height, Rect rect) {
                    XLog.d("onHeightChanged", "高度：" + height);
                    // The margin is changed only when the reported height differs from the last
                    // one, so repeated callbacks with, say, 600 lay out once.
                    if (lastHeight != height) {
                        setBottomMargin(height);
                        lastHeight = height;
                    }
                    if (height != 0) {
                        if (System.currentTimeMillis() - lastChangeTime < 500) {
                            lastChangeTime = System.currentTimeMillis();
                            return;
                        }
                        lastChangeTime = System.currentTimeMillis();

                    }
                }
            });
        }
        keyboardHelper.showAtDecorView();
    }

    public static ChatFragment newInstance() {

        return new ChatFragment();
    }

    /**
     * Switches the grid between GONE and VISIBLE and swaps the toggle icon: keyboard icon while
     * the grid is open, expression icon while it is closed. An INVISIBLE grid is left as it is,
     * but the pending flag is still cleared.
     */
    private void toggleEmojiPanel() {
        emojiPanelPending = false;
        if (emojiGrid.getVisibility() == View.GONE) {
            // 显示表情
            emojiGrid.setVisibility(View.VISIBLE);
            emojiToggle.setBackgroundResource(R.mipmap.chat_input_keyboard);
        } else if (emojiGrid.getVisibility() == View.VISIBLE) {
            // 隐藏表情
            emojiGrid.setVisibility(View.GONE);
            emojiToggle.setBackgroundResource(R.mipmap.expression);
        }
    }

    /**
     * Receives the keyboard height from the popup listener. The cast expects the root view's
     * layout params to be margin params.
     */
    public void setBottomMargin(int margin) {
        if (rootView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        params.bottomMargin = margin;
        rootView.setLayoutParams(params);
        // This is where a deferred emoji toggle finally runs, after the keyboard's size change has
        // reached the layout.
        if (emojiPanelPending){
            toggleEmojiPanel();
        }
    }

    /**
     * Needs the views found in onViewCreated, which calls this before setupKeyboardListener.
     */
    public void init() {
        messageAdapter = new ChatMessageAdapter(getActivity(), messages);

        emojiAdapter = new EmojiAdapter(emojiGrid.getContext(), this);
        emojiGrid.setAdapter(emojiAdapter);

        messageList.setAdapter(messageAdapter);
        sendButton.setOnClickListener(this);
        emojiToggle.setOnClickListener(this);

        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a message closes both the emoji grid and the keyboard.
                if (emojiGrid.getVisibility() == View.VISIBLE) {
                    emojiGrid.setVisibility(View.GONE);
                    emojiToggle.setBackgroundResource(R.mipmap.expression);
                }

                inputMethodManager.hideSoftInputFromWindow(inputEdit
                        .getWindowToken(), 0);
            }
        });

        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input closes the grid so that the keyboard has the bottom space.
                if (emojiGrid.getVisibility() == View.VISIBLE) {
                    emojiGrid.setVisibility(View.GONE);
                    emojiToggle.setBackgroundResource(R.mipmap.expression);
                }
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE. Returning true marks the action as handled.
                if (actionId == 6) {
                    sendMessage();
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_send) {
            sendMessage();

        } else if (v.getId() == R.id.chat_emotion_toggle) {
            // If the keyboard still reports itself as showing, the grid is not opened under it;
            // the flag makes setBottomMargin open it once the layout changes.
            inputMethodManager.hideSoftInputFromWindow(inputEdit
                    .getWindowToken(), 0);
            if (keyboardHelper.isKeyboardShowing()){
                emojiPanelPending = true;
                return;
            }
            toggleEmojiPanel();
            // init already creates the adapter, so normally only the refresh branch runs.
            if (emojiAdapter == null) {
                emojiAdapter = new EmojiAdapter(emojiGrid.getContext(), this);
                emojiGrid.setAdapter(emojiAdapter);
            } else
                emojiAdapter.notifyDataSetChanged();
        } else {

            // Any other clicked view closes the grid.
            if (emojiGrid.getVisibility() == View.VISIBLE) {
                emojiGrid.setVisibility(View.GONE);
                emojiToggle.setBackgroundResource(R.mipmap.expression);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_fragment;
    }

    @Override
    public IPresent newP() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(getActivity().INPUT_METHOD_SERVICE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes rootView from its parent view when it still has one.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void reload() {

    }

    // 发送消息
    public void sendMessage() {
        // While isMuted is set, a toast is shown and nothing is sent or added.
        if (isMuted) {
            ToastUtils.showToast("课堂已禁言，您暂时不能发送消息！");
            return;
        }
        // The check uses the raw editable text, before any emoji conversion.
        if (TextUtils.isEmpty(inputEdit.getText())) {
            Toast.makeText(getActivity(), "消息内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // chatText is sent and shown in the list; planText is only logged and passed as
            // addMessage's fourth argument.
            String chatText = inputEdit.getChatText();
            String planText = inputEdit.getRichText();
            XLog.d("send", "origin ="+ inputEdit.getText().toString());
            XLog.d("send", "chatText ="+ chatText);
            XLog.d("send", "richText ="+ planText);
            // The local copy is added right away, whatever the send result. A failed send is
            // told by a toast from the callback below.
            sendText(chatText);
            // The sender id "我" makes addMessage label the entry as the user's own, and the login
            // id goes in as the name. Sending the same text twice within 3 s sends both but lists
            // one.
            addMessage("我", SharedPref.getInstance(context).getString("login_user", ""), chatText, planText);
            inputEdit.setText("");
            inputMethodManager.hideSoftInputFromWindow(inputEdit
                    .getWindowToken(), 0);
        }
    }

    /**
     * Wraps the text in a single TIMTextElem. Success is ignored, and an error shows a toast with
     * errMsg.
     */
    private void sendTimMessage(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);
        conversation.sendMessage(message, new ClassroomManager.Callback() {
            @Override
            public void onSuccess(Object observers) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(getActivity(), "消息发送失败！" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 发送文本消息
    private void sendText(String text) {
        sendTimMessage(text);
    }


    /**
     * Must precede any send. The teacher id sets up teacher labelling in addMessage.
     */
    public void bindConversation(ClassroomManager conversation, String teacherUserId) {
        this.conversation = conversation;
        this.teacherId = teacherUserId;
        userId = SharedPref.getInstance(getActivity()).getString("login_user", "");
    }

    /**
     * Example: a senderId equal to teacherId gives name "老师" and role "teacher"; an unknown id
     * keeps senderName with role "student".
     */
    public void addMessage(final String senderId, final String senderName, String text, final String chatText) {

        final AbstractChatMessage chatMessage = new TextChatMessage();
        // Emoticon codes in the text are parsed into rich text, and that rich text is what the
        // duplicate check compares.
        final String richText = EmoticonCache.toRichText(EmoticonCache.parseEmoticons(text));

        chatMessage.setRichText(richText);


        // Teacher and assistant ids match ignoring case, own ids match exactly. equalsIgnoreCase
        // on a null id is false, so before bindConversation no sender counts as teacher.
        if (senderId.equalsIgnoreCase(teacherId)) {
            chatMessage.setUserName("老师");
            chatMessage.setRole("teacher");
        } else if (senderId.equalsIgnoreCase(assistantId)) {
            chatMessage.setUserName("【助教】");
        } else if (senderId.equals(userId) || senderId.equals("我")) {
            chatMessage.setUserName("我");
        } else {
            chatMessage.setUserName(senderName);
            chatMessage.setRole("student");
        }
        // The plainText field carries the sender id, which the duplicate check below reads.
        chatMessage.setPlainText(senderId);
        long time = Calendar.getInstance().getTimeInMillis();
        chatMessage.setTime(time);
        // 3 秒内同一发送者的相同内容视为重复消息
        boolean discard = false;

        // An entry is dropped when an existing one has the same rich text and sender, both
        // ignoring case, less than 3000 ms earlier. Example: a copy at 1000 ms is dropped at 3500
        // ms (2500) and kept at 4100 ms (3100).
        for (int i = 0; i < messages.size(); i++) {
            String richText1 = messages.get(i).getRichText();
            String plainText = messages.get(i).getPlainText();
            long times = time - messages.get(i).getTime();
            if (richText1.equalsIgnoreCase(richText) && plainText.equalsIgnoreCase(senderId) && times < 3000) {
                discard = true;
                break;
            }

        }
        if (!discard) {
            messages.add(chatMessage);
            // The adapter is null if this runs before init. The entry is still stored and appears
            // once the adapter is built over this list.
            if (messageAdapter!=null){
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEmojiClick(String plainText, Drawable richText) {
        // The emoji's plain code goes into the input field; the drawable is not used here.
        inputEdit.insertEmoji(plainText, 0);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        this.rootView = rootView;
        sendButton = this.rootView.findViewById(R.id.bt_send);
        emojiToggle = this.rootView.findViewById(R.id.chat_emotion_toggle);
        emojiGrid = this.rootView.findViewById(R.id.emoji_gridsview);
        inputEdit = this.rootView.findViewById(R.id.et_text);
        messageList = this.rootView.findViewById(R.id.chat_list);
        TextView tvReback = this.rootView.findViewById(R.id.tv_reback);
        // init must run after the lookups above, because it dereferences each of these views.
        init();
        setupKeyboardListener();
    }
}
