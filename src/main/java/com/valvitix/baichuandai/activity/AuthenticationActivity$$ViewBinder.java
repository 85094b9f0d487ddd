/*
 * Connects the authentication screen's views to its fields and click handler. bind looks up each
 * required view in the given source and casts it into the matching field of the target. It then
 * gives the next button and the six row containers a debounced listener that forwards to
 * target.onClicked. unbind later clears the eight view fields so the target no longer holds them.
 * The container rows have no field and are reached only through their listeners.
 */
package com.valvitix.baichuandai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvitix.baichuandai.R;

/**
 * The bound T lets bind write the activity's package-private view fields and call its onClicked on
 * the activity or any subclass.
 */
public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout rather than returning null.
    // The quoted text names the member in that failure message.
    view = finder.findRequiredView(source, R.id.iv_authentication_id_card, "field 'ivAuthenticationIdCard'");
    target.ivAuthenticationIdCard = finder.castView(view, R.id.iv_authentication_id_card, "field 'ivAuthenticationIdCard'");
    view = finder.findRequiredView(source, R.id.iv_authentication_id_card_back, "field 'ivAuthenticationIdCardBack'");
    target.ivAuthenticationIdCardBack = finder.castView(view, R.id.iv_authentication_id_card_back, "field 'ivAuthenticationIdCardBack'");
    view = finder.findRequiredView(source, R.id.tv_authentication_job, "field 'tvAuthenticationJob'");
    target.tvAuthenticationJob = finder.castView(view, R.id.tv_authentication_job, "field 'tvAuthenticationJob'");
    view = finder.findRequiredView(source, R.id.tv_authentication_edu, "field 'tvAuthenticationEdu'");
    target.tvAuthenticationEdu = finder.castView(view, R.id.tv_authentication_edu, "field 'tvAuthenticationEdu'");
    view = finder.findRequiredView(source, R.id.tv_authentication_address, "field 'tvAuthenticationAddress'");
    target.tvAuthenticationAddress = finder.castView(view, R.id.tv_authentication_address, "field 'tvAuthenticationAddress'");
    view = finder.findRequiredView(source, R.id.et_authentication_complete_address, "field 'etAuthenticationCompleteAddress'");
    target.etAuthenticationCompleteAddress = finder.castView(view, R.id.et_authentication_complete_address, "field 'etAuthenticationCompleteAddress'");
    view = finder.findRequiredView(source, R.id.et_authentication_zhimafen, "field 'etAuthenticationZhimafen'");
    target.etAuthenticationZhimafen = finder.castView(view, R.id.et_authentication_zhimafen, "field 'etAuthenticationZhimafen'");
    // The button is both a field and a click target, so its description names both. The same view
    // then gets a listener right after the cast.
    view = finder.findRequiredView(source, R.id.btn_authentication_next, "field 'btnAuthenticationNext' and method 'onClicked'");
    target.btnAuthenticationNext = finder.castView(view, R.id.btn_authentication_next, "field 'btnAuthenticationNext'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    // The row containers are click targets only, so no field is set. The shared view variable is
    // reassigned for each one before its listener is attached.
    view = finder.findRequiredView(source, R.id.ll_authentication_id_card, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_id_card_back, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_id_face, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_job, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_edu, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_address, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
  }

  /**
   * Only the eight fields are nulled; the listeners stay on their views. The activity's onError
   * checks btnAuthenticationNext for null to tell whether this has run.
   */
  @Override
  public void unbind(T target) {
    target.ivAuthenticationIdCard = null;
    target.ivAuthenticationIdCardBack = null;
    target.tvAuthenticationJob = null;
    target.tvAuthenticationEdu = null;
    target.tvAuthenticationAddress = null;
    target.etAuthenticationCompleteAddress = null;
    target.etAuthenticationZhimafen = null;
    target.btnAuthenticationNext = null;
  }
}
