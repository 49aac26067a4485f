/*
 * Checks sign-in and sign-out against the test server. LoginActivity checks the phone number
 * before sending anything. On success it stores the token, the phone, a nickname built from the
 * last four digits and a membership status of 0 through SpUtils, copies the token into
 * StartActivity.TOKEN, and finishes with RESULT_OK. A token the server rejects clears the stored
 * user and opens login, both from a list row and from MineFragment when it reloads the user on a
 * login_success event.
 */
package com.belmevel.feiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevel.feiyu.activity.Detail_HomeInfo2;
import com.belmevel.feiyu.activity.Home_Info2;
import com.belmevel.feiyu.activity.LoginActivity;
import com.belmevel.feiyu.activity.LoginXYActivity;
import com.belmevel.feiyu.activity.VipActivity;
import com.belmevel.feiyu.fragment.MineFragment;
import com.belmevel.feiyu.tools.LoginWrap;
import com.belmevel.feiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    @Test
    public void signInStoresTheUserAndReturns() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.login_input_phone.setText("13912345678");
        login.findViewById(R.id.login_sign_in).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(SpUtils.get(login, "token").toString().isEmpty());
        assertEquals(SpUtils.get(login, "token"), StartActivity.TOKEN);
        assertEquals("13912345678", SpUtils.get(login, "User_phone"));
        assertEquals("用户5678", SpUtils.get(login, "User_nickname"));
        assertEquals("0", SpUtils.get(login, "User_vipStatus"));
    }

    @Test
    public void malformedPhoneSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A seven-digit number is rejected locally: a toast is shown, nothing finishes after the
        // looper idles, and the stored token stays empty.
        login.login_input_phone.setText("1391234");
        login.findViewById(R.id.login_sign_in).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.get(login, "token"));
    }

    @Test
    public void unknownTokenSignsOutAndOpensLogin() {
        // The stored token is not one the server knows, so tapping a row both opens the detail and
        // ends with the token and the phone cleared.
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "expired");
        SpUtils.put(RuntimeEnvironment.getApplication(), "User_phone", "13900000000");
        Home_Info2 tenders = Robolectric.buildActivity(Home_Info2.class).setup().get();
        await(() -> rows(tenders.recyclerView) == 10);
        tapRow(tenders.recyclerView, 0);
        await(() -> SpUtils.get(tenders, "token").equals(""));
        assertEquals("", SpUtils.get(tenders, "User_phone"));
        // orLogin opened login last; the row had opened its detail before the 401 came back.
        assertEquals(LoginActivity.class.getName(), shadowOf(tenders).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Detail_HomeInfo2.class.getName(), shadowOf(tenders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineLoadsTheUserAndSignsOutOnAStaleToken() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals("未登录", mine.mine_name.getText().toString());
        mine.mine_login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        String token = signIn("13912340001");
        // A blank nickname must be replaced by one built from the phone's last four digits when
        // the posted event makes MineFragment load the user.
        SpUtils.put(host, "User_nickname", "");
        EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
        await(() -> "用户0001".equals(mine.mine_name.getText().toString()));
        assertEquals(token, StartActivity.TOKEN);
        assertEquals("未开通会员", mine.vip_day.getText().toString());
        assertEquals(View.GONE, mine.mine_login.getVisibility());
        mine.getView().findViewById(R.id.mine_vip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Swapping in a token the server does not accept and reposting the event signs the user
        // out: the name returns to 未登录 and LoginActivity is started.
        SpUtils.put(host, "token", "expired");
        EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
        await(() -> "未登录".equals(mine.mine_name.getText().toString()));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementPageLoadsItsUrl() {
        String url = "http://www.app.example/agreement_user.html";
        // The URL arrives in the lianjie extra and must be the one the WebView loads, while the
        // title text belongs to the page itself.
        LoginXYActivity page = Robolectric.buildActivity(LoginXYActivity.class, new Intent().putExtra("lianjie", url)).setup().get();
        WebView web = page.findViewById(R.id.details_text_details);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议与隐私政策", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
    }
}
