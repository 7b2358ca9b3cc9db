// Stand-in for Realm (io.realm, native): the accessor interface Realm's annotation processor makes for RealmHistoryBean.
package io.realm;

public interface com_cyvanix_sinograin_model_RealmHistoryBeanRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String value);
}
