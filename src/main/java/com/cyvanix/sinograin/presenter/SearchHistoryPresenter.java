/*
 * Stores, lists and clears search history entries in a Realm supplied by the caller. Saving a term
 * first removes a stored entry with the same id, then inserts a fresh one whose id and name are
 * both the term, so repeating a search does not add a second copy. Reads return detached copies,
 * and clearing removes every entry in one transaction.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.model.RealmHistoryBean;
import com.cyvanix.sinograin.ui.activity.SearchActivity;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class SearchHistoryPresenter extends MvpPresenter<SearchActivity> {

    /**
     * Owned by the caller; this presenter never opens or closes it.
     */
    private Realm realm;

    public SearchHistoryPresenter(Realm realm) {
        this.realm = realm;
    }

    public void saveHistory(String key) {
        //如果存在查询内容一致的数据则删除
        realm.beginTransaction();
        RealmQuery<RealmHistoryBean> realmHistoryBeanRealmQuery = realm.where(RealmHistoryBean.class);
        realmHistoryBeanRealmQuery.equalTo("id", key);
        RealmObject realmHistoryBean = realmHistoryBeanRealmQuery.findFirst();
        if (realmHistoryBean != null) {
            realmHistoryBean.deleteFromRealm();
        }
        realm.commitTransaction();

        realm.beginTransaction();
        //初始化RealmBean并添加数据库
        RealmHistoryBean realmHistoryBean1 = new RealmHistoryBean();
        realmHistoryBean1.setId(key);
        realmHistoryBean1.setName(key);
        realm.copyToRealm(realmHistoryBean1);
        realm.commitTransaction();
    }

    public List<RealmHistoryBean> getHistory() {
        RealmResults<RealmHistoryBean> realmHistoryBeans = realm.where(RealmHistoryBean.class).findAll();
        // copyFromRealm returns unmanaged copies, so the list stays readable after the Realm is
        // closed, and edits to it are not written back.
        return realm.copyFromRealm(realmHistoryBeans);
    }

    public void clearHistory() {
        final RealmResults<RealmHistoryBean> results = realm.where(RealmHistoryBean.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Delete all matches
                results.deleteAllFromRealm();
            }
        });
    }

}
