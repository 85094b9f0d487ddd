/*
 * Bank card list screen: onCreate wires the title bar, an empty adapter and the presenter, and
 * every onResume asks the presenter for the stored user's cards, whose reply replaces the list in
 * getBankListSuccess. A tap only returns a card when the screen was opened with fromHome set;
 * otherwise rows are display only, and the add button opens BindBankCardActivity.
 */
package com.valvitix.baichuandai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.adapter.BankCardAdapter;
import com.valvitix.baichuandai.adapter.SimpleDividerDecoration;
import com.valvitix.baichuandai.bean.BankCardListDTO;
import com.valvitix.baichuandai.mvp.contract.CardListContract;
import com.valvitix.baichuandai.mvp.presenter.CardListPresenter;

/**
 * 我的银行卡. Opened with the "fromHome" extra, a tapped card is handed back as result 1 under "dto".
 */
public class CardListActivity extends BaseActivity implements CardListContract.View, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private BaseActivity mActivity = null;
    private CardListPresenter cardListPresenter;
    private BankCardAdapter mBankCardAdapter;
    private boolean fromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        mActivity = this;
        // Must come before the rvList calls below, which would otherwise hit a null field.
        ButterKnife.bind(this);
        initTitleBar("我的银行卡", "", true, mActivity);
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        cardListPresenter = new CardListPresenter(mActivity, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // A 1 px line in #ededed, with no left inset and a 10 px right inset.
        rvList.addItemDecoration(new SimpleDividerDecoration(1, "#ededed", 0, 10));
        // Starts with no rows; data arrives through setNewData.
        mBankCardAdapter = new BankCardAdapter(null);
        mBankCardAdapter.setOnItemClickListener(this);
        rvList.setAdapter(mBankCardAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a card bound in BindBankCardActivity shows at once.
        cardListPresenter.getBankList(SPUtils.getInstance().getString("user_id"));
    }

    @OnClick(R.id.btn_card_add)
    void onClicked(View view) {
        startActivity(BindBankCardActivity.class);
    }

    @Override
    public void getBankListSuccess(BankCardListDTO bankCardListDTO) {
        // A null reply keeps the rows already shown.
        if (bankCardListDTO != null) {
            mBankCardAdapter.setNewData(bankCardListDTO.getBankList());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (fromHome) {
            Intent intent = new Intent();
            // BankListBean is Serializable, which lets the card travel as an Intent extra.
            intent.putExtra("dto", mBankCardAdapter.getData().get(position));
            // Result code 1, not RESULT_OK, so the caller must test for 1.
            setResult(1, intent);
            finish();
        }
    }

    /**
     * Errors are dropped; the list keeps its last rows.
     */
    @Override
    public void onError(String result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
