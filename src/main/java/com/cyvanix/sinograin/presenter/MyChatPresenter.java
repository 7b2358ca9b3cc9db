/*
 * Presenter for MyChatActivity that adds nothing beyond MvpPresenter.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.activity.MyChatActivity;

public class MyChatPresenter extends MvpPresenter<MyChatActivity> {
}
