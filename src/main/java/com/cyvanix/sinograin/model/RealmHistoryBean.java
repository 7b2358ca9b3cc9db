/*
 * Realm-stored history entry with an id and a name. The public accessors route through realmGet$
 * and realmSet$, so a Realm proxy subclass that overrides those methods handles reads and writes
 * of managed objects, while an unmanaged instance just uses the plain fields.
 */
package com.cyvanix.sinograin.model;

import io.realm.RealmObject;
import io.realm.com_cyvanix_sinograin_model_RealmHistoryBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmHistoryBean extends RealmObject implements com_cyvanix_sinograin_model_RealmHistoryBeanRealmProxyInterface {
    private String id;

    private String name;

    public RealmHistoryBean() {
        // Realm proxy instances need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Plain field access, used when no proxy overrides these methods.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
