package com.cyvanix.sinograin.emptyview;

import com.chad.library.a.a.b_2;
import com.cyvanix.sinograin.list.contract.ListConverter;
import com.cyvanix.sinograin.list.contract.ListPredicate;

import java.util.Collection;
import java.util.List;

public class AdapterDataCallback<I, O> implements ListPredicate<I> {
    private b_2 adapter;
    private ListConverter<I, O> converter;

    public AdapterDataCallback(b_2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Always returns true, so PageLoader leaves its own items list untouched whenever this
     * predicate is used.
     */
    @Override
    public boolean test(List<I> items, boolean isLoadMore) {
        List<O> converted = convert(items);
        adapter.a(false);

        if (isLoadMore) {
            adapter.b().clear();
            adapter.b().addAll(converted);
            adapter.a(adapter.b());
        } else {
            adapter.a((Collection) converted);
        }
        return true;
    }

    protected List<O> convert(List<I> items) {
        return converter != null ? converter.convert(items) : (List<O>) items;
    }
}
