/*
 * Robolectric tests of the money screens: choosing a bank and binding a card, the card list, the
 * leaseback application, the loan confirmation, the bills with repayment, the loan record rows and
 * the agreement pages. setUp keeps the shared BackendServer so tests can read SMS codes from it.
 * bindCard and applyForLoan create server data through the blocking API before a screen is built,
 * bindCard first, because the loan needs its card id. Screens are driven with the typing, clicking
 * and picking helpers of AppTestSupport, with each reply awaited on the main looper. Loan record
 * rows are also bound straight from JSON, with no server.
 */
package com.valvitix.baichuandai;

import static com.valvitix.baichuandai.AppTestSupport.api;
import static com.valvitix.baichuandai.AppTestSupport.backend;
import static com.valvitix.baichuandai.AppTestSupport.click;
import static com.valvitix.baichuandai.AppTestSupport.destroyCancelsTheCountdown;
import static com.valvitix.baichuandai.AppTestSupport.loggedInUser;
import static com.valvitix.baichuandai.AppTestSupport.pick;
import static com.valvitix.baichuandai.AppTestSupport.row;
import static com.valvitix.baichuandai.AppTestSupport.serverDown;
import static com.valvitix.baichuandai.AppTestSupport.tapWithTheServerDown;
import static com.valvitix.baichuandai.AppTestSupport.text;
import static com.valvitix.baichuandai.AppTestSupport.type;
import static com.valvitix.baichuandai.AppTestSupport.waitFor;
import static com.valvitix.baichuandai.AppTestSupport.waitForActivity;
import static com.valvitix.baichuandai.AppTestSupport.waitForToast;
import static com.valvitix.baichuandai.AppTestSupport.waitForToasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.valvitix.baichuandai.activity.ApplyLeasebackActivity;
import com.valvitix.baichuandai.activity.BankInfoListActivity;
import com.valvitix.baichuandai.activity.BindBankCardActivity;
import com.valvitix.baichuandai.activity.CardListActivity;
import com.valvitix.baichuandai.activity.LoanActivity;
import com.valvitix.baichuandai.activity.LoanProtocolActivity;
import com.valvitix.baichuandai.activity.MainActivity;
import com.valvitix.baichuandai.activity.ProtocolActivity;
import com.valvitix.baichuandai.adapter.LoanRecordAdapter;
import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.bean.LoanRecordListDTO;
import com.valvitix.baichuandai.bean.LoginDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoanFlowTest {
    /**
     * A 19-digit number the bind screen accepts. The validation cases show that 15 or 20 digits,
     * or the same digits ending in 7 instead of 8, are refused.
     */
    private static final String CARD = "6222021234567890128";
    /**
     * The server from backend(), kept to read the last SMS code it issued for a phone.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
    }

    /**
     * Binds CARD for the user the way the bind screen would: request a code, read it back from the
     * server, post the card, then list the cards. get(0) is the new card as long as the user had
     * none before, and its id is returned as text for use as a cardId.
     */
    private String bindCard(LoginDTO user) throws Exception {
        String phone = user.getUser().getPhone();
        api().SendCodeForAddBankCard(phone).toBlocking().first();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + user.getUser().getId());
        params.put("userName", "张三");
        params.put("bankName", "工商银行");
        params.put("cardNo", CARD);
        params.put("phone", phone);
        params.put("mCode", backend.latestCode(phone));
        assertTrue(api().BindBankCard(params).toBlocking().first().isSuccess());
        return String.valueOf(api().BankList("" + user.getUser().getId()).toBlocking().first().getBankList().get(0).getId());
    }

    /**
     * Leaves the user with an open loan on cardId: 900 paid out plus a 100 fee gives the 1000 to
     * repay in 7 days. Tests rely on it for a bill row or for a refused second application.
     */
    private static void applyForLoan(LoginDTO user, String cardId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + user.getUser().getId());
        params.put("loanAmount", "900");
        params.put("repayAmount", "1000");
        params.put("cardId", cardId);
        params.put("fee", "100");
        params.put("day", "7");
        assertTrue(api().ApplyForLoan(params).toBlocking().first().isSuccess());
    }

    /**
     * Waits for an exact row count. Unlike the list helper of the info tests, it does not scroll,
     * so it suits lists without paging.
     */
    private static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Taps at horizontal position x, 5 px down, as a down event followed by an up event, both at
     * time 0. The assertions after each tap show the bar took its value from x.
     */
    private static void touch(View bar, float x) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void bankListReturnsTheTappedBank() throws Exception {
        BankInfoListActivity activity = Robolectric.buildActivity(BankInfoListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Five banks come from the server.
        waitForRows(list, 5);
        row(list, 1).performClick();
        // Tapping a bank finishes the list with result code 1 and puts the bank in the dto extra.
        // Row 1 is 建设银行.
        assertEquals(1, shadowOf(activity).getResultCode());
        BankInfoDTO.BankXFsBean bank = (BankInfoDTO.BankXFsBean) shadowOf(activity).getResultIntent().getSerializableExtra("dto");
        assertEquals("建设银行", bank.getBankName());
    }

    private static void fillCard(Activity activity, String cardNo, String phone, String code) {
        type(activity, R.id.et_bind_bank_card_number, cardNo);
        type(activity, R.id.et_bind_bank_card_phone, phone);
        type(activity, R.id.et_bind_bank_card_code, code);
    }

    @Test
    public void bindCardWithTheBankFromTheListAndTheSmsCode() throws Exception {
        LoginDTO user = loggedInUser("abc12345");
        String phone = user.getUser().getPhone();
        ActivityController<BindBankCardActivity> controller = Robolectric.buildActivity(BindBankCardActivity.class).setup();
        BindBankCardActivity activity = controller.get();
        click(activity, R.id.rl_bind_bank_card_bank_name);
        // The bank row starts BankInfoListActivity for a result. Instead of running that list, the
        // test hands back the result the list would give: a bean in dto with code 1.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BankInfoListActivity.class.getName(), request.getComponent().getClassName());
        BankInfoDTO.BankXFsBean bank = new Gson().fromJson("{\"bankName\":\"建设银行\"}", BankInfoDTO.BankXFsBean.class);
        shadowOf(activity).receiveResult(request, 1, new Intent().putExtra("dto", bank));
        assertEquals("建设银行", text(activity.getWindow().getDecorView(), R.id.tv_bind_bank_card_bank_name));
        type(activity, R.id.et_bind_bank_card_name, "张三");
        // Number and phone are filled before asking for a code, with the code field still empty.
        fillCard(activity, CARD, phone, "");
        click(activity, R.id.tv_bind_bank_card_get_code);
        waitForToast("短信验证码发送成功!");
        String code = backend.latestCode(phone);
        // A wrong code that surely differs from the real one: 000001 when the server issued
        // 000000, else 000000. It must be refused, and the screen must stay open.
        fillCard(activity, CARD, phone, code.equals("000000") ? "000001" : "000000");
        click(activity, R.id.btn_bind_bank_card_add);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        fillCard(activity, CARD, phone, code);
        // The right code, sent first with the server down: the request fails with a toast and the
        // add button works again.
        tapWithTheServerDown(activity, R.id.btn_bind_bank_card_add);
        click(activity, R.id.btn_bind_bank_card_add);
        waitForToast("添加银行卡成功!");
        assertTrue(activity.isFinishing());
        // Requesting the code started the countdown Timer, and destroying the screen must cancel
        // it.
        assertTrue(destroyCancelsTheCountdown(controller));
        // The server now lists CARD as the user's first card.
        assertEquals(CARD, api().BankList("" + user.getUser().getId()).toBlocking().first().getBankList().get(0).getBankNo());
    }

    @Test
    public void bindCardChecksTheNumberPhoneAndCode() {
        BindBankCardActivity activity = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        type(activity, R.id.et_bind_bank_card_name, "张三");
        // The bank name is a TextView set directly, instead of going through the bank list.
        type(activity, R.id.tv_bind_bank_card_bank_name, "建设银行");
        // Each case gives card number, phone, code and the expected toast. Name and bank are set
        // once, so the checks reach these fields. Each toast is read right after the click with no
        // wait, so every case is refused before any request.
        String[][] cases = {
                {"622202123456789", "13800000000", "1", "银行卡号格式错误!"},
                {"62220212345678901234", "13800000000", "1", "银行卡号格式错误!"},
                {"6222021234567890127", "13800000000", "1", "银行卡号格式错误!"},
                {CARD, "1380000", "1", "请输入正确的手机号！"},
                {CARD, "13800000000", "", "请填写验证码！"},
        };
        for (String[] c : cases) {
            fillCard(activity, c[0], c[1], c[2]);
            click(activity, R.id.btn_bind_bank_card_add);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Refused input leaves the add button enabled.
        assertTrue(activity.findViewById(R.id.btn_bind_bank_card_add).isEnabled());
    }

    @Test
    public void cardListShowsTheCardsAndAddOpensBinding() throws Exception {
        bindCard(loggedInUser("abc12345"));
        CardListActivity activity = Robolectric.buildActivity(CardListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitForRows(list, 1);
        // The list shows the number in groups of four digits: 6222021234567890128 becomes 6222
        // 0212 3456 7890 128.
        assertEquals("6222 0212 3456 7890 128", text(row(list, 0), R.id.tv_cardno));
        row(list, 0).performClick();
        // Opened without fromHome, tapping a card does not close the list. The loan confirmation
        // test opens it with fromHome set, and there a tap returns the card.
        assertFalse(activity.isFinishing());
        click(activity, R.id.btn_card_add);
        assertEquals(BindBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the commodity types of the apply screen; returns its root view. */
    private static View openedApplyScreen(ApplyLeasebackActivity activity) throws Exception {
        final View root = activity.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3000元".equals(text(root, R.id.tv_estimated_value));
            }
        });
        return root;
    }

    @Test
    public void applyGoesToTheCardsFirstThenToTheLoanConfirmation() throws Exception {
        LoginDTO user = loggedInUser("abc12345");
        ApplyLeasebackActivity activity = Robolectric.buildActivity(ApplyLeasebackActivity.class).setup().get();
        View root = openedApplyScreen(activity);
        type(activity, R.id.et_productName, "手机X");
        type(activity, R.id.et_buyPrice, "5000");
        // Index 1 of the usage-time wheel, which reaches the loan screen as 六个月.
        pick(activity, R.id.ll_usage_time, 1);
        View moneyBar = activity.findViewById(R.id.bsb_loan_money);
        // At 40 percent of the width the amount reads 1000, and at the right end 2000. The middle
        // of the day bar gives 14 days.
        touch(moneyBar, moneyBar.getWidth() * 0.4f);
        assertEquals("1000", text(root, R.id.tv_loan_money));
        touch(moneyBar, moneyBar.getWidth());
        assertEquals("2000", text(root, R.id.tv_loan_money));
        View dayBar = activity.findViewById(R.id.bsb_loan_day);
        touch(dayBar, dayBar.getWidth() / 2f);
        assertEquals("14", text(root, R.id.tv_loan_day));

        // With no bound card, applying first sends the user to the card list.
        click(activity, R.id.btn_apply_leaseback);
        waitForActivity(activity, CardListActivity.class);
        // waitForActivity only peeks at the next started intent, so the card-list intent is
        // cleared. Left in place, it would hide the LoanActivity start and the wait would time
        // out.
        shadowOf(activity).clearNextStartedActivities();

        bindCard(user);
        // Now that a card exists, the same tap opens the loan confirmation.
        click(activity, R.id.btn_apply_leaseback);
        waitForActivity(activity, LoanActivity.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The confirmation gets the chosen amount and days, a fee of 200 for 2000, the commodity
        // type from the server and the picked usage time.
        assertEquals("2000", intent.getStringExtra("money"));
        assertEquals("14", intent.getStringExtra("date"));
        assertEquals("200", intent.getStringExtra("fee"));
        assertEquals("手机", intent.getStringExtra("productCategory"));
        assertEquals("六个月", intent.getStringExtra("usageTime"));
    }

    @Test
    public void applyWithTheServerDownTellsAndCanBeTappedAgain() throws Exception {
        loggedInUser("abc12345");
        ApplyLeasebackActivity activity = Robolectric.buildActivity(ApplyLeasebackActivity.class).setup().get();
        openedApplyScreen(activity);
        type(activity, R.id.et_productName, "手机X");
        type(activity, R.id.et_buyPrice, "5000");
        pick(activity, R.id.ll_usage_time, 0);
        // Failure path on a filled-in form: a toast, the button enabled again, and the app pointed
        // back at the server afterwards.
        tapWithTheServerDown(activity, R.id.btn_apply_leaseback);

        // Opened with the server down, the screen gets no commodity types to select.
        serverDown();
        int toasts = ShadowToast.shownToastCount();
        ApplyLeasebackActivity empty = Robolectric.buildActivity(ApplyLeasebackActivity.class).setup().get();
        // The only toast expected is the one for the failed commodity-type request.
        waitForToasts(toasts + 1);
        click(empty, R.id.btn_apply_leaseback);
        // With no commodity type, the category check refuses first, before the product-name check
        // that a loaded screen reports first.
        assertEquals("请选择商品类别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyChecksAndAnOpenLoanIsRefused() throws Exception {
        LoginDTO user = loggedInUser("abc12345");
        // An open loan on the server, so an application that passes every input check is still
        // refused by the server.
        applyForLoan(user, bindCard(user));
        ApplyLeasebackActivity activity = Robolectric.buildActivity(ApplyLeasebackActivity.class).setup().get();
        openedApplyScreen(activity);
        click(activity, R.id.btn_apply_leaseback);
        // The input checks run in this order: product name, a price above 0, then usage time. Each
        // refusal is read at once, with no request.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_productName, "手机X");
        type(activity, R.id.et_buyPrice, "0");
        click(activity, R.id.btn_apply_leaseback);
        assertEquals("请输入正确的购买价格", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_buyPrice, "5000");
        click(activity, R.id.btn_apply_leaseback);
        assertEquals("请选择使用时长", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.ll_usage_time, 0);
        click(activity, R.id.btn_apply_leaseback);
        // All input passes. The server refuses because of the open loan, and the button is enabled
        // again.
        waitForToast("您有未还清的借款");
        assertTrue(activity.findViewById(R.id.btn_apply_leaseback).isEnabled());
    }

    @Test
    public void loanConfirmWithTheChosenCardClosesTheApplyScreen() throws Exception {
        LoginDTO user = loggedInUser("abc12345");
        bindCard(user);
        // Built only so its closing can be checked when the loan is submitted.
        ApplyLeasebackActivity apply = Robolectric.buildActivity(ApplyLeasebackActivity.class).setup().get();
        // The extras the apply screen passes on, given directly.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class)
                .putExtra("money", "1000").putExtra("date", "7").putExtra("fee", "100")
                .putExtra("productCategory", "手机").putExtra("productName", "手机X")
                .putExtra("buyPrice", "5000").putExtra("usageTime", "一年");
        LoanActivity activity = Robolectric.buildActivity(LoanActivity.class, extras).setup().get();
        View root = activity.getWindow().getDecorView();
        // The amount paid out is money minus fee: 1000 - 100 = 900.
        assertEquals("900", text(root, R.id.tv_arrivalmoney));
        click(activity, R.id.btn);
        // Submitting with no receiving card is refused at once.
        assertEquals("请选择收款账户!", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.ll_receivecard);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The card list is opened with fromHome set, which makes a tap on a card return it.
        assertTrue(request.getBooleanExtra("fromHome", false));
        // The card list is run with the very intent the loan screen sent, so it behaves as when
        // opened from there.
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, request).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_list);
        waitForRows(list, 1);
        row(list, 0).performClick();
        assertEquals(1, shadowOf(cards).getResultCode());
        // Passes the card list's real result back to the loan screen.
        shadowOf(activity).receiveResult(request, 1, shadowOf(cards).getResultIntent());
        // The account shows the bank name and the last four digits of CARD.
        assertEquals("工商银行(0128)", text(root, R.id.tv_account));

        tapWithTheServerDown(activity, R.id.btn);
        click(activity, R.id.btn);
        waitForToast("您的借款申请已提交!");
        assertTrue(activity.isFinishing());
        // Submitting closes both the loan screen and the apply screen built earlier.
        assertTrue(apply.isFinishing());
        List<LoanRecordListDTO.LoanListBean> loans = api().GetLoanRecords("" + user.getUser().getId(), "").toBlocking().first().getLoanList();
        // The server records the loan with 1000 to repay, taken from the money extra, and status
        // 2, which the bills show as awaiting repayment.
        assertEquals("1000", loans.get(0).getShouldRepayAmount());
        assertEquals("2", loans.get(0).getStatus());
    }

    @Test
    public void billsShowTheLoanAndRepayIt() throws Exception {
        LoginDTO user = loggedInUser("abc12345");
        applyForLoan(user, bindCard(user));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView bills = activity.findViewById(R.id.rv_bill);
        final RecyclerView record = activity.findViewById(R.id.rv_loan_record);
        waitForRows(bills, 1);
        // The record row is read once the bill row of the open loan is shown; row() idles the
        // looper so the record list is laid out.
        final View loan = row(record, 0);
        assertEquals("借款状态: 待还款", text(loan, R.id.tv_status));
        assertEquals("续借申请", text(loan, R.id.btn_renew));

        loan.findViewById(R.id.btn_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // The protocol screen gets the loan's reLoanFlag, 0 here.
        assertEquals("0", protocol.getStringExtra("reLoanFlag"));
        loan.findViewById(R.id.btn_renew).performClick();
        assertEquals(ApplyLeasebackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After the repayment toast the row is rebound, so row() is fetched again on each poll
        // instead of reusing loan.
        loan.findViewById(R.id.btn_repayment).performClick();
        waitForToast("还款成功!");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "借款状态: 已还款".equals(text(row(record, 0), R.id.tv_status));
            }
        });
        // A repaid loan hides the repay button.
        assertEquals(View.INVISIBLE, row(record, 0).findViewById(R.id.btn_repayment).getVisibility());
    }

    /**
     * Renders one loan row without a RecyclerView or server. A holder is created under a throwaway
     * FrameLayout parent with view type 0, bound to position 0, and its item view returned.
     */
    private static View bind(String json) {
        LoanRecordAdapter adapter = new LoanRecordAdapter(Collections.singletonList(
                new Gson().fromJson(json, LoanRecordListDTO.LoanListBean.class)));
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * A loan in lenient JSON, which Gson reads with single quotes and bare keys. The amounts are
     * fixed, and only the three flags vary.
     */
    private static String loan(String reloanFlag, String status, String renewFlag) {
        return "{bankName:'工商银行',bankNo:'" + CARD + "',shouldRepayAmount:'1000',loanAmount:'1000',poundage:'50',"
                + "overdueAmount:'12.5',interest:'0',applyTime:'',loanTime:'',shouldRepayTime:'',flag:'x',"
                + "reloanFlag:'" + reloanFlag + "',status:'" + status + "',renewFlag:'" + renewFlag + "'}";
    }

    @Test
    public void loanRecordButtonsFollowTheStatusAndFlags() {
        // Status 2 with renewFlag 1: the repay button shows, and the renew button carries its
        // label, read here from the tag. The card reads as bank name, underscore and last four
        // digits, and the amount has two decimals.
        View repayable = bind(loan("0", "2", "1"));
        assertEquals(View.VISIBLE, repayable.findViewById(R.id.btn_repayment).getVisibility());
        assertEquals("续借申请", repayable.findViewById(R.id.btn_renew).getTag());
        assertEquals("收款卡: 工商银行_0128", text(repayable, R.id.tv_receivecard));
        assertEquals("¥1000.00", text(repayable, R.id.tv_money));

        // reloanFlag 1 with status 1 keeps the repay button and labels the renew button for paying
        // the renewal.
        View renewPayment = bind(loan("1", "1", "0"));
        assertEquals(View.VISIBLE, renewPayment.findViewById(R.id.btn_repayment).getVisibility());
        assertEquals("续借支付", text(renewPayment, R.id.btn_renew));

        // Status 3 hides both buttons and shows the repay amount plus fee plus overdue amount:
        // 1000 + 50 + 12.5 = 1062.50.
        View overdue = bind(loan("0", "3", "1"));
        assertEquals(View.INVISIBLE, overdue.findViewById(R.id.btn_repayment).getVisibility());
        assertEquals(View.INVISIBLE, overdue.findViewById(R.id.btn_renew).getVisibility());
        assertEquals("¥1062.50", text(overdue, R.id.tv_money));

        // renewFlag 0 hides only the renew button.
        View noRenew = bind(loan("0", "2", "0"));
        assertEquals(View.VISIBLE, noRenew.findViewById(R.id.btn_repayment).getVisibility());
        assertEquals(View.INVISIBLE, noRenew.findViewById(R.id.btn_renew).getVisibility());
    }

    @Test
    public void agreementPagesLoadTheirAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)
                .putExtra("title", "注册协议").putExtra("pathUrl", "http://127.0.0.1/agreement");
        // The general agreement screen shows the title extra and loads pathUrl as given.
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        assertEquals("注册协议", text(protocol.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("http://127.0.0.1/agreement", shadowOf((android.webkit.WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Each case gives reLoanFlag and the expected URL ending: flag 1 gives type 4 and flag 0
        // gives type 3, both followed by the loan id.
        for (String[] c : new String[][]{{"1", "type=4&loanId=7"}, {"0", "type=3&loanId=7"}}) {
            intent = new Intent(RuntimeEnvironment.getApplication(), LoanProtocolActivity.class)
                    .putExtra("loanId", "7").putExtra("reLoanFlag", c[0]);
            LoanProtocolActivity loan = Robolectric.buildActivity(LoanProtocolActivity.class, intent).setup().get();
            assertTrue(shadowOf((android.webkit.WebView) loan.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith(c[1]));
        }
    }
}
