/*
 * Discover tab: a row that opens the notices screen, and an about-us text fetched when the view is
 * created. onCreateView binds the views and asks AboutUsPresenter for content with the argument
 * "1". getAboutUsSuccess writes that content into tvAboutUs, showing null content as empty text.
 */
package com.valvitix.baichuandai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.activity.ActivityOfNoticeActivity;
import com.valvitix.baichuandai.bean.AboutUsDTO;
import com.valvitix.baichuandai.mvp.contract.AboutUsContract;
import com.valvitix.baichuandai.mvp.presenter.AboutUsPresenter;
import com.valvitix.baichuandai.utils.StringUtils;

/**
 * 发现: the row to the notices and the about-us text.
 */
public class FindFragment extends Fragment implements AboutUsContract.View {

    @Bind(R.id.tv_about_us)
    TextView tvAboutUs;

    public static FindFragment getInstance() {
        return new FindFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        // The presenter is not kept in a field; a new one is made whenever the view is rebuilt, so
        // the text is fetched again each time.
        new AboutUsPresenter(getActivity(), this).getAboutUs("1");
        return view;
    }

    @OnClick(R.id.ll_find_notice)
    void onClicked(View view) {
        startActivity(new Intent(getActivity(), ActivityOfNoticeActivity.class));
    }

    @Override
    public void getAboutUsSuccess(AboutUsDTO aboutUsDTO) {
        // After onDestroyView, unbind has set tvAboutUs to null, so an answer that arrives late is
        // dropped instead of crashing.
        if (aboutUsDTO != null && tvAboutUs != null) {
            tvAboutUs.setText(StringUtils.replaceNull(aboutUsDTO.getContent()));
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets tvAboutUs back to null through the binder.
        ButterKnife.unbind(this);
    }
}
