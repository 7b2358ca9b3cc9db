/*
 * Presenter for TrainFragment that adds nothing beyond MvpPresenter.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.TrainFragment;

public class TrainFragmentPresenter extends MvpPresenter<TrainFragment> {
}
