/*
 * Wires LoginAndRegisActivity's views for ButterKnife. bind looks up each required id in the given
 * source, casts the view to the declared field type and stores it on the target. It also gives
 * eight views a debouncing click listener, and each listener forwards the click to the target's
 * single onViewClicked switch. unbind later clears the twelve view fields but leaves the listeners
 * attached, so the activity must treat those fields as possibly null once it has been destroyed.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

/**
 * ButterKnife.bind finds this class by the target's class name plus the $$ViewBinder suffix. The
 * bound T lets the same binder fill any subclass of the activity.
 */
public class LoginAndRegisActivity$$ViewBinder<T extends LoginAndRegisActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The local view is reused at each step, so a view that is both a field and a click target is
     * looked up only once.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, and puts the quoted description
        // into its message. A layout that drops any of these ids therefore fails at bind time
        // rather than on first use.
        view = finder.findRequiredView(source, R.id.iv_login_arrow_login, "field 'ivLoginArrowLogin'");
        // castView casts to the field's declared type (ImageView here) and reports the same
        // description if the types do not match.
        target.ivLoginArrowLogin = finder.castView(view, R.id.iv_login_arrow_login, "field 'ivLoginArrowLogin'");
        view = finder.findRequiredView(source, R.id.iv_login_arrow_register, "field 'ivLoginArrowRegister'");
        target.ivLoginArrowRegister = finder.castView(view, R.id.iv_login_arrow_register, "field 'ivLoginArrowRegister'");
        view = finder.findRequiredView(source, R.id.met_login_phone, "field 'metLoginPhone'");
        target.metLoginPhone = finder.castView(view, R.id.met_login_phone, "field 'metLoginPhone'");
        view = finder.findRequiredView(source, R.id.met_login_password, "field 'metLoginPassword'");
        target.metLoginPassword = finder.castView(view, R.id.met_login_password, "field 'metLoginPassword'");
        view = finder.findRequiredView(source, R.id.ll_login_context, "field 'llLoginContext'");
        target.llLoginContext = finder.castView(view, R.id.ll_login_context, "field 'llLoginContext'");
        view = finder.findRequiredView(source, R.id.ll_register_context, "field 'llRegisterContext'");
        target.llRegisterContext = finder.castView(view, R.id.ll_register_context, "field 'llRegisterContext'");
        view = finder.findRequiredView(source, R.id.met_register_phone, "field 'metRegisterPhone'");
        target.metRegisterPhone = finder.castView(view, R.id.met_register_phone, "field 'metRegisterPhone'");
        view = finder.findRequiredView(source, R.id.met_register_code, "field 'metRegisterCode'");
        target.metRegisterCode = finder.castView(view, R.id.met_register_code, "field 'metRegisterCode'");
        view = finder.findRequiredView(source, R.id.met_register_password, "field 'metRegisterPassword'");
        target.metRegisterPassword = finder.castView(view, R.id.met_register_password, "field 'metRegisterPassword'");
        view = finder.findRequiredView(source, R.id.met_register_password_confirm, "field 'metRegisterPasswordConfirm'");
        target.metRegisterPasswordConfirm = finder.castView(view, R.id.met_register_password_confirm, "field 'metRegisterPasswordConfirm'");
        // The register button is both a field and a click target, so its description names both.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        // The listener drops a click that arrives before the reset posted after the previous
        // click. doClick only forwards to the shared handler, which tells views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register_get_code, "field 'tvRegisterGetCode' and method 'onViewClicked'");
        target.tvRegisterGetCode = finder.castView(view, R.id.tv_register_get_code, "field 'tvRegisterGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six views from here on have no activity field; they are looked up only to attach a
        // listener, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_login_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_login_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_login_register, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_forget_password, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_register_protocol, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the field references, and the listeners stay on the views. The activity calls
     * this from onDestroy and then tests btnRegister and tvRegisterGetCode for null before
     * touching views.
     */
    @Override
    public void unbind(T target) {
        target.ivLoginArrowLogin = null;
        target.ivLoginArrowRegister = null;
        target.metLoginPhone = null;
        target.metLoginPassword = null;
        target.llLoginContext = null;
        target.llRegisterContext = null;
        target.metRegisterPhone = null;
        target.metRegisterCode = null;
        target.metRegisterPassword = null;
        target.metRegisterPasswordConfirm = null;
        target.btnRegister = null;
        target.tvRegisterGetCode = null;

    }
}
