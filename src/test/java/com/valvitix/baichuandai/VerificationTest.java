/*
 * Robolectric tests for the verification screens in their order: identity
 * (AuthenticationActivity), then operator (OperatorActivity), then emergency contact
 * (ContactActivity). Each test seeds a user, fills fields through the AppTestSupport helpers and
 * checks the validation toasts in the order the screen raises them. Submissions usually go once
 * with the server down and then for real. Asynchronous work is awaited by polling with waitFor.
 * Where a screen schedules delayed queries, the test instead advances the main looper's clock with
 * idleFor.
 */
package com.valvitix.baichuandai;

import static com.valvitix.baichuandai.AppTestSupport.api;
import static com.valvitix.baichuandai.AppTestSupport.backend;
import static com.valvitix.baichuandai.AppTestSupport.click;
import static com.valvitix.baichuandai.AppTestSupport.loggedInUser;
import static com.valvitix.baichuandai.AppTestSupport.pick;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.activity.AuthenticationActivity;
import com.valvitix.baichuandai.activity.ContactActivity;
import com.valvitix.baichuandai.activity.OperatorActivity;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.bean.RealApprove;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /**
     * The face / ID-card check passes, its four pictures are downloaded and handed to the screen,
     * and the area data that the address picker reads has loaded.
     */
    private static void passFaceCheck(final AuthenticationActivity activity) throws Exception {
        // Both fields are read by reflection, so renaming mRealApprove or areaMap in the activity
        // breaks this helper with a lookup error rather than a compile error.
        click(activity, R.id.ll_authentication_id_face);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RealApprove approve = ReflectionHelpers.getField(activity, "mRealApprove");
                return approve.getIdCardForeImg() != null && approve.getIdCardBackImg() != null
                        && approve.getIdCradFaceImg() != null && approve.getLivePhotoImg() != null
                        && ReflectionHelpers.getField(activity, "areaMap") != null;
            }
        });
    }

    @Test
    public void identityCheckIsSubmittedAndOpensTheOperatorCheck() throws Exception {
        final LoginDTO user = loggedInUser("abc12345");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        passFaceCheck(activity);
        // Picks are by list position: job 1, education 2 and the first address entry give the
        // texts asserted below.
        pick(activity, R.id.ll_authentication_job, 1);
        pick(activity, R.id.ll_authentication_edu, 2);
        pick(activity, R.id.ll_authentication_address, 0);
        View root = activity.getWindow().getDecorView();
        assertEquals("自由职业", text(root, R.id.tv_authentication_job));
        assertEquals("本科", text(root, R.id.tv_authentication_edu));
        assertEquals("北京市北京市东城区", text(root, R.id.tv_authentication_address));
        type(activity, R.id.et_authentication_complete_address, "示例路2号");
        type(activity, R.id.et_authentication_zhimafen, "680");
        // The failed attempt must leave no loading dialog showing before the real submission is
        // tried.
        tapWithTheServerDown(activity, R.id.btn_authentication_next);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.btn_authentication_next);
        waitForToast("身份认证完成!");
        waitForActivity(activity, OperatorActivity.class);
        assertEquals("张三", SPUtils.getInstance().getString("user_name"));
        // The backend is queried directly to confirm that the stored approval status became "1"
        // for this user's id.
        assertEquals("1", api().realApprovePage("" + user.getUser().getId()).toBlocking().first().getApproveStatus());
    }

    @Test
    public void identityChecksBeforeSubmitting() throws Exception {
        loggedInUser("abc12345");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Validation runs in this order: face check done, then pictures downloaded, then job
        // chosen, then the Zhima score in range.
        click(activity, R.id.btn_authentication_next);
        assertEquals("请先完成人脸识别认证!", ShadowToast.getTextOfLatestToast());
        // Next is tapped before the main looper hands over any of the four downloaded pictures:
        // only the face tap's own queued task (ButterKnife takes taps again after it) runs first.
        activity.findViewById(R.id.ll_authentication_id_face).performClick();
        // Only that single task runs, so the downloads are still pending when Next is tapped.
        shadowOf(Looper.getMainLooper()).runOneTask();
        click(activity, R.id.btn_authentication_next);
        assertEquals("认证图片下载中,请稍候!", ShadowToast.getTextOfLatestToast());
        passFaceCheck(activity);
        click(activity, R.id.btn_authentication_next);
        assertEquals("请选择工作类型!", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.ll_authentication_job, 0);
        pick(activity, R.id.ll_authentication_edu, 0);
        pick(activity, R.id.ll_authentication_address, 0);
        type(activity, R.id.et_authentication_complete_address, "示例路2号");
        // Both 349 and 1000 are rejected, so the accepted scores exclude these two ends.
        for (String score : new String[]{"349", "1000"}) {
            type(activity, R.id.et_authentication_zhimafen, score);
            click(activity, R.id.btn_authentication_next);
            assertEquals("请填写正确的芝麻分", ShadowToast.getTextOfLatestToast());
        }
        // A rejected score must not leave the submit button disabled.
        assertTrue(activity.findViewById(R.id.btn_authentication_next).isEnabled());
    }

    /** A logged-in user whose identity check the backend has approved. */
    private static LoginDTO approvedUser() throws Exception {
        // All ten approval fields are posted as "1" straight to the API, which skips the identity
        // screen. The name and ID number are stored too, because the operator check also reads
        // them from SPUtils.
        LoginDTO user = loggedInUser("abc12345");
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + user.getUser().getId());
        for (String field : new String[]{"realName", "idCardNo", "job", "education", "detailAddr", "zmScore",
                "idCardForeImg", "idCardBackImg", "idCardFaceImg", "livePhotoImg"}) {
            params.put(field, "1");
        }
        assertTrue(api().RealApproveForApp(params).toBlocking().first().isSuccess());
        SPUtils.getInstance().put("user_name", "张三");
        SPUtils.getInstance().put("user_idcard", "110101199003077777");
        return user;
    }

    /** Waits for the answer "still pending": the screen then schedules its next query 10 s ahead. */
    private static void waitForRetry() throws Exception {
        // The threshold is the current uptime plus 10000 ms, wrapped as a Duration to match
        // getLastScheduledTaskTime. For example, at an uptime of 20000 ms it is 30000 ms, and
        // polling ends once a task is scheduled at 30000 ms or later.
        final Duration retry = Duration.ofMillis(SystemClock.uptimeMillis() + 10000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().compareTo(retry) >= 0;
            }
        });
    }

    @Test
    public void operatorCheckAsksAgainUntilDoneThenOpensContact() throws Exception {
        approvedUser();
        OperatorActivity activity = Robolectric.buildActivity(OperatorActivity.class).setup().get();
        click(activity, R.id.btn_operator_next);
        assertEquals("服务密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_operator_password, "123456");
        click(activity, R.id.btn_operator_next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Twenty seconds lets the first query run and return "pending", so only a retry is
        // scheduled and no screen opens yet. The next ten seconds fire that retry, which leads to
        // ContactActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitForRetry();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForActivity(activity, ContactActivity.class);
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void operatorCheckFailures() throws Exception {
        // Without a stored name and ID number, the submission fails at once with "认证失败!".
        loggedInUser("abc12345");
        OperatorActivity activity = Robolectric.buildActivity(OperatorActivity.class).setup().get();
        type(activity, R.id.et_operator_password, "123456");
        click(activity, R.id.btn_operator_next);
        assertEquals("认证失败!", ShadowToast.getTextOfLatestToast());

        // With the name and ID number present, the query does run, but this user was never
        // approved, so after the delay the retry prompt appears and the screen stays open.
        SPUtils.getInstance().put("user_name", "张三");
        SPUtils.getInstance().put("user_idcard", "110101199003077777");
        click(activity, R.id.btn_operator_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitForToast("认证失败,请重新点击认证!");
        assertFalse(activity.isFinishing());

        serverDown();
        // The toast count is taken before the tap, so waitForToasts waits for exactly one new
        // toast from the unreachable server.
        int toasts = ShadowToast.shownToastCount();
        click(activity, R.id.btn_operator_next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitForToasts(toasts + 1);
        assertEquals("认证失败,请重新点击认证!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contactIsCheckedAndSent() throws Exception {
        loggedInUser("abc12345");
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Checks run in this order: empty name, then a 7-digit phone number (rejected), then an
        // 11-digit one (accepted). After one submission with the server down, a success toast must
        // appear and close the screen.
        click(activity, R.id.btn_contact_submit);
        assertEquals("请填写联系人姓名!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_contact_name, "李四");
        type(activity, R.id.et_contact_phone, "1390000");
        click(activity, R.id.btn_contact_submit);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_contact_phone, "13900000000");
        tapWithTheServerDown(activity, R.id.btn_contact_submit);
        click(activity, R.id.btn_contact_submit);
        waitForToast("紧急联系人添加成功!");
        assertTrue(activity.isFinishing());
    }
}
