package com.valvitix.baichuandai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.base.RetrofitInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Shared by the tests: one backend stand-in for the JVM, SP "base_url" pointing at it, and waits
 * for Retrofit replies to reach the main looper.
 */
public final class AppTestSupport {
    private static BackendServer backend;
    private static int nextPhone = 0;

    private AppTestSupport() {
    }

    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = new BackendServer(0);
            backend.start();
        }
        // SPUtils keeps its instance across tests: start each test with no session.
        SPUtils.getInstance().clear();
        serverUp();
        return backend;
    }

    /** Points the app at the backend stand-in (again). */
    public static void serverUp() {
        useBaseUrl(backend.baseUrl());
    }

    /** Points the app at a port where nothing listens, so its next requests fail. */
    public static void serverDown() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        useBaseUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
    }

    /** Sets SP "base_url" and drops the service RetrofitAPI built for the one before. */
    private static void useBaseUrl(String url) {
        SPUtils.getInstance().put("base_url", url);
        ReflectionHelpers.setField(RetrofitAPI.get(), "retrofitInterface", null);
    }

    /** A phone number no earlier test used. */
    public static synchronized String newPhone() {
        return String.format("1380%03d%04d", (int) (System.nanoTime() % 1000), nextPhone++);
    }

    public static RetrofitInterface api() {
        return RetrofitAPI.get().retrofitInterface(RuntimeEnvironment.getApplication());
    }

    /** Registers a new user through the backend. */
    public static String registeredPhone(String password) throws Exception {
        String phone = newPhone();
        api().sendCode(phone).toBlocking().first();
        api().regist(phone, backend.latestCode(phone), password, password, "4").toBlocking().first();
        return phone;
    }

    /** Registers and logs in a new user, storing the session keys as the login screen does. */
    public static LoginDTO loggedInUser(String password) throws Exception {
        String phone = registeredPhone(password);
        LoginDTO login = api().login(phone, password).toBlocking().first();
        SPUtils.getInstance().put("islogin", true);
        SPUtils.getInstance().put("token", login.getToken());
        SPUtils.getInstance().put("user_id", "" + login.getUser().getId());
        SPUtils.getInstance().put("user_phone", phone);
        SPUtils.getInstance().put("user_pwd", password);
        return login;
    }

    /** Runs the main looper until the condition holds (replies come from Retrofit's io thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void waitForActivity(final Activity from, final Class<?> next) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(from).peekNextStartedActivity();
                return intent != null && intent.getComponent().getClassName().equals(next.getName());
            }
        });
    }

    /** Waits until count toasts in all have been shown, e.g. the one of a failed request. */
    public static void waitForToasts(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() >= count;
            }
        });
    }

    /**
     * Taps the button with the server down: the failed request is told in a toast and the button
     * takes taps again. Then points the app at the backend stand-in again.
     */
    public static void tapWithTheServerDown(Activity activity, int button) throws Exception {
        serverDown();
        int toasts = ShadowToast.shownToastCount();
        click(activity, button);
        waitForToasts(toasts + 1);
        assertTrue(activity.findViewById(button).isEnabled());
        serverUp();
    }

    /**
     * Destroys the screen and tells whether that cancelled its countdown (field mTimer): a
     * cancelled Timer takes no more tasks.
     */
    public static boolean destroyCancelsTheCountdown(ActivityController<? extends Activity> screen) {
        Timer countdown = ReflectionHelpers.getField(screen.get(), "mTimer");
        screen.pause().stop().destroy();
        try {
            countdown.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a picker row, turns its first wheel to index and confirms. */
    public static void pick(Activity activity, int row, int index) {
        click(activity, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = firstWheel(dialog.getWindow().getDecorView());
        wheel.setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
