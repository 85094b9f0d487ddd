/*
 * Empty marker interfaces that the feature contracts' View and Presenter interfaces extend.
 */
package com.valvitix.baichuandai.mvp.base;

public interface BaseContract {
    interface Presenter {

    }

    interface View {

    }
}
