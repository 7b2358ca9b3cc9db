/*
 * Reports data as present when the list given at construction is not empty. It keeps that list
 * reference, so later changes to the same list change the answer.
 */
package com.cyvanix.sinograin.emptyview;

import com.cyvanix.sinograin.list.contract.Condition;
import com.cyvanix.sinograin.util.ListUtils;

import java.util.List;

public class NonEmptyListCondition implements Condition {
    private List list;
    public NonEmptyListCondition(List list) {
        this.list = list;
    }

    @Override
    public boolean hasData() {
        return ListUtils.isNotEmpty(list);
    }
}
