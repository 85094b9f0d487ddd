/*
 * Connects the loan-confirmation layout to LoanActivity. bind casts the five text views and the
 * submit button into fields. The submit button and the card-picker row are both wired to onClicked
 * through debouncing listeners, so rapid repeat taps are dropped. unbind clears the fields so that
 * late callbacks see null, which LoanActivity.onError checks for.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class LoanActivity$$ViewBinder<T extends LoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_arrivalmoney, "field 'tvArrivalmoney'");
    target.tvArrivalmoney = finder.castView(view, R.id.tv_arrivalmoney, "field 'tvArrivalmoney'");
    view = finder.findRequiredView(source, R.id.tv_borrowmoney, "field 'tvBorrowmoney'");
    target.tvBorrowmoney = finder.castView(view, R.id.tv_borrowmoney, "field 'tvBorrowmoney'");
    view = finder.findRequiredView(source, R.id.loan_day, "field 'loanDay'");
    target.loanDay = finder.castView(view, R.id.loan_day, "field 'loanDay'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_servicecharge, "field 'tvServicecharge'");
    target.tvServicecharge = finder.castView(view, R.id.tv_servicecharge, "field 'tvServicecharge'");
    // The submit button is stored in a field and also gets a listener; onClicked disables and
    // re-enables this field.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The card row gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_receivecard, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * The listeners stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvArrivalmoney = null;
    target.tvBorrowmoney = null;
    target.loanDay = null;
    target.tvAccount = null;
    target.tvServicecharge = null;
    target.btn = null;
  }
}
