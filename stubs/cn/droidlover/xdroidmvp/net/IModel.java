// Stand-in for XDroidMvp (not served): what XApi's transformer asks of a response model.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    boolean isSuccess();

    String getErrorMsg();
}
