/*
 * Presenter for MyClassListActivity that adds nothing beyond MvpPresenter itself.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.activity.MyClassListActivity;

public class MyClassListPresenter extends MvpPresenter<MyClassListActivity> {
}
