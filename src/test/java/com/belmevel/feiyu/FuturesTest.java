/*
 * Exercises the futures quote table as QiHuoFragment shows it and as the quotes page BJFragment
 * shows it, each hosted in a bare FragmentActivity through host. The tests read cells from bound
 * view holders through cell and text, and compare texts and text colours with the quotes the
 * shared test server serves. They click the two column headers to switch what the change and last
 * columns show, and advance the main looper's clock so the periodic refresh runs again. They also
 * check that removing the fragment leaves no refresh task queued, and that the code list is
 * requested again after a failed first request.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.feiyu.fragment.BJFragment;
import com.belmevel.feiyu.fragment.QiHuoFragment;
import com.belmevel.feiyu.network.HttpService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The futures tab and the quotes part of the home page. */
public class FuturesTest extends ServerTest {

    /**
     * commitNow runs the transaction synchronously, so the fragment's view and its fields are
     * ready when this returns. The returned activity supplies colours for the assertions and the
     * fragment manager for a later removal.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Only a row with a bound view holder can be read: findViewHolderForAdapterPosition gives null
     * for a row that is not laid out, and this line would then throw.
     */
    private static TextView cell(RecyclerView table, int row, int id) {
        return table.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String text(RecyclerView table, int row, int id) {
        return cell(table, row, id).getText().toString();
    }

    @Test
    public void futuresTabShowsTogglesAndRefreshesQuotes() {
        QiHuoFragment futures = new QiHuoFragment();
        FragmentActivity host = host(futures);
        RecyclerView table = futures.rv_collect;
        // Row 0 rises by 23 and row 1 falls by 2.81, so their change cells must be coloured
        // differently, R.color.red for the rise and R.color.lvse for the fall.
        await(() -> rows(table) == 4);
        assertEquals("螺纹钢连续", text(table, 0, R.id.txt_name));
        assertEquals("3521", text(table, 0, R.id.txt_newshuju));
        assertEquals("23", text(table, 0, R.id.txt_updown));
        assertEquals(host.getColor(R.color.red), cell(table, 0, R.id.txt_updown).getCurrentTextColor());
        assertEquals("612.48", text(table, 1, R.id.txt_newshuju));
        assertEquals("-2.81", text(table, 1, R.id.txt_updown));
        assertEquals(host.getColor(R.color.lvse), cell(table, 1, R.id.txt_updown).getCurrentTextColor());
        assertEquals("1247586", text(table, 0, R.id.txt_dayjc));

        // The looper is idled between the two header clicks so that the first toggle settles
        // before the second. After both clicks the headers read 涨幅% and 持仓量, and the same four
        // rows are rebound with the other values.
        futures.getView().findViewById(R.id.ll_dz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        futures.getView().findViewById(R.id.ll_rzl).performClick();
        assertEquals("涨幅%", futures.txt_dz.getText().toString());
        assertEquals("持仓量", futures.txt_rzl.getText().toString());
        assertEquals(4, rows(table));
        assertEquals("0.65", text(table, 0, R.id.txt_updown));
        assertEquals("1863420", text(table, 0, R.id.txt_dayjc));

        // Lowering RB0 from 3521 to 3400.5 and moving the clock two seconds on lets refreshTask
        // fetch again. The new price appears with two decimals as 3400.50, and in the falling
        // colour because it is below the previous value.
        server.setQuote("RB0", 3400.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(table) == 4 && text(table, 0, R.id.txt_newshuju).equals("3400.50"));
        assertEquals(host.getColor(R.color.lvse), cell(table, 0, R.id.txt_newshuju).getCurrentTextColor());

        // After removal the handler must no longer hold refreshTask; otherwise the refresh would
        // keep running for a view that is gone.
        host.getSupportFragmentManager().beginTransaction().remove(futures).commitNow();
        assertFalse(futures.handler.hasCallbacks(futures.refreshTask));
    }

    @Test
    public void homeQuotesTabShowsTheSameTable() {
        BJFragment quotes = new BJFragment();
        host(quotes);
        // qhhq_btn switches BJFragment to its futures panel and hides the price panel. A fragment
        // that is still attached keeps refreshTask scheduled, unlike the removed one in the
        // previous test.
        quotes.qhhq_btn.performClick();
        assertEquals(View.VISIBLE, quotes.qihuohangqing.getVisibility());
        assertEquals(View.GONE, quotes.hangqingbaojia.getVisibility());
        await(() -> rows(quotes.rv_collect) == 4);
        assertEquals("3521", text(quotes.rv_collect, 0, R.id.txt_newshuju));

        quotes.getView().findViewById(R.id.ll_dz).performClick();
        rows(quotes.rv_collect);
        assertEquals("涨幅%", quotes.txt_dz.getText().toString());
        assertEquals("0.65", text(quotes.rv_collect, 0, R.id.txt_updown));
        assertTrue(quotes.handler.hasCallbacks(quotes.refreshTask));
    }

    @Test
    public void changesKeepTheirDecimalsAndTinyOnesShowAsZero() {
        // With RB0 at 3519.5, row 0's change shows as 21.5 with one decimal rather than a padded
        // 21.50. Row 2's change of 0.5 is so small a share of its price that, as a percentage, it
        // shows as 0.
        server.setQuote("RB0", 3519.5);
        server.setQuote("CU0", 78420.5);
        QiHuoFragment futures = new QiHuoFragment();
        host(futures);
        BJFragment quotes = new BJFragment();
        host(quotes);
        quotes.qhhq_btn.performClick();
        // Both fragments find their table by the shared R.id.rv_collect id, so both must format
        // changes in the same way.
        for (Fragment fragment : new Fragment[] {futures, quotes}) {
            RecyclerView table = fragment.getView().findViewById(R.id.rv_collect);
            await(() -> rows(table) == 4);
            assertEquals("21.5", text(table, 0, R.id.txt_updown));
            assertEquals("0.5", text(table, 2, R.id.txt_updown));
            fragment.getView().findViewById(R.id.ll_dz).performClick();
            rows(table);
            assertEquals("0", text(table, 2, R.id.txt_updown));
        }
    }

    @Test
    public void codeListIsAskedForAgainAfterAFailure() {
        // The first request goes to an address it is expected to fail on. The setting is then
        // pointed back at the test server before two seconds pass, so four rows appearing shows
        // that a retry was scheduled after the failure.
        System.setProperty(HttpService.BASE_URL_SETTING, "http://127.0.0.1:1/");
        QiHuoFragment futures = new QiHuoFragment();
        host(futures);
        System.setProperty(HttpService.BASE_URL_SETTING, server.baseUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(futures.rv_collect) == 4);
    }
}
