/*
 * Finds ProtocolActivity's WebView by id and assigns it to the webView field when the activity
 * binds, and sets that field back to null on unbind.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
