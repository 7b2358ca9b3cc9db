package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.MyDownIngFragment;

/**
 * Declares no members, so all behaviour comes from MvpPresenter bound to MyDownIngFragment.
 */
public class MyDownloadingPresenter extends MvpPresenter<MyDownIngFragment> {
}
