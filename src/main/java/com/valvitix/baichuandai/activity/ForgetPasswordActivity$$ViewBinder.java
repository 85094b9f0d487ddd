/*
 * Connects the password-reset layout to ForgetPasswordActivity. bind looks up each required view
 * by id and casts it into the matching field. The get-code text and the submit button are also
 * wired so their clicks reach onViewClicked. unbind sets the same fields back to null, and the
 * activity's onError treats a null button as a sign that the screen is already gone.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.met_forget_password_phone, "field 'metForgetPasswordPhone'");
    target.metForgetPasswordPhone = finder.castView(view, R.id.met_forget_password_phone, "field 'metForgetPasswordPhone'");
    view = finder.findRequiredView(source, R.id.met_forget_password_code, "field 'metForgetPasswordCode'");
    target.metForgetPasswordCode = finder.castView(view, R.id.met_forget_password_code, "field 'metForgetPasswordCode'");
    view = finder.findRequiredView(source, R.id.met_forget_password_password, "field 'metForgetPasswordPassword'");
    target.metForgetPasswordPassword = finder.castView(view, R.id.met_forget_password_password, "field 'metForgetPasswordPassword'");
    view = finder.findRequiredView(source, R.id.met_forget_password_confirm, "field 'metForgetPasswordConfirm'");
    target.metForgetPasswordConfirm = finder.castView(view, R.id.met_forget_password_confirm, "field 'metForgetPasswordConfirm'");
    // This view fills a field and also gets a click listener, so the id must resolve to a view
    // that can be cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_forget_password_get_code, "field 'tvForgetPasswordGetCode' and method 'onViewClicked'");
    target.tvForgetPasswordGetCode = finder.castView(view, R.id.tv_forget_password_get_code, "field 'tvForgetPasswordGetCode'");
    // DebouncingOnClickListener drops a rapid repeat click before it reaches doClick, so a double
    // tap cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is wired the same way as the code link: one shared onViewClicked handles
    // both, and it tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = finder.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views. Callbacks that arrive after this
   * see null fields, which onError and onTimer check for.
   */
  @Override public void unbind(T target) {
    target.metForgetPasswordPhone = null;
    target.metForgetPasswordCode = null;
    target.metForgetPasswordPassword = null;
    target.metForgetPasswordConfirm = null;
    target.tvForgetPasswordGetCode = null;
    target.btnForgetPassword = null;
  }
}
