/*
 * Describes the footer shown while a list loads more items: a subclass supplies a layout and three
 * child view ids, and convert makes those children match the current status on a BaseViewHolder.
 * The status is a plain int that callers set with setLoadMoreStatus and convert reads; values
 * other than the four constants are stored as given. An end-view id of 0 means the layout has no
 * end view, so its visibility is then left alone and isLoadEndMoreGone reports true.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 3;
    public static final int STATUS_FAIL = 4;
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public LoadMoreView() {

    }

    public abstract int getLayoutId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    protected abstract int getLoadCompleteViewId();

    private void setLoadCompleteVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisibleOrGone(getLoadCompleteViewId(), visible);
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisibleOrGone(getLoadFailViewId(), visible);
    }

    public void setLoadMoreStatus(int status) {
        this.loadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Returns true whenever the layout has no end view, whatever setLoadMoreEndGone was given;
     * otherwise returns the stored flag.
     */
    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return loadMoreEndGone;
    }

    /**
     * Each of the four statuses sets all three children: status 1 hides them all, and statuses 2
     * to 4 each show one child and hide the other two. Any other value changes nothing, so the
     * views keep their previous state.
     */
    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_DEFAULT:
                setLoadFailVisible(holder, false);
                setLoadCompleteVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_LOADING:
                setLoadFailVisible(holder, true);
                setLoadCompleteVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadFailVisible(holder, false);
                setLoadCompleteVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadFailVisible(holder, false);
                setLoadCompleteVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            default:
                break;
        }
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            holder.setVisibleOrGone(loadEndViewId, visible);
        }

    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }
}
