/*
 * Covers the tender, company-lot, personal-sale and vehicle list screens and their detail screens
 * against the test server. Each list starts with ten rows and grows to twelve on a load-more pull.
 * A search or a province and city choice made through pickArea replaces the list with filtered
 * results, and a refresh returns it to page one. Detail screens are opened from a row or started
 * with an infoId extra. They must show the served fields, dial the listed phone, report a failed
 * request with a toast, ignore the call button until loaded, and run no callback once destroyed.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.feiyu.activity.Detail_HomeInfo2;
import com.belmevel.feiyu.activity.Detail_HomeInfo3;
import com.belmevel.feiyu.activity.Detail_HomeInfo4;
import com.belmevel.feiyu.activity.Detail_HomeInfo6;
import com.belmevel.feiyu.activity.Home_Info2;
import com.belmevel.feiyu.activity.Home_Info3;
import com.belmevel.feiyu.activity.Home_Info4;
import com.belmevel.feiyu.activity.Home_Info6;
import com.belmevel.feiyu.activity.LoginActivity;
import com.belmevel.feiyu.activity.VipActivity;
import com.belmevel.feiyu.util.SpUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The tender, company, personal-sale and vehicle lists and their details. */
public class InfoTest extends ServerTest {

    /**
     * Reads a TextView's text from a row, which must already be bound.
     */
    private static String row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void tendersPageSearchAndOpenForMembers() throws Exception {
        Home_Info2 tenders = Robolectric.buildActivity(Home_Info2.class).setup().get();
        await(() -> rows(tenders.recyclerView) == 10);
        // Before a member signs in, the address is masked. After pay and a first tap, the same row
        // shows the full province and city; a second tap records item 1001 in browse_Home2 and
        // opens the detail.
        assertEquals("地址：*****", row(tenders.recyclerView, 0, R.id.address_text));
        pull(tenders.refreshLayout, tenders.recyclerView, false);
        await(() -> rows(tenders.recyclerView) == 12);

        // An empty search only shows a toast, and the twelve loaded rows stay.
        tenders.search_btn.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(tenders.recyclerView));

