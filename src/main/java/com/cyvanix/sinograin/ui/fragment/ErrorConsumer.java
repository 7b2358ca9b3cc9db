package com.cyvanix.sinograin.ui.fragment;

import d.a.d0.e_2;

final class ErrorConsumer implements e_2<Throwable> {
    final CallPermissionConsumer consumer;

    ErrorConsumer(CallPermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        consumer.fragment.toast(throwable.getMessage());
    }
}
