/*
 * Lists banks by name for a RecyclerView, one text cell per BankXFsBean entry.
 */
package com.valvitix.baichuandai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.utils.StringUtils;

import java.util.List;

public class BankInfoListAdapter extends BaseQuickAdapter<BankInfoDTO.BankXFsBean, BaseViewHolder> {
    public BankInfoListAdapter(@Nullable List<BankInfoDTO.BankXFsBean> data) {
        super(R.layout.activity_banklist_rvitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfoDTO.BankXFsBean item) {
        // The bank name passes through StringUtils.replaceNull before it is set, as the other
        // adapters do with server text.
        helper.setText(R.id.tv_bank, StringUtils.replaceNull(item.getBankName()));


    }
}
