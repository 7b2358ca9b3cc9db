// Stand-in for Realm (io.realm, native): a snapshot of the objects a query matched.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults() {
    }

    public boolean deleteAllFromRealm() {
        for (E object : this) {
            List<Object> objects = Realm.STORE.get(object.getClass());
            if (objects != null) {
                objects.remove(object);
            }
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
