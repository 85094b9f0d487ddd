/*
 * Shows the user's messages in a paged list. The first page is requested during setup. Each
 * load-more from the adapter advances page and asks the presenter for the next page, until the
 * total page count from the last response is reached. Responses append to the adapter, and errors
 * roll page back.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.adapter.MineMsgAdapter;
import com.valvitix.baichuandai.adapter.SimpleDividerDecoration;
import com.valvitix.baichuandai.bean.MessageListDTO;
import com.valvitix.baichuandai.mvp.contract.MineMsgContract;
import com.valvitix.baichuandai.mvp.presenter.MineMsgPresenter;

/**
 * 我的消息
 */
public class MineMsgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MineMsgContract.View {

    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    private MineMsgAdapter mMineMsgAdapter;
    private BaseActivity mActivity = null;
    private MineMsgPresenter mineMsgPresenter;
    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response, so a load-more before then ends the list at once.
     */
    private int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        mActivity = this;
        ButterKnife.bind(this);

        initTitleBar("我的消息", "", true, mActivity);
        mineMsgPresenter = new MineMsgPresenter(mActivity, this);
        initRecyclerView();
    }

    protected void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);

        mRvList.addItemDecoration(new SimpleDividerDecoration(1, "#ededed", 0, 10));

        // Starts with no data; pages are appended by getMessageListSuccess.
        mMineMsgAdapter = new MineMsgAdapter(null);
        mMineMsgAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setAdapter(mMineMsgAdapter);
        // Shown in place of the list while the adapter holds no items.
        mMineMsgAdapter.setEmptyView(R.layout.item_no_msg);

        mineMsgPresenter.getMessageList(SPUtils.getInstance().getString("user_id"), String.valueOf(page));
    }

    @Override
    public void getMessageListSuccess(MessageListDTO messageListDTO) {
        if (messageListDTO != null)
        {
            totalPage = messageListDTO.getPage().getTotalPage();
            // addData appends, so each page is added after the ones before it.
            mMineMsgAdapter.addData(messageListDTO.getMessageList());
            mMineMsgAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(String result) {
        // The failed page is asked for again at the next load-more.
        if (page > 1) {
            page--;
        }
        mMineMsgAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3 and page 3 loaded, 3 < 3 is false, so the end footer shows
        // instead of a fourth request.
        if (page < totalPage) {
            page++;
            //请求接口获取数据
            mineMsgPresenter.getMessageList(SPUtils.getInstance().getString("user_id"), String.valueOf(page));
        } else {
            //显示结束布局
            mMineMsgAdapter.loadMoreEnd(true);

        }
    }
}
