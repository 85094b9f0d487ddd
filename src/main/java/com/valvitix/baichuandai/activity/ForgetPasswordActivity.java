/*
 * Resets a login password through an SMS code: the user enters a phone number, asks for a code,
 * then submits the code with a new password typed twice. onViewClicked validates the fields with
 * getCodeCheck or resetPwdCheck, and those checks also store the trimmed inputs in fields. It then
 * calls the presenter, which answers through getSendCodeSuccess, updateLoginpwdSuccess or onError.
 * A successful send starts a 60-second countdown driven by a java.util.Timer whose ticks run on
 * the UI thread. The "title" extra both labels the screen and decides where a successful reset
 * leads.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.ResetPasswordDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.contract.ForgetPasswordContract;
import com.valvitix.baichuandai.mvp.presenter.ForgetPasswordPresenter;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;
import com.valvitix.baichuandai.utils.timer.BaseTimerTask;
import com.valvitix.baichuandai.utils.timer.ITimerListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.MessageFormat;
import java.util.Timer;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View, ITimerListener {

    @Bind(R.id.met_forget_password_phone)
    MaterialEditText metForgetPasswordPhone;
    @Bind(R.id.met_forget_password_code)
    MaterialEditText metForgetPasswordCode;
    @Bind(R.id.met_forget_password_password)
    MaterialEditText metForgetPasswordPassword;
    @Bind(R.id.met_forget_password_confirm)
    MaterialEditText metForgetPasswordConfirm;
    @Bind(R.id.tv_forget_password_get_code)
    TextView tvForgetPasswordGetCode;
    @Bind(R.id.btn_forget_password)
    Button btnForgetPassword;
    private ForgetPasswordPresenter forgetPasswordPresenter;
    /**
     * Seconds left in the resend countdown: initTimer sets it to 60, and each tick lowers it on
     * the UI thread.
     */
    private int mCount;
    private BaseActivity mActivity = null;
    /**
     * Non-null only while a countdown runs; the last tick and onDestroy cancel it and clear it.
     */
    private Timer mTimer;
    /**
     * Written by the check methods, so the presenter calls receive the trimmed values that were
     * just validated.
     */
    private String phone, code, pwd, confirmPwd;
    /**
     * Compared against two fixed titles in updateLoginpwdSuccess to choose what happens after a
     * successful reset.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mActivity = this;
        ButterKnife.bind(this);
        title = mActivity.getIntent().getStringExtra("title");
        initTitleBar(title, "", true, mActivity);
        // The presenter is given this activity as its view, so its results come back through the
        // callbacks below.
        forgetPasswordPresenter = new ForgetPasswordPresenter(mActivity, this);
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.tv_forget_password_get_code, R.id.btn_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password_get_code:
                if (getCodeCheck()) {
                    // Stays disabled until getSendCodeSuccess or onError re-enables it, which
                    // stops a second send while one is pending.
                    tvForgetPasswordGetCode.setEnabled(false);
                    // phone was set by getCodeCheck a moment earlier, so it is the trimmed number
                    // that passed isPhone.
                    forgetPasswordPresenter.sendCodeForFindLoginPswd(phone);
                }
                break;
            case R.id.btn_forget_password:
                if (resetPwdCheck()) {
                    // Stays disabled until updateLoginpwdSuccess or onError re-enables it, which
                    // keeps a second reset from going out while one is pending.
                    btnForgetPassword.setEnabled(false);
                    forgetPasswordPresenter.updateLoginPassword(phone, code, pwd);
                }
                break;
        }
    }

    @Override
    public void onError(String result) {
        // A reply to a closed screen lands here too, as RxJava passes on what a success
        // callback throws on the unbound views: drop it.
        if (btnForgetPassword == null) {
            return;
        }
        // Both controls are re-enabled because the error may belong to either request, and only
        // one of them was disabled.
        tvForgetPasswordGetCode.setEnabled(true);
        btnForgetPassword.setEnabled(true);
        ToastUtils.showToast(mActivity, result);
    }

    /**
     * Returns true only for a non-empty phone number that passes isPhone, and shows a toast for
     * the first failure. It also stores the trimmed number in phone as a side effect.
     */
    private boolean getCodeCheck() {
        boolean canget = false;
        phone = metForgetPasswordPhone.getText().toString().trim();
        if (VerifyUtils.isEmpty(phone)) {
            ToastUtils.showToast(mActivity, "请输入手机号!");
        } else if (!VerifyUtils.isPhone(phone)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
        } else {
            canget = true;
        }
        return canget;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with one toast for it. For
     * example, phone and code filled, password "abc12" gives the length toast, and the later
     * checks never run. All four fields are trimmed and stored first, even when the check then
     * fails.
     */
    private boolean resetPwdCheck() {
        boolean canReset = false;
        phone = metForgetPasswordPhone.getText().toString().trim();
        code = metForgetPasswordCode.getText().toString().trim();
        pwd = metForgetPasswordPassword.getText().toString().trim();
        confirmPwd = metForgetPasswordConfirm.getText().toString().trim();
        if (VerifyUtils.isEmpty(phone)) {
            ToastUtils.showToast(mActivity, "请输入手机号!");
        } else if (!VerifyUtils.isPhone(phone)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
        } else if (VerifyUtils.isEmpty(code)) {
            ToastUtils.showToast(mActivity, "请输入验证码！");
        } else if (VerifyUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mActivity, "密码不能为空！");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.showToast(mActivity, "请输入长度为6-16位的密码！");
        } else if (!VerifyUtils.isPwd(pwd)) {
            ToastUtils.showToast(mActivity, "密码必须为字母与数字组合！");
        } else if (VerifyUtils.isEmpty(confirmPwd)) {
            ToastUtils.showToast(mActivity, "确认密码不能为空！");
        } else if (!pwd.equals(confirmPwd)) {
            ToastUtils.showToast(mActivity, "两次输入的密码不一致！");
        } else {
            canReset = true;
        }
        return canReset;
    }

    @Override
    public void getSendCodeSuccess(SendCheckNumDTO sendCheckNumDTO) {
        // Re-enabled whatever the outcome. A null DTO shows no message at all.
        tvForgetPasswordGetCode.setEnabled(true);
        if (sendCheckNumDTO != null) {
            if (sendCheckNumDTO.isSuccess()) {
                // The countdown starts only when the server reports success; a failure only shows
                // the server's message.
                initTimer();
                ToastUtils.showToast(mActivity, "短信验证码发送成功!");
            } else {
                ToastUtils.showToast(mActivity, sendCheckNumDTO.getMsg());
            }
        }
    }

    @Override
    public void updateLoginpwdSuccess(ResetPasswordDTO resetPasswordDTO) {
        btnForgetPassword.setEnabled(true);
        if (resetPasswordDTO != null) {
            if (resetPasswordDTO.isSuccess()) {
                ToastUtils.showToast(mActivity, "密码已重置,请重新登录!");
                // A title of "忘记密码" just closes this screen. "修改密码" opens LoginAndRegisActivity
                // first. Any other title leaves the screen open even though the reset succeeded.
                if (TextUtils.equals("忘记密码", title)) {
                    finish();
                } else if (TextUtils.equals("修改密码", title)) {
                    mActivity.startActivity(LoginAndRegisActivity.class);
                    finish();
                }
            } else {
                ToastUtils.showToast(mActivity, resetPasswordDTO.getMsg());
            }
        }
    }

    /**
     * Each call makes a new Timer that ticks every 1000 ms, with the first tick at once. Starting
     * from 60, the ticks show 60s down to 1s. On the 61st tick, about 60 s in, mCount drops to -1,
     * so the text "0s" is replaced at once by the resend text and the timer is cancelled.
     */
    private void initTimer() {
        mTimer = new Timer();
        mCount = 60;
        BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Timer ticks arrive on the timer's own thread. Posting the work to the UI thread keeps
        // the view updates and all changes to mCount on one thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is null once unbind has run, so a tick queued before onDestroy does
                // nothing.
                if (tvForgetPasswordGetCode != null) {
                    // setClickable(false) blocks taps during the countdown even though
                    // getSendCodeSuccess has re-enabled the view, so no second code can be
                    // requested before it ends.
                    tvForgetPasswordGetCode.setClickable(false);
                    tvForgetPasswordGetCode.setText(MessageFormat.format("{0}s", mCount));
                    mCount--;
                    if (mCount < 0) {// 时间结束
                        tvForgetPasswordGetCode.setClickable(true);
                        tvForgetPasswordGetCode.setText("点击重发");
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling here stops further ticks from being posted for a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
