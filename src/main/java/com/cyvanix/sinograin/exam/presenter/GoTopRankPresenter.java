/*
 * Binds MvpPresenter to GoTopRankFragment without adding any requests or state.
 */
package com.cyvanix.sinograin.exam.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.exam.fragment.GoTopRankFragment;

public class GoTopRankPresenter extends MvpPresenter<GoTopRankFragment> {

}
