/*
 * Shows one auction record fetched from the server using the intent's "infoId". initView sets the
 * bars and reads the id, and initData starts the request. On a 200 reply the handler refills
 * bannerImages and sets dataBean. setView then writes the texts, builds the banner, configures the
 * WebView and loads the detail URL. A 401 or 403 reply goes to LoginActivity.orLogin instead, and
 * any other state shows the server's message. The subscription is held in disposables and disposed
 * in onDestroy, so a late reply is not delivered into a finished screen.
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

public class Detail_HomeInfo2 extends BaseActivity {
    private String token = "";
    private String userId = "";
    /**
     * Read from the "infoId" extra in initView and null when that extra is absent.
     */
    private String infosId;

    /**
     * Updated to the tapped page index by the banner listener and 0 until a page is tapped.
     */
    public int bannerPosition = 0;
    /**
     * Image URLs for the banner, refilled on each successful reply and handed to the banner in
     * initBanner.
     */
    public List<String> bannerImages = new ArrayList<>();


    @BindView(R.id.banner)
    public Banner homeBanner;

    @BindView(R.id.txt_title)   public TextView txt_title;
    @BindView(R.id.title)       public TextView title;
    @BindView(R.id.price)       public TextView price;
    @BindView(R.id.time)        public TextView time;
    @BindView(R.id.up_phone)    public TextView up_phone;
    @BindView(R.id.details_text_details)
                                public WebView detailsTextDetails;
    @BindView(R.id.txt_name)    public TextView txt_name;
    @BindView(R.id.txt_address) public TextView txt_address;
    @BindView(R.id.txt_phone)   public TextView txt_phone;


    /**
     * Null until a 200 reply arrives; setView and the up_phone branch of Onclick both read it.
     */
    private AuctionDetailsBeans.DataBean dataBean;
    /**
     * Collects the request subscription so onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, because
     * onNext touches views. A failed request shows an error toast and leaves the screen unfilled.
     */
    private void GetAuctionDetails(String token,String infosId, String userId){

        new HttpService().GetAuctionDetails(token,infosId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any result, lets onDestroy cancel a request
                        // that is still in flight.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(String string) {
                        AuctionDetailsBeans beans = JSON.parseObject(string, AuctionDetailsBeans.class);
                        // State 200 is success, 401 and 403 share the login branch, and every
                        // other state shows the server's message.
                        switch (beans.getState()) {
                            case 200:
                                // Cleared first so a repeated reply replaces the list instead of
                                // appending to it.
                                bannerImages.clear();
                                dataBean = beans.getData();
                                // For imgsPath "a.png,,b.png" the split gives a.png, an empty
                                // string and b.png, and the loop keeps a.png and b.png. split
                                // already drops trailing empty pieces, so "a.png," yields only
                                // a.png.
                                String[] arr = dataBean.getImgsPath().split(",");//字符串分割

                                // 跳过默认占位图
                                for(int i=0;i<arr.length;i++){
                                    // This drops empty entries and the default placeholder image.
                                    // The match is exact, query string included.
                                    if(!arr[i].isEmpty() && !arr[i].equals("https://storage.example/user/sys/20200924/1600927648058.png?Expires=1916287648&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE")){
                                        bannerImages.add(arr[i]);
                                    }
                                }
                                // Must follow the assignments above, because setView reads both
                                // dataBean and bannerImages.
                                setView();

                                break;
                            case 403:
                            case 401:
                                // The screen stays unfilled on this branch, and only the login
                                // redirect runs.
                                LoginActivity.orLogin(thisActivity,0);
                                break;
                            default:
                                Tos.show(thisActivity,beans.getMsg());
                                break;
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        Tos.show(thisActivity, "出错啦,请稍后重试");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Configures the banner from bannerImages. The height is set later, once Glide has decoded the
     * first image, so the banner can change size after it is already showing.
     */
    private void initBanner(){
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());

        // With no images the banner keeps its layout height.
        if(bannerImages.size()>0){
            Glide.with(thisActivity)
                    .asBitmap()
                    .load(bannerImages.get(0))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();      //获取到图片的宽
                            int height = resource.getHeight();    //获取到图片的高
                            WindowManager wm = (WindowManager)Detail_HomeInfo2.this.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            int screenWidth  = dm.widthPixels;
                            // The cast requires the banner's parent to be a RelativeLayout; any
                            // other parent type throws ClassCastException here.
                            RelativeLayout.LayoutParams tempImageParams = (RelativeLayout.LayoutParams)homeBanner.getLayoutParams();
                            // Scales the height by the ratio of screen width minus 22 pixels to
                            // the image width. A 1080-pixel screen and a 1000x500 image give 500 *
                            // (1058 / 1000.0) = 529. The double cast avoids integer division,
                            // which would turn 1058/1000 into 1.
                            tempImageParams.height = (int) (height * ((double)(screenWidth-22)/width));
                            tempImageParams.width = screenWidth;
                            homeBanner.setLayoutParams(tempImageParams);
                        }
                    });

        }

        //设置轮播图片
        homeBanner.setImages(bannerImages);
        homeBanner.setBannerAnimation(Transformer.Default);
        homeBanner.isAutoPlay(true);//设置自动轮播，默认为true
        homeBanner.setDelayTime(4000);
        homeBanner.setIndicatorGravity(6);
        // The outline clip, both listeners and start all sit inside this check, because outline
        // APIs need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds all four corners with a 20-pixel radius over the view's current size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            homeBanner.setClipToOutline(true);

            homeBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    bannerPosition=position;
                }
            });
            //必须最后调用
            homeBanner.start();
        }
    }

    /**
     * Writes the reply into the views, then builds the banner and the WebView. It runs on the main
     * thread once per successful reply.
     */
    private  void setView(){
        // getCreateTime must be non-null; its milliseconds are what TimeFormat formats.
        long timestamp=dataBean.getCreateTime().getTime();
        TimeFormat formats = new TimeFormat(mContext,timestamp);
        // With a space in the area name, only the part after the first space is shown, so "AA BB"
        // becomes "BB". Every branch cuts the last 5 characters off getDetailTime1, so that string
        // must be at least 5 characters long.
        if(dataBean.getAreaName()!=null && dataBean.getAreaName().contains(" ")){
            String areaPrefix = dataBean.getAreaName().substring(0,dataBean.getAreaName().indexOf(" "));
            // A null flag and any value other than "true" both give the plain title. Only "true"
            // passes the title through HomeDataListTitle.listTitle.
            if(StartActivity.LISTtitleV1!=null){
                if(StartActivity.LISTtitleV1.equals("true")){
                    title.setText(formats.getDetailTime1().substring(0,formats.getDetailTime1().length()-5)+dataBean.getAreaName().substring(areaPrefix.length()+1)+ HomeDataListTitle.listTitle(dataBean.getTitle()));
                }else{
                    title.setText(formats.getDetailTime1().substring(0,formats.getDetailTime1().length()-5)+dataBean.getAreaName().substring(areaPrefix.length()+1)+dataBean.getTitle());
                }
            }else{
                title.setText(formats.getDetailTime1().substring(0,formats.getDetailTime1().length()-5)+dataBean.getAreaName().substring(areaPrefix.length()+1)+dataBean.getTitle());
            }


        }else{
            // Without a space the whole area name is used, and a null area name is appended as the
            // text null.
            if(StartActivity.LISTtitleV1!=null){
                if(StartActivity.LISTtitleV1.equals("true")){
                    title.setText(formats.getDetailTime1().substring(0,formats.getDetailTime1().length()-5)+dataBean.getAreaName()+ HomeDataListTitle.listTitle(dataBean.getTitle()));
                }else{
                    title.setText(formats.getDetailTime1().substring(0,formats.getDetailTime1().length()-5)+dataBean.getAreaName()+dataBean.getTitle());
                }
            }else{
                title.setText(formats.getDetailTime1().substring(0,formats.getDetailTime1().length()-5)+dataBean.getAreaName()+dataBean.getTitle());
            }

        }
        // Fields are appended as they come, so a null value shows as the text null after the
        // label.
        price.setText("起拍价："+dataBean.getStartPrice());
        time.setText("结束时间："+dataBean.getEndTime());

        txt_name.setText("联系人："+dataBean.getAuctionUser());
        txt_address.setText("地址："+dataBean.getAreaName());
        txt_phone.setText("电话："+dataBean.getAuctionPhone());

        initBanner();

        WebSettings webSettings = detailsTextDetails.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存，
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        detailsTextDetails.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps all link navigation out of this WebView. tel:
                // and http or https links open through an ACTION_VIEW intent, and links with any
                // other scheme are dropped.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {    //处理http和https开头的url
                    Uri u=Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,u);
                    startActivity(intent);
                }
                return true;
            }
        });
        // The first load comes from loadUrl itself, so it is not routed through
        // shouldOverrideUrlLoading; only links followed afterwards are.
        detailsTextDetails.loadUrl(dataBean.getAuctionDetail());
    }

    /**
     * One handler serves both the back button and the phone button, dispatched by view id.
     */
    @OnClick({R.id.collect_back, R.id.up_phone})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
            case R.id.up_phone:
                if (dataBean == null) return;
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only prefills the dialer, so no call permission is needed. dataBean
                // is null until the response arrives, so a tap before then does nothing.
                Uri data = Uri.parse("tel:" + dataBean.getAuctionPhone());
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
        }
    }

    /**
     * Set in initView and used as the Context for Tos.show, Glide and LoginActivity.orLogin, so
     * the reply handlers rely on initView having run.
     */
    private Activity thisActivity;

    @Override
    public int getLayoutId(){
        return R.layout.activity_homeinfo2_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Sends token and userId as their initial empty strings and infosId as read from the
        // intent.
        GetAuctionDetails(token,infosId,userId);
    }

    @Override
    public void initView() {
        super.initView();
        thisActivity = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)//状态栏颜色
                .statusBarDarkFont(true)//状态栏深色字体
                .init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        txt_title.setText("招标详情");
        // GetAuctionDetails sends whatever value this holds when initData runs.
        infosId = getIntent().getStringExtra("infoId");

    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops a pending reply from reaching views of a
        // destroyed screen. A disposed CompositeDisposable also disposes anything added to it
        // afterwards.
        disposables.dispose();
        super.onDestroy();
    }
}
