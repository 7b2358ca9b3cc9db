// Stand-in for Realm (io.realm, native).
package io.realm;

import java.util.List;

/**
 * An object never stored is silently skipped here, while Realm throws for unmanaged objects.
 */
public abstract class RealmObject {

    public final void deleteFromRealm() {
        List<Object> objects = Realm.STORE.get(getClass());
        if (objects != null) {
            objects.remove(this);
        }
    }
}
