/*
 * Connects the views of ApplyLeasebackActivity's layout to its fields and its click handler. bind
 * finds each view by id in the source, casts it to the field's type and stores it on the target.
 * It then attaches click listeners to three views, and every one of them forwards to
 * onViewClicked. unbind clears the same ten fields, so the activity stops referring to its views.
 * bind needs the layout in place first, because each lookup is required.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class ApplyLeasebackActivity$$ViewBinder<T extends ApplyLeasebackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.spinner_productCategory, "field 'spinnerProductCategory'");
    target.spinnerProductCategory = finder.castView(view, R.id.spinner_productCategory, "field 'spinnerProductCategory'");
    view = finder.findRequiredView(source, R.id.et_productName, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.et_productName, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.et_buyPrice, "field 'etBuyPrice'");
    target.etBuyPrice = finder.castView(view, R.id.et_buyPrice, "field 'etBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_usage_time, "field 'tvUsageTime'");
    target.tvUsageTime = finder.castView(view, R.id.tv_usage_time, "field 'tvUsageTime'");
    view = finder.findRequiredView(source, R.id.tv_estimated_value, "field 'tvEstimatedValue'");
    target.tvEstimatedValue = finder.castView(view, R.id.tv_estimated_value, "field 'tvEstimatedValue'");
    view = finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvLoanMoney'");
    target.tvLoanMoney = finder.castView(view, R.id.tv_loan_money, "field 'tvLoanMoney'");
    view = finder.findRequiredView(source, R.id.tv_loan_day, "field 'tvLoanDay'");
    target.tvLoanDay = finder.castView(view, R.id.tv_loan_day, "field 'tvLoanDay'");
    view = finder.findRequiredView(source, R.id.bsb_loan_money, "field 'bsbLoanMoney'");
    target.bsbLoanMoney = finder.castView(view, R.id.bsb_loan_money, "field 'bsbLoanMoney'");
    view = finder.findRequiredView(source, R.id.bsb_loan_day, "field 'bsbLoanDay'");
    target.bsbLoanDay = finder.castView(view, R.id.bsb_loan_day, "field 'bsbLoanDay'");
    view = finder.findRequiredView(source, R.id.btn_apply_leaseback, "field 'btnApplyLeaseback' and method 'onViewClicked'");
    target.btnApplyLeaseback = finder.castView(view, R.id.btn_apply_leaseback, "field 'btnApplyLeaseback'");
    // The debouncing listener filters rapid repeat clicks before doClick runs, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and ll_usage_time have no field: they are looked up only to receive the listener,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_rentbackGuide, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_usage_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views. After this, btnApplyLeaseback
    // is null, and the activity's onError uses that null to detect a closed screen.
    target.spinnerProductCategory = null;
    target.etProductName = null;
    target.etBuyPrice = null;
    target.tvUsageTime = null;
    target.tvEstimatedValue = null;
    target.tvLoanMoney = null;
    target.tvLoanDay = null;
    target.bsbLoanMoney = null;
    target.bsbLoanDay = null;
    target.btnApplyLeaseback = null;
  }
}
