/*
 * Butter Knife binder for BillFragment: bind fills rvBill and rvLoanRecord and sends
 * btn_bill_apply clicks to onClicked through a debouncing listener; unbind clears the two list
 * fields.
 */
package com.valvitix.baichuandai.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class BillFragment$$ViewBinder<T extends BillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
    view = finder.findRequiredView(source, R.id.rv_loan_record, "field 'rvLoanRecord'");
    target.rvLoanRecord = finder.castView(view, R.id.rv_loan_record, "field 'rvLoanRecord'");
    // The apply button is looked up for its click only, so no field holds it.
    view = finder.findRequiredView(source, R.id.btn_bill_apply, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button's listener stays on its view; only the fields are nulled.
    target.rvBill = null;
    target.rvLoanRecord = null;
  }
}
