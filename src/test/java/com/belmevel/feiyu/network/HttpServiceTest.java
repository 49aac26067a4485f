package com.belmevel.feiyu.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.belmevel.feiyu.bean.AuctionDetailsBeans;
import com.belmevel.feiyu.bean.AuctionListBeans;
import com.belmevel.feiyu.bean.AuthorityBean;
import com.belmevel.feiyu.bean.KBean;
import com.belmevel.feiyu.bean.LoginBean;
import com.belmevel.feiyu.bean.NoticeBean;
import com.belmevel.feiyu.bean.OrderBean;
import com.belmevel.feiyu.bean.SelectCityBeans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.AppServer;

/** HttpService against the server replacement: one call of each kind. */
public class HttpServiceTest {
    private AppServer server;
    private final HttpService http = new HttpService();

    @Before
    public void startServer() {
        server = AppServer.start(0, null);
        System.setProperty(HttpService.BASE_URL_SETTING, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String token(String phone) {
        return "Bearer " + JSON.parseObject(http.Login(phone).blockingFirst(), LoginBean.class).getData().getToken();
    }

    @Test
    public void listsPageToAnEmptyPage() {
        NoticeBean first = JSON.parseObject(http.Notice(1, 10).blockingFirst(), NoticeBean.class);
        NoticeBean second = JSON.parseObject(http.Notice(2, 10).blockingFirst(), NoticeBean.class);
        NoticeBean past = JSON.parseObject(http.Notice(3, 10).blockingFirst(), NoticeBean.class);
        assertEquals(200, first.getCode());
        assertEquals(10, first.getData().getRecords().size());
        assertEquals(3, second.getData().getRecords().size());
        assertTrue(past.getData().getRecords().isEmpty());
    }

    @Test
    public void listsFilterByAreaAndKeyword() {
        List<SelectCityBeans.DataBean> provinces = JSON.parseObject(http.GetCityChoose(1, 1).blockingFirst(), SelectCityBeans.class).getData();
        assertEquals(0, provinces.get(0).getAreaId());
        SelectCityBeans.DataBean guangdong = provinces.get(1);
        List<SelectCityBeans.DataBean> cities = JSON.parseObject(http.GetCityChoose(guangdong.getAreaId(), 2).blockingFirst(), SelectCityBeans.class).getData();
        assertEquals(0, cities.get(0).getAreaId());

        AuctionListBeans inProvince = JSON.parseObject(http.GetAutionData("", "" + guangdong.getAreaId(), 1, 50, "", "", "").blockingFirst(), AuctionListBeans.class);
        assertFalse(inProvince.getData().getRecords().isEmpty());
        for (AuctionListBeans.DataBean.RecordsBean record : inProvince.getData().getRecords()) {
            assertTrue(record.getAreaName().startsWith(guangdong.getAreaName()));
        }
        AuctionListBeans byKeyword = JSON.parseObject(http.GetCarData("", "", 1, 50, "", "", "报废").blockingFirst(), AuctionListBeans.class);
        assertFalse(byKeyword.getData().getRecords().isEmpty());
        for (AuctionListBeans.DataBean.RecordsBean record : byKeyword.getData().getRecords()) {
            assertTrue(record.getTitle().contains("报废"));
        }
    }

    @Test
    public void detailsAnswerTheRecordOrNotFound() {
        AuctionDetailsBeans found = JSON.parseObject(http.GetCompanyDetails("", "2001", "").blockingFirst(), AuctionDetailsBeans.class);
        assertEquals(200, found.getState());
        assertFalse(found.getData().getTitle().isEmpty());
        AuctionDetailsBeans missing = JSON.parseObject(http.GetCompanyDetails("", "99999", "").blockingFirst(), AuctionDetailsBeans.class);
        assertEquals(404, missing.getState());
        assertEquals("记录不存在", missing.getMsg());
    }

    @Test
    public void userCallsNeedAKnownToken() {
        AuthorityBean visitor = JSON.parseObject(http.GetBroPre("Bearer nobody").blockingFirst(), AuthorityBean.class);
        assertEquals(401, visitor.getCode());
        AuthorityBean user = JSON.parseObject(http.GetBroPre(token("13800138000")).blockingFirst(), AuthorityBean.class);
        assertEquals(200, user.getCode());
        assertFalse(user.getBrowse_status());
    }

    @Test
    public void onlyThePaymentNotifyMakesAMember() throws Exception {
        String token = token("13800138001");
        String answer = http.ZFBOrder(token, 1).blockingFirst();
        OrderBean order = JSON.parseObject(answer, OrderBean.class);
        assertEquals(200, order.getCode());
        assertTrue(order.getData().contains("out_trade_no"));
        assertFalse(JSON.parseObject(http.GetBroPre(token).blockingFirst(), AuthorityBean.class).getBrowse_status());

        FormBody notify = new FormBody.Builder().add("out_trade_no", JSON.parseObject(answer).getString("orderNo"))
                .add("trade_status", "TRADE_SUCCESS").build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "pay/notify").post(notify).build())
                .execute().body().string();
        assertEquals("success", reply);
        assertTrue(JSON.parseObject(http.GetBroPre(token).blockingFirst(), AuthorityBean.class).getBrowse_status());
    }

    @Test
    public void quotesAnswerOneLinePerCode() {
        List<String> codes = JSON.parseObject(http.FutureList().blockingFirst(), KBean.class).getData();
        String quotes = http.FutureListWeb("nf_" + codes.get(0) + ",nf_" + codes.get(1)).blockingFirst();
        String[] lines = quotes.trim().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("var hq_str_nf_" + codes.get(0) + "=\""));
        assertTrue(lines[0].split(",").length >= 15);
    }
}
