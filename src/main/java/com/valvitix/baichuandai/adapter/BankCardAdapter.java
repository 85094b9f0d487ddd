/*
 * Renders each bank card row with the bank name and the card number as formatted by
 * StringUtils.insertSpacePerFour. It also holds an optional item-check listener that is set from
 * outside.
 */
package com.valvitix.baichuandai.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.BankCardListDTO;
import com.valvitix.baichuandai.utils.StringUtils;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCardListDTO.BankListBean, BaseViewHolder> {
    /**
     * Stays null until setListener is called, and convert never reads it.
     */
    private BankCardAdapter.onItemCheckedChangeListener listener;

    public BankCardAdapter(@Nullable List<BankCardListDTO.BankListBean> data) {
        super(R.layout.activity_bankcard_rvitem, data);


    }

    public void setListener(BankCardAdapter.onItemCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardListDTO.BankListBean item) {
        helper.setText(R.id.tv_cardno, StringUtils.insertSpacePerFour(item.getBankNo()))
                .setText(R.id.tv_bankname, StringUtils.replaceNull(item.getBankName()));


    }

    public interface onItemCheckedChangeListener {
        /**
         * Callback for a change in checked state; it receives the row's bank entry and the view
         * that changed.
         */
        void onItemCheckChanged(BankCardListDTO.BankListBean item, View viewid);
    }
}
