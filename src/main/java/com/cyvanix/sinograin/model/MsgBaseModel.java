/*
 * Generic response wrapper with a result code, a message and a typed payload; the IModel methods
 * read the code to classify the result.
 */
package com.cyvanix.sinograin.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class MsgBaseModel<T> implements IModel {
    private int code;
    private String message;
    private T value;


    /**
     * Copies the code and message from old and attaches the new data, so a payload can be
     * converted while the outcome is kept; a null old throws NullPointerException.
     */
    public static <T> MsgBaseModel<T> createBy(MsgBaseModel old, T data) {
        MsgBaseModel<T> model = new MsgBaseModel<>();
        model.setResultCode(old.code);
        model.setMessage(old.message);
        model.setData(data);
        return model;
    }

    /**
     * Code 1 is not 200, so isSuccess() returns false for any result made here.
     */
    public static <T> MsgBaseModel<T> error(T data) {
        MsgBaseModel<T> model = new MsgBaseModel<>();
        model.setResultCode(1);
        model.setMessage("失败");
        model.setData(data);
        return model;
    }


    public static <T> MsgBaseModel<T> success(T data) {
        MsgBaseModel<T> model = new MsgBaseModel<>();
        model.setResultCode(200);
        model.setMessage("成功");
        model.setData(data);
        return model;
    }

    public T getData() {
        return value;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return code;
    }

    @Override
    public boolean isAuthError() {
        // Any negative code counts as an auth error, while 401 is classed as a business error
        // instead.
        return code < 0;
    }

    @Override
    public boolean isBizError() {
        return code == 401;
    }

    @Override
    public boolean isNull() {
        // Always false, so a response of this type is never treated as empty, even when its data
        // is null.
        return false;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    public void setData(T value) {
        this.value = value;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int code) {
        this.code = code;
    }
}
