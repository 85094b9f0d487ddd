/*
 * Robolectric tests that build MainActivity through its full lifecycle and check three things: the
 * bottom tab bar, the double-back exit, and the session check at start-up. The session tests first
 * seed a stored user with loggedInUser. They then poll SPUtils with waitFor until the asynchronous
 * requests have written their results. A failed check must instead open LoginAndRegisActivity. Tab
 * labels are found by child position, so these tests depend on the bar's layout order.
 */
package com.valvitix.baichuandai;

import static com.valvitix.baichuandai.AppTestSupport.backend;
import static com.valvitix.baichuandai.AppTestSupport.loggedInUser;
import static com.valvitix.baichuandai.AppTestSupport.waitFor;
import static com.valvitix.baichuandai.AppTestSupport.waitForActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bqs.risk.df.android.BqsDF;
import com.valvitix.baichuandai.activity.LoginAndRegisActivity;
import com.valvitix.baichuandai.activity.MainActivity;
import com.valvitix.baichuandai.navigationbar.BottomNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /**
     * Each bar child is a LinearLayout whose second child (index 1) is the label; a different tab
     * layout makes these casts throw ClassCastException.
     */
    private static TextView tabLabel(BottomNavigationBar bar, int index) {
        return (TextView) ((LinearLayout) bar.getChildAt(index)).getChildAt(1);
    }

    @Test
    public void startShowsTheTabsAndATappedTabShowsItsPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BqsDF.getTokenKey());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigationBar);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("账单", tabLabel(bar, 0).getText().toString());
        assertEquals("发现", tabLabel(bar, 1).getText().toString());
        assertEquals("我的", tabLabel(bar, 2).getText().toString());
        // A selected label uses colorPrimary and an unselected one textGray; tab 0 starts
        // selected.
        int selected = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(selected, tabLabel(bar, 0).getCurrentTextColor());

        // One click on the third tab must move the pager, the activity's current index and both
        // label colours together.
        bar.getChildAt(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, activity.getCurrentIndex());
        assertEquals(selected, tabLabel(bar, 2).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.textGray), tabLabel(bar, 0).getCurrentTextColor());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and only shows the toast. The clock does not move between
        // the two presses, so the second falls inside the two-second window and finishes the
        // activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedSessionIsCheckedAndTheMainDataIsStored() throws Exception {
        // The check runs in the background after setup, so the test polls until all three values
        // have been stored.
        loggedInUser("abc12345");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SPUtils.getInstance().getLong("user_latest_logintime") > 0
                        && "4008001234".equals(SPUtils.getInstance().getString("helpPhone"))
                        && "0".equals(SPUtils.getInstance().getString("user_status_jd"));
            }
        });
        assertTrue(SPUtils.getInstance().getBoolean("islogin"));
        assertEquals("0", SPUtils.getInstance().getString("user_status"));
        assertFalse(SPUtils.getInstance().getString("user_createtime").isEmpty());
    }

    @Test
    public void failedSessionCheckClearsTheSessionAndOpensLogin() throws Exception {
        loggedInUser("abc12345");
        // A wrong stored password makes the check fail, which must open login and reset islogin,
        // user_id and token to empty.
        SPUtils.getInstance().put("user_pwd", "wrong999");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForActivity(activity, LoginAndRegisActivity.class);
        assertFalse(SPUtils.getInstance().getBoolean("islogin"));
        assertEquals("", SPUtils.getInstance().getString("user_id"));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}
