package com.belmevel.feiyu.network;

import io.reactivex.Observable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * The app's calls to its server. Each call answers the server's response body as the
 * Observable's one value, or an error when the server cannot be reached or answers no body.
 * The server's address is the "feiyu.baseUrl" setting (a system property), so that runs and tests
 * can point the app at another host; it defaults to http://www.app.example/.
 */
public class HttpService {
    public static final String BASE_URL_SETTING = "feiyu.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://www.app.example/";

    private static final OkHttpClient client = new OkHttpClient();

    private static HttpUrl url(String path, String... query) {
        HttpUrl.Builder builder = HttpUrl.get(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .newBuilder().addPathSegments(path);
        for (int i = 0; i < query.length; i += 2) {
            builder.addQueryParameter(query[i], query[i + 1]);
        }
        return builder.build();
    }

    private static Observable<String> get(String token, String path, String... query) {
        return send(new Request.Builder().url(url(path, query)), token);
    }

    private static Observable<String> post(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return send(new Request.Builder().url(url(path)).post(body.build()), token);
    }

    private static Observable<String> send(Request.Builder request, String token) {
        if (token != null && !token.isEmpty()) {
            request.header("Authorization", token);
        }
        return Observable.create(emitter -> {
            try (Response response = client.newCall(request.build()).execute()) {
                if (response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                emitter.onNext(response.body().string());
                emitter.onComplete();
            } catch (IOException e) {
                // A screen that disposed its request, which interrupts it, is told nothing.
                emitter.tryOnError(e);
            }
        });
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** 公告列表 */
    public Observable<String> Notice(int pageNum, int pageSize) {
        return get(null, "notice/list", "pageNum", text(pageNum), "pageSize", text(pageSize));
    }

    /** 行业分类，status under "state" */
    public Observable<String> GetTradeChoose(int parentId) {
        return get(null, "industry/list", "parentId", text(parentId));
    }

    /** 行业分类，status under "code" */
    public Observable<String> FYGetTradeChoose(int parentId) {
        return get(null, "fy/industry/list", "parentId", text(parentId));
    }

    /** 行业资讯，status under "state" */
    public Observable<String> NationList(int pageNum, int pageSize, int industryId) {
        return get(null, "news/list", "pageNum", text(pageNum), "pageSize", text(pageSize),
                "industryId", text(industryId));
    }

    /** 行业资讯 by area ("" for all)，status under "code" */
    public Observable<String> FYNationList(int pageNum, int pageSize, int industryId, String areaId) {
        return get(null, "fy/news/list", "pageNum", text(pageNum), "pageSize", text(pageSize),
                "industryId", text(industryId), "areaId", text(areaId));
    }

    /** 省 (parentId 1, level 1) or the cities under a province (level 2)，status under "state" */
    public Observable<String> GetCityChoose(int parentId, int level) {
        return get(null, "area/list", "parentId", text(parentId), "level", text(level));
    }

    /** As GetCityChoose，status under "code" */
    public Observable<String> FYGetCityChoose(int parentId, int level) {
        return get(null, "fy/area/list", "parentId", text(parentId), "level", text(level));
    }

    /** 招投标 */
    public Observable<String> GetAutionData(String token, String areaId, int pageNum, int pageSize, String auctionSort, String biddingState, String keyword) {
        return list(token, "auction/list", areaId, pageNum, pageSize, auctionSort, biddingState, keyword);
    }

    /** 工厂处置 */
    public Observable<String> GetCompanyData(String token, String areaId, int pageNum, int pageSize, String auctionSort, String biddingState, String keyword) {
        return list(token, "company/list", areaId, pageNum, pageSize, auctionSort, biddingState, keyword);
    }

    /** 个人处理 */
    public Observable<String> GetPerSellData(String token, String areaId, int pageNum, int pageSize, String auctionSort, String biddingState, String keyword) {
        return list(token, "persell/list", areaId, pageNum, pageSize, auctionSort, biddingState, keyword);
    }

    /** 车辆 */
    public Observable<String> GetCarData(String token, String areaId, int pageNum, int pageSize, String auctionSort, String biddingState, String keyword) {
        return list(token, "car/list", areaId, pageNum, pageSize, auctionSort, biddingState, keyword);
    }

    private static Observable<String> list(String token, String path, String areaId, int pageNum, int pageSize, String auctionSort, String biddingState, String keyword) {
        return get(token, path, "areaId", text(areaId), "pageNum", text(pageNum), "pageSize", text(pageSize),
                "auctionSort", text(auctionSort), "biddingState", text(biddingState), "keyword", text(keyword));
    }

    public Observable<String> GetAuctionDetails(String token, String id, String userId) {
        return get(token, "auction/detail", "id", text(id), "userId", text(userId));
    }

    public Observable<String> GetCompanyDetails(String token, String id, String userId) {
        return get(token, "company/detail", "id", text(id), "userId", text(userId));
    }

    public Observable<String> GetPersonalSellDetails(String token, String id, String userId) {
        return get(token, "persell/detail", "id", text(id), "userId", text(userId));
    }

    public Observable<String> GetCarDetails(String token, String id, String userId) {
        return get(token, "car/detail", "id", text(id), "userId", text(userId));
    }

    /** 手机号登录 */
    public Observable<String> Login(String phone) {
        return post(null, "user/login", "phone", text(phone));
    }

    /** 查看权限: browse_status of the user that the "Bearer" token names */
    public Observable<String> GetBroPre(String token) {
        return get(token, "user/browse");
    }

    /** 用户信息: the fields of the login answer for the user that the "Bearer" token names */
    public Observable<String> GetUserInfo(String token) {
        return get(token, "user/info");
    }

    /** 会员套餐 */
    public Observable<String> GetVIPList(String token) {
        return get(token, "vip/list");
    }

    /** 微信下单 */
    public Observable<String> WXOrder(String token, int productId) {
        return post(token, "order/wx", "productId", text(productId));
    }

    /** 微信下单，without a plan */
    public Observable<String> WXOrderDS(String token) {
        return post(token, "order/wxds");
    }

    /** 支付宝下单 */
    public Observable<String> ZFBOrder(String token, int productId) {
        return post(token, "order/alipay", "productId", text(productId));
    }

    /** 期货代码 */
    public Observable<String> FutureList() {
        return get(null, "future/codes");
    }

    /** 期货行情 for comma-separated codes */
    public Observable<String> FutureListWeb(String codes) {
        return get(null, "future/quotes", "list", text(codes));
    }
}
