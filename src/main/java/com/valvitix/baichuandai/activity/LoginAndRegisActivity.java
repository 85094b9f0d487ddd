/*
 * Runs one screen that holds a login form and a registration form, switched by two tabs, with
 * every bound click routed through onViewClicked. Each submit first runs a check method that reads
 * and trims the form fields into member strings, shows a toast for the first rule that fails and
 * returns false. Only on true does it call the presenter, disabling the register controls while
 * their request is pending. The presenter answers through the LoginAndRegisContract.View
 * callbacks, which re-enable controls, store the session in SPUtils after login, or start a
 * 60-second resend countdown whose Timer ticks are moved onto the UI thread.
 */
package com.valvitix.baichuandai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bqs.risk.df.android.BqsDF;
import com.gyf.barlibrary.ImmersionBar;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.bean.RegistDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.contract.LoginAndRegisContract;
import com.valvitix.baichuandai.mvp.presenter.LoginAndRegisPresenter;
import com.valvitix.baichuandai.utils.PlantformUtil;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;
import com.valvitix.baichuandai.utils.timer.BaseTimerTask;
import com.valvitix.baichuandai.utils.timer.ITimerListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登陆与注册
 */
public class LoginAndRegisActivity extends BaseActivity implements ITimerListener, LoginAndRegisContract.View {

    @Bind(R.id.iv_login_arrow_login)
    ImageView ivLoginArrowLogin;

    @Bind(R.id.iv_login_arrow_register)
    ImageView ivLoginArrowRegister;

    @Bind(R.id.met_login_phone)
    MaterialEditText metLoginPhone;

    @Bind(R.id.met_login_password)
    MaterialEditText metLoginPassword;

    @Bind(R.id.ll_login_context)
    LinearLayout llLoginContext;

    @Bind(R.id.ll_register_context)
    LinearLayout llRegisterContext;

    @Bind(R.id.met_register_phone)
    MaterialEditText metRegisterPhone;

    @Bind(R.id.met_register_code)
    MaterialEditText metRegisterCode;

    @Bind(R.id.met_register_password)
    MaterialEditText metRegisterPassword;

    @Bind(R.id.met_register_password_confirm)
    MaterialEditText metRegisterPasswordConfirm;

    @Bind(R.id.btn_register)
    Button btnRegister;

    @Bind(R.id.tv_register_get_code)
    TextView tvRegisterGetCode;

    /**
     * Same object as this, typed as BaseActivity and used for toasts, intents and the presenter.
     */
    private BaseActivity mActivity = null;
    private LoginAndRegisPresenter loginAndRegisPresenter;

    /**
     * These strings are filled by the check methods just before a request and read again by the
     * callbacks; for example, loginSuccess saves loginPhone and loginPwd.
     */
    private String loginPhone;  //登陆手机号码
    private String loginPwd; //登陆密码
    private String registerPhone;  //注册手机号码
    private String registerCode;  //注册验证码
    private String registerPwd;  //注册密码
    private String registerConfirmPwd;  //注册确认密码

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor("#3A579F").init();
        // setContentView must come before ButterKnife.bind, because the binder looks each id up in
        // the inflated layout and throws on any that is missing.
        setContentView(R.layout.activity_login_and_regiest);
        mActivity = this;
        ButterKnife.bind(this);

