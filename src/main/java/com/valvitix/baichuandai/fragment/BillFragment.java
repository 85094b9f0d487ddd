/*
 * Shows the user's loans as a horizontal strip of bill cards, with a one-row list below holding
 * the selected loan's record. Each onResume reloads through the presenter when the "islogin"
 * preference is true, and clears the list otherwise. getLoanRecordsSuccess stores the answer, and
 * showLoans rebuilds both adapters from loans and selected. Tapping a card moves selected. The
 * repay button runs two steps: updateLoanNumber first, then repayment for the selected loan only
 * when that step succeeds, and then the loans are reloaded.
 */
package com.valvitix.baichuandai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.activity.ApplyLeasebackActivity;
import com.valvitix.baichuandai.activity.LoanProtocolActivity;
import com.valvitix.baichuandai.activity.LoginAndRegisActivity;
import com.valvitix.baichuandai.adapter.HomeBillAdapter;
import com.valvitix.baichuandai.adapter.LoanRecordAdapter;
import com.valvitix.baichuandai.bean.BillBean;
import com.valvitix.baichuandai.bean.LoanRecordListDTO;
import com.valvitix.baichuandai.bean.RepaymentDTO;
import com.valvitix.baichuandai.bean.UpdateLoanNumberResultDTO;
import com.valvitix.baichuandai.mvp.contract.LoanRecoardContract;
import com.valvitix.baichuandai.mvp.presenter.LoanRecoardPresenter;
import com.valvitix.baichuandai.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单: the user's loans as bills; the selected bill's loan record is shown below with its
 * repay, renew and protocol buttons.
 */
