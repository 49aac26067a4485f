/*
 * Drives MainActivity against the in-process server that ServerTest starts before each test. It
 * covers the bottom tabs with their fragments and colours, what a recreation keeps, the
 * double-back exit, the consent flag that the SDK start follows, and the two push services.
 * Fragment switches and posted work only take effect once the main looper idles, so most steps
 * idle after acting.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.belmevel.feiyu.activity.MainActivity;
import com.belmevel.feiyu.fragment.HomeFragment;
import com.belmevel.feiyu.fragment.MineFragment;
import com.belmevel.feiyu.fragment.QiHuoFragment;
import com.belmevel.feiyu.tools.JpushService;
import com.belmevel.feiyu.tools.XService;
import com.belmevel.feiyu.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainTest extends ServerTest {

    /**
     * setup() takes the activity through create, start, resume and visible. The idle then commits
     * the fragment transactions it posted, so shown() can find the tab fragments.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Fragments are looked up by their class name as tag, so a fragment that was never added
     * throws here rather than giving false.
     */
    private static boolean shown(MainActivity main, Class<?> tab) {
        return main.getSupportFragmentManager().findFragmentByTag(tab.getName()).isVisible();
    }

    @Test
    public void tabsSwitchFragmentsAndColours() {
        MainActivity main = main();
        main.qiHuoTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, QiHuoFragment.class));
        assertFalse(shown(main, HomeFragment.class));
        assertTrue(main.qiHuoTab.isSelected() && !main.homeTab.isSelected());
        // The QiHuo tab turns the root black1 and greys the Home label. The Mine tab below turns
        // the root white and the Mine label black.
        assertEquals(main.getColor(R.color.black1), ((ColorDrawable) main.rootLayout.getBackground()).getColor());
        assertEquals(main.getColor(R.color.gray), main.homeTabText.getCurrentTextColor());

        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, MineFragment.class));
        assertFalse(shown(main, QiHuoFragment.class));
        assertEquals(main.getColor(R.color.white), ((ColorDrawable) main.rootLayout.getBackground()).getColor());
        assertEquals(main.getColor(R.color.black), main.mineTabText.getCurrentTextColor());
    }

    @Test
    public void recreatedWithTheMineTabShowsOnlyHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation Home is shown and Mine hidden, so the chosen tab is not carried over.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get(), HomeFragment.class));
        assertFalse(shown(controller.get(), MineFragment.class));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Three seconds is past the two-second window, so the next back counts as a first press
        // again: nothing starts and the process lives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // No time passes before this press, so it lands inside the window: the home screen is
        // started and the process killed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void consentStartsTheSdks() {
        // ST set to 1 before launch marks a prior consent, and BT then reads 1 once the activity
        // is up.
        SpUtils.put(RuntimeEnvironment.getApplication(), "ST", "1");
        MainActivity main = main();
        assertEquals("1", SpUtils.get(main, "BT"));
        // Nothing is asserted here: the wake-up link with a channel parameter only has to be
        // handled without an exception.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?channel=store")));
    }

    @Test
    public void noSdkStartsWithoutConsent() {
        MainActivity main = main();
        assertEquals("", SpUtils.get(main, "BT"));
    }

    @Test
    public void pushServicesStartAndRefuseBinding() {
        // startCommand(0, 1) passes no flags and start id 1. XService below only has to create and
        // start without throwing.
        JpushService push = Robolectric.buildService(JpushService.class).create().startCommand(0, 1).get();
        assertNull(push.onBind(new Intent()));
        Robolectric.buildService(XService.class).create().startCommand(0, 1);
    }
}
