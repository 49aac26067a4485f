/*
 * Shows one record passed in the intent extra "slidingBeanList". Its title and content go into
 * text views, its market value becomes a rise, fall or no-change label, and its text field is
 * rendered as HTML in a CustomWebView. All of this happens once in initView, and the back button
 * closes the screen. The extra must be present, because initView reads it with no null check.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.bean.NationBeans;
import com.belmevel.feiyu.util.CustomWebView;

public class Detail_HomeInfo1 extends BaseActivity {
    /**
     * Holds a single record rather than a list, set once from the intent.
     */
    private NationBeans.DataBean.RecordsBean slidingBeanList;

    @BindView(R.id.txt_name)    public TextView txt_name;
    @BindView(R.id.txt_count)   public TextView txt_count;
    @BindView(R.id.txt_mianze)  public TextView txt_mianze;
    @BindView(R.id.wabview)     public CustomWebView wabview;


    @OnClick(R.id.collect_back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_homeinfo1_detail;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)//状态栏颜色
                .statusBarDarkFont(true)//状态栏深色字体
                .init();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        slidingBeanList     =(NationBeans.DataBean.RecordsBean)getIntent().getSerializableExtra("slidingBeanList");
        txt_name.setText(slidingBeanList.getTitle());
        txt_mianze.setText(slidingBeanList.getContent());
        // The label is chosen by sign. For an integer market, 0 gives 无变化, 5 gives 上涨5 and -3
        // gives 下跌-3, because the negative number keeps its minus sign.
        if(slidingBeanList.getMarket()==0){
            txt_count.setText("无变化");
        }else if(slidingBeanList.getMarket()>0){
            txt_count.setText("上涨"+slidingBeanList.getMarket());
        }else if(slidingBeanList.getMarket()<0){
            txt_count.setText("下跌"+slidingBeanList.getMarket());
        }

        // Loads the text field as a page with no base URL, so relative links in it resolve against
        // no site.
        wabview.loadDataWithBaseURL(null, slidingBeanList.getText(), "text/html", "UTF-8", null);

    }

    /**
     * Adds nothing beyond BaseActivity's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
