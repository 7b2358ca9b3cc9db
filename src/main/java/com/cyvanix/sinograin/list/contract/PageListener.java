/*
 * Gets the result of one page load: the loaded page or the failure.
 */
package com.cyvanix.sinograin.list.contract;

public interface PageListener<T, R extends PageData<T>> {
    void onSuccess(R result);

    void onError(Throwable throwable);
}
