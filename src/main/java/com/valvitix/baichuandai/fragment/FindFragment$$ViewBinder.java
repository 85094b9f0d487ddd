/*
 * ButterKnife binder for FindFragment. bind stores the tv_about_us view in tvAboutUs and routes
 * clicks on the ll_find_notice row to onClicked through a debouncing listener. unbind clears only
 * that field, and the click listener stays on the view.
 */
package com.valvitix.baichuandai.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs'");
    target.tvAboutUs = finder.castView(view, R.id.tv_about_us, "field 'tvAboutUs'");
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id breaks binding at once.
    view = finder.findRequiredView(source, R.id.ll_find_notice, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAboutUs = null;
  }
}
