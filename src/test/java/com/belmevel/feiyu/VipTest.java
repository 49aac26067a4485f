/*
 * Covers membership purchase against the server: the plan list in VipActivity, the agreement
 * prompt and a failed payment. It also runs a full paid flow from the Mine tab through ZFSuccess
 * back to a refreshed Mine tab and quote list, and counts the events the result screens post.
 * signIn() stores a server user before any screen is built, and await() polls the looper while
 * requests run on their own threads. StartActivity.ShiFuMan is static state shared across screens:
 * picking a plan writes its price there, and ZFSuccess shows it.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.belmevel.feiyu.activity.MainActivity;
import com.belmevel.feiyu.activity.VipActivity;
import com.belmevel.feiyu.activity.ZFError;
import com.belmevel.feiyu.activity.ZFSuccess;
import com.belmevel.feiyu.fragment.BJFragment;
import com.belmevel.feiyu.fragment.HomeFragment;
import com.belmevel.feiyu.fragment.MineFragment;
import com.belmevel.feiyu.tools.HomeWrap;
import com.belmevel.feiyu.tools.LoginWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class VipTest extends ServerTest {

    /**
     * The server offers four plans. The activity is returned only once all four rows are in the
     * adapter; otherwise await fails after about five seconds of polling.
     */
    private static VipActivity plans() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        await(() -> rows(vip.vip_RecyclerView) == 4);
        return vip;
    }

    /**
     * Adds the years to the given Calendar in place, so a caller that reuses it sees the moved
     * date. It then formats the date as year-month-day behind the label.
     */
    private static String yearsFrom(Calendar from, int years) {
        from.add(Calendar.YEAR, years);
        return "购买后有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
    }

    @Test
    public void plansShowTheFirstAndSwitchOnTap() {
        signIn("13700000001");
        VipActivity vip = plans();
        // The name is built from the phone's last four digits. The first plan is preselected: 198
        // against 398, so the saving reads 200, valid for one year from today.
        assertEquals("用户0001", vip.mine_name.getText().toString());
        assertEquals("未开通会员", vip.vip_day.getText().toString());
        assertEquals("￥198 立即开通", vip.but_mn.getText().toString());
        assertEquals("￥398", vip.new_vip_text_yuanjia.getText().toString());
        assertEquals("￥200", vip.yiyouhui.getText().toString());
        assertEquals(yearsFrom(Calendar.getInstance(), 1), vip.vip_on_day.getText().toString());

        // Row 3 is the last of the four plans. Picking it switches the validity line to the
        // unlimited text and writes its price, 998, into StartActivity.ShiFuMan.
        tapRow(vip.vip_RecyclerView, 3);
        assertEquals("永久解锁，无期限", vip.vip_on_day.getText().toString());
        assertEquals("￥998 立即开通", vip.but_mn.getText().toString());
        assertEquals("998", StartActivity.ShiFuMan);
    }

    @Test
    public void untickedAgreementAsksFirstThenWeChatIsMissing() {
        signIn("13700000003");
        VipActivity vip = plans();
        // private_ch starts unticked, so paying first opens the agreement popup. Its okay_btn
        // ticks the box and carries on with the preselected vx payment, which ends in that toast
        // under Robolectric.
        vip.up_phone.performClick();
        assertTrue(vip.mPopupWindow.isShowing());
        vip.mPopView.findViewById(R.id.okay_btn).performClick();
        assertTrue(vip.private_ch.isChecked());
        await(() -> "请您先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayUnpaidOpensTheErrorScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        signIn("13700000004");
        VipActivity vip = plans();
        // Tapping the zfb row checks its box and clears the vx one. The order is placed off the
        // main thread, and the payment does not succeed: the result is the failure toast and
        // ZFError with type 2.
        vip.new_vip_rel_view_zfb.performClick();
        assertTrue(vip.new_vip_img_zfb_chkbt.isChecked() && !vip.new_vip_img_vx_chkbt.isChecked());
        vip.private_ch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        vip.up_phone.performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, next(vip, ZFError.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void paidPlanReachesTheMineTabAndCountsFromTheEndDate() throws Exception {
        String token = signIn("13700000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BJFragment is the Home fragment's child in home_bj. Its first page holds 10 rows, and
        // pulling up at the end loads a second page that brings the count to 12.
        BJFragment quotes = (BJFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())
                .getChildFragmentManager().findFragmentById(R.id.home_bj);
        await(() -> rows(quotes.recyclerView) == 10);
        pull(quotes.refreshLayout, quotes.recyclerView, false);
        await(() -> rows(quotes.recyclerView) == 12);
        main.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        await(() -> "未开通会员".equals(mine.vip_day.getText().toString()));
        mine.getView().findViewById(R.id.mine_vip).performClick();
        VipActivity vip = next(main, VipActivity.class);
        await(() -> rows(vip.vip_RecyclerView) == 4);

        // pay() makes the user a member on the server only; the app learns of it only when it asks
        // again.
        pay(token);
        // The handler is read by reflection and called directly with what 1 and a resultStatus of
        // 9000, the message a finished payment would bring. This makes the success path run
        // synchronously.
        java.lang.reflect.Field field = VipActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(vip);
        handler.handleMessage(handler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ZFSuccess success = next(vip, ZFSuccess.class);
        // 198 is the first plan's price, left in ShiFuMan by the plan list.
        assertEquals("实付款:￥198", success.fukuan_text.getText().toString());
        success.next.performClick();

        LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        // Counts the days to the same date next year in Asia/Shanghai: 365, or 366 when the span
        // includes a 29 February.
        long days = ChronoUnit.DAYS.between(today, today.plusYears(1));
        await(() -> ("会员剩余" + days + "天").equals(mine.vip_day.getText().toString()));
        // Leaving the success screen also restarts the quote list at page 1 with its first 10
        // rows.
        await(() -> quotes.pageNo == 1 && rows(quotes.recyclerView) == 10);
        mine.getView().findViewById(R.id.mine_vip).performClick();
        VipActivity member = next(main, VipActivity.class);
        await(() -> rows(member.vip_RecyclerView) == 4);
        // For a member, a new plan counts from the current end date, so the one-year plan now runs
        // to two years from today.
        assertEquals("购买后有效期至：" + today.plusYears(2), member.vip_on_day.getText().toString());
    }

    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginWrap event) {
            seen.add(event);
        }

        @Subscribe
        public void onHome(HomeWrap event) {
            seen.add(event);
        }
    }

    @Test
    public void resultScreensPostBothEventsOnEveryExit() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // ZFSuccess reads the paid amount from ShiFuMan, so it is set before the screen is built.
        StartActivity.ShiFuMan = "198";
        ActivityController<ZFSuccess> success = Robolectric.buildActivity(ZFSuccess.class).setup();
        // Each exit posts one LoginWrap and one HomeWrap: the next button gives 2, and destroying
        // the screen adds 2 more.
        success.get().next.performClick();
        assertEquals(2, events.seen.size());
        assertTrue(shadowOf(success.get()).getNextStartedActivity() != null);
        success.destroy();
        assertEquals(4, events.seen.size());

        ActivityController<ZFError> error = Robolectric.buildActivity(ZFError.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // ZFError's black button also posts the pair while finishing, bringing the count to 6.
        error.get().black.performClick();
        assertTrue(error.get().isFinishing());
        assertEquals(6, events.seen.size());
        // Unregistering leaves the bus as it was found; stopServer() also drops the default
        // instance after each test.
        EventBus.getDefault().unregister(events);
    }
}
