/*
 * Binds viewPager and btnStart in a WelcomeActivity to their layout views by id and routes
 * btnStart taps to start. Binding fails at once if either view is missing.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.sinograin.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'start'");
    target.btnStart = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first has been handled,
    // so a fast double tap calls start once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
