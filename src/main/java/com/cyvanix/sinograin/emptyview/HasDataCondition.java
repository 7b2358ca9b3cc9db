/*
 * Single-method check that PageLoader, when given one, asks whether data is present.
 */
package com.cyvanix.sinograin.emptyview;

public interface HasDataCondition {
    boolean hasData();
}
