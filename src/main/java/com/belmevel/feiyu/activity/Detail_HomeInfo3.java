/*
 * Shows the details of one listing, fetched by the id in the launching intent's infoId extra.
 * initView stores the activity, sets the status bar and header text, and reads that id. initData
 * then starts GetAuctionDetails, which parses the JSON reply on the main thread and, on success,
 * keeps the data bean and image list and calls setView. setView fills the text fields, calls
 * initBanner to size and start the image carousel from imageUrls, and loads the detail page URL
 * into the WebView. Onclick handles the back and call buttons, and onDestroy disposes any request
 * still running.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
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

public class Detail_HomeInfo3 extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.txt_title)
    public TextView txt_title;
    /**
     * 标题
     */
    @BindView(R.id.title)
    public TextView title;
    /**
     * 价格
     */
    @BindView(R.id.price)
    public TextView price;
    /**
     * 结束时间
     */
    @BindView(R.id.time)
    public TextView time;
    /**
     * 联系人
     */
    @BindView(R.id.txt_name)
    public TextView txt_name;
    /**
     * 地址
     */
    @BindView(R.id.txt_address)
    public TextView txt_address;
    /**
     * 电话
     */
    @BindView(R.id.txt_phone)
    public TextView txt_phone;
    /**
     * 拨打电话
     */
    @BindView(R.id.up_phone)
    public TextView up_phone;
    /**
     * Set in initView to the activity itself, and used as the context for toasts, login and Glide.
     */
    private Activity thisActivity;
    /**
     * token and userId keep these initial values in this class; nothing shown here assigns them
     * before they are sent with the request.
     */
    private String token= "";
    private String userId ="";

    @BindView(R.id.banner)
    public Banner homeBanner;
    @BindView(R.id.details_text_details)
    public WebView detailsTextDetails;
    /**
     * Read from the intent in initView; it stays null if the extra is absent.
     */
    private String infosId;

    /**
     * Holds the index of the last tapped banner image, set by the listener in initBanner.
     */
    public int bannerPosition = 0;
    /**
     * Null until a 200 reply arrives; setView and the call button both depend on it.
     */
    private AuctionDetailsBeans.DataBean dataBean;
    /**
     * Collects each request's Disposable in onSubscribe so that onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared and refilled on each successful reply, then handed to the banner as its image list.
     */
    public List<String> imageUrls=new ArrayList<>();
    /**
     * 获取详情信息
     */
    private void GetAuctionDetails(String token, String infoId, String userId) {
        // Results are handled on the main thread. State 200 fills imageUrls and the view, 401 and
        // 403 open login, and any other state shows the server message. A failed request shows an
        // error toast and leaves the screen unfilled.
        HttpService service = new HttpService();
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which is required because onNext writes to views.
        service.GetCompanyDetails(token,infoId,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(String data) {
                        AuctionDetailsBeans auctionDetailsBeans = JSON.parseObject(data, AuctionDetailsBeans.class);
                        int state = auctionDetailsBeans.getState();
                        switch (state) {
                            case 200:
                                //成功
                                imageUrls.clear();
                                dataBean = auctionDetailsBeans.getData();
                                // imgsPath is comma separated. An empty path gives one empty
                                // entry, which is skipped like the default image.
                                String[] strings = dataBean.getImgsPath().split(",");
                                // For example, "a.png,,b.png" splits into three entries, and the
                                // empty middle one is dropped, leaving two URLs. Java's split also
                                // drops trailing empty strings, so "a.png," gives one entry.
                                for (int i =0;i<strings.length;i++) {
                                    //轮播图中不放该图片
                                    if (!strings[i].isEmpty() && !strings[i].equals("https://storage.example/user/sys/20200924/1600927648058.png?Expires=1916287648&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE")){
                                        imageUrls.add(strings[i]);
                                    }
                                }
                                // setView runs only after imageUrls is filled, so initBanner sees
                                // the new list.
                                setView();
                                break;
                            case 401:
                            case 403:
                                //需要登录
                                LoginActivity.orLogin(thisActivity,0);
                                break;
                            default:
                                Tos.show(thisActivity, auctionDetailsBeans.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request lands here; dataBean is not touched, so if it was null
                        // the call button still does nothing.
                        Tos.show(thisActivity, "出错啦,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // The loader is set before setImages and start so the banner loads each URL through it.
        homeBanner.setImageLoader(new GlideImageLoader());
        // Only the first image is fetched as a bitmap, to size the banner; with no images the
        // banner keeps its layout size.
        if(imageUrls.size()>0){
            Glide.with(thisActivity)
                    .asBitmap()
                    .load(imageUrls.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //首张图片的大小
                            int legth = resource.getWidth();
                            int height = resource.getHeight();
                            //获取屏幕的尺寸
                            WindowManager windowManager = (WindowManager) Detail_HomeInfo3.this.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                            int widthPixels = displayMetrics.widthPixels;
                            //处理图片适配
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homeBanner.getLayoutParams();
                            // Scales the first image's height by the screen width less 22 pixels,
                            // divided by the image width. For a 1000x500 image on a 1080-pixel
                            // screen: 500 * (1058 / 1000) = 529 pixels high, while the width is
                            // set to the full 1080.
                            int heightPixels = (int) (height * ((widthPixels-22.00)/legth));
                            params.height=heightPixels;
                            params.width=widthPixels;
                            homeBanner.setLayoutParams(params);
                        }
                    });
        }

        //设置图片集合
        homeBanner.setImages(imageUrls);
        //设置轮播动画
        homeBanner.setBannerAnimation(Transformer.Default);
        //自动轮播
        homeBanner.isAutoPlay(true);
        //设置轮播时间
        homeBanner.setDelayTime(4000);
        //设置指示器位置
        homeBanner.setIndicatorGravity(6);

        //低版本不支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //为banner设置圆角属性
            homeBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //圆角半径20
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            // setClipToOutline makes the rounded outline trim the drawn images; without it the
            // outline would only shape shadows.
            homeBanner.setClipToOutline(true);

            //点击事件
            homeBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //轮播图点击事件，记录点击位置
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    bannerPosition = position;
                }
            });
            // start is called inside the version check, so the carousel is started only on
            // Lollipop and later.
            homeBanner.start();
        }
    }
    /**
     * 更新页面数据
     */
    private void setView() {
        // setView needs dataBean and its create time to be set. The milliseconds feed TimeFormat,
        // and the last five characters of the getDetailTime1 text are cut before use.
        long time = dataBean.getCreateTime().getTime();
        TimeFormat format = new TimeFormat(mContext,time);
        //减去城市名
        if (dataBean.getAreaName()!=null && dataBean.getAreaName().contains(" ") ){
            String s = dataBean.getAreaName().substring(0, dataBean.getAreaName().indexOf(" "));
            //设置标题
            if (StartActivity.LISTtitleV1!=null){
                if (StartActivity.LISTtitleV1.equals("true")){
                    title.setText(format.getDetailTime1().substring(0,format.getDetailTime1().length()-5)+dataBean.getAreaName().substring(s.length()+1)+ HomeDataListTitle.listTitle(dataBean.getTitle()));
                }else {
                    title.setText(format.getDetailTime1().substring(0,format.getDetailTime1().length()-5)+dataBean.getAreaName().substring(s.length()+1)+dataBean.getTitle());
                }
            }else {
                title.setText(format.getDetailTime1().substring(0,format.getDetailTime1().length()-5)+dataBean.getAreaName().substring(s.length()+1)+dataBean.getTitle());
            }
        }else {
            // Without a space the area name is used whole, and a null name is appended as the text
            // "null".
            if (StartActivity.LISTtitleV1!=null){
                if (StartActivity.LISTtitleV1.equals("true")){
                    title.setText(format.getDetailTime1().substring(0,format.getDetailTime1().length()-5)+dataBean.getAreaName()+HomeDataListTitle.listTitle(dataBean.getTitle()));
                }else {
                    title.setText(format.getDetailTime1().substring(0,format.getDetailTime1().length()-5)+dataBean.getAreaName()+dataBean.getTitle());
                }
            }else {
                title.setText(format.getDetailTime1().substring(0,format.getDetailTime1().length()-5)+dataBean.getAreaName()+dataBean.getTitle());
            }
        }
        //设置价格
        price.setText("价格："+dataBean.getStartPrice());
        //设置结束时间
        this.time.setText("结束时间："+dataBean.getEndTime());
        //设置联系人
        txt_name.setText("联系人："+dataBean.getAuctionUser());
        //设置地址
        txt_address.setText("地址："+dataBean.getAreaName());
        //设置电话
        txt_phone.setText("电话："+dataBean.getAuctionPhone());
        //设置轮播图
        initBanner();
        //加载详情信息
        WebSettings browserSettings = detailsTextDetails.getSettings();
        // 支持javaSript
        browserSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        browserSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes each visit fetch the detail page from the network rather than from
        // the WebView cache.
        browserSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        browserSettings.setLoadWithOverviewMode(true);
        //设置缩放
        browserSettings.setSupportZoom(true);
        browserSettings.setBuiltInZoomControls(true);
        //隐藏原声缩放控件
        browserSettings.setDisplayZoomControls(false);
        // 允许JS自动打开窗口
        browserSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        browserSettings.setLoadsImagesAutomatically(true);
        //默认编码utf-8
        browserSettings.setDefaultTextEncodingName("utf-8");
        // 调整图片至适合webview的大小
        browserSettings.setUseWideViewPort(true);
        // 设置渲染优先级
        browserSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置可以保存数据
        browserSettings.setSavePassword(true);
        browserSettings.setSaveFormData(true);
        // 开启DOM storage API 功能
        browserSettings.setDomStorageEnabled(true);
        // 开启database storage API功能
        browserSettings.setDatabaseEnabled(true);
        //拦截链接，交由外部应用打开
        detailsTextDetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                // Every URL the page tries to open is handled here and true is returned, so the
                // WebView never navigates away from the detail page. tel: and http(s) links go to
                // an outside app through ACTION_VIEW, and other schemes are dropped.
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
        // getAuctionDetail is treated as a URL and loaded directly; this load itself does not pass
        // through shouldOverrideUrlLoading.
        detailsTextDetails.loadUrl(dataBean.getAuctionDetail());
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.collect_back, R.id.up_phone})
    public void Onclick(View view){
        // The call button does nothing until dataBean has loaded; ACTION_DIAL only fills in the
        // dialer and does not place the call.
        switch (view.getId()) {
            case R.id.up_phone:
                if (dataBean == null) return;
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:"+dataBean.getAuctionPhone()));
                startActivity(call);
                break;
            case R.id.collect_back:
                // finish closes this screen, and any pending request is then cancelled in
                // onDestroy.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a pending request so that onNext cannot write to views after the
        // activity is gone.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that Detail_HomeInfo3_ViewBinding looks up, or binding
        // fails.
        return R.layout.activity_homeinfo2_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // infosId must already be set by initView; with no infoId extra, the request is sent with
        // null.
        GetAuctionDetails(token, infosId, userId);
    }

    @Override
    public void initView() {
        super.initView();
        // thisActivity is assigned here, before any reply can use it for toasts or login.
        this.thisActivity=this;
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        txt_title.setText("企业打包处理");
        infosId = getIntent().getStringExtra("infoId");
    }
}
