/*
 * Drives the home page and its news and notice lists against the test server. HomeFragment's
 * entries must start Home_GG and Home_Info6, and its embedded BJFragment must page its list,
 * filter it by tab and by area, and send a signed-out row tap to login instead of the detail.
 * Home_GG and Home_Info1 cover paging, detail screens and the login-then-membership gate. The last
 * test checks that both lists report a failed load with a toast, keep their place, and show no
 * rows after a failed refresh.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevel.feiyu.activity.Detail_HomeGG;
import com.belmevel.feiyu.activity.Detail_HomeInfo1;
import com.belmevel.feiyu.activity.Home_GG;
import com.belmevel.feiyu.activity.Home_Info1;
import com.belmevel.feiyu.activity.Home_Info2;
import com.belmevel.feiyu.activity.Home_Info6;
import com.belmevel.feiyu.activity.LoginActivity;
import com.belmevel.feiyu.activity.VipActivity;
import com.belmevel.feiyu.bean.NationBeans;
import com.belmevel.feiyu.fragment.BJFragment;
import com.belmevel.feiyu.fragment.HomeFragment;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ServerTest {

    @Test
    public void homeOpensTheListsAndShowsTheQuotesPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's record, so each check sees only
        // the activity its own click started.
        home.getView().findViewById(R.id.home_gg).performClick();
        assertEquals(Home_GG.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.home_info6).performClick();
        assertEquals(Home_Info6.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // BJFragment is a child fragment in R.id.home_bj. Its tab list has three entries and its
        // main list starts with ten records.
        BJFragment quotes = (BJFragment) home.getChildFragmentManager().findFragmentById(R.id.home_bj);
        await(() -> rows(quotes.contractTabRecycler) == 3 && rows(quotes.recyclerView) == 10);
        // A pull with false adds a page (10 to 12), and a pull with true reloads page one (back to
        // 10). The second load-more after the reload must again give 12, so the page number
        // restarts on refresh.
        pull(quotes.refreshLayout, quotes.recyclerView, false);
        await(() -> rows(quotes.recyclerView) == 12);
        pull(quotes.refreshLayout, quotes.recyclerView, true);
        await(() -> rows(quotes.recyclerView) == 10);
        pull(quotes.refreshLayout, quotes.recyclerView, false);
        await(() -> rows(quotes.recyclerView) == 12);
        // Tab 1 narrows the list to four records; tab 0 brings back the full first page of ten.
        tapRow(quotes.contractTabRecycler, 1);
        await(() -> rows(quotes.recyclerView) == 4);
        tapRow(quotes.contractTabRecycler, 0);
        await(() -> rows(quotes.recyclerView) == 10);

        // The area picker lists four provinces. Row 1 writes its name into address and reloads the
        // list under that filter, down to five records.
        quotes.address_view.performClick();
        await(() -> rows(quotes.inflateArea.findViewById(R.id.recyclerView_pro)) == 4);
        tapRow(quotes.inflateArea.findViewById(R.id.recyclerView_pro), 1);
        assertEquals("广东省", quotes.address.getText().toString());
        await(() -> rows(quotes.recyclerView) == 5);

        // While signed out, a row tap only shows a toast and starts LoginActivity. After signIn
        // the same tap starts Detail_HomeInfo1, whose txt_name must match the first record's title
        // when it is built from that intent.
        tapRow(quotes.recyclerView, 0);
        assertEquals("您尚未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        signIn("13800000005");
        tapRow(quotes.recyclerView, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(Detail_HomeInfo1.class.getName(), detail.getComponent().getClassName());
        assertEquals(quotes.recordList.get(0).getTitle(), Robolectric.buildActivity(Detail_HomeInfo1.class, detail).setup().get().txt_name.getText().toString());

        // With the base URL unreachable, a refresh must end with the error toast and with the
        // loading dialog no longer showing, so the failure path also closes the dialog.
        System.setProperty(HttpService.BASE_URL_SETTING, "http://127.0.0.1:1/");
        pull(quotes.refreshLayout, quotes.recyclerView, true);
        await(() -> "出错啦,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noticesPageRefreshAndOpenTheirDetail() {
        Home_GG notices = Robolectric.buildActivity(Home_GG.class).setup().get();
        // The notice list goes from 10 to 13 rows on load-more, so its second page holds three
        // records; a refresh brings it back to ten.
        await(() -> rows(notices.recyclerView) == 10);
        pull(notices.refreshLayout, notices.recyclerView, false);
        await(() -> rows(notices.recyclerView) == 13);
        pull(notices.refreshLayout, notices.recyclerView, true);
        await(() -> rows(notices.recyclerView) == 10);

        tapRow(notices.recyclerView, 0);
        Detail_HomeGG detail = next(notices, Detail_HomeGG.class);
        // The detail repeats the tapped row's notice_title, formats its time as year, month, day
        // and a time of day, and ends its view count with 次浏览.
        assertEquals(notices.recyclerView.findViewHolderForAdapterPosition(0).itemView.<TextView>findViewById(R.id.notice_title).getText(),
                detail.txt_title.getText());
        assertTrue(detail.time.getText().toString().matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(detail.price.getText().toString().endsWith("次浏览"));
    }

    @Test
    public void industryNewsNeedsLoginThenMembership() throws Exception {
        Home_Info1 news = Robolectric.buildActivity(Home_Info1.class).setup().get();
        // Home_Info1 starts on page one with three tabs and ten rows. Checking pageNum together
        // with the count shows that switching to tab 1 resets paging to page 1.
        await(() -> rows(news.contractTabRecycler) == 3 && rows(news.recyclerView) == 10);
        pull(news.refreshLayout, news.recyclerView, false);
        await(() -> rows(news.recyclerView) == 12);
        tapRow(news.contractTabRecycler, 1);
        await(() -> news.pageNum == 1 && rows(news.recyclerView) == 4);

        tapRow(news.recyclerView, 0);
        assertEquals("您尚未登录", ShadowToast.getTextOfLatestToast());
        next(news, LoginActivity.class);

        String token = signIn("13800000001");
        // After sign-in the first tap leads to User_vipStatus being stored as 0, and only the next
        // tap acts on that status: it opens the membership popup, whose okay_btn1 starts
        // VipActivity.
        tapRow(news.recyclerView, 0);
        await(() -> "0".equals(SpUtils.get(news, "User_vipStatus")));
        tapRow(news.recyclerView, 0);
        assertTrue(news.mPopupWindow.isShowing());
        news.mPopView.findViewById(R.id.okay_btn1).performClick();
        next(news, VipActivity.class);

        // After pay the stored status becomes 1 on the next tap, and the tap after that opens the
        // detail with the record's title and its content in txt_mianze.
        pay(token);
        tapRow(news.recyclerView, 1);
        await(() -> "1".equals(SpUtils.get(news, "User_vipStatus")));
        tapRow(news.recyclerView, 1);
        Detail_HomeInfo1 detail = next(news, Detail_HomeInfo1.class);
        assertEquals(news.allRecords.get(1).getTitle(), detail.txt_name.getText().toString());
        assertEquals(news.allRecords.get(1).getContent(), detail.txt_mianze.getText().toString());
    }

    @Test
    public void newsDetailShowsASmallRiseAsARise() {
        // A market value of 0.8 counts as a rise and is shown after 上涨 exactly as given.
        NationBeans.DataBean.RecordsBean record = new NationBeans.DataBean.RecordsBean();
        record.setMarket(0.8);
        Detail_HomeInfo1 detail = Robolectric.buildActivity(Detail_HomeInfo1.class, new Intent().putExtra("slidingBeanList", record)).setup().get();
        assertEquals("上涨0.8", detail.txt_count.getText().toString());
    }

    @Test
    public void newsAndNoticesReportFailedLoadsAndKeepTheirPlace() {
        Home_Info1 news = Robolectric.buildActivity(Home_Info1.class).setup().get();
        Home_GG notices = Robolectric.buildActivity(Home_GG.class).setup().get();
        await(() -> rows(news.recyclerView) == 10 && rows(notices.recyclerView) == 10);
        // With the server stopped, one load-more on each list gives exactly two toasts, the latest
        // being the error text, and the news loading dialog is closed.
        server.stop();
        pull(news.refreshLayout, news.recyclerView, false);
        pull(notices.refreshLayout, notices.recyclerView, false);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("出错啦,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(Home_Info1.getCustomloadingDialog(news).isShowing());
        // After a restart the lists reach 12 and 13 rows, the same counts as a first load-more, so
        // each list kept its first page and its page number through the failure.
        startServer();
        pull(news.refreshLayout, news.recyclerView, false);
        pull(notices.refreshLayout, notices.recyclerView, false);
        await(() -> rows(news.recyclerView) == 12 && rows(notices.recyclerView) == 13);
        // A failed refresh, unlike a failed load-more, leaves neither list with a visible row; the
        // rows call comes before the child counts are read.
        server.stop();
        pull(news.refreshLayout, news.recyclerView, true);
        pull(notices.refreshLayout, notices.recyclerView, true);
        await(() -> ShadowToast.shownToastCount() == 4);
        rows(notices.recyclerView);
        assertEquals(0, news.recyclerView.getChildCount() + notices.recyclerView.getChildCount());

        // Only the back key finishes Home_Info1; volume up leaves it open.
        news.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(news.isFinishing());
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(news.isFinishing());
    }
}