        pay(signIn("13800000002"));
        tapRow(tenders.recyclerView, 0);
        await(() -> row(tenders.recyclerView, 0, R.id.address_text).equals("地址：广东省 广州市"));
        tapRow(tenders.recyclerView, 0);
        assertTrue(SpUtils.get(tenders, "browse_Home2").toString().contains("\"id\":1001"));
        Detail_HomeInfo2 detail = next(tenders, Detail_HomeInfo2.class);
        await(() -> detail.title.getText().toString().endsWith("广州市广州某钢铁公司废钢边角料约800吨公开招标"));
        assertEquals("起拍价：120.00万", detail.price.getText().toString());
        assertEquals("结束时间：2027-01-04 16:00", detail.time.getText().toString());
        assertEquals("联系人：广州市华南拍卖行有限公司", detail.txt_name.getText().toString());
        // The call button starts ACTION_DIAL with a tel: URI built from the record's phone number.
        detail.up_phone.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13801002807", dial.getDataString());
    }

    @Test
    public void companyLotsNeedLogin() {
        Home_Info3 lots = Robolectric.buildActivity(Home_Info3.class).setup().get();
        await(() -> rows(lots.recyclerView) == 10);
        pull(lots.refreshLayout, lots.recyclerView, false);
        await(() -> rows(lots.recyclerView) == 12);

        // A signed-out tap shows a toast and starts LoginActivity. The detail is then started
        // directly with infoId 2001 and loads that record from the server.
        tapRow(lots.recyclerView, 0);
        assertEquals("您尚未登录", ShadowToast.getTextOfLatestToast());
        next(lots, LoginActivity.class);

        Detail_HomeInfo3 detail = Robolectric.buildActivity(Detail_HomeInfo3.class,
                new Intent().putExtra("infoId", "2001")).setup().get();
        await(() -> detail.title.getText().toString().endsWith("东莞市东莞某五金厂停产设备及库存物资整体处置"));
        assertEquals("价格：85.00万", detail.price.getText().toString());
        assertEquals("电话：13802002607", detail.txt_phone.getText().toString());
    }

    @Test
    public void personalSalesOfferMembershipToNonMembers() {
        Home_Info4 sales = Robolectric.buildActivity(Home_Info4.class).setup().get();
        await(() -> rows(sales.recyclerView) == 10);
        pull(sales.refreshLayout, sales.recyclerView, false);
        await(() -> rows(sales.recyclerView) == 12);

        // A signed-in user without membership gets the popup, whose okay_btn1 starts VipActivity.
        signIn("13800000003");
        tapRow(sales.recyclerView, 0);
        assertTrue(sales.mPopupWindow.isShowing());
        sales.mPopView.findViewById(R.id.okay_btn1).performClick();
        next(sales, VipActivity.class);

        Detail_HomeInfo4 detail = Robolectric.buildActivity(Detail_HomeInfo4.class,
                new Intent().putExtra("infoId", "3001")).setup().get();
        await(() -> detail.title.getText().toString().endsWith("广州市个人转让二手叉车一台（3吨）"));
        assertEquals("联系人：王先生", detail.price.getText().toString());
        assertEquals("电话：13803002407（请来电详谈）", detail.txt_phone.getText().toString());
    }

    @Test
    public void vehiclesFilterByCityAndKeyword() {
        Home_Info6 vehicles = Robolectric.buildActivity(Home_Info6.class).setup().get();
        await(() -> rows(vehicles.recyclerView) == 10);
        pull(vehicles.refreshLayout, vehicles.recyclerView, false);
        await(() -> rows(vehicles.recyclerView) == 12);

        // Province row 2 and its city row 2 select 苏州市. The list then reloads, and its first row's
        // address must show that province and city.
        vehicles.address_view.performClick();
        RecyclerView provinces = vehicles.inflateArea.findViewById(R.id.recyclerView_pro);
        await(() -> rows(provinces) == 4);
        tapRow(provinces, 2);
        RecyclerView cities = vehicles.inflateArea.findViewById(R.id.recyclerView_city);
        await(() -> rows(cities) == 4);
        tapRow(cities, 2);
        assertEquals("苏州市", vehicles.address.getText().toString());
        await(() -> rows(vehicles.recyclerView) > 0 && row(vehicles.recyclerView, 0, R.id.address_text).equals("地址：江苏省 苏州市"));

        // A fresh screen is used so that the keyword search starts from the unfiltered list rather
        // than the city filter. Four results come back, the first titled with the keyword.
        Home_Info6 search = Robolectric.buildActivity(Home_Info6.class).setup().get();
        await(() -> rows(search.recyclerView) == 10);
        search.search_edt.setText("报废");
        search.search_btn.performClick();
        await(() -> rows(search.recyclerView) == 4 && row(search.recyclerView, 0, R.id.title).contains("报废"));

        Detail_HomeInfo6 detail = Robolectric.buildActivity(Detail_HomeInfo6.class,
                new Intent().putExtra("infoId", "4001")).setup().get();
        await(() -> detail.title.getText().toString().endsWith("广州市2016年东风天龙牵引车报废处置"));
        assertEquals("联系人：广州市穗通报废汽车回收有限公司", detail.txt_name.getText().toString());
    }

    /**
     * The order matches the ids 1001, 2001, 3001 and 4001 used by
     * detailsClosedBeforeTheirAnswerTakeNoCallback.
     */
    private static final List<Class<? extends Activity>> DETAILS =
            List.of(Detail_HomeInfo2.class, Detail_HomeInfo3.class, Detail_HomeInfo4.class, Detail_HomeInfo6.class);

    @Test
    public void detailsSayWhenTheirRequestFailsAndIgnoreTheCallButtonUntilLoaded() {
        // With the server stopped, each detail type is started without an infoId extra.
        // ShadowToast.reset makes the awaited toast this screen's own, and up_phone must start
        // nothing because no phone number has loaded.
        server.stop();
        for (Class<? extends Activity> type : DETAILS) {
            ShadowToast.reset();
            Activity detail = Robolectric.buildActivity(type).setup().get();
            await(() -> "出错啦,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            detail.findViewById(R.id.up_phone).performClick();
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void detailsClosedBeforeTheirAnswerTakeNoCallback() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava would pass to its global handler are collected instead, so a callback that
        // fails after its screen closes shows up in errors.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Each answer is in but still queued on the main thread when its screen closes.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        String[] ids = {"1001", "2001", "3001", "4001"};
        for (int i = 0; i < ids.length; i++) {
            // Each screen is created and destroyed without being resumed. Idling the looper
            // afterwards delivers the queued answers to screens that are already gone.
            Robolectric.buildActivity(DETAILS.get(i), new Intent().putExtra("infoId", ids[i])).create().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // reset restores the default RxJava handlers before the assertion; an empty list means no
        // callback failed.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }

    @Test
    public void vehiclePagesStartAgainOnEachNewListAndFailureShows() {
        Home_Info6 cars = Robolectric.buildActivity(Home_Info6.class).setup().get();
        await(() -> rows(cars.recyclerView) == 10);
        // After the search cuts the list to four, a refresh gives ten and the next load-more gives
        // twelve, so paging starts again from the new list.
        pull(cars.refreshLayout, cars.recyclerView, false);
        await(() -> rows(cars.recyclerView) == 12);
        cars.search_edt.setText("报废");
        cars.search_btn.performClick();
        await(() -> rows(cars.recyclerView) == 4);
        pull(cars.refreshLayout, cars.recyclerView, true);
        await(() -> rows(cars.recyclerView) == 10);
        pull(cars.refreshLayout, cars.recyclerView, false);
        await(() -> rows(cars.recyclerView) == 12);

        // 广州市 leaves two records. Choosing the whole province reloads ten, and a load-more after
        // it adds two, which shows paging restarted with that list.
        pickArea(cars.address_view, () -> cars.inflateArea, 1, 1); // 广东省 广州市
        await(() -> rows(cars.recyclerView) == 2);
        pickArea(cars.address_view, () -> cars.inflateArea, 1, 0); // 广东省 全省
        await(() -> rows(cars.recyclerView) == 10);
        pull(cars.refreshLayout, cars.recyclerView, false);
        await(() -> rows(cars.recyclerView) == 12);
        // Province row 0 with no city brings back the national list of ten.
        pickArea(cars.address_view, () -> cars.inflateArea, 0, -1); // 全国
        await(() -> rows(cars.recyclerView) == 10);

        // A failed refresh shows the error toast and leaves the loading dialog closed.
        server.stop();
        pull(cars.refreshLayout, cars.recyclerView, true);
        await(() -> "出错啦,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a province row and, unless city is -1, a city row in a list screen's area dialog. */
    private static void pickArea(View addressView, Supplier<View> dialog, int province, int city) {
        // The supplier is read only after the click, so it gives the dialog view as the click left
        // it. Each level must have its four rows loaded before a tap.
        addressView.performClick();
        RecyclerView provinces = dialog.get().findViewById(R.id.recyclerView_pro);
        await(() -> rows(provinces) == 4);
        tapRow(provinces, province);
        if (city < 0) return;
        RecyclerView cities = dialog.get().findViewById(R.id.recyclerView_city);
        await(() -> rows(cities) == 4);
        tapRow(cities, city);
    }

    @Test
    public void tendersReloadFromPageOneWithTheShownFilters() {
        Home_Info2 tenders = Robolectric.buildActivity(Home_Info2.class).setup().get();
        await(() -> rows(tenders.recyclerView) == 10);
        pull(tenders.refreshLayout, tenders.recyclerView, false);
        await(() -> rows(tenders.recyclerView) == 12);
        // The search for 钢 gives two rows. A load-more and then a refresh end at ten rows, which
        // is page one.
        tenders.search_edt.setText("钢");
        tenders.search_btn.performClick();
        await(() -> rows(tenders.recyclerView) == 2);
        pull(tenders.refreshLayout, tenders.recyclerView, false);
        pull(tenders.refreshLayout, tenders.recyclerView, true);
        await(() -> rows(tenders.recyclerView) == 10);
        // One failed load-more shows exactly one toast and closes the dialog. After a restart the
        // next load-more still lands on 12, so the failure did not advance the page.
        server.stop();
        pull(tenders.refreshLayout, tenders.recyclerView, false);
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("出错啦,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        startServer();
        pull(tenders.refreshLayout, tenders.recyclerView, false);
        await(() -> rows(tenders.recyclerView) == 12);

        // Each round first narrows to 苏州市 (two rows) and pulls once more, then widens again. For
        // city 0 the call is (2, 0), 江苏省 as a whole; for city -1 it is (0, -1), province row 0
        // with no city. Either choice must reload ten rows from page one rather than carry on the
        // narrow list's paging.
        for (int city : new int[] {0, -1}) { // 全省, then 全国, each picked after 苏州市
            pickArea(tenders.address_view, () -> tenders.inflateArea, 2, 2); // 江苏省 苏州市
            await(() -> rows(tenders.recyclerView) == 2);
            pull(tenders.refreshLayout, tenders.recyclerView, false);
            pickArea(tenders.address_view, () -> tenders.inflateArea, city < 0 ? 0 : 2, city);
            await(() -> rows(tenders.recyclerView) == 10);
            pull(tenders.refreshLayout, tenders.recyclerView, false);
            await(() -> rows(tenders.recyclerView) == 12);
        }
        // The awaited count of 2 includes the toast from the earlier failure. After this failed
        // refresh the list shows no rows.
        server.stop();
        pull(tenders.refreshLayout, tenders.recyclerView, true);
        await(() -> ShadowToast.shownToastCount() == 2);
        rows(tenders.recyclerView);
        assertEquals(0, tenders.recyclerView.getChildCount());
    }
}
