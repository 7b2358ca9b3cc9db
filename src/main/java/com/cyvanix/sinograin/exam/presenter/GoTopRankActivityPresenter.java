/*
 * Binds MvpPresenter to GoTopRankActivity without adding any requests or state.
 */
package com.cyvanix.sinograin.exam.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.activity.GoTopRankActivity;

public class GoTopRankActivityPresenter extends MvpPresenter<GoTopRankActivity> {

}
