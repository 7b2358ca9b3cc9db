/*
 * Shows a three-tab live course screen for currently live, upcoming and replayed broadcasts, with
 * a LiveListFragment on each page. initData builds the pager adapter and links it to the
 * SlidingTabLayout. getNetData does nothing, and no presenter is created.
 */
package com.cyvanix.sinograin.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.droidlover.xdroidmvp.mvp.XPresent
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.base.BaseStateFragment
import com.cyvanix.sinograin.ui.fragment.LiveListFragment
import com.flyco.tablayout.SlidingTabLayout

class LiveCourseTabListActivity : BaseActivity<XPresent<*>>() {

    override fun newP(): XPresent<*>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_single_tab_list
    }


    override fun getNetData() {

    }

    override fun initData(bundle: Bundle?) {
        // Paints the tab strip with the colorWhite colour from the imported uikit resources.
        findViewById<SlidingTabLayout>(R.id.tab_course).setBackgroundColor(
            this.getColor(
                com.tencent.qcloud.tim.uikit.R.color.colorWhite
            )
        )
        topBar.visibility = View.VISIBLE;
        topBar.setTitle("直播")
        val titles = arrayListOf<String>("正在直播", "直播预告", "直播回放")
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentPagerAdapter(
            supportFragmentManager
        ) {
            override fun getCount(): Int {
                return titles.size
            }

            // Positions 0, 1 and 2 give LiveListFragment values 1, 2 and 3. Any other position
            // falls back to 1.
            override fun getItem(position: Int): BaseStateFragment<*> {
                when (position) {
                    0-> return LiveListFragment.newInstance(1)
                    1-> return LiveListFragment.newInstance(2)
                    2-> return LiveListFragment.newInstance(3)
                }
                return LiveListFragment.newInstance(1)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles.get(position)
            }
        }
        // No tab is selected afterwards, so the screen opens on the first tab, "正在直播".
        findViewById<SlidingTabLayout>(R.id.tab_course).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }
}
