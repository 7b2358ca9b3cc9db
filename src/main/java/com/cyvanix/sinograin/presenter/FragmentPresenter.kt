/*
 * Presenter for WebFragment that adds nothing to MvpPresenter.
 */
package com.cyvanix.sinograin.presenter

import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.ui.fragment.WebFragment

class FragmentPresenter : MvpPresenter<WebFragment>()
