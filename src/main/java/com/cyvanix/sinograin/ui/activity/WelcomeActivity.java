/*
 * Runs a swipeable guide of full-screen images. A page-change listener shows the start button only
 * on the last page. When that button is tapped, start records that the guide was shown and opens
 * the login screen or the main screen. It picks between them by whether a login_token is stored,
 * then finishes this activity.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.util.StatusBarUtils;
import com.cyvanix.sinograin.util.StringUtils;

public class WelcomeActivity extends BaseActivity {

  ViewPager viewPager;
  View btnStart;

  /**
   * Drawable ids of the guide pages, in display order; the array's length sets the page count and
   * which page shows the start button.
   */
  private int[] guideImages = {
      R.mipmap.welcome_page_1, R.mipmap.welcome_page_2,
      R.mipmap.welcome_page_3,
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StatusBarUtils.setStatusBarColor(this, android.R.color.transparent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_welcome;
  }

  @Override public void initData(Bundle savedInstanceState) {
    viewPager.setAdapter(new GuidePagerAdapter());
    // The listener is added after setAdapter, so the button state for page 0 is set here; with a
    // single image that page is both first and last.
    btnStart.setVisibility(guideImages.length == 1 ? View.VISIBLE : View.GONE);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // With three images, the button shows only at position 2.
        btnStart.setVisibility(position == guideImages.length - 1 ? View.VISIBLE : View.GONE);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public void getNetData() {

  }

  @Override public Object newP() {
    return null;
  }

  private class GuidePagerAdapter extends PagerAdapter {

    @Override public int getCount() {
      return guideImages.length;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the ImageView itself as the page key, so comparing identity is
      // enough.
      return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      ImageView iv = new ImageView(container.getContext());
      ViewGroup.LayoutParams params =
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
      container.addView(iv, params);

      iv.setImageResource(guideImages[position]);
      return iv;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      // object is the ImageView returned by instantiateItem, so it can be cast and removed
      // directly.
      container.removeView((View) object);
    }
  }

  public void start() {
    cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).putBoolean("alreadyShowWelcom", true);

    // A token that is absent (read as null) or empty leads to the login screen; any other value
    // leads to MainActivity.
    if (StringUtils.isNullOrEmpty(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).getString("login_token", (String) null))) {
      cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
      navigator.to(eastLoginActivity.class);
      navigator.launch();
    } else {
      cn.droidlover.xdroidmvp.router.Router navigator = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
      navigator.to(com.cyvanix.sinograin.ui.activity.MainActivity.class);
      navigator.launch();
    }
    finish();
  }
}
