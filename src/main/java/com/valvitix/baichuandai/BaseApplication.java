/*
 * Process-wide setup that runs once at app start. onCreate stores the application as a static
 * context and singleton, records a main-thread Handler, thread and thread id, installs a shared
 * OkHttp client, sets up image caching under external storage, and starts the BqsDF
 * device-fingerprint SDK. attachBaseContext runs before onCreate and installs MultiDex. The public
 * static fields are assigned only in onCreate, so reading them earlier gives null or zero.
 */
package com.valvitix.baichuandai;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.bqs.risk.df.android.BqsDF;
import com.bqs.risk.df.android.BqsParams;
import com.bqs.risk.df.android.OnBqsDFListener;
import com.valvitix.baichuandai.config.ImageLoaderConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application
{
    private static BaseApplication myApp;
    public static       Context     mContext;
    public static Handler handler;
    public static Thread  mainThread;
    public static int  mainThreadId;
    /**
     * These paths are computed once, when the class loads. The image cache resolves to the
     * external storage root plus /HuiZuBao/images/.
     */
    public static final String SD_PATH    = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String BASE_PATH  = SD_PATH + "/HuiZuBao/";
    public static final String BASE_IMAGE_CACHE = BASE_PATH + "images/";


    public static synchronized BaseApplication getInstance()
    {
        // Returns the instance stored by onCreate. If called before onCreate, it builds and keeps
        // a new object instead.
        if (myApp == null) {
            myApp = new BaseApplication();
            return myApp;
        }
        return myApp;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        mContext = this;
        myApp = this;
        // This runs on the main thread, so the Handler binds to the main Looper and the recorded
        // thread and tid are the UI thread's.
        initConnmon();
        initOkHttp();
        //初始化ImageLoader
        ImageLoaderConfig.initImageLoader(this,new File(BASE_IMAGE_CACHE));
        // Runs last, because the SDK is initialized with mContext, which is set above.
        initBqsDF();
    }

    private void initConnmon() {
        mContext = getApplicationContext();
        //初始化全局变量
        handler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
    }

    /**
     * 初始化OKHttp
     */
    private void initOkHttp() {
        // Both timeouts are 10 seconds. Cookies persist across launches in a store backed by this
        // context, and requests and responses are logged under the tag TAG. initClient makes this
        // the client that OkHttpUtils uses.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(this)))
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 初始化白骑士设备指纹SDK
     */
    private void initBqsDF(){
        BqsParams bqsParams = new BqsParams();
        bqsParams.setPartnerId("YOUR_PARTNER_ID");

        bqsParams.setGatherCallRecord(false);                     // 是否开启通话记录信息的采集
        bqsParams.setGatherContact(false);                        //是否开启通讯录采集
        bqsParams.setGatherGps(false);                            //是否开启GPS位置采集
        bqsParams.setGatherBaseStation(true);                   // 是否开启基站信息采集
        bqsParams.setTestingEnv(false);                          // 测试环境和生产环境标识。true为测试环境，false为生产环境
        bqsParams.setGatherSensorInfo(true);                   //是否开启设备各种状态（横/竖、静置/晃动、重力等）采集
        bqsParams.setGatherInstalledApp(true);                   //是否开启应用列表采集

        BqsDF.initialize(mContext, bqsParams);
        // The listener is registered after initialize. Both callbacks are empty, so a start
        // success or failure has no effect here.
        BqsDF.setOnBqsDFListener(new OnBqsDFListener() {
            @Override
            public void onSuccess(String s) {
                //启动成功
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                //启动失败
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load before any
        // setup code runs.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only requests a collection; the VM may ignore it.
        System.gc();
    }
}
