/*
 * Generated binding for the notice list screen: bind finds the rv_list view in the source and
 * casts it into mRvList, and unbind clears that field.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class ActivityOfNoticeActivity$$ViewBinder<T extends ActivityOfNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field description, if the layout has no rv_list.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
        target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    }

    @Override
    public void unbind(T target) {
        target.mRvList = null;
    }
}
