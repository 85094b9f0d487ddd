/*
 * Binds one loan record row: card, amount, apply time, due date, payout time, status text and
 * interest. It then picks which action buttons to show from the numeric strings status, reloanFlag
 * and renewFlag. The protocol button is always clickable, while the repayment and renewal buttons
 * appear only for certain flag combinations. The renewal button's label and tag tell the two
 * renewal actions apart.
 */
package com.valvitix.baichuandai.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.LoanRecordListDTO;
import com.valvitix.baichuandai.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class LoanRecordAdapter extends BaseQuickAdapter<LoanRecordListDTO.LoanListBean, BaseViewHolder> {
    public LoanRecordAdapter(@Nullable List<LoanRecordListDTO.LoanListBean> data) {
        super(R.layout.item_loanrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanRecordListDTO.LoanListBean item) {


        // The card label ends with the last four characters of bankNo, so 6222000011112345 gives
        // 2345, and a bankNo shorter than four characters makes substring throw. The amount uses
        // #0.00, so 1234.5 shows as 1234.50.
        helper.setText(R.id.tv_receivecard, "收款卡: " + StringUtils.replaceNull(item.getBankName()) +"_"+item.getBankNo().substring(item.getBankNo().length()-4,item.getBankNo().length()))
                .setText(R.id.tv_money, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.getShouldRepayAmount())))
                .setText(R.id.tv_borrowtime, "借款时间: " + (TextUtils.isEmpty(item.getApplyTime()) ? "" : TimeUtils.millis2String(Long.valueOf(item.getApplyTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm"))))
                .setText(R.id.tv_repaytime, "到期还款日: " + (TextUtils.isEmpty(item.getShouldRepayTime()) ? "" : TimeUtils.millis2String(Long.valueOf(item.getShouldRepayTime()), new SimpleDateFormat("yyyy-MM-dd"))))
                .setText(R.id.tv_status, "借款状态: " + StringUtils.replaceNull(item.getFlag()))
                .setText(R.id.tv_cashflowtime, "打款时间: " + (TextUtils.isEmpty(item.getLoanTime()) ? "" : TimeUtils.millis2String(Long.valueOf(item.getLoanTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm"))))
                .setText(R.id.tv_apr, "利息："+item.getInterest()+"元")
                .addOnClickListener(R.id.btn_protocol);

        // For status 3 the amount shown is replaced by loanAmount + poundage + overdueAmount; for
        // example 1000 + 50 + 20.5 shows ¥1070.50.
        if (Integer.valueOf(item.getStatus())==3){
            helper.setText(R.id.tv_money, "¥" + new DecimalFormat("#0.00").format(Float.valueOf(item.getLoanAmount())+Float.valueOf(item.getPoundage())+Float.valueOf(item.getOverdueAmount())));

        }

        // 还款按钮：reloanFlag 为 0 且 status 为 2，或 reloanFlag 为 1 且 status 不为 3
        if (Integer.valueOf(item.getReloanFlag())==0&&Integer.valueOf(item.getStatus())==2||Integer.valueOf(item.getReloanFlag())==1&&Integer.valueOf(item.getStatus())!=3){
            helper.addOnClickListener(R.id.btn_repayment);
            helper.setVisible(R.id.btn_repayment,true);

        }
        else

        {
            helper.setVisible(R.id.btn_repayment,false);

        }

        // 续借按钮：reloanFlag 为 1 且 status 为 1 时显示续借支付；status 为 2 且 renewFlag 为 1 时显示续借申请
        if (Integer.valueOf(item.getReloanFlag())==1&&Integer.valueOf(item.getStatus())==1){

            helper.addOnClickListener(R.id.btn_renew);
            helper.setVisible(R.id.btn_renew,true);
            helper.setText(R.id.btn_renew,"续借支付");
            // The tag holds the same text as the label, so the renewal action can be read back
            // from the view's tag.
            helper.setTag(R.id.btn_renew,"续借支付");

        }
        else if (Integer.valueOf(item.getReloanFlag())==0&&Integer.valueOf(item.getStatus())==2||Integer.valueOf(item.getReloanFlag())==1&&Integer.valueOf(item.getStatus())==2){
            if (Integer.parseInt(item.getRenewFlag())!=1){
                helper.setVisible(R.id.btn_renew,false);
            }
            else{
                helper.addOnClickListener(R.id.btn_renew);
                helper.setVisible(R.id.btn_renew,true);
                helper.setText(R.id.btn_renew,"续借申请");
                helper.setTag(R.id.btn_renew,"续借申请");
            }



        }

else{
            helper.setVisible(R.id.btn_renew,false);



        }





    }
}
