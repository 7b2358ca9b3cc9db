/*
 * Binds MyCacheCenterActivity as the view type of an MvpPresenter and adds nothing else.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.activity.MyCacheCenterActivity;

public class CacheCenterPresenter extends MvpPresenter<MyCacheCenterActivity> {
}
