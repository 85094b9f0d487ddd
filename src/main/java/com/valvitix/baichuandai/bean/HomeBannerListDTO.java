/*
 * Banner reply nested three deep: getPpts().getList() gives rows whose url names one banner image;
 * each level stays null when unset, so callers check before going down.
 */
package com.valvitix.baichuandai.bean;

import java.util.List;

/**
 * 主页轮播图
 */
public class HomeBannerListDTO {
    private PptsBean ppts;

    public PptsBean getPpts() {
        return ppts;
    }

    public static class PptsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
