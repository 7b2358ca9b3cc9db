package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;

/**
 * Adds nothing to MvpPresenter; it only binds the view type MissionFragment.
 */
public class ProjectPresenter extends MvpPresenter<MissionFragment> {
}
