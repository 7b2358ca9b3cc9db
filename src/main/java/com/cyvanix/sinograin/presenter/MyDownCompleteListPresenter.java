/*
 * Presenter for MyDownCompleteListActivity that adds nothing beyond MvpPresenter.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.activity.MyDownCompleteListActivity;

public class MyDownCompleteListPresenter extends MvpPresenter<MyDownCompleteListActivity> {
}
