/*
 * Confirms a loan before it is submitted. onCreate reads the amount, the days, the fee and product
 * details from the launching intent. initView shows the gross amount, the fee and the net amount
 * paid out. The card row opens CardListActivity for a result, and onActivityResult stores the
 * chosen card and shows it. The submit button checks that a card is shown, builds a parameter map
 * and hands it to LoanPresenter. The answer comes back in applyForLoanSuccess, which posts a
 * LoanActivityEvent and closes on success, or in onError.
 */
package com.valvitix.baichuandai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.BankCardListDTO;
import com.valvitix.baichuandai.common.eventbus.LoanActivityEvent;
import com.valvitix.baichuandai.mvp.contract.LoanContract;
import com.valvitix.baichuandai.mvp.presenter.LoanPresenter;
import com.valvitix.baichuandai.utils.DeviceUtil;
import com.valvitix.baichuandai.utils.StringUtils;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoanActivity extends BaseActivity implements LoanContract.View {


    @Bind(R.id.tv_arrivalmoney)
    TextView tvArrivalmoney;
    @Bind(R.id.tv_borrowmoney)
    TextView tvBorrowmoney;
    @Bind(R.id.loan_day)
    TextView loanDay;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_servicecharge)
    TextView tvServicecharge;
    @Bind(R.id.btn)
    Button btn;
    private BaseActivity mActivity = null;
    /**
     * Must be a decimal integer string, because initView parses it with Integer.parseInt.
     */
    private String money;//申请的钱
    private String date;//申请的天数
    /**
     * Must also parse as an integer, since initView subtracts it from money.
     */
    private String fee;//服务费
    private LoanPresenter loanPresenter;
    /**
     * Null until a card is picked. In this class, tvAccount gets its text only together with this
     * field, so a passing checkCanApplyNow means it is set.
     */
    private BankCardListDTO.BankListBean cardVo;
    /**
     * These four product extras are passed through to the request parameters without change.
     */
    private String productCategory;
    private String productName;
    private String buyPrice;
    private String usageTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_simple);
        mActivity = this;
        ButterKnife.bind(this);
        initTitleBar("借款信息", "", true, mActivity);
        loanPresenter = new LoanPresenter(mActivity, this);
        money = mActivity.getIntent().getStringExtra("money");
        date = mActivity.getIntent().getStringExtra("date");
        fee = mActivity.getIntent().getStringExtra("fee");
        productCategory = mActivity.getIntent().getStringExtra("productCategory");
        productName = mActivity.getIntent().getStringExtra("productName");
        buyPrice = mActivity.getIntent().getStringExtra("buyPrice");
        usageTime = mActivity.getIntent().getStringExtra("usageTime");
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        btn.setText("确认申请");
        // Net payout is money minus fee: money "1000" and fee "100" show "900". A missing or
        // non-numeric extra makes parseInt throw during onCreate.
        tvArrivalmoney.setText(Integer.parseInt(money) - Integer.parseInt(fee) + "");
        tvBorrowmoney.setText(money);
        tvServicecharge.setText(fee);
        loanDay.setText("自打款日起" + date + "天内还款");
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.ll_receivecard, R.id.btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_receivecard:
                // Request code 1 is the one onActivityResult checks for. The "fromHome" extra is
                // passed on to CardListActivity.
                Intent intent = new Intent(this, CardListActivity.class);
                intent.putExtra("fromHome", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn:
                // Disabled before validating so a second tap cannot submit twice. It is re-enabled
                // right away if validation fails, or in applyForLoanSuccess or onError otherwise.
                btn.setEnabled(false);
                if (checkCanApplyNow()) {
                    // The displayed net amount is sent as loanAmount and the gross amount as
                    // repayAmount. With the example above, that is 900 and 1000.
                    applyForLoan(tvArrivalmoney.getText().toString(),
                            tvBorrowmoney.getText().toString(),
                            String.valueOf(cardVo.getId()),
                            tvServicecharge.getText().toString(),
                            date);
                } else {
                    btn.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Every value is a String. userId comes from the default SPUtils store under "user_id".
     * phoneModel joins manufacturer and brand model with no separator.
     */
    private void applyForLoan(String loanAmount, String repayAmount, String cardId, String fee, String day) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("user_id"));
        params.put("loanAmount", loanAmount);
        params.put("repayAmount", repayAmount);
        params.put("cardId", cardId);
        params.put("fee", fee);
        params.put("day", day);
        params.put("phoneModel", DeviceUtil.getBuildMANUFACTURER() + DeviceUtil.getBuildBrandModel());
        params.put("ram", DeviceUtil.getExternalMemorySize());
        params.put("version", DeviceUtil.getSystemVersion());
        params.put("commodityTpe", productCategory);
        params.put("commodityName", productName);
        params.put("commodityPrice", buyPrice);
        params.put("usedTimeSpan", usageTime);
        // The presenter answers through applyForLoanSuccess or onError, and one of them re-enables
        // btn.
        loanPresenter.applyForLoan(params);
    }

    @Override
    public void onError(String result) {
        // A reply to a closed screen lands here too, as RxJava passes on what a success
        // callback throws on the unbound views: drop it.
        if (btn == null) {
            return;
        }
        btn.setEnabled(true);
        ToastUtils.showToast(mActivity, result);
    }

    @Override
    public void applyForLoanSuccess(AddCardResultDTO addCardResultDTO) {
        // Re-enabled first, so a failed application can be resubmitted.
        btn.setEnabled(true);
        if (addCardResultDTO != null) {
            if (addCardResultDTO.isSuccess()) {
                ToastUtils.showToast(mActivity, "您的借款申请已提交!");
                // The event is posted before finish, so subscribers learn of the new application
                // while this screen closes.
                EventBus.getDefault().post(new LoanActivityEvent("ApplyLeasebackActivity", ""));
                finish();
            } else {
                ToastUtils.showToast(mActivity, addCardResultDTO.getMsg());
            }
        }
    }

    /**
     * Only checks that a receiving account has been chosen, by looking at tvAccount's trimmed
     * text. It shows a toast when none has.
     */
    private boolean checkCanApplyNow() {
        boolean canApply = true;
        if (VerifyUtils.isEmpty(tvAccount.getText().toString().trim())) {
            ToastUtils.showToast(mActivity, "请选择收款账户!");
            canApply = false;
        }
        return canApply;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen card is taken only when CardListActivity returns result code 1 with a
        // serializable "dto" extra. Any other result leaves the earlier choice as it was.
        if (requestCode == 1 && resultCode == 1) {
            cardVo = (BankCardListDTO.BankListBean) data.getSerializableExtra("dto");
            // The account is shown as the bank name followed by the part of the card number that
            // subCardIDLastFour returns, in parentheses.
            tvAccount.setText(cardVo.getBankName() + "(" + StringUtils.subCardIDLastFour(cardVo.getBankNo()) + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
