/*
 * Lets the user describe an item and choose a loan amount and term, then submit a leaseback
 * application. onCreate binds the views, asks the presenter for commodity data, registers on
 * EventBus and installs the listeners. getCommodityTypeSuccess then fills the category spinner and
 * the estimated value, and sets up both seek bars from the lists of allowed amounts and terms.
 * Each seek bar position maps back to a list entry, which is shown in a text view. On submit,
 * check copies every view into fields and validates them before whetherToLoan is sent; the reply
 * opens LoanActivity, opens the card list or shows a message.
 */
package com.valvitix.baichuandai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.CommodityTypeBean;
import com.valvitix.baichuandai.common.eventbus.LoanActivityEvent;
import com.valvitix.baichuandai.mvp.contract.ApplyLeasebackContract;
import com.valvitix.baichuandai.mvp.presenter.ApplyLeasebackPresenter;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyLeasebackActivity extends BaseActivity implements ApplyLeasebackContract.View {

    /**
     * Bound in onCreate and set to null in onDestroy, so these fields can only be used between the
     * two.
     */
    @Bind(R.id.spinner_productCategory)
    Spinner spinnerProductCategory;
    @Bind(R.id.et_productName)
    EditText etProductName;
    @Bind(R.id.et_buyPrice)
    EditText etBuyPrice;
    @Bind(R.id.tv_usage_time)
    TextView tvUsageTime;
    @Bind(R.id.tv_estimated_value)
    TextView tvEstimatedValue;
    @Bind(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @Bind(R.id.tv_loan_day)
    TextView tvLoanDay;
    @Bind(R.id.bsb_loan_money)
    BubbleSeekBar bsbLoanMoney;
    @Bind(R.id.bsb_loan_day)
    BubbleSeekBar bsbLoanDay;
    @Bind(R.id.btn_apply_leaseback)
    Button btnApplyLeaseback;
    private ApplyLeasebackPresenter applyLeasebackPresenter;
    private BaseActivity mActivity = null;
    /**
     * These three lists start empty and are replaced by the lists from the commodity bean once it
     * arrives.
     */
    private List<String> commodityTypeList = new ArrayList<>();
    private List<String> loanLimitList = new ArrayList<>();
    private List<String> borrowingDateList = new ArrayList<>();
    private ArrayAdapter<String> arr_adapter;
    /**
     * Numeric text from the bean. check parses it as the upper limit for the loan amount.
     */
    private String estimatedValue;
    /**
     * A value of -1 means the seek bars are not configured yet, and the progress listeners do
     * nothing while it holds. The count is the number of bar sections: the list size minus 1, or 1
     * when the list has a single entry.
     */
    private int minMoney = -1;
    private int maxMoney = -1;
    private int moneyCount = -1;
    private int minDays = -1;
    private int maxDays = -1;
    private int dayCount = -1;
    /**
     * Snapshot taken by check at submit time and passed on to LoanActivity on success.
     */
    private String productCategory;
    private String productName;
    private String buyPrice;
    private String usageTime;
    private String loanMoney;
    private String loanDay;
    private ArrayList<String> useTimeItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leaseback);
        mActivity = this;
        // Must run before initListener, which calls methods on the bound views.
        ButterKnife.bind(this);
        initTitleBar("申请回租", "",true,mActivity);
        applyLeasebackPresenter = new ApplyLeasebackPresenter(mActivity,this);
        // The reply arrives through getCommodityTypeSuccess, which sets up the spinner and the
        // seek bars.
        applyLeasebackPresenter.getCommodityType();
        // Registration lets receiveLoanActivity close this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initView(CommodityTypeBean commodityTypeBean) {
        estimatedValue = commodityTypeBean.getEstimatedValue();
        tvEstimatedValue.setText(estimatedValue+"元");
        commodityTypeList = commodityTypeBean.getCommodityType();
        // With an empty list the spinner gets no adapter and has nothing selected, so check
        // rejects the category.
        if(commodityTypeList.size() > 0){
            arr_adapter = new ArrayAdapter<>(mActivity,android.R.layout.simple_spinner_item, commodityTypeList);
            arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerProductCategory.setAdapter(arr_adapter);
        }
        // Also sets up the term bar, because initLoanLimit calls initLoanPeriod first.
        initLoanLimit(commodityTypeBean);
    }

    private void initListener() {
        spinnerProductCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // check overwrites this from the spinner's selection at submit time anyway.
                productCategory = commodityTypeList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //贷款金额选择
        bsbLoanMoney.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Waits until initLoanLimit has set the range. The nonzero count keeps the step
                // divisor below from being zero.
                if (minMoney!=-1 && moneyCount!= -1 && moneyCount!= 0) {
                    // With a single amount the bar runs from 0 to that amount in one section.
                    // Position 0 shows "0", which check rejects; any other position shows the
                    // amount.
                    if (loanLimitList.size() == 1){
                        if (progress == 0){
                            tvLoanMoney.setText("0");
                        }else {
                            tvLoanMoney.setText(loanLimitList.get(0));
                        }
                    }else {
                        // Turns the bar value into a list index: the step is (max − min) / count
                        // in integer division. Example: list 500, 1000, 1500, 2000 gives min 500,
                        // max 2000, count 3 and step 500; a value of 1500 gives (1500 − 500) / 500
                        // = 2, which shows "1500". The index is right only when the entries are
                        // evenly spaced.
                        int currentCount = (int) ((progressFloat - minMoney) / ((maxMoney - minMoney)/moneyCount));
                        tvLoanMoney.setText(loanLimitList.get(currentCount));
                    }
                }
            }
        });

        //贷款期限选择
        bsbLoanDay.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (minDays!=-1 && dayCount!= -1 && dayCount!= 0) {
                    if (borrowingDateList.size() == 1){
                        if (progress == 0){
                            tvLoanDay.setText("0");
                        }else {
                            tvLoanDay.setText(borrowingDateList.get(0));
                        }
                    }else {
                        // Same mapping for terms. Example: list 7, 14, 21 gives step (21 − 7) / 2
                        // = 7; a value of 14 gives (14 − 7) / 7 = 1, which shows "14".
                        int currentCount = (int) ((progressFloat - minDays) / ((maxDays - minDays)/dayCount));
                        tvLoanDay.setText(borrowingDateList.get(currentCount));
                    }
                }
            }
        });

    }

    /**
     * Sets up both seek bars from the bean. When the amount list is empty the bar is hidden and
     * minMoney stays -1, so its listener stays idle and tvLoanMoney keeps its layout text.
     */
    public void initLoanLimit(CommodityTypeBean commodityTypeBean){// 给SeekBar设置参数，初始化
        initLoanPeriod(commodityTypeBean);
        loanLimitList = commodityTypeBean.getLoanLimit();
        int loanSize = loanLimitList.size();
        if (loanSize < 1) {
            bsbLoanMoney.setVisibility(View.GONE);
        }else {
            // Example: ["3000"] gives min 0, max 3000 and one section. The text starts at "0", so
            // check blocks submission until the bar is moved.
            if (loanSize == 1){
                String currentLoanMoney = loanLimitList.get(0);
                tvLoanMoney.setText("0");
                minMoney = 0;
                maxMoney = Integer.valueOf(currentLoanMoney);
                moneyCount = 1;
            }else {
                // Takes the first and last entries as the bar's bounds, so the list must be in
                // ascending order. The entries must be numeric for parsing to succeed.
                String currentLoanMoney = loanLimitList.get(0);
                tvLoanMoney.setText(currentLoanMoney);
                minMoney = Integer.parseInt(currentLoanMoney);
                maxMoney = Integer.valueOf(loanLimitList.get(loanSize - 1));
                moneyCount = loanSize - 1;
            }
            bsbLoanMoney.getConfigBuilder()
                    .sectionCount(moneyCount)
                    .max(maxMoney)
                    .min(minMoney)
                    .build();
            bsbLoanMoney.setVisibility(View.VISIBLE);
            // Sets the labels of both bars from the current lists. It runs again here after
            // loanLimitList is assigned, which replaces any labels set earlier from
            // initLoanPeriod.
            setCustomSectionText();
        }
    }

    /**
     * Mirrors initLoanLimit for the term list, filling minDays, maxDays and dayCount instead.
     */
    private void initLoanPeriod(CommodityTypeBean commodityTypeBean) {
        borrowingDateList = commodityTypeBean.getBorrowingDate();
        int loanDaySize = borrowingDateList.size();
        if (loanDaySize < 1) {
            bsbLoanDay.setVisibility(View.GONE);
        }else {
            if (loanDaySize == 1){
                String currentLoanDay = borrowingDateList.get(0);
                tvLoanDay.setText("0");
                minDays = 0;
                maxDays = Integer.valueOf(currentLoanDay);
                dayCount = 1;
            }else {
                String currentLoanDay = borrowingDateList.get(0);
                tvLoanDay.setText(currentLoanDay);
                minDays = Integer.parseInt(currentLoanDay);
                maxDays = Integer.valueOf(borrowingDateList.get(loanDaySize - 1));
                dayCount = loanDaySize - 1;
            }
            bsbLoanDay.getConfigBuilder()
                    .sectionCount(dayCount)
                    .max(maxDays)
                    .min(minDays)
                    .build();
            bsbLoanDay.setVisibility(View.VISIBLE);
            setCustomSectionText();
        }
    }

    /**
     * Labels are keyed by section index. In the single-entry case, "0" and the value match the
     * bar's range of 0 to that value.
     */
    private void setCustomSectionText() {
        bsbLoanMoney.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @NonNull @Override
            public SparseArray<String> onCustomize(int sectionCount,
                                                   @NonNull SparseArray<String> array) {
                array.clear();
                if (loanLimitList.size() == 1){
                    array.put(0, "0");
                    array.put(1, loanLimitList.get(0));
                }else {
                    for(int i=0 ; i < loanLimitList.size() ; i++){
                        array.put(i,loanLimitList.get(i));
                    }
                }
                return array;
            }
        });
        bsbLoanDay.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @NonNull @Override
            public SparseArray<String> onCustomize(int sectionCount,
                                                   @NonNull SparseArray<String> array) {
                array.clear();
                if (borrowingDateList.size() == 1){
                    array.put(0, "0");
                    array.put(1, borrowingDateList.get(0));
                }else {
                    for(int i=0 ; i < borrowingDateList.size() ; i++){
                        array.put(i,borrowingDateList.get(i));
                    }
                }
                return array;
            }
        });
    }

    @OnClick({R.id.btn_rentbackGuide, R.id.ll_usage_time, R.id.btn_apply_leaseback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rentbackGuide:
                // Only shows a toast; it opens no screen.
                ToastUtils.showToast(mActivity,"回租指南");
                break;
            case R.id.ll_usage_time:
                showUseTime();
                break;
            case R.id.btn_apply_leaseback:
                // check also fills the snapshot fields sent below and later passed to
                // LoanActivity.
                if(check()){
                    // Disabled so repeated taps cannot send duplicate requests.
                    // whetherToLoanSuccess or onError enables it again.
                    btnApplyLeaseback.setEnabled(false);
                    // Sends the stored user id together with the validated amount and term.
                    applyLeasebackPresenter.whetherToLoan(SPUtils.getInstance().getString("user_id"),loanMoney,loanDay);
                }
                break;
        }
    }

    private void showUseTime() { //三个月，六个月，一年，两年，两年以上
        // Rebuilt on each open. The picker's callback indexes this same list, and the chosen text
        // in tvUsageTime is what check reads.
        useTimeItems = new ArrayList<>();
        useTimeItems.add("三个月");
        useTimeItems.add("六个月");
        useTimeItems.add("一年");
        useTimeItems.add("两年");
        useTimeItems.add("两年以上");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvUsageTime.setText(useTimeItems.get(options1));
            }
        })
                .setTitleText("使用时长")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(useTimeItems);
        pvOptions.show();
    }


    @Override
    public void getCommodityTypeSuccess(CommodityTypeBean commodityTypeBean) {
        // A null bean is ignored, which leaves the bars unconfigured and the spinner empty.
        if(commodityTypeBean!= null){
            initView(commodityTypeBean);
        }
    }

    @Override
    public void whetherToLoanSuccess(AddCardResultDTO addCardResultDTO) {
        // Re-enabled before the result is inspected, so every outcome allows another attempt.
        btnApplyLeaseback.setEnabled(true);
        if(null!= addCardResultDTO){
            if(addCardResultDTO.isSuccess()) {
                // Hands over the snapshot check took, together with the fee from the reply.
                Intent intent = new Intent(mActivity,LoanActivity.class);
                intent.putExtra("money",loanMoney);
                intent.putExtra("date",loanDay);
                intent.putExtra("fee",addCardResultDTO.getFee());
                intent.putExtra("productCategory",productCategory);
                intent.putExtra("productName",productName);
                intent.putExtra("buyPrice",buyPrice);
                intent.putExtra("usageTime",usageTime);
                startActivity(intent);
            }else{
                // A failure whose message asks for a bank card to be bound opens CardListActivity
                // instead of showing a toast.
                if(addCardResultDTO.getMsg().equals("请先绑定银行卡")){
                    mActivity.startActivity(CardListActivity.class);
                }else{
                    ToastUtils.showToast(mActivity,addCardResultDTO.getMsg());
                }
            }
        }
    }

    @Override
    public void onError(String result) {
        // A reply to a closed screen lands here too, as RxJava passes on what a success
        // callback throws on the unbound views: drop it.
        if (btnApplyLeaseback == null) {
            return;
        }
        btnApplyLeaseback.setEnabled(true);
        ToastUtils.showToast(mActivity, result);
    }

    /**
     * Rules are tried in order, and the first one that fails shows its toast and returns false.
     * Returns true only when every rule passes.
     */
    private boolean check(){
        // Reads every field from the views at submit time, so the values passed to LoanActivity
        // match what was sent.
        // Nothing is selected while the category list is empty or not loaded yet.
        Object selectedCategory = spinnerProductCategory.getSelectedItem();
        productCategory = selectedCategory == null ? "" : selectedCategory.toString().trim();
        productName = etProductName.getText().toString().trim();
        buyPrice = etBuyPrice.getText().toString().trim();
        usageTime = tvUsageTime.getText().toString().trim();
        loanMoney = tvLoanMoney.getText().toString().trim();
        loanDay = tvLoanDay.getText().toString().trim();
        if(TextUtils.isEmpty(productCategory)){
            ToastUtils.showToast(mActivity,"请选择商品类别");
        }else if(TextUtils.isEmpty(productName)){
            ToastUtils.showToast(mActivity,"请输入商品名称");
        }else if(TextUtils.isEmpty(buyPrice)){
            ToastUtils.showToast(mActivity,"请输入购买价格");
        }else if(Integer.parseInt(buyPrice)<=0){
            ToastUtils.showToast(mActivity,"请输入正确的购买价格");
        }else if(TextUtils.isEmpty(usageTime)){
            ToastUtils.showToast(mActivity,"请选择使用时长");
        }else if(TextUtils.isEmpty(loanMoney) || Integer.parseInt(loanMoney) == 0){
            ToastUtils.showToast(mActivity,"请选择借款金额");
        }else if(Integer.parseInt(loanMoney) > Integer.parseInt(estimatedValue)){
            ToastUtils.showToast(mActivity,"借款金额超出可用额度"+estimatedValue+"元");
        }else if(TextUtils.isEmpty(loanDay) || Integer.parseInt(loanDay) == 0){
            ToastUtils.showToast(mActivity,"请选择借款期限");
        }else{
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoanActivity(LoanActivityEvent messageEvent){
        // Only the tag "ApplyLeasebackActivity" closes this screen; any other tag is ignored.
        switch (messageEvent.getTag()){
            case "ApplyLeasebackActivity":
                finish();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Sets the view fields to null; onError relies on btnApplyLeaseback being null after this.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
