/*
 * Wraps Dexter runtime-permission requests behind fixed helpers. Each single-permission method,
 * and checkMultiplePermissions, hands a String array to check. check requests all of them together
 * and reports one boolean to the caller's PermissionListener. The rationale callback continues the
 * request, so callers never show an explanation step of their own.
 */
package com.valvitix.baichuandai.runtimepermissions;

import android.Manifest;
import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionManager {


    public static void checkMustStorage(Activity activity,PermissionListener listener){
        check(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},listener);
    }

    public static void checkCamera(Activity activity,PermissionListener listener){
        check(activity,new String[]{Manifest.permission.CAMERA},listener);
    }

    public static void checkLocation(Activity activity,PermissionListener listener){
        check(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},listener);
    }

    public static void checkRecording(Activity activity,PermissionListener listener){
        check(activity,new String[]{Manifest.permission.RECORD_AUDIO},listener);
    }

    public static void checkCallPhone(Activity activity,PermissionListener listener){
        check(activity,new String[]{Manifest.permission.CALL_PHONE},listener);
    }

    public static void checkReadContacts(Activity activity,PermissionListener listener){
        check(activity,new String[]{Manifest.permission.READ_CONTACTS},listener);
    }


    /**
     * The caller's array is passed to Dexter unchanged; this is only a named entry point into
     * check.
     */
    public static void checkMultiplePermissions(Activity activity,String[] permissionStrings, PermissionListener listener){
        check(activity,permissionStrings,listener);
    }

    /**
     * The reported flag is true only when every permission in the array was granted; with {CAMERA,
     * RECORD_AUDIO} and only CAMERA allowed, result(false) is called. A null listener still runs
     * the request but receives no outcome.
     */
    public static void check(Activity activity,String[] permissionStrings, final PermissionListener listener){
        //检测权限。
        Dexter.withActivity(activity).withPermissions(permissionStrings).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (listener!=null){
                    listener.result(report.areAllPermissionsGranted());
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();//一直询问
            }
        }).check();

    }


    /**
     * boo is the all-granted flag from areAllPermissionsGranted, not a per-permission answer.
     */
    public interface PermissionListener {
        void result(boolean boo);
    }


}
