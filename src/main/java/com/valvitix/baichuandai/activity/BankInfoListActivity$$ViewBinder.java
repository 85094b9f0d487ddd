/*
 * Binds the rv_list view from the source into the target's rvList field when bind runs, failing if
 * that view is missing, and sets the field back to null on unbind.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class BankInfoListActivity$$ViewBinder<T extends BankInfoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
  }
}