public class BillFragment extends Fragment implements LoanRecoardContract.View, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.rv_bill)
    RecyclerView rvBill;
    @Bind(R.id.rv_loan_record)
    RecyclerView rvLoanRecord;
    private HomeBillAdapter homeBillAdapter;
    private LoanRecordAdapter loanRecordAdapter;
    private LoanRecoardPresenter loanRecoardPresenter;
    /**
     * Shared by showLoans and the presenter callbacks; a reload replaces the whole list rather
     * than editing it.
     */
    private List<LoanRecordListDTO.LoanListBean> loans = new ArrayList<>();
    /**
     * Index into loans of both the marked card and the loan in the record list. It survives
     * reloads unless the new list is too short, in which case it falls back to 0.
     */
    private int selected = 0;

    public static BillFragment getInstance() {
        return new BillFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        ButterKnife.bind(this, view);
        loanRecoardPresenter = new LoanRecoardPresenter(getActivity(), this);
        // Starts with no data; showLoans supplies every card through setNewData.
        homeBillAdapter = new HomeBillAdapter(getActivity(), null);
        homeBillAdapter.setOnItemClickListener(this);
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvBill.setAdapter(homeBillAdapter);
        loanRecordAdapter = new LoanRecordAdapter(null);
        loanRecordAdapter.setOnItemChildClickListener(this);
        // Shown whenever the record list has no row, for example when logged out or when the
        // server returns no loans.
        loanRecordAdapter.setEmptyView(R.layout.item_no_msg);
        rvLoanRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLoanRecord.setAdapter(loanRecordAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the apply, renew or protocol screens shows
        // the server's current state.
        loadLoans();
    }

    private void loadLoans() {
        if (SPUtils.getInstance().getBoolean("islogin")) {
            loanRecoardPresenter.getLoanRecords(SPUtils.getInstance().getString("user_id"), "");
        } else {
            // Logged-out users get an empty strip without any network call.
            loans = new ArrayList<>();
            showLoans();
        }
    }

    private void showLoans() {
        List<BillBean> bills = new ArrayList<>();
        for (int i = 0; i < loans.size(); i++) {
            LoanRecordListDTO.LoanListBean loan = loans.get(i);
            // applyTime is read as a string of epoch milliseconds and shown as month-day. An empty
            // value leaves the label blank, and a non-numeric one makes Long.valueOf throw.
            String time = TextUtils.isEmpty(loan.getApplyTime()) ? ""
                    : TimeUtils.millis2String(Long.valueOf(loan.getApplyTime()), new SimpleDateFormat("MM-dd"));
            // The amount is shown as text after a yuan sign, so a shouldRepayAmount of 1000 shows
            // "¥1000".
            BillBean bill = new BillBean(time, R.drawable.ic_bill, loan.getFlag(), "¥" + loan.getShouldRepayAmount());
            // Only the card at selected is marked; cards are built in the same order as loans, so
            // card index equals loan index.
            bill.setSelect(i == selected);
            bills.add(bill);
        }
        homeBillAdapter.setNewData(bills);
        List<LoanRecordListDTO.LoanListBean> record = new ArrayList<>();
        // Guards the empty list: with no loans, selected 0 is not below size 0, so the record list
        // gets no row and shows its empty view.
        if (selected < loans.size()) {
            record.add(loans.get(selected));
        }
        loanRecordAdapter.setNewData(record);
    }

    @OnClick(R.id.btn_bill_apply)
    void onClicked(View view) {
        if (SPUtils.getInstance().getBoolean("islogin")) {
            startActivity(new Intent(getActivity(), ApplyLeasebackActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginAndRegisActivity.class));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is a card index, and therefore also an index into loans.
        selected = position;
        showLoans();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The record list holds at most one row, loans.get(selected), so this is always the
        // selected loan.
        LoanRecordListDTO.LoanListBean loan = loanRecordAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_repayment:
                // Repayment is not sent here; updateLoanNumberSuccess sends it only after this
                // first step succeeds.
                loanRecoardPresenter.updateLoanNumber(loan.getId());
                break;
            case R.id.btn_renew:
                startActivity(new Intent(getActivity(), ApplyLeasebackActivity.class));
                break;
            case R.id.btn_protocol:
                Intent intent = new Intent(getActivity(), LoanProtocolActivity.class);
                intent.putExtra("loanId", loan.getId());
                // The protocol screen gets both the loan id and its reloan flag.
                intent.putExtra("reLoanFlag", loan.getReloanFlag());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getLoanRecordsSuccess(LoanRecordListDTO loanRecordListDTO) {
        // A null answer keeps the current list and selection.
        if (loanRecordListDTO != null) {
            loans = loanRecordListDTO.getLoanList();
            // Example: selected is 2 and the server now returns 2 loans, so index 2 is gone and
            // the first loan becomes selected.
            if (selected >= loans.size()) {
                selected = 0;
            }
            showLoans();
        }
    }

    @Override
    public void updateLoanNumberSuccess(UpdateLoanNumberResultDTO updateLoanNumberResultDTO) {
        if (updateLoanNumberResultDTO != null && updateLoanNumberResultDTO.isSuccess()) {
            // Second step of repayment, for loans.get(selected), which is the loan in the record
            // row whose button was tapped.
            loanRecoardPresenter.repayment(SPUtils.getInstance().getString("user_id"), loans.get(selected).getId());
        } else if (updateLoanNumberResultDTO != null) {
            // On refusal, the server's message is shown and the view is redrawn from the unchanged
            // list.
            ToastUtils.showToast(getActivity(), updateLoanNumberResultDTO.getMsg());
            showLoans();
        }
    }

    @Override
    public void repaymentSuccess(RepaymentDTO repaymentDTO) {
        if (repaymentDTO != null) {
            // The reload happens on success and on refusal alike, so the cards always end up
            // matching the server.
            ToastUtils.showToast(getActivity(), repaymentDTO.isSuccess() ? "还款成功!" : repaymentDTO.getMsg());
            loadLoans();
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind view fields; the adapters and the presenter stay referenced.
        ButterKnife.unbind(this);
    }
}
