/*
 * A task with no input and no result, started by calling run.
 */
package com.cyvanix.sinograin.list.contract;

public interface Action {
    void run();
}
