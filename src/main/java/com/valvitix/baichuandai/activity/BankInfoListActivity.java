/*
 * Shows a list of banks loaded through a presenter and hands the tapped one back to the screen
 * that opened it. onCreate sets the layout, binds the views, builds the presenter, sets up the
 * RecyclerView with an adapter that has no data, and then asks for the list. The presenter's
 * success callback adds the banks to that adapter. A tap puts that bank under the extra "dto",
 * sets result code 1 and closes the screen.
 */
package com.valvitix.baichuandai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.adapter.BankInfoListAdapter;
import com.valvitix.baichuandai.adapter.SimpleDividerDecoration;
import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.mvp.contract.BankInfoListContract;
import com.valvitix.baichuandai.mvp.presenter.BankInfoListPresenter;


/**
 * 银行列表
 *
 */

public class BankInfoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BankInfoListContract.View {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private BaseActivity mActivity = null;
    private BankInfoListPresenter bankInfoListPresenter;
    private BankInfoListAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        mActivity = this;
        // Binding must follow setContentView so rv_list is in the view tree, and must come before
        // initView, which uses rvList.
        ButterKnife.bind(this);
        initTitleBar("银行列表", "", true, mActivity);
        bankInfoListPresenter = new BankInfoListPresenter(mActivity, this);
        initView();
        // The request goes out only after initView, so mListAdapter already exists when the reply
        // is added to it.
        bankInfo();
    }

    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        rvList.addItemDecoration(new SimpleDividerDecoration(1, "#ededed", 0, 10));
        // The adapter starts with no data; getBankInfoListSuccess fills it later with addData.
        mListAdapter = new BankInfoListAdapter(null);
        mListAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mListAdapter);
    }

    private void bankInfo() {
        bankInfoListPresenter.getBankInfoList();
    }

    @Override
    public void getBankInfoListSuccess(BankInfoDTO bankInfoDTO) {
        // A null reply is ignored and the list stays as it was.
        if(bankInfoDTO != null) {
            mListAdapter.addData(bankInfoDTO.getBankXFs());
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The position indexes the adapter's own data list, so the extra is the tapped bank
        // object. BindBankCardActivity reads it back with getSerializableExtra.
        intent.putExtra("dto", mListAdapter.getData().get(position));
        // BindBankCardActivity.onActivityResult only accepts result code 1 together with its
        // request code 1.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
