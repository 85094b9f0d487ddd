/*
 * Binds NoticeDetailActivity's WebView field: bind finds the required view by id and casts it into
 * webView, and unbind sets the field to null.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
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
