/*
 * Contract for the message list: the presenter requests one page for a user, with currentPage
 * passed as a string, and the view receives a MessageListDTO or an error.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.MessageListDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface MineMsgContract {
    interface View extends BaseContract.View {
        void getMessageListSuccess(MessageListDTO messageListDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void getMessageList(String userId, String currentPage);
    }
}
