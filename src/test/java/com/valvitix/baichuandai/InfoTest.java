/*
 * Robolectric tests of the information screens: the notice list and a notice page, the paged
 * message list and its empty view, the find and my tabs of MainActivity, the help-line call and
 * the lost-network toast. Each test starts from setUp, which points the app at the shared
 * BackendServer with an empty SP store. A test creates any server data first through the blocking
 * API, then builds its activity. It polls with waitFor, waitForList or waitForText, because
 * Retrofit replies reach the views only when the main looper runs.
 */
package com.valvitix.baichuandai;

import static com.valvitix.baichuandai.AppTestSupport.api;
import static com.valvitix.baichuandai.AppTestSupport.backend;
import static com.valvitix.baichuandai.AppTestSupport.click;
import static com.valvitix.baichuandai.AppTestSupport.loggedInUser;
import static com.valvitix.baichuandai.AppTestSupport.row;
import static com.valvitix.baichuandai.AppTestSupport.text;
import static com.valvitix.baichuandai.AppTestSupport.waitFor;
import static com.valvitix.baichuandai.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.karumi.dexter.DexterActivity;
import com.valvitix.baichuandai.activity.ActivityOfNoticeActivity;
import com.valvitix.baichuandai.activity.BaseActivity;
import com.valvitix.baichuandai.activity.ForgetPasswordActivity;
import com.valvitix.baichuandai.activity.LoginAndRegisActivity;
import com.valvitix.baichuandai.activity.MainActivity;
import com.valvitix.baichuandai.activity.MineMsgActivity;
import com.valvitix.baichuandai.activity.NoticeDetailActivity;
import com.valvitix.baichuandai.bean.LoginDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /**
     * Polls until the adapter holds data loaded items and shows rows rows in all. The two counts
     * differ by any extra row the adapter adds: data 0 with rows 1 is the empty view, while equal
     * counts mean no extra row is shown.
     */
    private static void waitForList(final RecyclerView list, final int data, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // as a user scrolls to the end, which shows the load-more row
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                // Lets the scroll lay out, and lets any load-more request it starts deliver its
                // reply, before counting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == data && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    private static void waitForText(final View root, final int id, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(root, id));
            }
        });
    }

    @Test
    public void noticesListAndATappedNoticeShowsItsPage() throws Exception {
        ActivityOfNoticeActivity activity = Robolectric.buildActivity(ActivityOfNoticeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Both notices come from the server, with no extra row after them.
        waitForList(list, 2, 2);
        assertEquals("百川贷上线公告", text(row(list, 0), R.id.tv_title));
        row(list, 1).performClick();
        // getNextStartedActivity takes the intent off the queue, so it is read once here and
        // reused to build the detail screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());

        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        // The notice page is loaded as data rather than as a URL, so the assertion reads the HTML
        // the screen built around the notice body.
        String page = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<body><p>请在到期还款日前完成还款，以免产生逾期费用。</p></body>"));
    }

    @Test
    public void messagesLoadPageAfterPageUntilTheLast() throws Exception {
        LoginDTO user = loggedInUser("abc12345");
        // Registering leaves one message and every login another. loggedInUser logs in once and
        // these four logins add more, giving six messages, which the list must reach by loading
        // page after page.
        for (int i = 0; i < 4; i++) {
            api().login(user.getUser().getPhone(), "abc12345").toBlocking().first();
        }
        MineMsgActivity activity = Robolectric.buildActivity(MineMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitForList(list, 6, 6);
        // row() reads a view holder, which exists only for laid-out positions, so the list is
        // scrolled back to the top before row 0 is read.
        list.scrollToPosition(0);
        // Newest first: row 0 is a login message, and the last item, index 5, is the registration
        // one.
        assertEquals("登录提醒", text(row(list, 0), R.id.tv_title));
        assertEquals("注册成功", ((com.valvitix.baichuandai.bean.MessageListDTO.MessageListBean)
                ((BaseQuickAdapter) list.getAdapter()).getData().get(5)).getName());
    }

    @Test
    public void messagesOfAUserWithNoneShowTheEmptyView() throws Exception {
        // A user id the server holds no messages for. SP was cleared in setUp, so this is the only
        // session key.
        SPUtils.getInstance().put("user_id", "999999");
        // The activity is only created at first, so the observer is attached to the adapter before
        // the remaining lifecycle steps, which run the main looper, can deliver the reply.
        ActivityController<MineMsgActivity> controller = Robolectric.buildActivity(MineMsgActivity.class).create();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        final boolean[] replied = {false};
        // the reply is the list's only change: the empty view stands from the start
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replied[0] = true;
            }
        });
        controller.start().postCreate(null).resume().visible();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return replied[0];
            }
        });
        // Zero items and one row: the adapter's empty view, which is itself a TextView, as the
        // cast below needs.
        waitForList(list, 0, 1);
        assertEquals("暂无数据", ((android.widget.TextView) row(list, 0)).getText().toString());
    }

    @Test
    public void findTabShowsAboutUsAndOpensTheNotices() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 selects the tab holding tv_about_us and ll_find_notice. The about-us text comes
        // from the server.
        activity.onClick(1);
        waitForText(activity.getWindow().getDecorView(), R.id.tv_about_us,
                "百川贷是一款手机回租服务应用：用户将手机回租给平台，快速获得资金，到期还款即可。");
        click(activity, R.id.ll_find_notice);
        assertEquals(ActivityOfNoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTabSendsALoggedOutUserToLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SP holds no login after setUp, so the my tab shows its login label, and the message row
        // opens the login screen at once, with no request to wait for.
        assertEquals("登录/注册", text(activity.getWindow().getDecorView(), R.id.tv_my_phone));
        click(activity, R.id.ll_my_msg);
        assertEquals(LoginAndRegisActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTabShowsTheStatusAuthorisesJdAndChangesPassword() throws Exception {
        loggedInUser("abc12345");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, R.id.tv_my_auth_status, "未认证");
        // the stored-login check gives the user a new token, which the JD authorisation sends
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SPUtils.getInstance().getLong("user_latest_logintime") > 0;
            }
        });
        assertEquals("未授权", text(root, R.id.tv_my_jd_status));
        // The tap sends the JD authorisation. Success shows a toast and then updates the status
        // text.
        click(activity, R.id.ll_my_jd);
        waitForToast("授权成功");
        waitForText(root, R.id.tv_my_jd_status, "已授权");

        click(activity, R.id.ll_my_change_pwd);
        // Changing the password reuses ForgetPasswordActivity, told apart only by its title extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("修改密码", intent.getStringExtra("title"));
    }

    @Test
    public void helpLineIsCalledOnceCallPhoneIsGranted() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the server's help number is stored in SP helpPhone, the number the call
        // uses.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SPUtils.getInstance().getString("helpPhone").isEmpty();
            }
        });
        click(activity, R.id.ll_my_help);
        // The tap asks for CALL_PHONE through Dexter, which starts its own DexterActivity.
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Granting the permission before running DexterActivity makes Dexter report it as granted,
        // which lets the app place the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent call = shadowOf(activity).peekNextStartedActivity();
                return call != null && Intent.ACTION_CALL.equals(call.getAction());
            }
        });
        // The call intent carries the help number from the server as a tel: URI.
        assertEquals("tel:4008001234", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void losingTheNetworkShowsTheNotice() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BaseActivity.listener must be this activity for the connectivity broadcast to reach it.
        assertTrue(BaseActivity.listener == activity);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast that follows reads as a lost connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver queued by the broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("网络已断开,请检查网络设置");
    }
}
