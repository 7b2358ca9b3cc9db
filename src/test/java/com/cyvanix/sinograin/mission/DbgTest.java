package com.cyvanix.sinograin.mission;

import android.view.View;
import android.view.ViewGroup;

import com.cyvanix.sinograin.Wait;
import com.cyvanix.sinograin.ui.fragment.MissionFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    static void dump(View v, String ind) {
        String extra = "";
        if (v instanceof SmartRefreshLayout) extra = " state=" + ((SmartRefreshLayout) v).getState() + " att=" + v.isAttachedToWindow() + " h=" + v.getHeight();
        if (v instanceof android.widget.TextView) extra = " '" + ((android.widget.TextView) v).getText() + "'";
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void dbg() {
        Ui.Host host = Ui.host(new MissionFragment());
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) Wait.until(() -> true);
        dump(Ui.root(host), "");
    }
}
