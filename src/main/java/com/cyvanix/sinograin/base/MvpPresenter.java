package com.cyvanix.sinograin.base;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Base of the app's presenters. A view given to the constructor stays attached: the host's
 * attachV in getP only fills an empty slot.
 */
public class MvpPresenter<V> extends XPresent<V> {

    public MvpPresenter() {
    }

    public MvpPresenter(V view) {
        attachV(view);
    }

    @Override
    public void attachV(V view) {
        if (getV() == null) {
            super.attachV(view);
        }
    }

    /** Runs the action on the view while one is attached, and drops it after detachV. */
    protected void invoke(ViewAction<V> action) {
        V view = getV();
        if (view != null) {
            action.apply(view);
        }
    }

    public interface ViewAction<V> {
        void apply(V v);
    }
}
