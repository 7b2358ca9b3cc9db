/*
 * Pages through a plain list of practice questions as PracticeFragments, with no practice record
 * behind them.
 */
package com.cyvanix.sinograin.adapter2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.exam.fragment.PracticeFragment;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsData;
import com.cyvanix.sinograin.session.UserSession;

import java.util.List;

public class PracticeListFragmentAdapter extends FragmentPagerAdapter {
    List<PracticeQuestionsData> questions;

    public PracticeListFragmentAdapter(FragmentManager fm, List<PracticeQuestionsData> questions) {
        super(fm);
        this.questions = questions;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        PracticeFragment item = (PracticeFragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes 0 where PracticeDetailFragmentAdapter passes the practice id, so each page gets
        // its question id, 0, the login uid, its index and the list size; for example, page 1 of 6
        // gets position 1 and total 6.
        return PracticeFragment.newInstance(questions.get(position).getQuestionId().intValue(), 0, Integer.valueOf(UserSession.getInstance().getLoginUid()), position, questions.size());
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
