package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmevel.feiyu.activity.MainActivity;
import com.belmevel.feiyu.fragment.HomeFragment;
import com.belmevel.feiyu.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends ServerTest {

    @Test
    public void firstLaunchAcceptsConsentAndOpensHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.mPopupWindow.isShowing());

        start.mPopView.findViewById(R.id.okay_btn).performClick();
        assertEquals("is_first", SpUtils.get(start, "is_first"));
        assertEquals("1", SpUtils.get(start, "ST"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        MainActivity main = next(start, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        assertTrue(main.homeTab.isSelected());
    }
}
