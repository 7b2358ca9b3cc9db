/*
 * Maps each view type to an ItemBinder that builds its holder and to a grid span size, and serves
 * both to the adapter. getItemType chooses an item's type, createViewHolder looks up that type's
 * binder, and getSpanSize reads the span for the item at a given position. addItemBinder must run
 * before the adapter asks for types, holders or spans.
 */
package com.cyvanix.sinograin.multipleitem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvanix.sinograin.ui.viewholder.MBaseViewHolder;

/**
 * View types, holders and grid span sizes of an adapter, one {@link ItemBinder} per view type.
 * An item names its type through MultiItemEntity; any other item takes the first registered type.
 */
public class MultiItemDelegate<T> extends MultiTypeDelegate<T> implements BaseQuickAdapter.SpanSizeLookup {
    private BaseQuickAdapter<T, ?> adapter;
    private LayoutInflater inflater;
    /**
     * SparseArray keeps its keys sorted, so keyAt(0) below is the smallest registered view type.
     */
    private SparseArray<ItemBinder> binders = new SparseArray<>();
    private SparseIntArray spanSizes = new SparseIntArray();

    public MultiItemDelegate(BaseQuickAdapter<T, ?> adapter, LayoutInflater inflater) {
        this.adapter = adapter;
        this.inflater = inflater;
    }

    public void addItemBinder(int viewType, ItemBinder binder, int spanSize) {
        binders.put(viewType, binder);
        spanSizes.put(viewType, spanSize);
    }

    /**
     * Non-entity items fall back to the smallest key, not the one registered first: binding 5 and
     * then 2 gives such items type 2.
     */
    @Override
    protected int getItemType(T item) {
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : binders.keyAt(0);
    }

    public MBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ItemBinder binder = binders.get(viewType);
        if (binder == null) {
            // Returns null for a view type that has no binder.
            return null;
        }
        // Uses the inflater passed to the constructor if there is one, otherwise one built from
        // the parent's context.
        return binder.onCreateViewHolder(inflater != null ? inflater : LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        T item = adapter.getItem(position);
        // Defaults to one column for a missing item or a type with no stored span.
        return item == null ? 1 : spanSizes.get(getItemType(item), 1);
    }
}
