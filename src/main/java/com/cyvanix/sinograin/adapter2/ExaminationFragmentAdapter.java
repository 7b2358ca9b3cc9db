/*
 * Pages through an exam's questions as ExaminationFragments; each page is built with the exam id,
 * its question id and score, the login uid, its index and the question total.
 */
package com.cyvanix.sinograin.adapter2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.exam.fragment.ExaminationFragment;
import com.cyvanix.sinograin.exam.model.ExamQuestionsData;
import com.cyvanix.sinograin.exam.model.QuestionsData;
import com.cyvanix.sinograin.session.UserSession;

import java.util.List;

public class ExaminationFragmentAdapter extends FragmentPagerAdapter {
    List<QuestionsData> questions;
    ExamQuestionsData examQuestions;

    public ExaminationFragmentAdapter(FragmentManager fm, ExamQuestionsData examQuestions) {
        super(fm);
        // Read once here; a list later set on examQuestions is not picked up.
        questions = examQuestions.getQuestions();
        this.examQuestions = examQuestions;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        ExaminationFragment item = (ExaminationFragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        // Exam id, question id and score are unboxed with intValue, so each must be non-null; the
        // login uid is read when the page is first created.
        return ExaminationFragment.newInstance(examQuestions.getExamId().intValue(), questions.get(position).getQuestionId().intValue(), questions.get(position).getQuestionScore().intValue(),Integer.valueOf(UserSession.getInstance().getLoginUid()),position,questions.size());
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
