/*
 * Presenter for CurriculumFragment that adds nothing beyond MvpPresenter.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.CurriculumFragment;

public class CurriculumPresenter extends MvpPresenter<CurriculumFragment> {
}
