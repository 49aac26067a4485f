package com.belmevel.feiyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belmevel.feiyu.activity.LoginActivity;
import com.belmevel.feiyu.bean.LoginBean;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.AppServer;

/**
 * Base of the app's tests: the server replacement runs in-process on a free port and the app's
 * HttpService is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected AppServer server;

    @Before
    public void startServer() {
        StartActivity.TOKEN = "";
        StartActivity.VIPTOKEN = "";
        server = AppServer.start(0, null);
        System.setProperty(HttpService.BASE_URL_SETTING, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks, and drops
        // the event bus with the subscribers of the test's screens, as a new app start would.
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server.stop();
    }

    /** Runs the main looper, while requests finish on their threads, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether a shown view under root has exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The rows a list shows, once its layout has run. */
    public static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row of a list, as a user would. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls a list's refresh layout down (refresh) or, scrolled to its end, up (load more). */
    public static void pull(View layout, RecyclerView list, boolean down) {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float step = (down ? 1 : -1) * 60 * layout.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y + step * 3, 0));
    }

    /** Signs a user in on the server and stores what LoginActivity stores; answers the token. */
    public String signIn(String phone) {
        LoginBean.DataBean user = JSON.parseObject(new HttpService().Login(phone).blockingFirst(), LoginBean.class).getData();
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", user.getToken());
        LoginActivity.storeUser(RuntimeEnvironment.getApplication(), user);
        StartActivity.TOKEN = user.getToken();
        return user.getToken();
    }

    /**
     * Makes the signed-in user a member on the server: an order of plan 1 (a year), paid through the
     * provider's notify. The app learns of it only through its own calls.
     */
    public void pay(String token) throws Exception {
        String order = JSON.parseObject(new HttpService().ZFBOrder("Bearer " + token, 1).blockingFirst()).getString("orderNo");
        FormBody notify = new FormBody.Builder().add("out_trade_no", order).add("trade_status", "TRADE_SUCCESS").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "pay/notify").post(notify).build()).execute().close();
    }
}
