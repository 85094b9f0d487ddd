/*
 * Collects a cardholder name, bank, card number, phone and SMS code, then submits them to add a
 * bank card. The bank is picked in BankInfoListActivity through startActivityForResult with
 * request code 1, and its name fills the bank field. Tapping get-code checks the phone, disables
 * that button and asks the presenter to send a code; when the send succeeds, a one-second Timer
 * counts the button down from 60. Tapping add validates every field, disables the button and sends
 * the values with the stored user id. The presenter callbacks turn the buttons back on and then
 * show the server's message or close the screen.
 */
package com.valvitix.baichuandai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.contract.BindBankCardContract;
import com.valvitix.baichuandai.mvp.presenter.BindBankCardPresenter;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;
import com.valvitix.baichuandai.utils.timer.BaseTimerTask;
import com.valvitix.baichuandai.utils.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 绑定银行卡
 *
 */

public class BindBankCardActivity extends BaseActivity implements BindBankCardContract.View, ITimerListener {

    @Bind(R.id.et_bind_bank_card_name)
    EditText etBindBankCardName;
    @Bind(R.id.tv_bind_bank_card_bank_name)
    TextView tvBindBankCardBankName;
    @Bind(R.id.et_bind_bank_card_number)
    EditText etBindBankCardNumber;
    @Bind(R.id.et_bind_bank_card_phone)
    EditText etBindBankCardPhone;
    @Bind(R.id.et_bind_bank_card_code)
    EditText etBindBankCardCode;
    @Bind(R.id.tv_bind_bank_card_get_code)
    TextView tvBindBankCardGetCode;
    @Bind(R.id.btn_bind_bank_card_add)
    Button btnBindBankCardAdd;
    private BaseActivity mActivity = null;
    /**
     * These five fields are filled from the trimmed input text by checkBankSave or getCodeCheck.
     * addBankCard and the send-code call read them afterwards.
     */
    private String bankCardName;
    private String bankName;
    private String phoneNumber;
    private String cardNumber;
    private String codeNumber;
    /**
     * Only the chosen bank's name is used, and it reaches the request through the text of
     * tvBindBankCardBankName.
     */
    private BankInfoDTO.BankXFsBean mBank;
    private BindBankCardPresenter bindBankCardPresenter;
    /**
     * Holds a timer only while a countdown runs; it is set to null when the count passes zero or
     * the screen is destroyed.
     */
    private Timer mTimer;
    /**
     * Seconds shown on the get-code button; it starts at 60 and drops by one per tick.
     */
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        mActivity = this;
        ButterKnife.bind(this);
        initTitleBar("添加银行卡", "", true, mActivity);
        bindBankCardPresenter = new BindBankCardPresenter(mActivity, this);
    }

    @OnClick({R.id.rl_bind_bank_card_bank_name,  R.id.tv_bind_bank_card_get_code, R.id.btn_bind_bank_card_add})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_bank_card_bank_name:
                // Request code 1 is matched in onActivityResult, where the list screen's answer
                // arrives with result code 1 and the bank under "dto".
                startActivityForResult(new Intent(this, BankInfoListActivity.class), 1);
                break;
            case R.id.tv_bind_bank_card_get_code:
                if(getCodeCheck()) {
                    // Turned back on in sendCodeSuccess, whether or not the send succeeded, or in
                    // onError.
                    tvBindBankCardGetCode.setEnabled(false);
                    bindBankCardPresenter.sendCodeForAddBankCard(phoneNumber);
                }
                break;
            case R.id.btn_bind_bank_card_add:
                if(checkBankSave()) {
                    // Turned back on in bindBankCardSuccess or onError, so a failed add can be
                    // retried.
                    btnBindBankCardAdd.setEnabled(false);
                    addBankCard();
                }
                break;
        }

    }

    private void addBankCard() {
        Map<String, String> params = new HashMap<>();
        // The user id is read from stored preferences under "user_id", not from the form.
        params.put("userId", SPUtils.getInstance().getString("user_id"));
        params.put("userName", bankCardName);
        params.put("bankName", bankName);
        params.put("cardNo", cardNumber);
        params.put("phone", phoneNumber);
        params.put("mCode", codeNumber);
        bindBankCardPresenter.bindBankCard(params);
    }

    private boolean checkBankSave() {
        // The checks run in order and stop at the first failure, showing one toast. All five
        // inputs are copied into the fields before any check runs.
        boolean check = false;
        bankCardName = etBindBankCardName.getText().toString().trim();
        bankName = tvBindBankCardBankName.getText().toString().trim();
        cardNumber = etBindBankCardNumber.getText().toString().trim();
        phoneNumber = etBindBankCardPhone.getText().toString().trim();
        codeNumber = etBindBankCardCode.getText().toString().trim();
        if (VerifyUtils.isEmpty(bankCardName)) {
            ToastUtils.showToast(mActivity, "请填写持卡人姓名!");
        } else if (VerifyUtils.isEmpty(bankName)) {
            ToastUtils.showToast(mActivity, "请选择银行!");
        } else if(VerifyUtils.isEmpty(cardNumber)) {
            ToastUtils.showToast(mActivity, "请填写卡号!");
        } else if(cardNumber.length() < 16 || cardNumber.length() > 19) {
            Toast.makeText(this, "银行卡号格式错误!", Toast.LENGTH_SHORT).show();
        } else if(!VerifyUtils.checkBankCard(cardNumber)) {
            ToastUtils.showToast(mActivity, "银行卡号格式错误!");
        }else if(VerifyUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(mActivity, "请填写手机号！");
        } else if(!VerifyUtils.isPhone(phoneNumber)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
        } else if(VerifyUtils.isEmpty(codeNumber)) {
            ToastUtils.showToast(mActivity, "请填写验证码！");
        } else {
            check = true;
        }
        return check;
    }

    private boolean getCodeCheck() {
        boolean check = false;
        // Only the phone number is checked, so a code can be asked for before the other fields are
        // filled in.
        phoneNumber = etBindBankCardPhone.getText().toString().trim();
        if(VerifyUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(mActivity, "请填写手机号！");
        } else if(!VerifyUtils.isPhone(phoneNumber)) {
            ToastUtils.showToast(mActivity, "请输入正确的手机号！");
        } else {
            check = true;
        }
        return check;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the list without a tap gives a different result code and no data, so this check
        // also keeps a null data from being read.
        if(requestCode == 1 && resultCode == 1) {
            mBank = (BankInfoDTO.BankXFsBean) data.getSerializableExtra("dto");
            tvBindBankCardBankName.setText(mBank.getBankName());
        }
    }

    @Override
    public void sendCodeSuccess(SendCheckNumDTO sendCheckNumDTO) {
        // The button is enabled again before the reply is examined, so a null reply or a refused
        // send still lets the user try again.
        tvBindBankCardGetCode.setEnabled(true);
        if(sendCheckNumDTO != null) {
            if(sendCheckNumDTO.isSuccess()) {
                // The countdown starts only on a confirmed send; a refused send shows the server's
                // message instead.
                initTimer();
                ToastUtils.showToast(mActivity, "短信验证码发送成功!");
            } else {
                Toast.makeText(this, sendCheckNumDTO.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void bindBankCardSuccess(AddCardResultDTO addCardResultDTO) {
        // Enabled before the reply is checked, so a refused add can be submitted again after the
        // input is corrected.
        btnBindBankCardAdd.setEnabled(true);
        if(addCardResultDTO != null) {
            if(addCardResultDTO.isSuccess()) {
                ToastUtils.showToast(mActivity, "添加银行卡成功!");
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
        if (btnBindBankCardAdd == null) {
            return;
        }
        tvBindBankCardGetCode.setEnabled(true);
        btnBindBankCardAdd.setEnabled(true);
        ToastUtils.showToast(mActivity, result);
    }

    /** 初始化定时器 */
    private void initTimer() {
        // Each call makes a new Timer and resets the count to 60. While a countdown runs the
        // button is not clickable, so this normally runs with no timer active.
        mTimer = new Timer();
        mCount = 60;
        BaseTimerTask task = new BaseTimerTask(this);
        // A delay of 0 and a period of 1000 ms mean the first tick comes at once and each later
        // one a second apart.
        mTimer.schedule(task, 0, 1000);
    }

    /** 用UI更新定时器状态 */
    @Override
    public void onTimer() {
        // The tick's work is posted to the UI thread because views may only be changed there; this
        // also keeps every change to mCount on one thread.
        mActivity.runOnUiThread(

                new Runnable() {
                    public void run() {
                        // After onDestroy, unbind has nulled the view, so a tick that was already
                        // posted does nothing.
                        if(tvBindBankCardGetCode!=null){
                            // setClickable is used here, not setEnabled, so the setEnabled(true)
                            // call in sendCodeSuccess does not let a new request through during
                            // the countdown.
                            tvBindBankCardGetCode.setClickable(false);
                            tvBindBankCardGetCode.setText(MessageFormat.format("{0}s", mCount));
                            // Worked example: the ticks at 0 s to 59 s show 60s down to 1s. The
                            // tick at 60 s writes 0s, drops mCount to -1 and at once replaces that
                            // text with the resend prompt, so 0s never stays on screen.
                            mCount--;
                            if (mCount < 0) {
                                tvBindBankCardGetCode.setClickable(true);
                                tvBindBankCardGetCode.setText("点击重发");
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling here stops further ticks from being posted to the closed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
