/*
 * Runs the app's main screen: a pager of fragments driven by a bottom navigation bar, plus a
 * presenter that fetches banners and a help phone number, and for a stored login also checks the
 * credentials and fetches the approval status. Results come back through the contract callbacks,
 * which write user fields into SPUtils preferences; when a stored login is rejected, the callback
 * wipes those fields and opens the login screen. onCreate must bind views before building the
 * fragments, and the presenter is created only after that, so every presenter call runs after
 * both. The back key exits only when pressed twice within two seconds.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.bean.HelpPhoneDTO;
import com.valvitix.baichuandai.bean.HomeBannerListDTO;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.common.eventbus.SettingActivityEvent;
import com.valvitix.baichuandai.manager.AppManager;
import com.valvitix.baichuandai.mvp.contract.MainActivityContract;
import com.valvitix.baichuandai.mvp.presenter.MainActivityPresenter;
import com.valvitix.baichuandai.navigationbar.BottomNavigationBar;
import com.valvitix.baichuandai.navigationbar.FragmentControlSlide;
import com.valvitix.baichuandai.utils.FileUtils;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity implements
        BottomNavigationBar.OnBottomNavigationBarClickListener, MainActivityContract.View {
    @Bind(R.id.viewPager)
    NoScrollViewPager viewPager;
    @Bind(R.id.bottom_navigationBar)
    BottomNavigationBar bottomNavigationBar;


    //Fragment控制器
    private FragmentControlSlide fragmentControlSlide;
    /**
     * Holds this activity as a BaseActivity; it is passed to the fragment controller, the
     * presenter, the toast helper and the exit helper.
     */
    private BaseActivity mActivity = null;
    /**
     * Time of the last back press that showed the exit prompt. It is 0 until the first press, so
     * the first press always gets the prompt.
     */
    private long mExitTime;

    /**
     * Bottom tab last chosen; onClick stores only positions 0 to 2 here.
     */
    private int currentIndex = 0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private MainActivityPresenter mainActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            mActivity = this;
            // Binding must happen before initFragments, which reads viewPager and
            // bottomNavigationBar.
            ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
            initFragments();
        mainActivityPresenter = new MainActivityPresenter(mActivity,this);

        //是否是已登录状态
        if (SPUtils.getInstance().getBoolean("islogin")) {
                //检查手机号和密码是否正确
                mainActivityPresenter.checkUserLogin(SPUtils.getInstance().getString("user_phone"), SPUtils.getInstance().getString("user_pwd"));
        }

        mainActivityPresenter.getBanner();
        mainActivityPresenter.getHelpPhone();
    }

    //初始化Fragment
    private void initFragments() {
        fragmentControlSlide = new FragmentControlSlide(mActivity, viewPager);
        // Page 0 is shown and the tab state is set to match, so the pager and the bar start in
        // step.
        fragmentControlSlide.showFragment(0);
        fragmentControlSlide.setOnPageChangeListener(new PageChangeListener());
        // 底部导航栏点击事件
        bottomNavigationBar.setOnBottomNavigationBarClickListener(this);
        bottomNavigationBar.setStateForChild(0);

        //禁止滑动切换页面
        viewPager.setNoScroll(true);
        //当前页面两侧各缓存3个页面
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 展示fragment
     */
    public void showFragment(int index) {
        // Unlike onClick, this also updates the bar's selected state, so callers outside the bar
        // keep both in step.
        fragmentControlSlide.showFragment(index);
        bottomNavigationBar.setStateForChild(index);
    }

    /**
     * 底部导航栏点击事件
     */
    @Override
    public void onClick(int position) {
        // Positions outside 0 to 2 fall to default and change nothing.
        switch (position) {
            case 0:
                setCurrentIndex(position);
                fragmentControlSlide.showFragment(0);
                break;
            case 1:
                setCurrentIndex(position);
                fragmentControlSlide.showFragment(1);
                break;
            case 2:
                setCurrentIndex(position);
                fragmentControlSlide.showFragment(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void checkLoginSuccess(LoginDTO loginDTO) {
        if (loginDTO != null)
        {
            // On success the login fields are refreshed from the response, and the current time is
            // stored as the latest login time.
            if (loginDTO.isSuccess())
            {
                SPUtils.getInstance().put("islogin", true);
                SPUtils.getInstance().put("token", loginDTO.getToken());
                SPUtils.getInstance().put("user_id", loginDTO.getUser().getId() + "");
                SPUtils.getInstance().put("user_phone", loginDTO.getUser().getPhone());
                SPUtils.getInstance().put("user_pwd", SPUtils.getInstance().getString("user_pwd"));
                SPUtils.getInstance().put("user_status", loginDTO.getUser().getApproveStatus());
                SPUtils.getInstance().put("user_latest_logintime",System.currentTimeMillis());
                SPUtils.getInstance().put("user_name", loginDTO.getUser().getRealName());
                SPUtils.getInstance().put("user_phone", loginDTO.getUser().getPhone());
                SPUtils.getInstance().put("user_idcard", loginDTO.getUser().getIdcard());
                SPUtils.getInstance().put("user_createtime", loginDTO.getUser().getCreatedTime());
            }
            else {
                // getLong returns 0 when the key is absent, so a missing time also passes this
                // test; only a stored value of -1 skips the wipe and the redirect.
                if (SPUtils.getInstance().getLong("user_latest_logintime", 0L) != -1L) {
                    cleanData();
                    startActivity(LoginAndRegisActivity.class);
                }
            }
        }
    }

    @Override
    public void getBannerSuccess(HomeBannerListDTO homeBannerListDTO) {
        if (homeBannerListDTO != null)
        {
            List<String> urlList = new ArrayList<>();
            for (HomeBannerListDTO.PptsBean.ListBean listBean:homeBannerListDTO.getPpts().getList())
            {
                urlList.add(listBean.getUrl());
            }
        }
    }

    @Override
    public void getHelpPhoneSuccess(HelpPhoneDTO helpPhoneDTO) {
        if (helpPhoneDTO != null)
        {
            SPUtils.getInstance().put("helpPhone", helpPhoneDTO.getHelpPhone());
        }
    }

    @Override
    public void getRealApprovePageSuccess(AuthenStatusDTO authenStatusDTO) {
        if (authenStatusDTO != null)
        {
            // Overwrites the approval status stored at login and adds three extra status flags.
            SPUtils.getInstance().put("user_status", authenStatusDTO.getApproveStatus());
            SPUtils.getInstance().put("user_status_jd", authenStatusDTO.getIsAuthJd());
            SPUtils.getInstance().put("user_status_tb", authenStatusDTO.getIsAuthTaobao());
            SPUtils.getInstance().put("user_status_xxw", authenStatusDTO.getIsAuthXxw());
        }
    }

    @Override
    public void onError(String result) {
    }
    /**
     * Logs the user out locally: islogin is set to false rather than removed, the other user keys
     * are deleted, and then a directory on external storage is cleared through FileUtils.
     */
    private void cleanData() {
        SPUtils.getInstance().put("islogin", false);
        SPUtils.getInstance().remove("user_id");
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("user_phone");
        SPUtils.getInstance().remove("user_pwd");
        SPUtils.getInstance().remove("user_name");
        SPUtils.getInstance().remove("user_idcard");
        SPUtils.getInstance().remove("user_latest_logintime");
        SPUtils.getInstance().remove("user_default_card_no");
        SPUtils.getInstance().remove("user_createtime");
        SPUtils.getInstance().remove("user_status");
        SPUtils.getInstance().remove("user_status_jd");
        SPUtils.getInstance().remove("user_status_tb");
        SPUtils.getInstance().remove("user_status_xxw");

        try {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/CashLoan");
            FileUtils.deleteFilesByDirectory(file);

        } catch (Exception e) {
            Log.e("cleanData", e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新轮播图和认证状态
        mainActivityPresenter.getBanner();
        // Approval status is requested only with a stored login, using the user_id saved by
        // checkLoginSuccess.
        if (SPUtils.getInstance().getBoolean("islogin")) {
            mainActivityPresenter.getRealApprovePage(SPUtils.getInstance().getString("user_id"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSettingActivity(SettingActivityEvent settingActivityEvent) {
        switch (settingActivityEvent.getTag()) {
            case "SettingToMainActivity":
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键，两秒内连按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Example: a press at 10000 ms with mExitTime at 9000 gives a gap of 1000, which is
            // not over 2000, so the app exits. A press at 12000 ms gives a gap of 3000, so the
            // prompt shows again and mExitTime resets.
            if ((System.currentTimeMillis() - mExitTime) > 2000L) {
                ToastUtils.showToast(mActivity, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();

            } else {
                AppManager.getInstance().exitApp(mActivity);
            }

            // Back is always consumed here, so the default back handling never runs.
            isDown = true;
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }

        return isDown;
    }

    // 定义一个ViewPager页面切换的监听器内部类。
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // Keeps the bar's selected tab matched to the page whenever the pager changes page.
            bottomNavigationBar.setStateForChild(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views, and the next line drops the EventBus registration made in
        // onCreate.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
