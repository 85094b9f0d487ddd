/*
 * Draws each bill on the home screen as a row of date, icon, name and amount. The row's colours
 * and background switch with the bill's selected flag.
 */
package com.valvitix.baichuandai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.BillBean;

import java.util.List;

public class HomeBillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    /**
     * Context supplied by the caller; it is used only to resolve colour resources in convert.
     */
    private Context mContext;

    public HomeBillAdapter(Context mContext, @Nullable List<BillBean> data) {
        super(R.layout.fragment_bill_rvitem, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        // One flag sets three values at once. A selected bill gets white name and amount on the
        // select shape, and an unselected one gets textColor text on the unselect shape. Changing
        // isSelect and binding again restyles the row.
        helper.setText(R.id.tv_riqi, item.getBillTime())
                .setImageResource(R.id.iv_billhead, item.getIcon())
                .setText(R.id.tv_billname, item.getBillName())
                .setText(R.id.tv_billMoney, item.getBillMoney())
                .setTextColor(R.id.tv_billname, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.textColor))
                .setTextColor(R.id.tv_billMoney, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.textColor))
                .setBackgroundRes(R.id.ll_billBackground, item.isSelect() ? R.drawable.shape_homebill_select : R.drawable.shape_homebill_unselect);
    }
}
