package com.cyvanix.sinograin.classroom;

import android.content.Context;

import com.cyvanix.sinograin.live.tic.classroom.impl.ClassroomManagerImpl;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Every method takes Callback as a raw type, so the compiler does not check the data type passed
 * to onSuccess.
 */
public abstract class ClassroomManager {


  public static ClassroomManager getInstance() {
    // The lock is on ClassroomManager.class and only covers callers of this method. Direct calls
    // to ClassroomManagerImpl.getInstance() bypass it.
    synchronized (ClassroomManager.class) {
      return ClassroomManagerImpl.getInstance();
    }
  }

  /**
   * The returned int comes from the implementation, and nothing in this class interprets it.
   */
  public abstract int init(Context context, int sdkVersion);


  /**
   * 开始上课
   * @param option 上课的参数
   * @param callback 上课回调
   */
  public abstract void startClassroom(ClassroomOption option, final Callback callback);


  /**
   * 添加状态监听器
   * @param listener 状态监听器 {@link ClassroomManager.StateListener}
   * @see ClassroomManager.StateListener
   */
  public abstract void addStateListener(StateListener listener);

  /**
   * 添加消息监听器
   * @param listener 消息监听器  {@link ClassroomManager.MessageListener}
   * @see ClassroomManager.MessageListener
   */
  public abstract void addMessageListener(MessageListener listener);

  /**
   * 发送IM消息 {@link TIMMessage}
   * @param message  TIM消息对象
   * @param callback 发送消息回调
   */
  public abstract void sendMessage(TIMMessage message, Callback callback);


  /**
   * 加入群组
   * @param groupId  群组ID
   * @param reason   理由
   * @param callback 加入回调
   */
  public abstract void joinGroup(String groupId, String reason, Callback callback);

  public abstract void inviteMembers(List<String> members, Callback callback);

  public abstract void setMicEnabled(boolean enabled, Callback callback);

  public abstract void removeStateListener(StateListener listener);

  /**
   * MessageListener has separate text and byte[] methods for signals and their cancellations, so
   * every implementation must supply all five.
   */
  public abstract void removeMessageListener(MessageListener listener);

  /**
   * 退出群组
   * @param adminId  管理员ID
   * @param reason 退出群组的原因
   * @param callback 退出群组回调
   */
  public abstract void quitGroup(String adminId, String reason, Callback callback);

  /**
   * 状态监听器
   */
  public interface StateListener {


    /**
     * 连接已建立
     */
    void onOpen();

    /**
     * 连接断开
     */
    void onClose();
  }

  /**
   * 消息监听器
   */
  public interface MessageListener {


    /**
     *  新消息到达
     * @param timMessage　新消息对象
     */
    void onNewMessage(TIMMessage timMessage);

    /**
     * 　信令来了(文本)
     * @param fromId 发送者
     * @param data　文本内容内容
     */
    void onSignal(String fromId, String data);

    /**
     * 　信令来了(Byte)
     * @param fromId 发送者
     * @param data Byte 型数据
     */
    void onSignalData(String fromId, byte[] data);


    /**
     * 　信令取消(文本)
     * @param fromId　发送者
     * @param data 取消的信令(内容)
     */
    void onSignalCancel(String fromId, String data);

    /**
     * 　信令取消(Byte)
     * @param fromId　发送者
     * @param data 取消的信令(Byte 型数据)
     */
    void onSignalDataCancel(String fromId, byte[] data);

  }


  /**
   * 回调函数
   * @param <T> 不同API传回的数据不同
   */
  public interface Callback<T> {

    /**
     * 成功回调
     * @param data 回传的数据
     */
    void onSuccess(T data);

    /**
     * 失败回调
     * @param module 模块名
     * @param errCode 错误码
     * @param errMsg 消息
     */
    void onError(String module, int errCode, String errMsg);
  }

}