        // The presenter gets this activity both as its context and as the View that receives the
        // success and error callbacks.
        loginAndRegisPresenter = new LoginAndRegisPresenter(mActivity, this);
    }

    @Override
    public void onError(String result) {
        // A reply to a closed screen lands here too, as RxJava passes on what a success
        // callback throws on the unbound views: drop it.
        if (btnRegister == null) {
            return;
        }
        // Either request may be the one that failed, so both controls that are disabled before a
        // request are re-enabled here.
        tvRegisterGetCode.setEnabled(true);
        btnRegister.setEnabled(true);
        ToastUtils.showToast(mActivity, result);
    }

    @OnClick({R.id.tv_login_close, R.id.ll_login_login, R.id.ll_login_register, R.id.tv_login_forget_password, R.id.btn_login,
            R.id.tv_register_get_code, R.id.ll_register_protocol, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_close:
                finish();
                break;
            // Tab switch: INVISIBLE hides the other form and its arrow but keeps their layout
            // space.
            case R.id.ll_login_login:  //登陆
                ivLoginArrowLogin.setVisibility(View.VISIBLE);
                ivLoginArrowRegister.setVisibility(View.INVISIBLE);
                llLoginContext.setVisibility(View.VISIBLE);
                llRegisterContext.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_login_register:  //注册
                ivLoginArrowLogin.setVisibility(View.INVISIBLE);
                ivLoginArrowRegister.setVisibility(View.VISIBLE);
                llLoginContext.setVisibility(View.INVISIBLE);
                llRegisterContext.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_login_forget_password:  //忘记密码
                Intent forgetPasswoerdIntent = new Intent(mActivity, ForgetPasswordActivity.class);
                forgetPasswoerdIntent.putExtra("title", "忘记密码");
                startActivity(forgetPasswoerdIntent);
                break;
            case R.id.btn_login:  //登陆
                if (loginCheck()) {
                    loginAndRegisPresenter.userLogin(loginPhone, loginPwd);
                }
                break;
            case R.id.tv_register_get_code:  //获取验证码
                if (getCodeCheck()) {
                    // Stays disabled until getSendCodeSuccess or onError re-enables it, so another
                    // send request cannot start while one is pending.
                    tvRegisterGetCode.setEnabled(false);
                    loginAndRegisPresenter.getSendCode(registerPhone);
                }
                break;
            case R.id.ll_register_protocol:  //注册协议
                Intent protocolIntent = new Intent(mActivity, ProtocolActivity.class);
                protocolIntent.putExtra("title", "注册协议");
                protocolIntent.putExtra("pathUrl", "http://203.0.113.10:9521/recycle/front/user/Agreement?type=1");
                startActivity(protocolIntent);
                break;
            case R.id.btn_register:

                if (registCheck()) {
                    // Stays disabled until registSuccess or onError. The last argument is the
                    // platform id turned into its decimal string.
                    btnRegister.setEnabled(false);

                    loginAndRegisPresenter.userRegist(registerPhone, registerCode, registerPwd, registerConfirmPwd, String.valueOf(PlantformUtil.getPlantformId(this)));
                }
                break;
        }
    }


    private Timer mTimer;
    private int mCount;

    /**
     * Trace: the first tick runs at once and shows 60s, then one tick runs per second. The tick
     * that shows 0s drops mCount to -1 in the same run, so the resend text replaces it and the
     * timer is cancelled about 60 seconds after the start.
     */
    private void initTimer() {
        mTimer = new Timer();
        mCount = 60;
        // The task receives this activity as its ITimerListener. The delay of 0 with a period of
        // 1000 ms makes the first tick immediate.
        BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }


    @Override
    public void onTimer() {
        // Ticks run on the Timer's background thread, so the view work is posted to the UI thread.
        // mCount is read and changed only inside this runnable.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This becomes null once ButterKnife.unbind has run in onDestroy, which covers a
                // tick that was already queued when the timer was cancelled.
                if (tvRegisterGetCode != null) {
                    // Clickable is a separate flag from the enabled flag that the request path
                    // toggles. Re-enabling the view in getSendCodeSuccess therefore does not allow
                    // taps during the countdown.
                    tvRegisterGetCode.setClickable(false);
                    tvRegisterGetCode.setText(MessageFormat.format("{0}s", mCount));
                    mCount--;

                    if (mCount < 0) {
                        tvRegisterGetCode.setClickable(true);
                        tvRegisterGetCode.setText("点击重发");
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * 登陆信息 核验
     */
    private boolean loginCheck() {

        // Trimmed, so surrounding spaces never reach the checks or the request. The values stay in
        // the fields for loginSuccess to store.
        loginPhone = metLoginPhone.getText().toString().trim();
        loginPwd = metLoginPassword.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one toast shows; an empty
        // phone never reaches the format check.
        if (VerifyUtils.isEmpty(loginPhone)) {
            ToastUtils.showToast(mActivity, "手机号不能为空！");
            return false;
        }

        if (!VerifyUtils.isPhone(loginPhone)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
            return false;
        }

        if (VerifyUtils.isEmpty(loginPwd)) {
            ToastUtils.showToast(mActivity, "密码不能为空！");
            return false;
        }

        return true;
    }

    /**
     * 获取验证码 核验
     */
    private boolean getCodeCheck() {
        // Stored so that the presenter call in onViewClicked sends exactly the number that was
        // checked.
        registerPhone = metRegisterPhone.getText().toString().trim();

        if (VerifyUtils.isEmpty(registerPhone)) {
            ToastUtils.showToast(mActivity, "请输入手机号!");
            return false;
        }

        if (!VerifyUtils.isPhone(registerPhone)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
            return false;
        }

        return true;
    }

    /**
     * 注册信息 核验
     */
    private boolean registCheck() {
        // All four fields are re-read here, so a phone number edited after the code was requested
        // is the one that gets registered.
        registerPhone = metRegisterPhone.getText().toString().trim();
        registerCode = metRegisterCode.getText().toString().trim();
        registerPwd = metRegisterPassword.getText().toString().trim();
        registerConfirmPwd = metRegisterPasswordConfirm.getText().toString().trim();

        if (VerifyUtils.isEmpty(registerPhone)) {
            ToastUtils.showToast(mActivity, "请输入手机号!");
            return false;
        }

        if (!VerifyUtils.isPhone(registerPhone)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
            return false;
        }

        if (VerifyUtils.isEmpty(registerCode)) {
            ToastUtils.showToast(mActivity, "请输入验证码！");
            return false;
        }

        if (VerifyUtils.isEmpty(registerPwd)) {
            ToastUtils.showToast(mActivity, "密码不能为空！");
            return false;
        }

        // Length is counted after trimming. For example, "ab12c" (5 chars) fails here before isPwd
        // is tried, while 16 chars still pass.
        if (registerPwd.length() < 6 || registerPwd.length() > 16) {
            ToastUtils.showToast(mActivity, "请输入长度为6-16位的密码！");
            return false;
        }

        if (!VerifyUtils.isPwd(registerPwd)) {
            ToastUtils.showToast(mActivity, "密码必须为字母与数字组合！");
            return false;
        }

        if (VerifyUtils.isEmpty(registerConfirmPwd)) {
            ToastUtils.showToast(mActivity, "确认密码不能为空！");
            return false;
        }

        // This is reached only when both passwords are non-empty and the first has passed the
        // length and isPwd checks, so the mismatch toast is the last one possible.
        if (!registerPwd.equals(registerConfirmPwd)) {
            ToastUtils.showToast(mActivity, "两次输入的密码不一致！");
            return false;
        }

        return true;
    }

    @Override
    public void loginSuccess(LoginDTO loginDTO) {
        // A null reply shows nothing. A reply whose isSuccess is false shows the server message
        // and keeps the screen open.
        if (loginDTO != null) {
            if (loginDTO.isSuccess()) {

                // Passes the user id as a string, together with the key from BqsDF.getTokenKey, to
                // the presenter before the session is stored.
                loginAndRegisPresenter.sendTokenKey(String.valueOf(loginDTO.getUser().getId()), BqsDF.getTokenKey());

                SPUtils.getInstance().put("islogin", true);
                SPUtils.getInstance().put("token", loginDTO.getToken());
                SPUtils.getInstance().put("user_id", "" + loginDTO.getUser().getId());
                SPUtils.getInstance().put("user_phone", loginPhone);
                SPUtils.getInstance().put("user_pwd", loginPwd);
                SPUtils.getInstance().put("user_status", loginDTO.getUser().getApproveStatus());
                // Stores the login time as epoch milliseconds from System.currentTimeMillis.
                SPUtils.getInstance().put("user_latest_logintime", System.currentTimeMillis());
                SPUtils.getInstance().put("user_name", loginDTO.getUser().getRealName());
                SPUtils.getInstance().put("user_phone", loginDTO.getUser().getPhone());
                SPUtils.getInstance().put("user_idcard", loginDTO.getUser().getIdcard());
                SPUtils.getInstance().put("user_createtime", loginDTO.getUser().getCreatedTime());

                ToastUtils.showToast(mActivity, "登陆成功!");
                finish();
            } else {
                ToastUtils.showToast(mActivity, loginDTO.getMsg());
            }
        }
    }

    @Override
    public void getSendCodeSuccess(SendCheckNumDTO sendCheckNumDTO) {
        // Re-enabled whatever the outcome, so a rejected send can be retried at once. Only a
        // successful send starts the countdown, which then blocks taps through setClickable.
        tvRegisterGetCode.setEnabled(true);
        if (sendCheckNumDTO != null) {
            if (sendCheckNumDTO.isSuccess()) {
                initTimer();
                ToastUtils.showToast(mActivity, "短信验证码发送成功!");
            } else {
                ToastUtils.showToast(mActivity, sendCheckNumDTO.getMsg());
            }
        }
    }

    @Override
    public void registSuccess(RegistDTO registDTO) {
        // Re-enabled before the reply is read, so a rejected registration can be submitted again.
        // A successful one closes the screen.
        btnRegister.setEnabled(true);
        if (registDTO != null) {
            if (registDTO.isSuccess()) {
                ToastUtils.showToast(mActivity, "注册成功!");
                finish();
            } else {
                ToastUtils.showToast(mActivity, registDTO.getMsg());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields, which the null checks in onError and onTimer rely on.
        // Cancelling the timer stops any further ticks from being scheduled.
        ButterKnife.unbind(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
