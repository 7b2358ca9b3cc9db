/*
 * Turns a list of wrong-answered questions into swipeable pages, one ErrorBookFragment per entry,
 * each told its question id, count, the login uid, its index and the page total.
 */
package com.cyvanix.sinograin.adapter2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.sinograin.exam.fragment.ErrorBookFragment;
import com.cyvanix.sinograin.exam.model.WrongQuestionIdsData;
import com.cyvanix.sinograin.session.UserSession;

import java.util.List;

public class ErrorBookFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so edits made by the caller change getCount and need
     * notifyDataSetChanged; fragments already built for a position are kept by
     * FragmentPagerAdapter and not rebuilt.
     */
    List<WrongQuestionIdsData> wrongQuestions;

    public ErrorBookFragmentAdapter(FragmentManager fm, List<WrongQuestionIdsData> wrongQuestions) {
        super(fm);
        this.wrongQuestions = wrongQuestions;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return ErrorBookFragment.newInstance(wrongQuestions.get(position).getQuestionId().intValue(), wrongQuestions.get(position).getCount().intValue(),Integer.valueOf(UserSession.getInstance().getLoginUid()),position,wrongQuestions.size());
    }

    @Override
    public int getCount() {
        return wrongQuestions.size();
    }
}
