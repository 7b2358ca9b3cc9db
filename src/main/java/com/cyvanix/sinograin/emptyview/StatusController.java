/*
 * Chooses a status view from whether the condition reports data and passes the choice as an
 * integer type to an ItemCallback such as StatusViewManager. 0 clears the view.
 */
package com.cyvanix.sinograin.emptyview;

import com.cyvanix.sinograin.list.contract.Condition;
import com.cyvanix.sinograin.list.contract.ItemCallback;

public class StatusController {
    private ItemCallback statusView;
    private Condition condition;

    public StatusController(ItemCallback statusView, Condition condition) {
        this.statusView = statusView;
        this.condition = condition;
    }

    public void showLoading() {
        // Example: a failed load on an empty list requests type 1, while the same failure with
        // data shown only clears the status view.
        if (condition.hasData()) {
            statusView.removeItem(0);
        } else {
            statusView.removeItem(1);
        }
    }

    public void showError() {
        // Same rule, but an empty result requests type 2.
        if (condition.hasData()) {
            statusView.removeItem(0);
        } else {
            statusView.removeItem(2);
        }
    }

    public void showNoNetwork() {
        statusView.removeItem(3);

    }

    /**
     * Passes errorData to the chosen type's binder; in StatusViewManager.create only type 1 has
     * one, so with data shown the view is only cleared.
     */
    public void setStatus(Object errorData) {
        if (condition.hasData()) {
            statusView.setItem(0, errorData);
        } else {
            statusView.setItem(1, errorData);
        }
    }
}
