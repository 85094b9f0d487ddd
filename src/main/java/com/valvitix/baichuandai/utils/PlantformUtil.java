/*
 * Turns the UMENG_CHANNEL string in the app's manifest meta-data into a numeric platform id.
 * getPlantformId loads the application info with its meta-data bundle and reads the channel name.
 * It then tests that name against a fixed chain of equals checks and keeps the id of the first
 * match. Any failure on the way is caught and logged, and the starting value is returned.
 */
package com.valvitix.baichuandai.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PlantformUtil {
    // Maps the UMENG_CHANNEL meta-data value to a platform id; 5 when unknown or unreadable.
    public static int getPlantformId(Context context) {
        // The default 5 is also the id for zhushou360, so a caller cannot tell that channel apart
        // from an unknown or unreadable one by the result alone.
        int UMENG_CHANNEL_NUM = 5;
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the bundle is null and
            // the next line throws into the catch.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key makes getString return null, so msg.equals throws NullPointerException
            // and the catch leaves the default.
            String msg = appInfo.metaData.getString("UMENG_CHANNEL");
            // Matching is exact and case-sensitive, and the ids run 4, then 6 through 36 in chain
            // order; for example "xiaomi" gives 6 and "Xiaomi" falls through to 5.
            if (msg.equals("yyb")) {
                UMENG_CHANNEL_NUM = 4;
            } else if (msg.equals("zhushou360")) {
                UMENG_CHANNEL_NUM = 5;
            } else if (msg.equals("xiaomi")) {
                UMENG_CHANNEL_NUM = 6;
            } else if (msg.equals("huawei")) {
                UMENG_CHANNEL_NUM = 7;
            } else if (msg.equals("ppzhushou")) {
                UMENG_CHANNEL_NUM = 8;
            } else if (msg.equals("anzhi")) {
                UMENG_CHANNEL_NUM = 9;
            } else if (msg.equals("meizu")) {
                UMENG_CHANNEL_NUM = 10;
            } else if (msg.equals("oppo")) {
                UMENG_CHANNEL_NUM = 11;
            } else if (msg.equals("vivo")) {
                UMENG_CHANNEL_NUM = 12;
            } else if (msg.equals("lianxiang")) {
                UMENG_CHANNEL_NUM = 13;
            } else if (msg.equals("baidu")) {
                UMENG_CHANNEL_NUM = 14;
            } else if (msg.equals("jinli")) {
                UMENG_CHANNEL_NUM = 15;
            } else if (msg.equals("sanxing")) {
                UMENG_CHANNEL_NUM = 16;
            } else if (msg.equals("androidyuan")) {
                UMENG_CHANNEL_NUM = 17;
            } else if (msg.equals("androidfen")) {
                UMENG_CHANNEL_NUM = 18;
            } else if (msg.equals("anbei")) {
                UMENG_CHANNEL_NUM = 19;
            } else if (msg.equals("pc6")) {
                UMENG_CHANNEL_NUM = 20;
            } else if (msg.equals("yybei")) {
                UMENG_CHANNEL_NUM = 21;
            } else if (msg.equals("liantongwo")) {
                UMENG_CHANNEL_NUM = 22;
            } else if (msg.equals("yyh")) {
                UMENG_CHANNEL_NUM = 23;
            } else if (msg.equals("chuizi")) {
                UMENG_CHANNEL_NUM = 24;
            } else if (msg.equals("jifeng")) {
                UMENG_CHANNEL_NUM = 25;
            } else if (msg.equals("maopaotang")) {
                UMENG_CHANNEL_NUM = 26;
            } else if (msg.equals("mumayi")) {
                UMENG_CHANNEL_NUM = 27;
            } else if (msg.equals("leshi")) {
                UMENG_CHANNEL_NUM = 28;
            } else if (msg.equals("sougou")) {
                UMENG_CHANNEL_NUM = 29;
            } else if (msg.equals("youyi")) {
                UMENG_CHANNEL_NUM = 30;
            } else if (msg.equals("jrtt")) {
                UMENG_CHANNEL_NUM = 31;
            } else if (msg.equals("pgy")) {
                // equals does not match prefixes, so "jrtt1" skips the "jrtt" branch and reaches
                // 33, and "jrtt2" reaches 34.
                UMENG_CHANNEL_NUM = 32;
            } else if (msg.equals("jrtt1")) {
                UMENG_CHANNEL_NUM = 33;
            } else if (msg.equals("jrtt2")) {
                UMENG_CHANNEL_NUM = 34;
            } else if (msg.equals("duowei")) {
                UMENG_CHANNEL_NUM = 35;
            } else if (msg.equals("hsp")) {
                UMENG_CHANNEL_NUM = 36;
            }

        } catch (Exception e) {
            // Every assignment comes after the step that can fail, so when this catch runs the id
            // returned is still 5.
            Log.e("Exception",e.getMessage().toString());

        }
        return UMENG_CHANNEL_NUM;
    }
}
