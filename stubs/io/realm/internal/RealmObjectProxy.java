// Stand-in for Realm (io.realm, native): implemented by the proxies Realm's bytecode plugin makes; the stand-in makes none.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
