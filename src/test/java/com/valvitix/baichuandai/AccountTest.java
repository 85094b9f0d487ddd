/*
 * Robolectric tests of register, login, password reset and password change against the backend
 * test server from AppTestSupport. They type into real activity views by id, tap buttons, wait for
 * toasts, and then check the stored preferences or ask the login API directly. Local form checks
 * are expected to answer at once with a toast, while server answers are awaited with waitForToast.
 */
package com.valvitix.baichuandai;

import static com.valvitix.baichuandai.AppTestSupport.api;
import static com.valvitix.baichuandai.AppTestSupport.backend;
import static com.valvitix.baichuandai.AppTestSupport.click;
import static com.valvitix.baichuandai.AppTestSupport.destroyCancelsTheCountdown;
import static com.valvitix.baichuandai.AppTestSupport.newPhone;
import static com.valvitix.baichuandai.AppTestSupport.registeredPhone;
import static com.valvitix.baichuandai.AppTestSupport.tapWithTheServerDown;
import static com.valvitix.baichuandai.AppTestSupport.text;
import static com.valvitix.baichuandai.AppTestSupport.type;
import static com.valvitix.baichuandai.AppTestSupport.waitFor;
import static com.valvitix.baichuandai.AppTestSupport.waitForActivity;
import static com.valvitix.baichuandai.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.activity.ForgetPasswordActivity;
import com.valvitix.baichuandai.activity.LoginAndRegisActivity;
import com.valvitix.baichuandai.activity.ProtocolActivity;
import com.valvitix.baichuandai.utils.PlantformUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // latestCode on this backend gives the tests the SMS code it issued to a phone.
        backend = backend();
    }

    /**
     * Fills all four register fields each time, so every case overwrites what the previous one
     * left.
     */
    private static void fillRegister(Activity activity, String phone, String code, String pwd, String confirm) {
        type(activity, R.id.met_register_phone, phone);
        type(activity, R.id.met_register_code, code);
        type(activity, R.id.met_register_password, pwd);
        type(activity, R.id.met_register_password_confirm, confirm);
    }

    /**
     * Polled by waitFor until the get-code label shows the expected text.
     */
    private static Boolean labelIs(final Activity activity, final int id, final String label) {
        return label.equals(text(activity.getWindow().getDecorView(), id));
    }

    @Test
    public void registerWithTheSmsCodeThenTheSamePhoneIsRefused() throws Exception {
        ActivityController<LoginAndRegisActivity> controller = Robolectric.buildActivity(LoginAndRegisActivity.class).setup();
        final LoginAndRegisActivity activity = controller.get();
        // The register tab swaps in the register form, which the next line checks is visible.
        click(activity, R.id.ll_login_register);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_register_context).getVisibility());
        String phone = newPhone();
        type(activity, R.id.met_register_phone, phone);
        click(activity, R.id.tv_register_get_code);
        waitForToast("短信验证码发送成功!");
        // The get-code label turns into a "60s" countdown once a code has been sent.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return labelIs(activity, R.id.tv_register_get_code, "60s");
            }
        });
        // "abc12345" is 8 characters mixing letters and digits, so it passes every local password
        // check.
        fillRegister(activity, phone, backend.latestCode(phone), "abc12345", "abc12345");
        click(activity, R.id.btn_register);
        waitForToast("注册成功!");
        // A successful registration finishes the activity, and destroying it must also cancel the
        // countdown.
        assertTrue(activity.isFinishing());
        assertTrue(destroyCancelsTheCountdown(controller));
        assertEquals(4, PlantformUtil.getPlantformId(RuntimeEnvironment.getApplication()));

        // A fresh activity; the phone is now registered, so the server refuses to send it another
        // code.
        LoginAndRegisActivity again = Robolectric.buildActivity(LoginAndRegisActivity.class).setup().get();
        type(again, R.id.met_register_phone, phone);
        click(again, R.id.tv_register_get_code);
        waitForToast("该手机号已注册");
    }

    @Test
    public void registerChecksStopAtTheFirstBadField() throws Exception {
        LoginAndRegisActivity activity = Robolectric.buildActivity(LoginAndRegisActivity.class).setup().get();
        // Each row is phone, code, password, confirm and the expected toast, in the order of the
        // checks. "12345678901" starts with 12, so its format fails. "abc12" is under 6
        // characters, so the length check fires before the letter-and-digit check. "abcdefg" and
        // "1234567" are long enough but use only one kind.
        String[][] cases = {
                {"", "1", "abc123", "abc123", "请输入手机号!"},
                {"12345678901", "1", "abc123", "abc123", "请输入正确的手机号！"},
                {"13800000000", "", "abc123", "abc123", "请输入验证码！"},
                {"13800000000", "1", "", "", "密码不能为空！"},
                {"13800000000", "1", "abc12", "abc12", "请输入长度为6-16位的密码！"},
                {"13800000000", "1", "abcdefg", "abcdefg", "密码必须为字母与数字组合！"},
                {"13800000000", "1", "1234567", "1234567", "密码必须为字母与数字组合！"},
                {"13800000000", "1", "abc123", "", "确认密码不能为空！"},
                {"13800000000", "1", "abc123", "abc124", "两次输入的密码不一致！"},
        };
        for (String[] c : cases) {
            fillRegister(activity, c[0], c[1], c[2], c[3]);
            click(activity, R.id.btn_register);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // A refusal by a local check leaves the button enabled, so the form can be retried.
            assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        }
        fillRegister(activity, "13800000000", "1", "abc123", "abc123");
        // This input passes every local check, so the tap goes on to the server, here while it is
        // down.
        tapWithTheServerDown(activity, R.id.btn_register);
    }

    @Test
    public void agreementRowOpensTheRegisterProtocol() {
        LoginAndRegisActivity activity = Robolectric.buildActivity(LoginAndRegisActivity.class).setup().get();
        click(activity, R.id.ll_register_protocol);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The agreement row opens ProtocolActivity titled "注册协议".
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("注册协议", intent.getStringExtra("title"));
    }

    @Test
    public void loginStoresTheSessionAndSendsTheDeviceToken() throws Exception {
        String phone = registeredPhone("abc12345");
        LoginAndRegisActivity activity = Robolectric.buildActivity(LoginAndRegisActivity.class).setup().get();
        type(activity, R.id.met_login_phone, phone);
        type(activity, R.id.met_login_password, "abc12345");
        click(activity, R.id.btn_login);
        // The device-token toast comes after login succeeds, so once it appears both requests have
        // returned.
        waitForToast("sendTokenKey===success");
        assertTrue(activity.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("islogin"));
        assertEquals(phone, SPUtils.getInstance().getString("user_phone"));
        assertEquals("abc12345", SPUtils.getInstance().getString("user_pwd"));
        assertFalse(SPUtils.getInstance().getString("user_id").isEmpty());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        // A fresh account is stored with user_status "0", along with the phone, the password, a
        // user id and a token.
        assertEquals("0", SPUtils.getInstance().getString("user_status"));
    }

    @Test
    public void loginChecksAndTheServersRefusal() throws Exception {
        String phone = registeredPhone("abc12345");
        LoginAndRegisActivity activity = Robolectric.buildActivity(LoginAndRegisActivity.class).setup().get();
        // Rows are phone, password and expected toast: an empty phone, the 7-digit "1380000", and
        // an empty password with a valid phone.
        String[][] cases = {{"", "x", "手机号不能为空！"}, {"1380000", "x", "请输入正确的手机号！"}, {phone, "", "密码不能为空！"}};
        for (String[] c : cases) {
            type(activity, R.id.met_login_phone, c[0]);
            type(activity, R.id.met_login_password, c[1]);
            click(activity, R.id.btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(activity, R.id.met_login_phone, phone);
        type(activity, R.id.met_login_password, "abc99999");
        click(activity, R.id.btn_login);
        // A wrong password passes the local checks, and the server refuses it. The activity stays
        // open and islogin stays false.
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));
    }

    /**
     * Shared by the reset and change tests: checks that the title extra appears in tv_title, runs
     * the whole code flow, and returns the finished activity.
     */
    private ForgetPasswordActivity resetPassword(String title, String phone, String newPassword) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("title", title);
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup();
        ForgetPasswordActivity activity = controller.get();
        assertEquals(title, text(activity.getWindow().getDecorView(), R.id.tv_title));
        type(activity, R.id.met_forget_password_phone, phone);
        click(activity, R.id.tv_forget_password_get_code);
        waitForToast("短信验证码发送成功!");
        type(activity, R.id.met_forget_password_code, backend.latestCode(phone));
        type(activity, R.id.met_forget_password_password, newPassword);
        type(activity, R.id.met_forget_password_confirm, newPassword);
        click(activity, R.id.btn_forget_password);
        waitForToast("密码已重置,请重新登录!");
        assertTrue(activity.isFinishing());
        assertTrue(destroyCancelsTheCountdown(controller));
        return activity;
    }

    @Test
    public void forgetPasswordResetsIt() throws Exception {
        String phone = registeredPhone("abc12345");
        resetPassword("忘记密码", phone, "xyz67890");
        // Asks the login API directly: the new password is accepted and the old one no longer is.
        assertTrue(api().login(phone, "xyz67890").toBlocking().first().isSuccess());
        assertFalse(api().login(phone, "abc12345").toBlocking().first().isSuccess());
    }

    @Test
    public void changePasswordSendsTheUserToLogin() throws Exception {
        String phone = registeredPhone("abc12345");
        ForgetPasswordActivity activity = resetPassword("修改密码", phone, "new12345");
        // After a password change, the finished screen hands over to the login screen.
        waitForActivity(activity, LoginAndRegisActivity.class);
        assertTrue(api().login(phone, "new12345").toBlocking().first().isSuccess());
    }

    @Test
    public void resetChecksAndAWrongCode() throws Exception {
        String phone = registeredPhone("abc12345");
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("title", "忘记密码")).setup().get();
        // The order matters here. An empty phone is refused locally. An unregistered phone is
        // refused by the server. A confirm mismatch is caught locally before the code is sent.
        // Only then does the server reject the wrong code "000000x".
        click(activity, R.id.tv_forget_password_get_code);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.met_forget_password_phone, newPhone());
        click(activity, R.id.tv_forget_password_get_code);
        waitForToast("该手机号未注册");
        type(activity, R.id.met_forget_password_phone, phone);
        type(activity, R.id.met_forget_password_code, "000000x");
        type(activity, R.id.met_forget_password_password, "abc123");
        type(activity, R.id.met_forget_password_confirm, "abc124");
        click(activity, R.id.btn_forget_password);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.met_forget_password_confirm, "abc123");
        click(activity, R.id.btn_forget_password);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        // After the server refuses the code, the screen stays open with its button enabled for
        // another try.
        assertTrue(activity.findViewById(R.id.btn_forget_password).isEnabled());
        tapWithTheServerDown(activity, R.id.btn_forget_password);
    }
}
