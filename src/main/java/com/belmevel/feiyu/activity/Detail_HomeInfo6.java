/*
 * Shows the details of one vehicle disposal record, fetched by the id passed in the "infoId"
 * intent extra. initView reads that id and styles the screen. initData then requests the record
 * through HttpService: the request runs on an IO thread and its JSON is handled on the main
 * thread. On state 200 the response fills dataBean and imageUrls, and setView then writes the text
 * fields, builds the banner through initBanner and loads the detail page into the WebView. States
 * 401 and 403 go to login, and any other state shows the server message. The subscription is kept
 * in disposables so that onDestroy can cancel a request that is still pending.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.bean.AuctionDetailsBeans;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.tools.HomeDataListTitle;
import com.belmevel.feiyu.util.GlideImageLoader;
import com.belmevel.feiyu.util.TimeFormat;
import com.belmevel.feiyu.util.Tos;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Detail_HomeInfo6 extends BaseActivity {

    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.txt_name)
    public TextView txt_name;
    @BindView(R.id.txt_address)
    public TextView txt_address;
    @BindView(R.id.txt_phone)
    public TextView txt_phone;
    @BindView(R.id.up_phone)
    public TextView up_phone;
    @BindView(R.id.banner)
    public Banner homeBanner;// banner轮播图
    @BindView(R.id.details_text_details)
    public WebView detailsTextDetails;//详情


    /**
     * Set from the intent in initView and sent unchanged with the request; it is null if the extra
     * is absent.
     */
    private String infosId;
    /**
     * token and userId stay empty strings in this class and are passed as they are to
     * GetCarDetails.
     */
    private String token = "";
    private String userId = "";

    private Activity thisActivity;
    /**
     * Updated by the banner click listener; nothing in this class reads it back.
     */
    public int currentBannerPosition = 0;//当前banner 图片位置
    /**
     * Cleared and refilled on each 200 response, and handed to the banner as this same list
     * instance.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Null until a 200 response arrives; setView and the dial button both depend on it.
     */
    private AuctionDetailsBeans.DataBean dataBean;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_homeinfo2_detail;
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        super.initView();
        thisActivity = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)//指定状态栏的颜色
                .statusBarDarkFont(true)//指定状态栏的字体的颜色
                .init();
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.white));

        txt_title.setText("车辆处置详情");
        // initData sends this value, so it has to be read here before initData's request goes out.
        infosId = getIntent().getStringExtra("infoId");

    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        super.initData();
        GetAuctionDetails(token, infosId, userId);
    }


    // ---------拨打客服电话---------
    @OnClick({R.id.up_phone,R.id.collect_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.up_phone:
                // Does nothing until dataBean has been filled by a 200 response or setDataBean.
                if (dataBean == null) return;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is concatenated as text, so a null phone gives the URI "tel:null".
                intent.setData(Uri.parse("tel:" + dataBean.getAuctionPhone()));    // 打开拨号界面，不直接拨打
                startActivity(intent);
                break;
            case R.id.collect_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a late response from reaching onNext, which writes to
        // views, after the activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }


    /**
     * 请求获取拍卖详情
     */
    private void GetAuctionDetails(String token, String infosId, String userId) {
        // subscribeOn moves the network work to the IO scheduler, and observeOn brings the
        // callbacks back to the main thread so that onNext can touch views.
        new HttpService().GetCarDetails(token, infosId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        AuctionDetailsBeans detailsBean = JSON.parseObject(value, AuctionDetailsBeans.class);
                        // The server's state code picks the branch: 200 fills the screen, 401 and
                        // 403 fall through together to the login hand-off, and any other code only
                        // shows the message.
                        switch (detailsBean.getState()) {
                            case 200:
                                // Clearing first keeps a repeated response from adding the same
                                // images twice.
                                imageUrls.clear();
                                dataBean = detailsBean.getData();
                                // Image paths arrive as one comma-separated string. An empty
                                // string splits into one empty entry, which the filter skips.
                                String[] totalImgUrl = dataBean.getImgsPath().split(",");
                                for (int i = 0; i < totalImgUrl.length; i++) {
                                    // 跳过这张固定图片
                                    if (!totalImgUrl[i].isEmpty() && !totalImgUrl[i].equals("https://storage.example/user/sys/20200924/1600927648058.png?Expires=1916287648&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"))
                                        imageUrls.add(totalImgUrl[i]);
                                }
                                // setView reads dataBean, so it must run after the assignment
                                // above.
                                setView();
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisActivity, 0);
                                break;
                            default:
                                Tos.show(thisActivity, detailsBean.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or stream error only shows a toast; dataBean and the views
                        // keep whatever they held before.
                        Tos.show(thisActivity, "出错啦,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 初始轮播图
    private void initBanner() {
        // The loader is set before setImages so the banner has a way to draw the URLs it is given.
        homeBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
        // 动态改变轮播图高度
        if (imageUrls.size() > 0) {

            // Only the first image is fetched, and only to measure it; the resize happens
            // asynchronously, after the banner below has already been configured.
            Glide.with(thisActivity).asBitmap().load(imageUrls.get(0)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int imageWidth = resource.getWidth();//图片真实宽度
                    int imageHeight = resource.getHeight();//图片真实高度

                    WindowManager WM = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WM.getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;  // 屏幕宽度（像素）

                    // The cast assumes the banner's parent is a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeBanner.getLayoutParams();

                    // Height scales the image to the screen width less 22 px. Example: a 1000x500
                    // image on a 1080 px screen gives 500 * (1058 / 1000) = 529 px, truncated to
                    // an int, while the width is set to the full 1080.
                    int height = (int) (imageHeight * ((double) (screenWidth - 22) / imageWidth));
                    layoutParams.height = height;
                    layoutParams.width = screenWidth;
                    homeBanner.setLayoutParams(layoutParams);
                }
            });
        }
        // With no usable paths the list is empty, and the Glide resize above is skipped.
        homeBanner.setImages(imageUrls);
        homeBanner.setBannerAnimation(Transformer.Default);//设置轮播样式
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(4000);//设置轮播时间
        homeBanner.setIndicatorGravity(6);//设置指示器位置（当banner模式中有指示器时）

        // 设置圆角图形
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    // The corner radius is 20 px, applied to the view's current bounds each time
                    // the outline is requested.
                    outline.setRoundRect(rect, 20);
                }
            });
            homeBanner.setClipToOutline(true);

            //设置点击事件
            homeBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) { // 获取当前图片位置
                    // Stores the tapped index, counted in the same order as imageUrls.
                    currentBannerPosition = position;
                }
            });

            //开始轮播
            homeBanner.start();
        }
    }


    /**
     * Requires dataBean to be non-null, which holds only when this is called from the 200 branch.
     */
    private void setView() {
        // 时间戳转时间
        long time = dataBean.getCreateTime().getTime();
        TimeFormat timeFormat = new TimeFormat(mContext, time);
        // Only an area name containing a space is cut. Otherwise the whole name is appended, and a
        // null name is left out of the title.
        if (dataBean.getAreaName() != null && dataBean.getAreaName().contains(" ")) {
            // before is the text up to the first space, so substring(before.length() + 1) keeps
            // everything after it. Example: "North District" gives before = "North" and appends
            // "District".
            String before = dataBean.getAreaName().substring(0, dataBean.getAreaName().indexOf(" "));

            // Only the exact string "true" runs the title through HomeDataListTitle.listTitle; any
            // other value, or null, uses the raw title.
            String flag = StartActivity.LISTtitleV1;
            if (flag != null) {
                if (flag.equals("true")) {
                    // The last five characters of getDetailTime1 are dropped. A 16-character time
                    // string keeps its first 11; one shorter than five would make substring throw.
                    title.setText(((timeFormat.getDetailTime1()).substring(0, (timeFormat.getDetailTime1()).length() - 5)) + dataBean.getAreaName().substring((before.length()) + 1) + HomeDataListTitle.listTitle(dataBean.getTitle()));
                } else {
                    title.setText(((timeFormat.getDetailTime1()).substring(0, (timeFormat.getDetailTime1()).length() - 5)) + dataBean.getAreaName().substring((before.length()) + 1) + (dataBean.getTitle()));
                }
            } else {
                title.setText(((timeFormat.getDetailTime1()).substring(0, (timeFormat.getDetailTime1()).length() - 5)) + dataBean.getAreaName().substring((before.length()) + 1) + (dataBean.getTitle()));
            }
        } else {
            String flag = StartActivity.LISTtitleV1;
            if (flag != null) {
                if (flag.equals("true")) {
                    title.setText(((timeFormat.getDetailTime1()).substring(0, (timeFormat.getDetailTime1()).length() - 5)) + (dataBean.getAreaName() == null ? "" : dataBean.getAreaName()) + HomeDataListTitle.listTitle(dataBean.getTitle()));
                } else {
                    title.setText(((timeFormat.getDetailTime1()).substring(0, (timeFormat.getDetailTime1()).length() - 5)) + (dataBean.getAreaName() == null ? "" : dataBean.getAreaName()) + (dataBean.getTitle()));
                }
            } else {
                title.setText(((timeFormat.getDetailTime1()).substring(0, (timeFormat.getDetailTime1()).length() - 5)) + (dataBean.getAreaName() == null ? "" : dataBean.getAreaName()) + (dataBean.getTitle()));
            }
        }
        price.setText("价格：" + dataBean.getStartPrice());
        this.time.setText("结束时间：" + dataBean.getEndTime());
        txt_name.setText("联系人：" + dataBean.getAuctionUser());
        // Unlike the title, the address shows the full area name, and it shows the text "null"
        // when the name is null.
        txt_address.setText("地址：" + dataBean.getAreaName());
        txt_phone.setText("电话：" + dataBean.getAuctionPhone());

        // 初始化轮播图
        initBanner();

        // The settings must be in place before loadUrl below so that they apply to the page being
        // loaded.
        WebSettings webSettings = detailsTextDetails.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   // 设置缓存
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//  支持缩放
        webSettings.setBuiltInZoomControls(true);   //缩放开关
        webSettings.setDisplayZoomControls(false);   //设置自带缩放控件不显示
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");  // 设置编码

        webSettings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 优先加载可视页面
        webSettings.setSavePassword(true);  // 设置用以保存密码  网页表单
        webSettings.setSaveFormData(true);  // 设置支持保存表单数据

        webSettings.setDomStorageEnabled(true);// 设置DOM的存储状态
        webSettings.setDatabaseEnabled(true);  // 设置数据库开启
        // shouldOverrideUrlLoading returns true for every URL, so the WebView itself never follows
        // a link. tel: and http(s) links go to an external ACTION_VIEW intent, and any other
        // scheme is ignored.
        detailsTextDetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                return true;
            }
        });
        // The detail field is loaded as a URL, not as HTML text.
        detailsTextDetails.loadUrl(dataBean.getAuctionDetail());
    }

}
