/*
 * Checks the launch path from StartActivity: the first-run consent dialog and its two agreement
 * links, accepting in either dialog, declining twice, and later launches that skip the dialog. It
 * also covers the WActivity splash with its countdown, its skip counter and its promo image. Each
 * test seeds the preferences it needs and launches. It then moves the main looper's clock with
 * idle(seconds) so delayed starts fire, and next() opens whatever activity was started last.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belmevel.feiyu.activity.LoginXYActivity;
import com.belmevel.feiyu.activity.MainActivity;
import com.belmevel.feiyu.activity.WActivity;
import com.belmevel.feiyu.activity.XinBanActivity;
import com.belmevel.feiyu.fragment.HomeFragment;
import com.belmevel.feiyu.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class StartTest extends ServerTest {

    /**
     * Runs the full start-up and then the looper, so on a first run the consent popup is already
     * showing.
     */
    private static StartActivity launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /**
     * Moves the looper clock ahead, running each delayed message that falls due within that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchAcceptsConsentAndOpensHome() {
        StartActivity start = launch();
        assertTrue(start.mPopupWindow.isShowing());

        // okay_btn accepts: is_first and ST are stored at once, while MainActivity opens only
        // after a delay that one second covers.
        start.mPopView.findViewById(R.id.okay_btn).performClick();
        assertEquals("is_first", SpUtils.get(start, "is_first"));
        assertEquals("1", SpUtils.get(start, "ST"));
        idle(1);

        MainActivity main = next(start, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        assertTrue(main.homeTab.isSelected());
    }

    @Test
    public void agreementTitlesOpenTheirPages() {
        StartActivity start = launch();
        TextView text = start.mPopView.findViewById(R.id.text);
        // The consent text holds exactly two clickable spans. The second opens LoginXYActivity
        // with the privacy page's address in the lianjie extra.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[1].onClick(text);
        Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginXYActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.app-portal.example/agreement_privacy.html", page.getStringExtra("lianjie"));
    }

    @Test
    public void declineTwiceClearsConsentAndLeaves() {
        StartActivity start = launch();
        // okay_btn1 on the first popup does not leave. It opens a second popup, mPopupWindow1,
        // whose own okay_btn1 clears is_first, starts the home screen and kills the process.
        start.mPopView.findViewById(R.id.okay_btn1).performClick();
        assertTrue(start.mPopupWindow1.isShowing());

        start.mPopView1.findViewById(R.id.okay_btn1).performClick();
        assertEquals("", SpUtils.get(start, "is_first"));
        assertTrue(shadowOf(start).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void secondDialogAcceptsToo() {
        StartActivity start = launch();
        start.mPopView.findViewById(R.id.okay_btn1).performClick();
        // okay_btn on the second popup accepts just as the first popup's does.
        start.mPopView1.findViewById(R.id.okay_btn).performClick();
        assertEquals("is_first", SpUtils.get(start, "is_first"));
        idle(1);
        next(start, MainActivity.class);
    }

    @Test
    public void laterLaunchSkipsDialogAndSwallowsBack() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "is_first", "is_first");
        StartActivity start = launch();
        // With is_first already stored, no popup is ever built. The back key is consumed, yet
        // MainActivity still opens a second later.
        assertEquals(null, start.mPopupWindow);
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(1);
        next(start, MainActivity.class);
    }

    @Test
    public void splashCountsDownThenOpensHome() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "is_first", "is_first");
        // A stored ACT image sends the launch to WActivity instead of straight to MainActivity.
        SpUtils.put(RuntimeEnvironment.getApplication(), "ACT", "http://img.app.example/act.png");
        StartActivity start = launch();
        idle(1);
        WActivity splash = next(start, WActivity.class);
        TextView counter = splash.findViewById(R.id.txt_time);
        idle(1);
        // After one second the counter shows the remaining time ahead of its skip label. Two more
        // seconds end the countdown, which opens MainActivity and finishes the splash.
        assertTrue(counter.getText().toString().endsWith(" 跳过"));
        idle(2);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashCounterSkipsAndImageOpensPromoPage() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "ACT", "http://img.app.example/act.png");
        WActivity splash = Robolectric.buildActivity(WActivity.class).setup().get();
        // Tapping the counter skips straight to MainActivity.
        splash.findViewById(R.id.txt_time).performClick();
        next(splash, MainActivity.class);

        splash = Robolectric.buildActivity(WActivity.class).setup().get();
        splash.findViewById(R.id.img_home_act).performClick();
        XinBanActivity promo = next(splash, XinBanActivity.class);
        // next() has already taken the promo intent, so a null after three seconds shows that
        // tapping the image stops the countdown from opening MainActivity.
        idle(3);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        promo.black.performClick();
        assertTrue(promo.isFinishing());

        ActivityController<WActivity> left = Robolectric.buildActivity(WActivity.class).setup();
        // Back followed by destruction also stops the countdown: three seconds later nothing has
        // been started.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(3);
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }
}
