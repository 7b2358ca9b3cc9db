/*
 * Generic response envelope for the xdroidmvp network layer. Gson fills it with a status code, a
 * message and a typed payload, and the IModel checks read only the code. A code of exactly zero
 * means success, and any negative code counts as an auth error.
 */
package com.cyvanix.sinograin.model;

import com.google.gson.annotations.SerializedName;

import cn.droidlover.xdroidmvp.net.IModel;

public class BaseModel<T> implements IModel {

    /**
     * Either JSON key fills this field, so both response shapes map here; for example, a code of
     * -1 makes isAuthError true and isSuccess false.
     */
    @SerializedName(value = "code", alternate = "errorCode")
    private int errorCode;

    @SerializedName(value = "msg", alternate = "errorMsg")
    private String errorMsg;

    private T data;

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return errorMsg;
    }

    public int getResultCode() {
        return errorCode;
    }

    @Override
    public boolean isAuthError() {
        // Only negative codes count, so a positive non-zero code is neither success nor an auth
        // error.
        return errorCode < 0;
    }

    @Override
    public boolean isBizError() {
        // Both this check and isNull return a constant false, so neither one ever flags a
        // response.
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResultCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
