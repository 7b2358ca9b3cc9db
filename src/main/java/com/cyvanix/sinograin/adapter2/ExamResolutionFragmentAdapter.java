/*
 * Pages through the questions of one practice record as ExamResolutionFragments, passing each page
 * the practice id, its question id, the login uid, its index and the question total; the question
 * list is taken from the detail object once, in the constructor.
 */
package com.cyvanix.sinograin.adapter2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.exam.fragment.ExamResolutionFragment;
import com.cyvanix.sinograin.exam.model.PracticeDetailData;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsData;
import com.cyvanix.sinograin.session.UserSession;

import java.util.List;

public class ExamResolutionFragmentAdapter extends FragmentPagerAdapter {
    List<PracticeQuestionsData> questions;
    PracticeDetailData detail;
    public ExamResolutionFragmentAdapter(FragmentManager fm, PracticeDetailData detail) {
        super(fm);
        questions = detail.getQuestions();
        this.detail = detail;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        ExamResolutionFragment item = (ExamResolutionFragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with five questions, page 2 is built with the id of the third question,
        // position 2 and total 5; a null practice or question id makes intValue throw.
        return ExamResolutionFragment.newInstance(detail.getPracticeId().intValue(), questions.get(position).getQuestionId().intValue(), Integer.valueOf(UserSession.getInstance().getLoginUid()), position, questions.size());
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
