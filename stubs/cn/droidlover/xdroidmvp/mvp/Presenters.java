// Stand-in for XDroidMvp (not served): the presenters of one view, for XActivity and XLazyFragment alike: its own, made
// by newP() on first use and attached to the view, and single ones, each made once by the factory added for its class.
package cn.droidlover.xdroidmvp.mvp;

import java.util.HashMap;
import java.util.Map;

final class Presenters<P extends IPresent> {
    private final INewP<P> view;
    private P p;
    private final Map<Class<?>, PresentFactory<?>> factories = new HashMap<>();
    private final Map<Class<?>, Object> singles = new HashMap<>();

    Presenters(INewP<P> view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    P get() {
        if (p == null) {
            p = view.newP();
            if (p != null) {
                p.attachV(view);
            }
        }
        return p;
    }

    void addFactory(Class<?> cls, PresentFactory<?> factory) {
        factories.put(cls, factory);
    }

    @SuppressWarnings("unchecked")
    <T> T getSingle(Class<T> cls) {
        Object sp = singles.get(cls);
        if (sp == null) {
            sp = factories.get(cls).create();
            singles.put(cls, sp);
        }
        return (T) sp;
    }

    /** Detaches the view from every presenter made so far. */
    void detachAll() {
        if (p != null) {
            p.detachV();
        }
        for (Object sp : singles.values()) {
            if (sp instanceof IPresent) {
                ((IPresent) sp).detachV();
            }
        }
    }
}
