/*
 * Runs the carrier account check. A tap on next, with a non-empty service password, fills
 * BqsParams from the name, ID number and phone stored in SPUtils and starts the BqsCrawlerCloudSDK
 * login. On login success a loading dialog opens, and after 20 seconds OperatorPresenter is asked
 * to confirm the result; it answers through confirmPhoneApproveSuccess or onError. A pending
 * answer is polled again every 10 seconds up to a capped count, and success opens ContactActivity
 * and closes this screen. requestCount is shared between the login callback and this polling loop.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bqs.crawler.cloud.sdk.BqsCrawlerCloudSDK;
import com.bqs.crawler.cloud.sdk.BqsParams;
import com.bqs.crawler.cloud.sdk.OnLoginResultListener;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.ZhimaCallbackResultDTO;
import com.valvitix.baichuandai.mvp.contract.OperatorContract;
import com.valvitix.baichuandai.mvp.presenter.OperatorPresenter;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;

public class OperatorActivity extends BaseActivity implements OperatorContract.View {
    private BaseActivity mActivity = null;
    @Bind(R.id.et_operator_password)
    EditText etOperatorPassword;
    @Bind(R.id.tv_operator_phone)
    TextView tvOperatorPhone;
    private String passwordEt;
    /**
     * Counts the retries made since the last login success. It is reset to 0 there and raised by
     * each delayed retry, and it caps polling in confirmPhoneApproveSuccess.
     */
    private int requestCount = 0;
    private OperatorPresenter operatorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator);
        mActivity = this;
        ButterKnife.bind(this);
        initTitleBar("运营商认证", "", true, mActivity);
        initView();
        operatorPresenter = new OperatorPresenter(mActivity, this);
    }

    protected void initView() {
        // Shows the phone stored under user_phone; the same key supplies the mobile number sent to
        // the SDK and to the presenter.
        tvOperatorPhone.setText(SPUtils.getInstance().getString("user_phone"));

    }

    @OnClick({R.id.btn_operator_next, R.id.ll_operator_agree})
    void onClicked(View view) {
        // Only the next button is handled; a click on the agree row falls to the empty default
        // branch.
        switch (view.getId()) {
            case R.id.btn_operator_next:

                if (authenCheck()) {
                    /**
                     * 姓名：name。身份证号：certNo。手机号：mobile。客户合作商ID: partnerId
                     */
                    BqsParams params = new BqsParams();
                    params.setName(SPUtils.getInstance().getString("user_name"));
                    params.setCertNo(SPUtils.getInstance().getString("user_idcard"));
                    params.setMobile(SPUtils.getInstance().getString("user_phone"));
                    params.setPartnerId("YOUR_PARTNER_ID");
                    // Params, the source activity and the result listener are all given to the SDK
                    // before loginMno starts the login, so the callbacks below reach this screen.
                    BqsCrawlerCloudSDK.setParams(params);
                    BqsCrawlerCloudSDK.setFromActivity(this);
                    BqsCrawlerCloudSDK.setOnLoginResultListener(new OnLoginResultListener() {
                        @Override
                        public void onLoginSuccess(int serviceId) {
                            mActivity.showLoadingDialog("认证中，请稍候", false);
                            // Resetting the counter here gives a new login the full retry budget,
                            // even after an earlier run stopped at 10.
                            requestCount = 0;
                            // 等待认证结果后再查询
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    operatorPresenter.confirmPhoneApprove(SPUtils.getInstance().getString("user_id"), SPUtils.getInstance().getString("user_phone"));
                                }
                            }, 20000);
                        }

                        @Override
                        public void onLoginFailure(String resultCode, String resultDesc, int serviceId) {
                            String errMessage = "";
                            // Known SDK result codes map to specific toasts. CCOM3016 and CCOM3004
                            // share one message, and any other code asks the user to try again.
                            switch (resultCode) {
                                case "CCOM3010":
                                    errMessage = "请勿频繁认证!";
                                    break;
                                case "CCOM3016":
                                case "CCOM3004":
                                    errMessage = "认证失败!";
                                    break;
                                case "CCOM3017"://授权失败
                                    errMessage = "授权失败!";

                                    break;
                                case "CCOM9999":
                                    errMessage = "认证异常,请联系客服!";

                                    break;
                                default:
                                    errMessage = "请重新认证!";
                            }

                            Toast.makeText(OperatorActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                        }

                    });

                    BqsCrawlerCloudSDK.loginMno();
                }


                break;
            default:
        }
    }

    @Override
    public void confirmPhoneApproveSuccess(ZhimaCallbackResultDTO content) {
        if (content != null) {
            // Code 0 means the check passed, code 1 means the result is not ready, and any other
            // code counts as a failure. A null content is ignored.
            if (content.getCode().equals("0")) {
                mActivity.hideLoadingDialog();
                mActivity.startActivity(ContactActivity.class);
                finish();

            } else if (content.getCode().equals("1")) {
                // 结果未出，最多重试10次
                if (requestCount >= 10) {
                    mActivity.hideLoadingDialog();
                    ToastUtils.showToast(mActivity, "认证失败,请重新点击认证!");
                } else

                {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            requestCount++;
                            operatorPresenter.confirmPhoneApprove(SPUtils.getInstance().getString("user_id"), SPUtils.getInstance().getString("user_phone"));
                        }
                    }, 10000);
                }

            } else {
                mActivity.hideLoadingDialog();
                ToastUtils.showToast(mActivity, "认证失败,请重新点击认证!");
            }
        }
    }

    @Override
    public void onError(String error) {
        // Any presenter error ends the polling: the loading dialog closes and the user is asked to
        // start the check again.
        mActivity.hideLoadingDialog();
        ToastUtils.showToast(mActivity, "认证失败,请重新点击认证!");
    }


    private boolean authenCheck() {
        boolean ischeck = true;
        // Surrounding whitespace is trimmed, so a password made only of spaces counts as empty.
        passwordEt = etOperatorPassword.getText().toString().trim();

        if (VerifyUtils.isEmpty(passwordEt)) {
            ToastUtils.showToast(mActivity, "服务密码不能为空!");
            ischeck = false;
        }


        return ischeck;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
