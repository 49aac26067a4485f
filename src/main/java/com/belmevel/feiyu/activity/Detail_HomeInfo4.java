/*
 * Shows one listing fetched by the id passed in the "infoId" intent extra. initView reads that id
 * and styles the screen, and initData then requests the details off the main thread and handles
 * the reply on it. A state-200 reply stores dataBean and calls setView, which fills the text
 * views, the image and the web view settings; 401 and 403 go to login, and other states show the
 * server message. The request's subscription sits in a CompositeDisposable that onDestroy
 * disposes, and the call button dials the stored phone only once data has arrived.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.bean.PerSellDetailsBeans;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.tools.HomeDataListTitle;
import com.belmevel.feiyu.util.TimeFormat;
import com.belmevel.feiyu.util.Tos;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Detail_HomeInfo4 extends BaseActivity {


    private String token = "";
    private String userId = "";
    /**
     * Null when the intent has no "infoId" extra; it is sent as is in that case.
     */
    private String infosId;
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
    @BindView(R.id.details_text_details)
    public WebView detailsTextDetails;
    @BindView(R.id.msginfo_view)
    public LinearLayout msginfo_view;

    @BindView(R.id.mRoundedImageView)
    public RoundedImageView mRoundedImageView;


    public int index = 0;
    /*
    网络返回*/
    private PerSellDetailsBeans.DataBean dataBean;
    /**
     * Holds the request subscription so onDestroy can cut it off and a late reply is not delivered
     * to a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Handles the back button and the call button. The call button reads dataBean, which is
     * assigned only once a state-200 response has arrived, and does nothing before then.
     */
    @OnClick({R.id.up_phone, R.id.collect_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.collect_back:
                finish();
                break;
            case R.id.up_phone:
                if (dataBean == null) return;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with this tel: URI opens the dialer with the number filled in; the
                // user still has to place the call.
                Uri data = Uri.parse("tel:" + dataBean.getPhone());
                intent.setData(data);
                startActivity(intent);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homeinfo2_2_detail;
    }


    @Override
    public void initData() {
        super.initData();
        // Uses infosId read in initView. token and userId are never reassigned in this class, so
        // they are sent as empty strings.
        GetAuctionDetails(token, infosId, userId);
    }


    @Override
    public void initView() {
        super.initView();
        // Kept so the anonymous observer below can reach this activity.
        thisActivity = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)
                .statusBarDarkFont(true)
                .init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        txt_title.setText("详情");
        // Must be read here, because initData sends this id in its request.
        infosId = getIntent().getStringExtra("infoId");
        msginfo_view.setVisibility(View.GONE);
    }

    private Activity thisActivity;


    private void GetAuctionDetails(String token, String auctionInfoId, String userId) {//根据id获取项目详情
        new HttpService().GetPersonalSellDetails(token, auctionInfoId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String json) {
                // The reply body is a JSON string; its state field chooses the branch below.
                PerSellDetailsBeans detailsBean = JSON.parseObject(json, PerSellDetailsBeans.class);
                switch (detailsBean.getState()) {
                    case 200:
                        imagePaths.clear();
                        // Kept in a field because the call button and setView both read it later.
                        dataBean = detailsBean.getData();
                        // the default placeholder image is not shown
                        if (!dataBean.getImgsPath().equals("https://storage.example/user/sys/default.png?Expires=1916287648&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE")) {
                            // Otherwise imagepath keeps its earlier value (null on the first
                            // reply), and Glide falls back to the placeholder drawable.
                            imagepath = dataBean.getImgsPath();
                        }
                        setView();
                        break;
                    case 401:
                    case 403:
                        // 401 and 403 both mean the request was not authorised, so the user is
                        // sent to login instead of seeing an error.
                        LoginActivity.orLogin(thisActivity, 0);//再跳一个页面
                        break;
                    default:
                        Tos.show(thisActivity, detailsBean.getMsg());
                        break;
                }


            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request reaches here and gets the same generic message.
                Tos.show(thisActivity, "出错啦,请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * image 路径
     */
    public List<String> imagePaths = new ArrayList<>();
    private String imagepath;

    private void setView() {//设置页面
        //发布时间
        TimeFormat timeFormat = new TimeFormat(mContext, dataBean.getCreateTime().getTime());
        if (dataBean.getAreaName() != null && dataBean.getAreaName().contains(" ")) {
            // s is the area text before the first space; for an area "A B C", s is "A" and
            // substring(s.length() + 1) below gives "B C".
            String s = dataBean.getAreaName().substring(0, dataBean.getAreaName().indexOf(" "));
            // LISTtitleV1 is a string flag: "true" passes the title through
            // HomeDataListTitle.listTitle, while null or any other value uses the raw title.
            if (StartActivity.LISTtitleV1 != null) {
                if (StartActivity.LISTtitleV1.equals("true")) {
                    // The title joins three parts: getDetailTime1 minus its last five characters,
                    // the area text after the first space, and the listing title.
                    title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5)
                            + dataBean.getAreaName().substring(s.length() + 1)
                            + HomeDataListTitle.listTitle(dataBean.getTitle()));
                } else {
                    title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5)
                            + dataBean.getAreaName().substring(s.length() + 1)
                            + dataBean.getTitle());
                }
            } else {
                title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5)
                        + dataBean.getAreaName().substring(s.length() + 1)
                        + dataBean.getTitle());
            }
        } else {
            // With no space, or a null area, the whole area name is appended; a null area becomes
            // the text "null" in the title.
            if (StartActivity.LISTtitleV1 != null) {
                if (StartActivity.LISTtitleV1.equals("true")) {
                    title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5)
                            + dataBean.getAreaName()
                            + HomeDataListTitle.listTitle(dataBean.getTitle()));
                } else {
                    title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5)
                            + dataBean.getAreaName()
                            + dataBean.getTitle());
                }
            } else {
                title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5)
                        + dataBean.getAreaName()
                        + dataBean.getTitle());
            }
        }
        // The price view is used to show the contact person.
        price.setText("联系人：" + dataBean.getLinkMan());

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // Only the date part of createTime is shown, in year-month-day form.
        time.setText("发布时间：" + format.format(dataBean.getCreateTime()));


        // Fixed text; the contact name from the reply is shown in the price view instead.
        txt_name.setText("联系人：无");
        txt_address.setText("地址：" + dataBean.getAreaName());
        txt_phone.setText("电话：" + dataBean.getPhone() + "（请来电详谈）");

        // The image loads asynchronously into the rounded view, with the bannerimg drawable shown
        // until it is ready.
        Glide.with(this).load(imagepath)
                .placeholder(R.mipmap.bannerimg)
                .into(mRoundedImageView);

        // These settings take effect only for pages this web view loads afterwards.
        WebSettings settings = detailsTextDetails.getSettings();
        // 设置webview支持js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置适应屏幕
        settings.setLoadWithOverviewMode(true);
        //设置支持缩放
        settings.setSupportZoom(true);
        //设置是否出现缩放工具
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        // 是否允许通过js开启新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否在载入页面的时候加载图片
        settings.setLoadsImagesAutomatically(true);
        // 字体默认编码
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);//设置是否开启本地DOM存储
        settings.setDatabaseEnabled(true);//启用或禁用H5存储
        // tel: and http(s): links are handed to external apps
        detailsTextDetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open through ACTION_VIEW, leaving the handling to whichever app takes
                // phone links.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }


                // Returning true stops the web view from loading any link itself; links that are
                // neither tel: nor http(s): are simply dropped.
                return true;

            }

        });
        // The web view ends up hidden after setup, so none of its settings show on screen.
        detailsTextDetails.setVisibility(View.GONE);


    }



    @Override
    public void onDestroy() {
        // Disposing first stops any pending reply before the activity's teardown runs.
        disposables.dispose();
        super.onDestroy();
    }


}
