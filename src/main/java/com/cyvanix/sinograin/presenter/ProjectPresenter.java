package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.ProjectFragment;

/**
 * Adds nothing to MvpPresenter; it only binds the view type ProjectFragment.
 */
public class ProjectPresenter extends MvpPresenter<ProjectFragment> {
}
