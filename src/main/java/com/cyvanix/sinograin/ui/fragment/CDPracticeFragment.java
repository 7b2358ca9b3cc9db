package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;

/**
 * des:课程练习. The course's practice list, shown as a course detail tab.
 */
public class CDPracticeFragment extends JobTabFragment {

    /**
     * Keyed like JobTabFragment.newInstance, whose onCreate reads "classifyId".
     */
    public static CDPracticeFragment newInstance(int courseId) {
        CDPracticeFragment fragment = new CDPracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
