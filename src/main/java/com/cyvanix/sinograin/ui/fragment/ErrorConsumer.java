/*
 * Shows the message of any error from the rationale check as a toast on the fragment that started
 * the call request.
 */
package com.cyvanix.sinograin.ui.fragment;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {
    final CallPermissionConsumer consumer;

    ErrorConsumer(CallPermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        consumer.fragment.toast(throwable.getMessage());
    }
}
