/*
 * A Chinese-titled factory-disposal list screen that loads paged records from HttpService and
 * shows them in a pull-to-refresh list. Records from every page pile up in one list, and each row
 * is masked or shown in full depending on the stored login token and VIP flag. Tapping a row sends
 * the user to login, to a VIP offer popup, or to the detail screen. An area dialog (province list,
 * then city list) rewrites the area filter and reloads from page 1. The fields token, areas, page,
 * limit, auctionSort, biddingState and keyWord carry the current query between the refresh,
 * load-more, search and area handlers.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.adapter.SetleteAddsAdapter;
import com.belmevel.feiyu.adapter.SetleteCityAdapter;
import com.belmevel.feiyu.bean.AuctionListBeans;
import com.belmevel.feiyu.bean.AuthorityBean;
import com.belmevel.feiyu.bean.SelectCityBeans;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.tools.HomeDataListTitle;
import com.belmevel.feiyu.util.CustomloadingDialog;
import com.belmevel.feiyu.util.Log;
import com.belmevel.feiyu.util.SpUtils;
import com.belmevel.feiyu.util.TimeFormat;
import com.belmevel.feiyu.util.Tos;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Home_Info3 extends BaseActivity {
    private static String TAG = "Home_Info3";
    private Activity thisContext;
    private InfoListAdapter adapter;

    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.address_view)
    public LinearLayout address_view;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.search_btn)
    public TextView search_btn;
    @BindView(R.id.search_edt)
    public EditText search_edt;


    /**
     * Three-character strings; the row binder picks one at random and appends asterisks to build
     * the masked phone text.
     */
    private List<String> numlist = new ArrayList<>(); // 获取手机前三位随机
    /**
     * Pool for the random view count shown on each row. Of its 17 entries, 8 are "0", so a bound
     * row shows "0 次" with odds 8/17.
     */
    private List<String> numlist2 = new ArrayList<>(); // 浏览次数用的
    private CustomloadingDialog customloadingDialog;
    public  CountDownTimer timer;
    public  CountDownTimer spareTimer;

    public View mPopView;
    public PopupWindow mPopupWindow;
    /**
     * Holds the subscriptions from GetCompanyData so onDestroy can dispose them and stop late
     * callbacks from touching views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs one list request off the main thread and handles the reply on the main thread, with the
     * loading dialog up until onNext or onError. Callers pass the filter values in directly, so a
     * call can use values other than the fields.
     */
    private void GetCompanyData(String token, String areas, int page, int limit, String auctionSort,String biddingState, String keyWord) {
        customloadingDialog.show();
        new HttpService().GetCompanyData(token, areas, page, limit, auctionSort,biddingState, keyWord)
                .subscribeOn(Schedulers.io()) // 子线程请求数据
                .observeOn(AndroidSchedulers.mainThread()) // 主线程获取数据
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(String s) {
                        customloadingDialog.dismiss();

                        Log.i("招标拍卖请求数据打印---------------------s:" + s);
                        // The reply's state picks the path: 200 adds the rows, 401 or 403 opens
                        // the login flow, and any other state shows the server message.
                        autionBeans = JSON.parseObject(s, AuctionListBeans.class);
                        switch (autionBeans.getState()) {
                            case 200:
                                auctionBeanList = autionBeans.getData().getRecords();
                                // Rows are appended, not replaced, so page 2 follows page 1. Each
                                // path that starts over clears auctionBeanListlist before calling
                                // here.
                                auctionBeanListlist.addAll(auctionBeanList);
                                adapter.setNewData(auctionBeanListlist);
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext, autionBeans.getMsg());
                                adapter.notifyDataSetChanged();
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        customloadingDialog.dismiss();
                        Tos.show(thisContext, "出错啦,请稍后重试");
                        // The next load-more asks again for the page that failed.
                        Home_Info3.this.page = page - 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private AuthorityBean authorityBeanbean;

    private SetleteAddsAdapter proAdapter;
    private SetleteCityAdapter cityAdapter;

    /**
     * Sets up the pull-to-refresh header and footer. Auto load-more is off, so a new page is
     * fetched only when the user pulls up at the bottom.
     */
    private void Refresh() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page goes up before the request, so the first pull after page 1 asks for
                // page 2.
                page++;
                GetCompanyData(token, areas, page, limit, auctionSort,biddingState, keyWord);
                // The footer closes at once, while the request is still running; the loading
                // dialog shows the wait instead.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the shown rows, resets page to 1 and the keyword, and reloads
                // with every other filter empty except the current area.
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                keyWord = "";
                GetCompanyData("", areas, page, 10, "","", "");
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Holds only the latest page's records; auctionBeanListlist below holds all pages and is the
     * adapter's data, so adapter positions index into it.
     */
    private List<AuctionListBeans.DataBean.RecordsBean> auctionBeanList = new ArrayList<>();
    private List<AuctionListBeans.DataBean.RecordsBean> auctionBeanListlist = new ArrayList<>();
    private AuctionListBeans autionBeans;
    public Dialog vipdialog;
    public View vipview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info2;
    }

    /**
     * Starts with every filter empty and asks for page 1 with 10 rows, then wires the refresh
     * listener.
     */
    @Override
    public void initData() {
        super.initData();
        token = "";
        areas = "";
        page = 1;
        limit = 10;
        auctionSort = "";
        biddingState = "";
        keyWord = "";
        GetCompanyData("", "", 1, 10, "","", "");

        Refresh();
    }

    /**
     * Asks the server whether the logged-in user may browse. It stores the answer as "1" or "0"
     * under User_vipStatus and copies it to StartActivity.VIPTOKEN.
     */
    public void browse(String token) {
        customloadingDialog.show();
        new HttpService().GetBroPre(token)
                .subscribeOn(Schedulers.io()) // 子线程请求数据
                .observeOn(AndroidSchedulers.mainThread()) // 主线程获取数据
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        customloadingDialog.dismiss();
                        authorityBeanbean = JSON.parseObject(s, AuthorityBean.class);
                        // Rebinds the current rows before the status check, so a status change
                        // redraws the rows.
                        adapter.setNewData(auctionBeanListlist);
                        switch (authorityBeanbean.getCode()) {
                            case 200:
                                // The flag is saved first and then read back into the static, so
                                // the stored copy and StartActivity.VIPTOKEN match.
                                if (authorityBeanbean.getBrowse_status()) {
                                    SpUtils.put(thisContext, "User_vipStatus", "1");
                                } else {
                                    SpUtils.put(thisContext, "User_vipStatus", "0");
                                }
                                StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
                                adapter.notifyDataSetChanged();
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext, authorityBeanbean.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        customloadingDialog.dismiss();
                    }


                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void initView() {
        super.initView();
        // Kept as a field because the anonymous observers and listeners below all use it for
        // toasts, dialogs and intents.
        thisContext = this;
        ImmersionBar.with(this).statusBarColor(R.color.deepskyblue).statusBarDarkFont(true).init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        txt_title.setText("工厂处置");
        address.setText("全国");
        customloadingDialog = new CustomloadingDialog(thisContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        adapter = new InfoListAdapter(thisContext);
        recyclerView.setAdapter(adapter);
        // A tap goes through the login and VIP checks in loginorvip and does not open the detail
        // screen directly.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                loginorvip(position);
            }
        });

        numlist.add("135");
        numlist.add("136");
        numlist.add("153");
        numlist.add("187");
        numlist.add("180");
        numlist.add("132");
        numlist.add("181");
        numlist.add("183");
        numlist.add("155");
        numlist.add("133");

        numlist2.add("0");
        numlist2.add("0");
        numlist2.add("0");
        numlist2.add("0");
        numlist2.add("0");
        numlist2.add("0");

        numlist2.add("1");
        numlist2.add("2");
        numlist2.add("0");
        numlist2.add("1");

        numlist2.add("2");
        numlist2.add("3");
        numlist2.add("0");
        numlist2.add("1");
        numlist2.add("2");
        numlist2.add("3");
        numlist2.add("7");
    }


    /**
     * Shows the full-screen VIP offer over the activity and changes the status and navigation bar
     * colors to match. Both buttons dismiss it and set the bars back; the confirm button then
     * opens VipActivity.
     */
    public void initPopWindow(){
        ImmersionBar.with(thisContext).statusBarColor(R.color.aTM).statusBarDarkFont(true).init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.aTM));
        mPopView = thisContext.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
        //设置弹出窗体的宽
        mPopupWindow = new PopupWindow(mPopView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside do not close the popup, so it closes only through its two buttons.
        mPopupWindow.setOutsideTouchable(false);
        ImageView close_btn = mPopView.findViewById(R.id.close_big);
        ImageView okay_btn = mPopView.findViewById(R.id.okay_btn1);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImmersionBar.with(thisContext).statusBarColor(R.color.bluessss).statusBarDarkFont(true).init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });
        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImmersionBar.with(thisContext).statusBarColor(R.color.bluessss).statusBarDarkFont(true).init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                //开通超级VIP
                mPopupWindow.dismiss();
                thisContext.startActivity(new Intent(thisContext, VipActivity.class));

            }
        });
        // The popup is anchored to its own inflated view, at the center with no offset.
        mPopupWindow.showAtLocation(mPopView,Gravity.CENTER ,0, 0);
    }

    private String token;
    /**
     * page starts at 1 and goes up by one per load-more; limit is the page size, which initData
     * sets to 10.
     */
    private int page = 1, limit = 10;
    private String areas;
    private String auctionSort;
    private String biddingState;
    private String keyWord;

    /**
     * With no saved token, this opens LoginActivity with request code 10001 and onActivityResult
     * picks up the result. With a token, it refreshes the VIP status and then either shows the
     * offer or opens the detail screen for row i.
     */
    public void loginorvip(int i) {
        StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
        if (StartActivity.TOKEN.equals("")) {
            Tos.show(thisContext, "您尚未登录");
            Intent intent = new Intent(thisContext, LoginActivity.class);
            thisContext.startActivityForResult(intent, 10001);
        } else {
            // browse finishes later, so the check below reads the status stored before this tap.
            // The value browse brings back applies from the next tap.
            browse("Bearer " + StartActivity.TOKEN);
            StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
            if (StartActivity.VIPTOKEN.equals("0")) {
                initPopWindow();
            } else {
                // The opened record is added to MainActivity.browseList3, and the whole list is
                // saved as JSON under browse_Home3.
                MainActivity.browseList3.add(auctionBeanListlist.get(i));
                SpUtils.put(thisContext, "browse_Home3", JSON.toJSON(MainActivity.browseList3).toString());
                Intent intent = new Intent(thisContext, Detail_HomeInfo3.class);
                intent.putExtra("infoId", "" + auctionBeanListlist.get(i).getId());
                startActivity(intent);
            }
        }
    }

    /**
     * After the login screen returns, this rereads the token and only refreshes the VIP status;
     * the row the user tapped is not opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
            if (StartActivity.TOKEN.equals("")) {
                Tos.show(thisContext, "您尚未登录");
            } else {
                browse("Bearer " + StartActivity.TOKEN);
            }
        }
    }

    /**
     * Cancels any timers, closes the loading dialog and disposes the tracked list requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (spareTimer != null) {
            spareTimer.cancel();
        }

        if (customloadingDialog != null) {
            customloadingDialog.dismiss();
        }
        disposables.dispose();


    }

    /**
     * Binds one record to a row. The wording depends on StartActivity.TOKEN and
     * StartActivity.VIPTOKEN as they stand when the row is bound.
     */
    public class InfoListAdapter extends BaseQuickAdapter<AuctionListBeans.DataBean.RecordsBean, BaseViewHolder> {
        private Activity mCentext;

        public InfoListAdapter(Activity mCentext) {
            super(R.layout.item_home_bt_list);
            this.mCentext = mCentext;
        }

        @Override
        public void convert(BaseViewHolder helper, AuctionListBeans.DataBean.RecordsBean item) {
            // The record's creation time feeds TimeFormat, and both the title prefix and the time
            // text come from it.
            long timeStamp = item.getCreateTime().getTime();
            TimeFormat timeFormat = new TimeFormat(mContext, timeStamp);
            TextView titleView = helper.getView(R.id.title0);
            TextView titleView2 = helper.getView(R.id.title);
            TextView descView = helper.getView(R.id.text1);
            TextView cishuView = helper.getView(R.id.cishu_text);
            TextView timeView = helper.getView(R.id.times0);
            TextView addressView = helper.getView(R.id.address_text);

            String AreaTitleStr;
            // When the area name has a space, only the part after the first space is used. For "A
            // B C", areasTemp is "A", and substring(2) gives "B C".
            if (item.getAreaName() != null && item.getAreaName().contains(" ")) {
                String areasTemp = item.getAreaName().substring(0, item.getAreaName().indexOf(" "));
                // When LISTtitleV1 is the string "true", the title goes through
                // HomeDataListTitle.listTitle. A null or any other value uses the raw title.
                if (StartActivity.LISTtitleV1 != null) {
                    if (StartActivity.LISTtitleV1.equals("true")) {
                        // The title is the detail time minus its last five characters, then the
                        // area part, then the title.
                        AreaTitleStr = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areasTemp.length() + 1) + HomeDataListTitle.listTitle(item.getTitle());
                    }else{
                        AreaTitleStr = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areasTemp.length() + 1) + item.getTitle();
                    }
                } else {
                    AreaTitleStr = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areasTemp.length() + 1) + item.getTitle();
                }
            } else {
                // This branch also takes a null area name; Java string concatenation then puts the
                // text "null" into the title.
                if (StartActivity.LISTtitleV1 != null) {
                    if (StartActivity.LISTtitleV1.equals("true")) {
                        AreaTitleStr = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + HomeDataListTitle.listTitle(item.getTitle());
                       }else{
                        AreaTitleStr = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + item.getTitle();
                    }
                } else {
                    AreaTitleStr = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + item.getTitle();
                }
            }
            titleView2.setText(AreaTitleStr);
            titleView.setText("处置"); //显示：处置

            // A new random count is drawn on every bind, so the number can change when a row
            // scrolls back into view.
            cishuView.setText(numlist2.get(new Random().nextInt(numlist2.size()))+" 次");  //显示：浏览次数
            // There are three tiers. With no token, the address is masked, and a price of 电议
            // becomes a masked random phone text. With VIP status "1", the full area and 请电联 are
            // shown. Any other logged-in user gets the masked form.
            if (StartActivity.TOKEN.equals("")) {
                addressView.setText("地址：*****");
                if (item.getStartPrice().equals("电议")) {
                    descView.setText("电话:"+numlist.get(new Random().nextInt(numlist.size()))+"********");; //电议：电话:166
                } else{
                    descView.setText("预估:"+item.getStartPrice()); //预估：预估:1220.00万
                }
            } else if (StartActivity.VIPTOKEN.equals("1")) {
                addressView.setText("地址：" + item.getAreaName());
                if (item.getStartPrice().equals("电议")) {
                    descView.setText("请电联");
                } else{
                    descView.setText("预估:"+item.getStartPrice());
                }
            } else {
                addressView.setText("地址：*****");
                if (item.getStartPrice().equals("电议")) {
                    descView.setText("电话:"+numlist.get(new Random().nextInt(numlist.size()))+"********");; //电议：电话:166
                } else{
                    descView.setText("预估:"+item.getStartPrice());
                }
            }

            // The time view uses getDetailTime, not getDetailTime1, and also drops its last five
            // characters.
            timeView.setText(timeFormat.getDetailTime().substring(0, timeFormat.getDetailTime().length() - 5));
        }
    }

    /**
     * Handles the back, area and search buttons in one place, switching on the clicked view's id.
     */
    @OnClick({R.id.address_view, R.id.collect_back, R.id.search_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
            case R.id.address_view: //选择地区
                // GetChoose answers on the main thread after this handler returns, so
                // setAddress_view has already created proAdapter when the provinces arrive.
                GetChoose(1,1);
                setAddress_view();
                break;
            case R.id.search_btn: //搜索按钮
                // An empty search box only shows a toast; the current rows and the page are left
                // as they are.
                if (search_edt.getText().toString().equals("")) {
                    Tos.show(thisContext, "请输入搜索内容");
                } else {
                    auctionBeanListlist.clear();
                    adapter.notifyDataSetChanged();
                    keyWord = search_edt.getText().toString();
                    // Search keeps the area field and starts again from page 1.
                    page = 1;
                    GetCompanyData(token, areas, page, limit, auctionSort, biddingState,keyWord);
                }
                break;
        }

    }
    /**
     * Holds the most recent parsed reply from GetChoose or GetCityChoose; each reply overwrites
     * it.
     */
    public SelectCityBeans DATA;
    public List<SelectCityBeans.DataBean> provinces = new ArrayList<>();
    private String addName,addadd;
    public Dialog selcetAreaDialog;
    public View inflateArea;
    public List<SelectCityBeans.DataBean> cities = new ArrayList<>();
    // 获取省市区
    public void GetChoose(int parentId,int type) {
        provinces.clear();
        new HttpService().GetCityChoose(parentId,type)
                .subscribeOn(Schedulers.io()) // 子线程请求数据
                .observeOn(AndroidSchedulers.mainThread()) // 主线程获取数据
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        DATA = JSON.parseObject(s, SelectCityBeans.class);
                        switch (DATA.getState()) {
                            case 200:
                                // The field now points at the parsed list, and the province click
                                // handler reads from it by position.
                                provinces = DATA.getData();
                                proAdapter.setNewData(provinces);
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext, DATA.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tos.show(thisContext, "出错啦,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Loads the cities under the chosen province into cityAdapter. On a non-200 reply cities stays
     * empty, so the city list shows nothing.
     */
    public void GetCityChoose(int parentId,int type) {
        cities.clear();
        new HttpService().GetCityChoose(parentId,type)
                .subscribeOn(Schedulers.io()) // 子线程请求数据
                .observeOn(AndroidSchedulers.mainThread()) // 主线程获取数据
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        DATA = JSON.parseObject(s, SelectCityBeans.class);
                        switch (DATA.getState()) {
                            case 200:
                                cities = DATA.getData();
                                cityAdapter.setNewData(cities);
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext, DATA.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Builds the area dialog each time it opens, with new adapters. Picking row 0 or a city
     * reloads page 1 with that filter and closes the dialog.
     */
    private void setAddress_view() {
        inflateArea = LayoutInflater.from(this).inflate(R.layout.address_dialog, null);
        RecyclerView proRe = inflateArea.findViewById(R.id.recyclerView_pro);
        RecyclerView cityRe = inflateArea.findViewById(R.id.recyclerView_city);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        proRe.setLayoutManager(linearLayoutManager);
        proAdapter = new SetleteAddsAdapter(this);
        proRe.setAdapter(proAdapter);
        // addadd keeps the chosen province name, so a whole-province pick can show it later.
        proAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            addadd = provinces.get(position1).getAreaName();
            proAdapter.setIndex(addadd);
            int AreaId = provinces.get(position1).getAreaId();
            // Row 0 of the province list means nationwide. It reloads with no area filter, which
            // later requests keep too, and skips the city step.
            if(position1 == 0){
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                address.setText("全国");
                areas = "";
                page = 1;
                keyWord = "";
                GetCompanyData("", "", page, 10, "","", "");
                selcetAreaDialog.dismiss();
            }else{
                // The city request is sent before cityAdapter is made; its reply comes later on
                // the main thread, when the adapter set up below is ready.
                GetCityChoose(AreaId,2);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                cityRe.setLayoutManager(linearLayoutManager2);
                cityAdapter = new SetleteCityAdapter(this);
                cityRe.setAdapter(cityAdapter);
                // Each city pick clears the rows, sets the area label, resets page and keyword,
                // and reloads page 1.
                cityAdapter.setOnItemClickListener((adapter12, view12, position12) -> {
                    String selectedArea;
                    // A city with id 0 stands for the whole province. The label becomes the
                    // province name, and this request and later ones have no area filter.
                    if (cities.get(position12).getAreaId() == 0) {
                        auctionBeanListlist.clear();
                        address.setText(addadd);
                        areas = "";
                        selectedArea = "";
                    } else {
                        areas = String.valueOf(cities.get(position12).getAreaId());
                        auctionBeanListlist.clear();
                        addName = cities.get(position12).getAreaName();
                        cityAdapter.setIndex(addName);
                        address.setText(addName);
                        selectedArea = areas;
                    }
                    adapter.notifyDataSetChanged();
                    page = 1;
                    keyWord = "";
                    // selectedArea holds the value just written to areas, so this request and
                    // later load-more requests filter on the same area.
                    GetCompanyData("", selectedArea, page, 10, "","", "");
                    selcetAreaDialog.dismiss();
                });
            }

        });

        // Uses the loading_dialog style and closes when touched outside. It is sized to the full
        // width and to the height of its content.
        selcetAreaDialog = new Dialog(this, R.style.loading_dialog);
        // 点击dialog的外围取消dialog
        selcetAreaDialog.setCanceledOnTouchOutside(true);
        // 设置要显示的view
        selcetAreaDialog.setContentView(inflateArea);
        Window window = selcetAreaDialog.getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);//把导航栏默认颜色设置为透明
        //设置dialog类型
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        //获取自己创建好的布局的属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // 关闭时取消dialog
        selcetAreaDialog.setOnDismissListener(dialog -> selcetAreaDialog.cancel());
        selcetAreaDialog.show();
    }
    /**
     * Inflates the VIP prompt dialog and wires its buttons. Close and the second button only
     * cancel it; the confirm button also opens VipActivity.
     */
    public void vipwindow() {
        vipview = LayoutInflater.from(thisContext).inflate(R.layout.dialog_vip_go, null);
        ImageView close_btn = vipview.findViewById(R.id.close_big);
        TextView okay_btn = vipview.findViewById(R.id.okay_btn);
        TextView okay_btn1 = vipview.findViewById(R.id.okay_btn1);

        //取消
        close_btn.setOnClickListener((v) -> {
            vipdialog.cancel();
        });
        //取消对话框
        okay_btn1.setOnClickListener((v) -> {
            vipdialog.cancel();
        });
        /*点击确定
         */
        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipdialog.cancel();
                Intent intent = new Intent();
                intent.setClass(thisContext, VipActivity.class);
                startActivity(intent);
            }
        });
        // Uses the DialogCentre style, centered and sized to fill the window, and closes on an
        // outside touch.
        vipdialog = new Dialog(thisContext, R.style.DialogCentre);
        // 点击dialog的外围取消dialog
        vipdialog.setCanceledOnTouchOutside(true);
        // 设置要显示的view
        vipdialog.setContentView(vipview);
        Window window = vipdialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;//弹框位置，居中显示
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 关闭时取消dialog
        vipdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                vipdialog.cancel();
            }
        });
    }
}
