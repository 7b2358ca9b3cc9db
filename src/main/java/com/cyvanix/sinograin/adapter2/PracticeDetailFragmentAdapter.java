/*
 * Pages through the questions of one practice detail as PracticeFragments, passing each page its
 * question id, the practice id, the login uid, its index and the question total.
 */
package com.cyvanix.sinograin.adapter2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.exam.fragment.PracticeFragment;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsData;
import com.cyvanix.sinograin.session.UserSession;

import java.util.List;

public class PracticeDetailFragmentAdapter extends FragmentPagerAdapter {
    List<PracticeQuestionsData> questions;
    PracticeDetailData detail;

    public PracticeDetailFragmentAdapter(FragmentManager fm, PracticeDetailData detail) {
        super(fm);
        this.detail = detail;
        questions = detail.getQuestions();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        PracticeFragment item = (PracticeFragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        // Argument order here is question id then practice id, the reverse of
        // ExamResolutionFragmentAdapter; example: with four questions, page 3 gets the last
        // question's id, position 3 and total 4.
        return PracticeFragment.newInstance(questions.get(position).getQuestionId().intValue(), detail.getPracticeId().intValue(), Integer.valueOf(UserSession.getInstance().getLoginUid()), position, questions.size());
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
