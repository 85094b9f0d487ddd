/*
 * Wires the add-card screen's views into BindBankCardActivity. bind looks up each required view by
 * id from the source and casts it into the matching field. For the get-code text, the add button
 * and the bank-name row, it also sets a debouncing click listener that forwards to onClicked. The
 * bank-name row is hooked only for clicks and gets no field. unbind nulls the seven fields again;
 * BindBankCardActivity's onError and onTimer check fields for null to tell that the screen is
 * gone.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.et_bind_bank_card_name, "field 'etBindBankCardName'");
    target.etBindBankCardName = finder.castView(view, R.id.et_bind_bank_card_name, "field 'etBindBankCardName'");
    view = finder.findRequiredView(source, R.id.tv_bind_bank_card_bank_name, "field 'tvBindBankCardBankName'");
    target.tvBindBankCardBankName = finder.castView(view, R.id.tv_bind_bank_card_bank_name, "field 'tvBindBankCardBankName'");
    view = finder.findRequiredView(source, R.id.et_bind_bank_card_number, "field 'etBindBankCardNumber'");
    target.etBindBankCardNumber = finder.castView(view, R.id.et_bind_bank_card_number, "field 'etBindBankCardNumber'");
    view = finder.findRequiredView(source, R.id.et_bind_bank_card_phone, "field 'etBindBankCardPhone'");
    target.etBindBankCardPhone = finder.castView(view, R.id.et_bind_bank_card_phone, "field 'etBindBankCardPhone'");
    view = finder.findRequiredView(source, R.id.et_bind_bank_card_code, "field 'etBindBankCardCode'");
    target.etBindBankCardCode = finder.castView(view, R.id.et_bind_bank_card_code, "field 'etBindBankCardCode'");
    view = finder.findRequiredView(source, R.id.tv_bind_bank_card_get_code, "field 'tvBindBankCardGetCode' and method 'onClicked'");
    target.tvBindBankCardGetCode = finder.castView(view, R.id.tv_bind_bank_card_get_code, "field 'tvBindBankCardGetCode'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just passed on,
    // so a fast double tap normally reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind_bank_card_add, "field 'btnBindBankCardAdd' and method 'onClicked'");
    target.btnBindBankCardAdd = finder.castView(view, R.id.btn_bind_bank_card_add, "field 'btnBindBankCardAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Only a click handler is wanted for this row, which is why the description names just the
    // method and no field is assigned.
    view = finder.findRequiredView(source, R.id.rl_bind_bank_card_bank_name, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etBindBankCardName = null;
    target.tvBindBankCardBankName = null;
    target.etBindBankCardNumber = null;
    target.etBindBankCardPhone = null;
    target.etBindBankCardCode = null;
    target.tvBindBankCardGetCode = null;
    target.btnBindBankCardAdd = null;
  }
}
