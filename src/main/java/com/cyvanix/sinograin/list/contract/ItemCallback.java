package com.cyvanix.sinograin.list.contract;

/**
 * Puts a status item (empty, error, no network...) of a type in place, or takes it away.
 */
public interface ItemCallback {
    void setItem(int type, Object data);

    void removeItem(int type);
}
