/*
 * Binds ExaminationFragment to the base presenter and adds no requests of its own.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.ExaminationFragment;

public class ExaminationPresenter extends MvpPresenter<ExaminationFragment> {

}
