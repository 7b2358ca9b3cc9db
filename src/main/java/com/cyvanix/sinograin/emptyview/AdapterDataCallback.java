/*
 * Writes a page of loaded items straight into a BaseQuickAdapter, first passing them through an
 * optional converter. It always returns true, so a PageLoader's ResultHandler treats the page as
 * handled and skips its own list update.
 */
package com.cyvanix.sinograin.emptyview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.list.contract.ListConverter;
import com.cyvanix.sinograin.list.contract.ListPredicate;

import java.util.Collection;
import java.util.List;

public class AdapterDataCallback<I, O> implements ListPredicate<I> {
    private BaseQuickAdapter adapter;
    private ListConverter<I, O> converter;

    public AdapterDataCallback(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean test(List<I> items, boolean isRefresh) {
        List<O> converted = convert(items);
        // Turns the adapter's empty view off before the new rows are shown.
        adapter.isUseEmpty(false);

        // A refresh clears and refills the adapter's own list in place, then hands that same list
        // back to setNewData; a later page is appended instead. A null converted list leaves the
        // adapter empty after a refresh and unchanged otherwise.
        if (isRefresh) {
            adapter.getData().clear();
            if (converted != null) {
                adapter.getData().addAll(converted);
            }
            adapter.setNewData(adapter.getData());
        } else {
            if (converted != null) {
                adapter.addData((Collection) converted);
            }
        }
        return true;
    }

    protected List<O> convert(List<I> items) {
        return converter != null ? converter.convert(items) : (List<O>) items;
    }
}
