/*
 * Renders each entry in the user's message list as sender, title and content, each passed through
 * StringUtils.replaceNull.
 */
package com.valvitix.baichuandai.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.MessageListDTO;
import com.valvitix.baichuandai.utils.StringUtils;

import java.util.List;

public class MineMsgAdapter extends BaseQuickAdapter<MessageListDTO.MessageListBean, BaseViewHolder> {
    public MineMsgAdapter(@Nullable List<MessageListDTO.MessageListBean> data) {
        super(R.layout.activity_minemsg_rvitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListDTO.MessageListBean item) {
        // The sender gets a label prefix, while the title and the content are set as they are; the
        // title comes from getName.
        helper.setText(R.id.tv_senduser, "发送人: " + StringUtils.replaceNull(item.getSentUser()))
                .setText(R.id.tv_title,  StringUtils.replaceNull(item.getName()))
                .setText(R.id.tv_content,  StringUtils.replaceNull(item.getContent()));


    }
}
