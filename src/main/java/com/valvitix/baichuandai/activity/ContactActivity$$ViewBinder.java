/*
 * Butter Knife binder for ContactActivity: bind fills the two text fields and the submit button
 * field, and the same button view also gets a debouncing listener that calls onClicked; unbind
 * nulls all three fields, the state ContactActivity.onError tests for.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContactName'");
    target.etContactName = finder.castView(view, R.id.et_contact_name, "field 'etContactName'");
    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
    // One lookup serves both the field and the click method.
    view = finder.findRequiredView(source, R.id.btn_contact_submit, "field 'btnContactSubmit' and method 'onClicked'");
    target.btnContactSubmit = finder.castView(view, R.id.btn_contact_submit, "field 'btnContactSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etContactName = null;
    target.etContactPhone = null;
    target.btnContactSubmit = null;
  }
}
