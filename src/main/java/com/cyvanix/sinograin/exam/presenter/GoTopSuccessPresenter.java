/*
 * Presenter bound to GoTopSuccessActivity that adds nothing to MvpPresenter.
 */
package com.cyvanix.sinograin.exam.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.GoTopSuccessActivity;

public class GoTopSuccessPresenter extends MvpPresenter<GoTopSuccessActivity> {
}
