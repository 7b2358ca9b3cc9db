/*
 * Opens the score screen for task 10 and checks its summary counts and ranking list, then triggers
 * load more. The list still holds three rows after the load, so the next page adds none.
 */
package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.MyScoreActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A task's progress summary and ranking; loading more appends the next page. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreTest {

    @Test
    public void summaryAndRankingThenNextPage() {
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class,
                new Intent().putExtra("msg", "10")).setup().get();
        // A ranked name appearing shows the ranking has loaded; the counts are polled on their own
        // because they fill in separately.
        Ui.waitShown(score, "王五");
        Ui.until(() -> "3".equals(((TextView) score.findViewById(R.id.total_people_number)).getText().toString()));
        assertEquals("0", ((TextView) score.findViewById(R.id.finish_people_number)).getText().toString());
        RecyclerView list = score.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) score.findViewById(R.id.refresh_task_item)).autoLoadMore();
        Ui.until(() -> !((SmartRefreshLayout) score.findViewById(R.id.refresh_task_item)).isLoading());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
