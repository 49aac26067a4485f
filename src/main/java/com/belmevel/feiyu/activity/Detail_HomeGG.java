/*
 * Shows one notice passed in through the intent extra "gg": its title, creation time, view count,
 * cover image and HTML body. initView sets the bar colours and calls setweb to configure the
 * WebView. It then reads the extra and fills the views. setweb runs before the body is loaded, so
 * its settings apply to that page. When the extra is absent, every view keeps what the layout
 * gives it, and the back button closes the screen.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.bean.NoticeBean;

import java.text.SimpleDateFormat;

public class Detail_HomeGG extends BaseActivity {

    @BindView(R.id.txt_title)         public TextView txt_title;
    @BindView(R.id.time)              public TextView time;
    @BindView(R.id.price)             public TextView price;
    @BindView(R.id.details_text_details)
    public WebView webview;
    @BindView(R.id.mRoundedImageView) public RoundedImageView mRoundedImageView;

    /**
     * Set once from the intent in initView and null when the "gg" extra is absent, which skips the
     * whole fill-in block.
     */
    public NoticeBean.DataDTO.RecordsDTO notice;

    @OnClick(R.id.collect_back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
        }
    }

    private Activity thisActivity;

    @Override
    public int getLayoutId(){
        return R.layout.activity_homegg_detail;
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

        setweb();

        notice = (NoticeBean.DataDTO.RecordsDTO) getIntent().getSerializableExtra("gg");

        if(notice!=null){
            // The pattern prints year, month and day with the Chinese unit characters, then a
            // 24-hour time. format accepts a Date or a Number of milliseconds and throws
            // IllegalArgumentException for anything else.
            SimpleDateFormat dafe = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

            txt_title.setText(notice.getTitle());
            time.setText(dafe.format(notice.getCreateTime()));
            price.setText(notice.getWatchNum()+"次浏览");
            // The base URL is null, so relative links or image paths inside the body have no site
            // to resolve against.
            webview.loadDataWithBaseURL(null, getHtmlData(notice.getContent()), "text/html", "utf-8", null);


            Glide.with(this)
                    .load(notice.getCoverImg())
                    .placeholder(R.mipmap.bannerimg)
                    .into(mRoundedImageView);
        }
    }

    /**
     * Builds a full page around the fragment: the viewport meta fits the device width with user
     * zoom off, and the style caps each image at the column width while keeping its aspect ratio.
     * A null body is concatenated as the text null.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Called from initView before the body is loaded.
     */
    private void setweb() {
        WebSettings ws=webview.getSettings();
        //支持通过JS打开新窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        ws.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //其他细节操作
        ws.setBlockNetworkImage(false); //支持自动加载图片，一些需要下载多张图片的网页开启不会一下子加载不出来图片
        ws.setAllowFileAccessFromFileURLs(false); //不允许文件URL中的内容访问其他文件
        // Pages loaded from file URLs also may not read content from any other origin.
        ws.setAllowUniversalAccessFromFileURLs(false);
    }


}
