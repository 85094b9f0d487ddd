/*
 * Binds OperatorActivity's views once its layout is set. bind finds the phone TextView and the
 * password EditText by id and assigns them to the activity's fields. It then connects the agree
 * row and the next button to the activity's onClicked through debouncing listeners. unbind clears
 * the two view fields.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

public class OperatorActivity$$ViewBinder<T extends OperatorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_operator_phone, "field 'tvOperatorPhone'");
        target.tvOperatorPhone = finder.castView(view, R.id.tv_operator_phone, "field 'tvOperatorPhone'");
        view = finder.findRequiredView(source, R.id.et_operator_password, "field 'etOperatorPassword'");
        target.etOperatorPassword = finder.castView(view, R.id.et_operator_password, "field 'etOperatorPassword'");
        // Both click targets share one handler, so onClicked has to switch on the view id to tell
        // them apart.
        view = finder.findRequiredView(source, R.id.ll_operator_agree, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_operator_next, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are nulled here; the click listeners stay on their views.
        target.tvOperatorPhone = null;
        target.etOperatorPassword = null;
    }
}
