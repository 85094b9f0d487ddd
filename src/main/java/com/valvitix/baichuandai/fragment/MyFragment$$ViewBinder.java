/*
 * ButterKnife binder for MyFragment. bind stores four TextViews in their fields. It gives
 * tv_my_phone and the five rows click listeners that all call the single onClicked, which tells
 * them apart by view id. Each listener is ButterKnife's debouncing kind, which ignores a further
 * click until the current one has been dispatched. unbind clears only the fields.
 */
package com.valvitix.baichuandai.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_my_phone is both a field and a click target, so the same view is cast into the field and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone' and method 'onClicked'");
    target.tvMyPhone = finder.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_auth_status, "field 'tvMyAuthStatus'");
    target.tvMyAuthStatus = finder.castView(view, R.id.tv_my_auth_status, "field 'tvMyAuthStatus'");
    view = finder.findRequiredView(source, R.id.tv_my_jd_status, "field 'tvMyJdStatus'");
    target.tvMyJdStatus = finder.castView(view, R.id.tv_my_jd_status, "field 'tvMyJdStatus'");
    view = finder.findRequiredView(source, R.id.tv_my_help_phone, "field 'tvMyHelpPhone'");
    target.tvMyHelpPhone = finder.castView(view, R.id.tv_my_help_phone, "field 'tvMyHelpPhone'");
    // The rows have no fields; they are looked up only to attach click listeners.
    view = finder.findRequiredView(source, R.id.ll_my_authentication, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_jd, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_msg, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_change_pwd, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_help, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four TextView fields are cleared; the click listeners remain on the views.
    target.tvMyPhone = null;
    target.tvMyAuthStatus = null;
    target.tvMyJdStatus = null;
    target.tvMyHelpPhone = null;
  }
}
