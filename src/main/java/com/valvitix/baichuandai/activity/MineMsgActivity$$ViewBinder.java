/*
 * Binds MineMsgActivity's list field: bind finds the required RecyclerView by id and casts it into
 * mRvList, and unbind sets the field back to null.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class MineMsgActivity$$ViewBinder<T extends MineMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
  }

  @Override
  public void unbind(T target) {
    target.mRvList = null;
  }
}
