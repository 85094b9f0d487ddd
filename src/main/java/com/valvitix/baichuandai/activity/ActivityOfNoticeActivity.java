/*
 * Shows activity notices in a list. onCreate inflates the layout, binds views, sets the title,
 * prepares the adapter and then asks the presenter for notices; the success callback appends them
 * to the adapter. A load-more request ends paging at once, so no further page is fetched here.
 * Tapping an item opens the detail screen with that notice's content.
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
import com.valvitix.baichuandai.adapter.ActivityOfNoticeAdapter;
import com.valvitix.baichuandai.adapter.SimpleDividerDecoration;
import com.valvitix.baichuandai.bean.NoticeListDTO;
import com.valvitix.baichuandai.mvp.contract.ActivityOfNoticeContract;
import com.valvitix.baichuandai.mvp.presenter.ActivityofNoticePresenter;

public class ActivityOfNoticeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, ActivityOfNoticeContract.View {
    private BaseActivity mActivity = null;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    private ActivityofNoticePresenter activityofNoticePresenter;
    private ActivityOfNoticeAdapter mActivityOfNoticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        mActivity = this;
        // Must come before initRecyclerView, because mRvList stays null until binding.
        ButterKnife.bind(this);
        initTitleBar("活动公告", "", true, mActivity);
        initRecyclerView();
        // The presenter is created after the adapter exists, since its success callback writes
        // into the adapter.
        activityofNoticePresenter = new ActivityofNoticePresenter(mActivity, this);
        activityofNoticePresenter.getNoticeList();
    }

    protected void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.addItemDecoration(new SimpleDividerDecoration(1, "#ededed", 0, 10));
        // Starts with no data. The item_no_msg empty view shows while the list is empty.
        mActivityOfNoticeAdapter = new ActivityOfNoticeAdapter(null);
        //加载更多
        mActivityOfNoticeAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setAdapter(mActivityOfNoticeAdapter);
        mActivityOfNoticeAdapter.setOnItemClickListener(this);
        mActivityOfNoticeAdapter.setEmptyView(R.layout.item_no_msg);
    }

    @Override
    public void getNoticeListSuccess(NoticeListDTO noticeListDTO) {
        if (noticeListDTO != null) {
            // A null DTO is ignored. Otherwise items are appended rather than replaced, so
            // repeated callbacks accumulate.
            mActivityOfNoticeAdapter.addData(noticeListDTO.getNewsInfoList());
            mActivityOfNoticeAdapter.loadMoreComplete();

        }
    }

    /**
     * Errors are ignored, and the list keeps its current content.
     */
    @Override
    public void onError(String result) {

    }

    /**
     * 列表加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Ends load-more on the first request; true hides the end-of-list footer.
        mActivityOfNoticeAdapter.loadMoreEnd(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, and the cast assumes every item is a
        // NewsInfoListBean.
        NoticeListDTO.NewsInfoListBean newsInfoListBean = (NoticeListDTO.NewsInfoListBean) adapter.getData().get(position);
        Intent intent = new Intent(this,NoticeDetailActivity.class);
        intent.putExtra("content",newsInfoListBean.getContent());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mRvList after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
