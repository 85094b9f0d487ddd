/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by Maven Central): only the types this
 * app names. This app never starts a capture, so the interface holds just its result listener.
 */
package com.jph.takephoto.app;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
