// Stand-in for Tencent X5 / TBS (com.tencent.smtt, native).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
