/*
 * Emergency contact form: a submit click runs contactCheck, which reads and trims both inputs into
 * fields, and only when it passes disables the button and hands a userId, name and phone map to
 * the presenter. The presenter answers through addContactInfoSuccess or onError; both turn the
 * button back on, a successful reply finishes the screen, and a failed one shows the backend
 * message.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.mvp.contract.ContactContract;
import com.valvitix.baichuandai.mvp.presenter.ContactPresenter;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 紧急联系人: the last step of the verification flow after OperatorActivity.
 */
public class ContactActivity extends BaseActivity implements ContactContract.View {

    @Bind(R.id.et_contact_name)
    EditText etContactName;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.btn_contact_submit)
    Button btnContactSubmit;
    private BaseActivity mActivity = null;
    private ContactPresenter contactPresenter;
    /**
     * Set by contactCheck just before onClicked reads them, so the values sent are the trimmed
     * ones that passed the check.
     */
    private String name;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        mActivity = this;
        ButterKnife.bind(this);
        initTitleBar("紧急联系人", "", true, mActivity);
        contactPresenter = new ContactPresenter(mActivity, this);
    }

    @OnClick(R.id.btn_contact_submit)
    void onClicked(View view) {
        if (contactCheck()) {
            // Turned back on in addContactInfoSuccess or onError.
            btnContactSubmit.setEnabled(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("user_id"));
            params.put("name", name);
            params.put("phone", phone);
            contactPresenter.addContactInfo(params);
        }
    }

    /**
     * Checks the name, then an empty phone, then the phone format, and toasts only the first
     * failure; returns true only when all pass. Example: a name of two spaces trims to an empty
     * string and stops at the first toast.
     */
    private boolean contactCheck() {
        boolean check = false;
        name = etContactName.getText().toString().trim();
        phone = etContactPhone.getText().toString().trim();
        if (VerifyUtils.isEmpty(name)) {
            ToastUtils.showToast(mActivity, "请填写联系人姓名!");
        } else if (VerifyUtils.isEmpty(phone)) {
            ToastUtils.showToast(mActivity, "请填写联系人手机号！");
        } else if (!VerifyUtils.isPhone(phone)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
        } else {
            check = true;
        }
        return check;
    }

    @Override
    public void addContactInfoSuccess(AddCardResultDTO addCardResultDTO) {
        // Turned back on before any branch, so a failed or null reply still allows another try.
        btnContactSubmit.setEnabled(true);
        // A null reply shows nothing and keeps the screen open.
        if (addCardResultDTO != null) {
            if (addCardResultDTO.isSuccess()) {
                ToastUtils.showToast(mActivity, "紧急联系人添加成功!");
                finish();
            } else {
                ToastUtils.showToast(mActivity, addCardResultDTO.getMsg());
            }
        }
    }

    @Override
    public void onError(String result) {
        // A reply to a closed screen lands here too, as RxJava passes on what a success
        // callback throws on the unbound views: drop it.
        if (btnContactSubmit == null) {
            return;
        }
        btnContactSubmit.setEnabled(true);
        ToastUtils.showToast(mActivity, result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, which onError checks for.
        ButterKnife.unbind(this);
    }
}
