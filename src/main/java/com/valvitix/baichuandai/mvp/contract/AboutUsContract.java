/*
 * Contract for the about-us screen: the presenter fetches content for a typeId, and the view
 * receives either the AboutUsDTO or an error string.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AboutUsDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface AboutUsContract {
    interface View extends BaseContract.View {
        void getAboutUsSuccess(AboutUsDTO aboutUsDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void getAboutUs(String typeId);
    }
}
