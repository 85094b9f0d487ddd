/*
 * Connects MainActivity's two annotated fields to views in its layout. bind finds each required
 * view by id and casts it into its field, and unbind clears both fields so the activity no longer
 * holds the views.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_navigationBar, "field 'bottomNavigationBar'");
    target.bottomNavigationBar = finder.castView(view, R.id.bottom_navigationBar, "field 'bottomNavigationBar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.bottomNavigationBar = null;
    target.viewPager = null;
  }
}
