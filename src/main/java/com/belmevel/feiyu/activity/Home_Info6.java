/*
 * Shows a paged list of records fetched through HttpService in a RecyclerView, with
 * pull-to-refresh, manual load-more, keyword search and a province/city area filter. Every list
 * request goes through GetCarData, which appends each returned page to auctionBeanListlist and
 * hands that same list to the adapter. The fields page, areas and keyWord hold the current query;
 * the search, refresh and area handlers each reset them before fetching again. Tapping a row
 * checks for a stored login token and a stored membership flag. It then either opens login, shows
 * a membership popup, or saves browse history and opens the detail screen. A response state of 401
 * or 403 from any request is passed to LoginActivity.orLogin.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Home_Info6 extends BaseActivity {
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initView. After the first successful fetch its data list is auctionBeanListlist,
     * so a row position is also an index into that list.
     */
    private InfoListAdapter adapter;
    private Activity thisContext;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    //搜索
    @BindView(R.id.search_edt)
    public EditText search_edt;
    @BindView(R.id.search_btn)
    public TextView search_btn;
    /**
     * Shown when a list or permission request starts and dismissed in that request's onNext or
     * onError.
     */
    private CustomloadingDialog customloadingDialog;
    private static String TAG = "Home_Info6";
    public CountDownTimer countDownTimer;

    /**
     * 选择地址区
     */
    public Dialog selcetAreaDialog;
    public View mPopView;
    public PopupWindow mPopupWindow;
    /**
     * 切换地址
     */
    private String addName, addadd;
    private List<String> numlist = new ArrayList<>();
    private List<String> numlist2 = new ArrayList<>();
    //提示会员特权
    public Dialog vipdialog;
    public View vipview;
    @BindView(R.id.address_view)
    public LinearLayout address_view;
    @BindView(R.id.address)
    public TextView address;
    /**
     * Holds the last parsed response of either GetChoose or GetCityChoose; each overwrites it, so
     * it reflects whichever answered last.
     */
    public SelectCityBeans DATA;
    /**
     * After a successful GetChoose this is the very list the province adapter shows, so a clicked
     * position indexes it directly.
     */
    public List<SelectCityBeans.DataBean> proList = new ArrayList<>();
    /**
     * After a successful GetCityChoose this is the list the city adapter shows, which the city
     * click handler indexes by position.
     */
    public List<SelectCityBeans.DataBean> cityList = new ArrayList<>();
    private SetleteAddsAdapter proAdapter;
    private SetleteCityAdapter cityAdapter;
    public View inflateArea;
    public CountDownTimer secondTimer;
    @BindView(R.id.text)
    public TextView text;

    /**
     * page is the 1-based number of the last requested page; limit is the page size used by search
     * and load-more, while the other fetches pass 10 directly.
     */
    private int page = 1, limit = 10;
    /**
     * initData sets all five to empty strings. Only areas and keyWord are reassigned in this
     * class; token, auctionSort and biddingState keep the empty value for every request.
     */
    private String token, areas, auctionSort, biddingState, keyWord;
    private AuctionListBeans autionBeans;
    /**
     * Holds only the records of the most recent page, before they are appended to the accumulated
     * list.
     */
    private List<AuctionListBeans.DataBean.RecordsBean> auctionBeanList = new ArrayList<>();
    /**
     * Accumulates every page fetched since the last reset; clearing it is what starts a new result
     * set.
     */
    private List<AuctionListBeans.DataBean.RecordsBean> auctionBeanListlist = new ArrayList<>();

    private AuthorityBean authorityBeanbean;

    /**
     * Handles the back arrow, the area selector and the search button.
     */
    @OnClick({R.id.address_view, R.id.search_btn, R.id.collect_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
            case R.id.address_view:
                // GetChoose is asynchronous and delivers its result on the main thread after this
                // click handler returns. By then setAddress_view has created proAdapter, which
                // GetChoose's onNext fills.
                GetChoose(1, 1);
                setAddress_view();
                break;
            case R.id.search_btn:
                // An empty box shows a prompt and changes no state, so the current list and page
                // stay as they were.
                if (search_edt.getText().toString().equals("")) {
                    Tos.show(thisContext, "请输入搜索内容");
                } else {
                    // The search keeps the area and starts again from page 1.
                    auctionBeanListlist.clear();
                    adapter.notifyDataSetChanged();
                    keyWord = search_edt.getText().toString();
                    page = 1;
                    // Passes the limit field as page size, unlike refresh and the area handlers,
                    // which pass 10.
                    GetCarData(token, areas, page, limit, auctionSort, biddingState, keyWord);//筛选 排序 搜索
                }
                break;
            default:
                break;
        }
    }


    /**
     * 车辆处置列表
     */
    private void GetCarData(String token, String areaId, int pageNum, int pageSize, String auctionSort, String biddingState, String keyword) {
        // Shown before the request and dismissed in onNext or onError.
        customloadingDialog.show();
        new HttpService().GetCarData(token, areaId, pageNum, pageSize, auctionSort, biddingState, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        customloadingDialog.dismiss();
                        Log.i("招标拍卖请求数据打印---------------------s:" + s);
                        // The state field decides the branch; a state other than 200, 401 or 403
                        // shows the server message and leaves the list unchanged.
                        autionBeans = JSON.parseObject(s, AuctionListBeans.class);
                        switch (autionBeans.getState()) {
                            case 200:
                                // Example: after page 1 returns 10 records and page 2 returns 10,
                                // auctionBeanListlist holds 20 and the adapter shows all 20.
                                auctionBeanList = autionBeans.getData().getRecords();
                                auctionBeanListlist.addAll(auctionBeanList);
                                adapter.setNewData(auctionBeanListlist);
                                break;
                            case 401:
                            case 403:
                                // Neither the list nor page is changed here, so a later load-more
                                // moves on to the next page number.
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
                        page = pageNum - 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Configures pull-to-refresh and load-more on the layout; initData calls it after the first
     * fetch.
     */
    private void Refresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);//禁止自动加载
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only fires when the user pulls up, because auto load-more is turned
                // off above.
                page++;
                GetCarData(token, areas, page, limit, auctionSort, biddingState, keyWord);//筛选 排序 搜索

                // Ends the footer animation right away, before the request answers; the loading
                // dialog covers the wait instead.
                refreshLayout.finishLoadMore();//结束加载更多
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the list and keyword but keeps areas, so the chosen region stays
                // in effect. Sort and state are passed as empty strings.
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                keyWord = "";
                GetCarData("", areas, page, 10, "", "", "");
                refreshLayout.finishRefresh();//结束刷新
            }
        });

    }

    //切换地址
    private void setAddress_view() {
        // Builds the two-column area picker each time it opens; proAdapter and cityAdapter are
        // recreated, so earlier selections are not kept.
        inflateArea = LayoutInflater.from(Home_Info6.this).inflate(R.layout.address_dialog, null);
        RecyclerView recyclerView_pro = inflateArea.findViewById(R.id.recyclerView_pro);
        RecyclerView recyclerView_city = inflateArea.findViewById(R.id.recyclerView_city);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_pro.setLayoutManager(layoutManager);
        proAdapter = new SetleteAddsAdapter(Home_Info6.this);
        recyclerView_pro.setAdapter(proAdapter);

        proAdapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> {
            // addadd keeps the province name so a later city row with areaId 0 can show it.
            addadd = proList.get(position).getAreaName();
            proAdapter.setIndex(addadd);
            int id = proList.get(position).getAreaId();
            // Row 0 is handled as the nationwide choice: it drops the area filter, resets paging
            // and the keyword, reloads and closes the dialog without fetching cities.
            if (position == 0) {
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                address.setText("全国");
                areas = "";
                page = 1;
                keyWord = "";
                GetCarData("", "", page, 10, "", "", "");
                selcetAreaDialog.dismiss();
            } else {
                // Starts the city fetch before cityAdapter is created below. This works because
                // onNext runs on the main thread only after this click handler has assigned
                // cityAdapter.
                GetCityChoose(id, 2);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_city.setLayoutManager(layoutManager1);
                cityAdapter = new SetleteCityAdapter(Home_Info6.this);
                recyclerView_city.setAdapter(cityAdapter);
                // The city click handler is attached to the adapter just created for the chosen
                // province, so it reads cityList as filled for that province.
                cityAdapter.setOnItemClickListener((BaseQuickAdapter quickAdapter1, View view1, int position1) -> {
                    // A city row with areaId 0 shows the province name and fetches with no area
                    // filter, which later requests keep too. Any other id becomes the area filter
                    // for this and later requests.
                    page = 1;
                    keyWord = "";
                    if (cityList.get(position1).getAreaId() != 0) {
                        areas = String.valueOf(cityList.get(position1).getAreaId());
                        auctionBeanListlist.clear();
                        addName = cityList.get(position1).getAreaName();
                        cityAdapter.setIndex(addName);
                        address.setText(addName);
                        GetCarData("", areas, page, 10, "", "", "");
                    } else {
                        areas = "";
                        auctionBeanListlist.clear();
                        address.setText(addadd);
                        GetCarData("", "", page, 10, "", "", "");
                    }
                    adapter.notifyDataSetChanged();
                    selcetAreaDialog.dismiss();
                });

            }
        });

        // Each call builds a new Dialog; only the latest is kept in selcetAreaDialog, which the
        // click handlers dismiss.
        selcetAreaDialog = new Dialog(this, R.style.loading_dialog);
        selcetAreaDialog.setCanceledOnTouchOutside(true);
        selcetAreaDialog.setContentView(inflateArea);
        Window window = selcetAreaDialog.getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, so the picker spans the screen horizontally.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        selcetAreaDialog.setOnDismissListener((DialogInterface di) -> {
            selcetAreaDialog.cancel();
        });
        selcetAreaDialog.show();
    }


    /*选省*/
    public void GetChoose(int parentId, int level) {
        // proList is emptied at once and replaced only on a 200. After any other state it stays
        // empty.
        proList.clear();
        // Level 1 with parent 1 is what the area button passes for provinces; GetCityChoose passes
        // level 2 with a province id.
        new HttpService().GetCityChoose(parentId, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        DATA = JSON.parseObject(s, SelectCityBeans.class);
                        switch (DATA.getState()) {
                            case 200:
                                // proList takes the response list itself, keeping it and the
                                // adapter in step for position lookups.
                                proList = DATA.getData();
                                proAdapter.setNewData(proList);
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


    /*选市*/
    public void GetCityChoose(int parentId, int level) {
        // Cleared at once; on a request error nothing is shown and the list stays empty.
        cityList.clear();
        new HttpService().GetCityChoose(parentId, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        DATA = JSON.parseObject(s, SelectCityBeans.class);
                        switch (DATA.getState()) {
                            case 200:
                                // cityList takes the response list itself, so the city click
                                // handler's positions match what the adapter shows.
                                cityList = DATA.getData();
                                cityAdapter.setNewData(cityList);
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


    @Override
    public int getLayoutId() {
        // The screen uses the activity_home_info2 layout, which must contain every view bound with
        // BindView above.
        return R.layout.activity_home_info2;
    }

    @Override
    public void initData() {
        // Uses customloadingDialog and adapter, so initView must already have created them.
        super.initData();
        token = "";
        areas = "";
        page = 1;
        limit = 10;
        auctionSort = "";
        biddingState = "";
        keyWord = "";//筛选 排序 搜索
        // The first load asks for page 1 of 10 with every filter empty, matching the state set
        // just above.
        GetCarData("", "", 1, 10, "", "", "");
        Refresh();
    }

    @Override
    public void initView() {
        super.initView();
        // thisContext is set first because every later callback and dialog in this class uses it.
        thisContext = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)
                .statusBarDarkFont(true)//Dark字体黑色，Light字体白色
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        txt_title.setText("车辆处置");

        // The address label starts at the nationwide label, matching the empty areas value from
        // initData.
        address.setText("全国");
        customloadingDialog = new CustomloadingDialog(thisContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        adapter = new InfoListAdapter(thisContext);
        recyclerView.setAdapter(adapter);
        // Taps go to loginorvip with the row position, which indexes auctionBeanListlist.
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
     * Inner adapter that renders one row per record using item_info2_list; key is stored but not
     * read in convert.
     */
    public class InfoListAdapter extends BaseQuickAdapter<AuctionListBeans.DataBean.RecordsBean, BaseViewHolder> {

        private Activity mCentext;
        private String key;

        public InfoListAdapter(Activity activity) {
            super(R.layout.item_info2_list);
            mCentext = activity;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }


        @Override
        public void convert(BaseViewHolder helper, AuctionListBeans.DataBean.RecordsBean item) {
            // The record's creation time feeds TimeFormat, whose formatted strings build the title
            // and the time label.
            long time = item.getCreateTime().getTime();
            TimeFormat timeFormat = new TimeFormat(mContext, time);
            TextView title0 = helper.getView(R.id.title0);
            TextView title = helper.getView(R.id.title);
            TextView text = helper.getView(R.id.text);
            TextView times00 = helper.getView(R.id.times0);
            TextView address_text = helper.getView(R.id.address_text);

            title0.setText("报废车");
            String areaName;
            // When the area name holds a space, only the text after the first space is used.
            // Example: "AA BB" gives the prefix "AA", and substring from its length plus 1 yields
            // "BB".
            if (item.getAreaName() != null && item.getAreaName().contains(" ")) {
                areaName = item.getAreaName().substring(0, item.getAreaName().indexOf(" "));
                // A LISTtitleV1 value of "true" passes the title through
                // HomeDataListTitle.listTitle. A null value or any other value uses the raw title.
                if (StartActivity.LISTtitleV1 != null) {
                    if (StartActivity.LISTtitleV1.equals("true")) {
                        // The title is the formatted time without its last five characters, then
                        // the area text, then the title, joined with no separator.
                        areaName = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areaName.length() + 1) + HomeDataListTitle.listTitle(item.getTitle());
                    } else {
                        areaName = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areaName.length() + 1) + item.getTitle();
                    }
                } else {
                    areaName = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areaName.length() + 1) + item.getTitle();
                }
            } else {
                if (StartActivity.LISTtitleV1 != null) {
                    if (StartActivity.LISTtitleV1.equals("true")) {
                        areaName = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + HomeDataListTitle.listTitle(item.getTitle());
                    } else {
                        areaName = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + item.getTitle();
                    }
                } else {
                    areaName = timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + item.getTitle();
                }

            }
            title.setText(areaName);
            address_text.setText("地址：" + item.getAreaName());
            text.setText("车辆种类：" + item.getIndustryName());
            // The time label likewise drops the last five characters of its formatted string, so
            // that string must be at least five characters long.
            times00.setText(timeFormat.getDetailTime().substring(0, timeFormat.getDetailTime().length() - 5));

        }
    }

    /**
     * Fetches the user's browsing permission with the given bearer token and stores the result as
     * the membership flag.
     */
    public void browse(String token) {
        customloadingDialog.show();
        new HttpService().GetBroPre(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        customloadingDialog.dismiss();
                        authorityBeanbean = JSON.parseObject(s, AuthorityBean.class);
                        // Rebinds the adapter to the accumulated list before the state is checked,
                        // so it happens for every response that reaches onNext.
                        adapter.setNewData(auctionBeanListlist);
                        switch (authorityBeanbean.getCode()) {
                            case 200:
                                // A true browse_status is stored as "1" and false as "0".
                                // loginorvip treats "0" as the case that shows the membership
                                // popup.
                                SpUtils.put(thisContext, "User_vipStatus", authorityBeanbean.getBrowse_status() ? "1" : "0");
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

    /**
     * Switches the bar colors and shows a full-screen membership popup. Both buttons set the
     * status bar back and dismiss the popup; the confirm button then opens VipActivity.
     */
    public void initPopWindow() {
        ImmersionBar.with(thisContext)
                .statusBarColor(R.color.aTM)
                .statusBarDarkFont(true)//Dark字体黑色，Light字体白色
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.aTM));

        mPopView = thisContext.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
        // FILL_PARENT in both directions makes the popup cover the whole window. Outside touches
        // are turned off, so it is closed only through its two buttons.
        mPopupWindow = new PopupWindow(mPopView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        mPopupWindow.setOutsideTouchable(false);
        ImageView close = mPopView.findViewById(R.id.close_big);
        ImageView okay_btn1 = mPopView.findViewById(R.id.okay_btn1);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                //恢复状态栏颜色
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.bluessss)
                        .statusBarDarkFont(true)//Dark字体黑色，Light字体白色
                        .init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });
        okay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复状态栏颜色
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.bluessss)
                        .statusBarDarkFont(true)//Dark字体黑色，Light字体白色
                        .init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                mPopupWindow.dismiss();
                Intent i = new Intent(thisContext, VipActivity.class);
                thisContext.startActivity(i);
            }
        });
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }

    /*登录和VIP判断跳转页面*/
    public void loginorvip(int i) {
        // Re-reads the token from SpUtils on every tap; an empty token opens LoginActivity with
        // request code 10001, which onActivityResult handles.
        StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
        if (StartActivity.TOKEN.equals("")) {
            Tos.show(thisContext, "您尚未登录");
            Intent intent = new Intent(thisContext, LoginActivity.class);
            thisContext.startActivityForResult(intent, 10001);
        } else {
            // browse runs asynchronously, so the flag read next is the value saved by an earlier
            // browse call, not by this one.
            browse("Bearer " + StartActivity.TOKEN);
            StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
            if (StartActivity.VIPTOKEN.equals("0")) {
                //会员弹窗
                initPopWindow();
            } else {
                //保存浏览历史
                MainActivity.browseList6.add(auctionBeanListlist.get(i));
                // The whole history list, including the item just added, is serialized to JSON and
                // saved under browse_Home6, replacing the earlier value.
                String products = JSON.toJSON(MainActivity.browseList6).toString();
                SpUtils.put(thisContext, "browse_Home6", products);
                Intent detail = new Intent(thisContext, Detail_HomeInfo6.class);
                // The record id is passed as a string extra named infoId.
                detail.putExtra("infoId", "" + auctionBeanListlist.get(i).getId());
                startActivity(detail);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from login with code 10001, the stored token is read again and, if present,
        // browse refreshes the membership flag; the tapped item is not opened.
        switch (requestCode) {
            case 10001:
                StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
                if (StartActivity.TOKEN.equals("")) {
                    Tos.show(thisContext, "您尚未登录");
                } else {
                    browse("Bearer " + StartActivity.TOKEN);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (secondTimer != null) {
            secondTimer.cancel();
        }
        if (customloadingDialog != null) {
            customloadingDialog.dismiss();
        }
    }


    /**
     * Builds a centered, full-screen membership dialog into vipdialog; it is not shown here. Every
     * button cancels it, and the middle button also opens VipActivity.
     */
    public void vipwindow() {
        vipview = LayoutInflater.from(thisContext).inflate(R.layout.dialog_vip_go, null);
        ImageView close = vipview.findViewById(R.id.close_big);
        TextView vip_go = vipview.findViewById(R.id.okay_btn1);
        TextView vip_btn = vipview.findViewById(R.id.okay_btn);
        close.setOnClickListener(v -> {
            vipdialog.cancel();
        });
        vip_go.setOnClickListener(v -> {
            vipdialog.cancel();
        });
        vip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipdialog.cancel();
                Intent intent = new Intent();
                intent.setClass(thisContext, VipActivity.class);
                startActivity(intent);
            }
        });

        // Created after the click listeners above, which refer to vipdialog only when clicked, by
        // which time it is assigned.
        vipdialog = new Dialog(thisContext, R.style.DialogCentre);
        vipdialog.setCanceledOnTouchOutside(true);
        vipdialog.setContentView(vipview);
        Window window = vipdialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        vipdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vipdialog.cancel();
            }
        });

    }

}
