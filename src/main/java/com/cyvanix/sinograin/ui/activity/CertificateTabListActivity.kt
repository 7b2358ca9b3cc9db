/*
 * Shows a two-tab certification screen whose pages are CertificateListFragment instances for the
 * values 1 and 2. Callers open it through start, which passes an initial tab index as the "type"
 * extra. initData reads that index, builds the pager adapter and links it to the SlidingTabLayout,
 * then selects that tab.
 */
package com.cyvanix.sinograin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.droidlover.xdroidmvp.mvp.XPresent
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.base.BaseStateFragment
import com.cyvanix.sinograin.ui.fragment.CertificateListFragment
import com.flyco.tablayout.SlidingTabLayout

class CertificateTabListActivity : BaseActivity<XPresent<*>>() {

    companion object {
        /**
         * Class-wide value returned by getCurrentType; it starts at 1.
         */
        private var currentType = 1
        fun getCurrentType(): Int {
            return CertificateTabListActivity.currentType
        }

        /**
         * The type given here is a tab index, not a fragment value: 0 opens the "未认证" (not
         * certified) tab and 1 opens the "已认证" (certified) tab.
         */
        fun start(act: Activity, type: Int) {
            val localIntent = Intent(act, CertificateTabListActivity::class.java)
            localIntent.putExtra("type", type)
            act.startActivity(localIntent)
        }

        /**
         * Used when the intent has no "type" extra, so the first tab opens.
         */
        private const val defaultType = 0
    }

    private var type = defaultType
    override fun newP(): XPresent<*>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certificate_tab_list
    }


    override fun getNetData() {

    }

    override fun initData(bundle: Bundle?) {
        findViewById<SlidingTabLayout>(R.id.tab_course)!!.setBackgroundColor(
            this.getColor(
                com.tencent.qcloud.tim.uikit.R.color.colorWhite
            )
        )
        topBar.visibility = View.VISIBLE;
        type = intent.getIntExtra(
            "type",
            CertificateTabListActivity.defaultType
        )
        topBar.setTitle("认证")
        val titles = arrayListOf<String>("未认证", "已认证")
        findViewById<ViewPager>(R.id.viewPager)!!.adapter = object : FragmentPagerAdapter(
            supportFragmentManager
        ) {
            override fun getCount(): Int {
                return titles.size
            }

            // Maps tab position to fragment value: position 0 gives 1 and position 1 gives 2. Any
            // other position also falls back to 1.
            override fun getItem(position: Int): BaseStateFragment<*> {
                when (position) {
                    0-> {
                        return CertificateListFragment.newInstance(1)

                    }
                    1-> {
                        return CertificateListFragment.newInstance(2)

                    }
                }
                return CertificateListFragment.newInstance(1)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles.get(position)
            }
        }
        findViewById<SlidingTabLayout>(R.id.tab_course)!!.setViewPager(findViewById<ViewPager>(R.id.viewPager))
        // Runs after setViewPager so the tab layout has a pager to move to the chosen page.
        findViewById<SlidingTabLayout>(R.id.tab_course)!!.setCurrentTab(type)
    }
}
