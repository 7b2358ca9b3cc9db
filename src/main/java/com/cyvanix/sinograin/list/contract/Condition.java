/*
 * Reports whether content exists. BaseListFragment's status controller asks this.
 */
package com.cyvanix.sinograin.list.contract;

public interface Condition {
    boolean hasData();
}
