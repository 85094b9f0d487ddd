package com.valvitix.baichuandai.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

/**
 * Device values sent with a loan application.
 */
public class DeviceUtil {

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static String getBuildBrandModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Total size of external storage in bytes. */
    public static String getExternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return String.valueOf(statFs.getBlockCountLong() * statFs.getBlockSizeLong());
    }
}
