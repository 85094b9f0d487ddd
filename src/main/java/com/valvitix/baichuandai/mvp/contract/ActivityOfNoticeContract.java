/*
 * Contract for the notice list: the presenter requests the list with no arguments, and the view
 * gets a NoticeListDTO or an error message.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.NoticeListDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface ActivityOfNoticeContract {
    interface View extends BaseContract.View {
        void getNoticeListSuccess(NoticeListDTO noticeListDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void getNoticeList();
    }
}
