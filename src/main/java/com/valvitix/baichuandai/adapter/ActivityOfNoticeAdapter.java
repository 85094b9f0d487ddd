/*
 * Fills each notice row of a RecyclerView with the notice's formatted add time and its title,
 * through BaseQuickAdapter's view holder.
 */
package com.valvitix.baichuandai.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.NoticeListDTO;
import com.valvitix.baichuandai.utils.StringUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActivityOfNoticeAdapter extends BaseQuickAdapter<NoticeListDTO.NewsInfoListBean, BaseViewHolder> {
    public ActivityOfNoticeAdapter(@Nullable List<NoticeListDTO.NewsInfoListBean> data) {
        super(R.layout.activity_of_notice_rvitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListDTO.NewsInfoListBean item) {
        // addTime is a string of epoch milliseconds. When VerifyUtils.isEmpty reports it empty,
        // the cell is blank. Otherwise it is parsed with Long.valueOf, which throws on non-numeric
        // text, and formatted as yyyy-MM-dd HH:mm in the device time zone.
        helper.setText(R.id.tv_addtime, VerifyUtils.isEmpty(item.getAddTime())?"": TimeUtils.millis2String(Long.valueOf(item.getAddTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.tv_title, StringUtils.replaceNull(item.getTitle()));


    }
}
