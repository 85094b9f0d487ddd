/*
 * Profile tab: shows the stored phone or a login prompt, the approval and JD authorization labels,
 * and the help number. onResume reads the preferences each time; when logged in, it asks the
 * presenter for the approval status, and getRealApprovePageSuccess sets both labels. A tap on the
 * help row dials the stored helpPhone after a call-permission check, whether or not the user is
 * logged in. Every other tap first sends logged-out users to the login screen. The JD row posts an
 * authorization request and, on a successful response, fetches the status again.
 */
package com.valvitix.baichuandai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.activity.AuthenticationActivity;
import com.valvitix.baichuandai.activity.ForgetPasswordActivity;
import com.valvitix.baichuandai.activity.LoginAndRegisActivity;
import com.valvitix.baichuandai.activity.MineMsgActivity;
import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.mvp.contract.AuthenticationFragmentContract;
import com.valvitix.baichuandai.mvp.presenter.AuthenticationFragmentPresenter;
import com.valvitix.baichuandai.runtimepermissions.PermissionManager;
import com.valvitix.baichuandai.utils.ToastUtils;

import retrofit2.Response;

/**
 * 我的: login entry, approval and JD status, messages, change password and the help line.
 * Rows that need a session open the login screen while "islogin" is false.
 */
public class MyFragment extends Fragment implements AuthenticationFragmentContract.View {

    @Bind(R.id.tv_my_phone)
    TextView tvMyPhone;
    @Bind(R.id.tv_my_auth_status)
    TextView tvMyAuthStatus;
    @Bind(R.id.tv_my_jd_status)
    TextView tvMyJdStatus;
    @Bind(R.id.tv_my_help_phone)
    TextView tvMyHelpPhone;
    /**
     * Created in onCreateView; onResume and the click handler use it, which the fragment lifecycle
     * orders after creation.
     */
    private AuthenticationFragmentPresenter authenticationFragmentPresenter;

    public static MyFragment getInstance() {
        return new MyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        authenticationFragmentPresenter = new AuthenticationFragmentPresenter(getActivity(), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The help number is shown whether or not a session exists.
        tvMyHelpPhone.setText(SPUtils.getInstance().getString("helpPhone"));
        if (SPUtils.getInstance().getBoolean("islogin")) {
            tvMyPhone.setText(SPUtils.getInstance().getString("user_phone"));
            authenticationFragmentPresenter.getRealApprovePage(SPUtils.getInstance().getString("user_id"));
        } else {
            // Resets all three labels, so status from an earlier session does not stay visible
            // after logout.
            tvMyPhone.setText("登录/注册");
            tvMyAuthStatus.setText("未认证");
            tvMyJdStatus.setText("未授权");
        }
    }

    @OnClick({R.id.tv_my_phone, R.id.ll_my_authentication, R.id.ll_my_jd, R.id.ll_my_msg, R.id.ll_my_change_pwd, R.id.ll_my_help})
    void onClicked(View view) {
        // Checked before the login gate, so the help line works while logged out.
        if (view.getId() == R.id.ll_my_help) {
            callHelpPhone();
            return;
        }
        // A tap on tv_my_phone ends here while logged out and opens login. While logged in, it
        // reaches the default branch and does nothing.
        if (!SPUtils.getInstance().getBoolean("islogin")) {
            startActivity(new Intent(getActivity(), LoginAndRegisActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_my_authentication:
                startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                break;
            case R.id.ll_my_jd:
                // Sends the stored user id and token with the fixed argument "1".
                authenticationFragmentPresenter.sendJDAccredit(SPUtils.getInstance().getString("user_id"),
                        SPUtils.getInstance().getString("token"), "1");
                break;
            case R.id.ll_my_msg:
                startActivity(new Intent(getActivity(), MineMsgActivity.class));
                break;
            case R.id.ll_my_change_pwd:
                Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                // The same screen serves password reset and password change; this title extra is
                // the label it shows.
                intent.putExtra("title", "修改密码");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void callHelpPhone() {
        final String helpPhone = SPUtils.getInstance().getString("helpPhone");
        // With no stored help number, the tap does nothing and no permission prompt appears.
        if (TextUtils.isEmpty(helpPhone)) {
            return;
        }
        PermissionManager.checkCallPhone(getActivity(), new PermissionManager.PermissionListener() {
            @Override
            public void result(boolean boo) {
                if (boo) {
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // is why the call-phone permission check comes first.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + helpPhone)));
                } else {
                    ToastUtils.showToast(getActivity(), "请允许拨打电话权限");
                }
            }
        });
    }

    @Override
    public void getRealApprovePageSuccess(AuthenStatusDTO authenStatusDTO) {
        if (authenStatusDTO != null && tvMyAuthStatus != null) {
            // Only the exact string "1" counts as approved or authorized; null or any other value
            // shows the negative label.
            tvMyAuthStatus.setText("1".equals(authenStatusDTO.getApproveStatus()) ? "已认证" : "未认证");
            tvMyJdStatus.setText("1".equals(authenStatusDTO.getIsAuthJd()) ? "已授权" : "未授权");
        }
    }

    @Override
    public void sendJDAccreditSuccess(Response<String> response) {
        if (response != null && response.isSuccessful()) {
            // A successful response's body is shown as is; unsuccessful responses show nothing and
            // do not refresh.
            ToastUtils.showToast(getActivity(), response.body());
            authenticationFragmentPresenter.getRealApprovePage(SPUtils.getInstance().getString("user_id"));
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
