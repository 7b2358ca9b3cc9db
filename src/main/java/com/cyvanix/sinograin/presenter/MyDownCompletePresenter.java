/*
 * Presenter for MyDownCompleteFragment that adds nothing beyond MvpPresenter itself.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.ui.fragment.MyDownCompleteFragment;

public class MyDownCompletePresenter extends MvpPresenter<MyDownCompleteFragment> {
}
