/*
 * Contract for real-name verification: the presenter posts a parameter map and downloads a file to
 * a given directory and file name.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.BaseAuthenPostResultDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

import java.io.File;
import java.util.Map;

public interface AuthenticationContract {

    interface View extends BaseContract.View {
        void onError(String error);

        void realApproveForAppSuccess(BaseAuthenPostResultDTO baseAuthenPostResult);

        void downLoadFileSuccess(int id, File file);
    }

    interface Presenter extends BaseContract.Presenter {
        void realApproveForApp(Map<String, String> params);

        /**
         * downLoadFileSuccess takes an int id as well, so the view can match a finished File to
         * its request.
         */
        void downLoadFile(int id, String fileUrl, String destFileDir, String destFileName);
    }
}
