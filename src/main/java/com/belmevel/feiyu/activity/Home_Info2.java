/*
 * Shows a paged, pull-to-refresh list of tender records from HttpService, with a keyword search
 * and a two-level province and city picker, each of which resets paging and reloads through
 * GetAutionData. The fields page, areas, keyWord, token, auctionSort and biddingState carry the
 * current query between refresh, load-more, search and area picks, and auctionBeanListlist gathers
 * every loaded page and backs the list adapter. initData's first request uses the loading dialog
 * and adapter that initView creates, so initView has to run first. Tapping a row needs a stored
 * login token, then checks membership through browse and either shows a membership popup or
 * records the row and opens Detail_HomeInfo2. InfoListAdapter draws each row differently for
 * visitors, members and non-members.
 */
package com.belmevel.feiyu.activity;

import android.annotation.SuppressLint;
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
import java.util.Random;

/**
 * Activity for the tender list; its layout comes from getLayoutId, and BaseActivity calls initView
 * and initData on it.
 */
public class Home_Info2 extends BaseActivity {

    private static String TAG ="Home_Info2";

    @BindView(R.id.text)
    public TextView text;

    @BindView(R.id.txt_title)
    public TextView txt_title;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Created in initView and handed auctionBeanListlist by every successful list response.
     */
    private InfoListAdapter adapter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.search_edt)
    public EditText search_edt;

    @BindView(R.id.search_btn)
    public TextView search_btn;

    private CustomloadingDialog customloadingDialog;

    private Activity thisContext;

    private AuthorityBean authorityBeanbean;

    /**
     * Last parsed area response, shared by GetChoose and GetCityChoose, so it holds whichever of
     * the two answered last.
     */
    public SelectCityBeans DATA;
    private SetleteCityAdapter cityAdapter;
    private SetleteAddsAdapter proAdapter;
    /**
     * Name of the city last picked in the area dialog; it becomes the address label.
     */
    private String addName;
    /**
     * Name of the province last picked; it is shown as the label when the province's
     * whole-province entry is chosen.
     */
    private String addadd;
    public Dialog selcetAreaDialog;
    public View inflateArea;
    /**
     * Replaced by the server's list on each successful province request, so a position in
     * proAdapter indexes this list directly.
     */
    public List<SelectCityBeans.DataBean> provinceList = new ArrayList<>();
    /**
     * Replaced by the server's list on each successful city request; cityAdapter positions index
     * it.
     */
    public List<SelectCityBeans.DataBean> cityList = new ArrayList<>();

    /**
     * Query state reused by search and load-more; page starts at 1 and limit stays 10 in the shown
     * code.
     */
    private int page = 1;
    private int limit = 10;
    private String token;
    private String areas;
    private String auctionSort;
    private String biddingState;
    private String keyWord;

    /**
     * Last parsed list response; only its state, message and records are read.
     */
    private AuctionListBeans autionBeans;

    /**
     * Filled in initView; convert picks one entry at random for masked rows.
     */
    private List<String> numlist = new ArrayList<>();

    /**
     * Filled in initView; convert picks one entry at random as each row's count.
     */
    private List<String> numlist2 = new ArrayList<>();

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.address_view)
    public LinearLayout address_view;


    /**
     * Records of the latest page only.
     */
    private List<AuctionListBeans.DataBean.RecordsBean> auctionBeanList = new ArrayList<>();
    /**
     * Every record loaded for the current query, in load order; the adapter shows this list and
     * row clicks index into it.
     */
    private List<AuctionListBeans.DataBean.RecordsBean> auctionBeanListlist = new ArrayList<>();


    public CountDownTimer countdownTimer2;
    public CountDownTimer countdownTimer;

    /**
     * Shows the loading dialog, runs the request on the io scheduler and handles the answer on the
     * main thread. The arguments are sent as given rather than read from the fields, so refresh
     * and area picks can send empty token, sort and state while the fields keep their values.
     * Because a 200 answer appends rather than replaces, any caller starting a new query has to
     * clear auctionBeanListlist first, as refresh, search and the area picks do.
     */
    private void GetAutionData(String findtoken, String fildareas, int fildpage, int filedlimit, String filedauctionSort, String filedbiddingState, String fildkeyWord) {
        customloadingDialog.show();
        new HttpService().GetAutionData(findtoken, fildareas, fildpage, filedlimit, filedauctionSort, filedbiddingState, fildkeyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The dialog is dismissed before parsing, so it closes for every state
                        // code.
                        customloadingDialog.dismiss();
                        Log.i("招标拍卖请求数据打印---------------------s:" + s);
                        autionBeans = JSON.parseObject(s, AuctionListBeans.class);
                        // 200 shows the rows, 401 and 403 send the user to login, and any other
                        // state shows the server's message.
                        switch (autionBeans.getState()) {
                            case 200:
                                // Example: page 1 brings 10 records and page 2 brings 10 more, so
                                // the list then holds 20 and the adapter is given the same list
                                // instance again.
                                auctionBeanList = autionBeans.getData().getRecords();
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
                        // A failed load-more gives its page back, so the next pull-up asks for it again.
                        if (fildpage > 1 && fildpage == page) page--;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 刷新操作
    private void Refresh() {
        // Turns on both pull gestures and wires them to the shared paging fields.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is asked for only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; for example the first pull-up after a
                // fresh load asks for page 2, and if that fails onError sets it back to 1.
                page++;
                //上拉加载的时候  添加数据
                GetAutionData(token, areas, page, limit, auctionSort, biddingState, keyWord);
                // The footer is closed as soon as the request starts, not when data arrives; the
                // loading dialog covers the wait.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing first keeps the page-1 response from being appended to the old rows.
                // Paging restarts at 1 without a keyword, so load-more goes on with this list.
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                keyWord = "";
                //表示下拉刷新的话  重新加载数据
                GetAutionData("", areas, page, 10, "", "", "");
                // As with load-more, the header closes right away while the request is still
                // running.
                refreshlayout.finishRefresh();
            }
        });
    }


    /**
     * 地址选择
     */
    private void setAddress_view() {
        // A new dialog and adapters are built on every call; the province rows arrive through
        // GetChoose, which Onclick starts just before this method.
        inflateArea = LayoutInflater.from(this).inflate(R.layout.address_dialog, null);
        RecyclerView recyclerView_pro = inflateArea.findViewById(R.id.recyclerView_pro);
        RecyclerView recyclerView_city = inflateArea.findViewById(R.id.recyclerView_city);
        LinearLayoutManager manager_pro = new LinearLayoutManager(this);
        manager_pro.setOrientation(RecyclerView.VERTICAL);
        recyclerView_pro.setLayoutManager(manager_pro);
        proAdapter = new SetleteAddsAdapter(this);
        recyclerView_pro.setAdapter(proAdapter);
        // Province picks reuse addadd both for the highlight and, later, as the label for a
        // whole-province choice.
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            addadd = provinceList.get(position).getAreaName();
            proAdapter.setIndex(addadd);
            int areaId = provinceList.get(position).getAreaId();
            // The first province entry stands for the whole country. Picking it clears the rows,
            // the stored area and the keyword, and reloads from page 1 with no area filter.
            if (position == 0) {
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                areas = "";
                page = 1;
                keyWord = "";
                address.setText("全国");
                GetAutionData("", "", page, 10, "", "", "");
                selcetAreaDialog.dismiss();
            } else {
                // The level-2 request starts before the new cityAdapter exists, but its answer
                // comes back later on the main thread, so it fills the adapter created below.
                GetCityChoose(areaId, 2);
                LinearLayoutManager manager_city = new LinearLayoutManager(this);
                manager_city.setOrientation(RecyclerView.VERTICAL);
                recyclerView_city.setLayoutManager(manager_city);
                // A fresh city adapter and click listener replace the old ones on each province
                // pick, so city positions always match the latest cityList.
                cityAdapter = new SetleteCityAdapter(this);
                recyclerView_city.setAdapter(cityAdapter);
                cityAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                    String selectedAreas;
                    // A city with areaId 0 stands for the whole chosen province. The list is
                    // reloaded without an area filter, areas is cleared to match, and the label
                    // shows the province name.
                    if (cityList.get(position1).getAreaId() == 0) {
                        auctionBeanListlist.clear();
                        address.setText(addadd);
                        areas = "";
                        selectedAreas = "";
                    } else {
                        // The city id is kept in areas, so later refreshes and load-more requests
                        // stay filtered to that city.
                        areas = String.valueOf(cityList.get(position1).getAreaId());
                        auctionBeanListlist.clear();
                        addName = cityList.get(position1).getAreaName();
                        cityAdapter.setIndex(addName);
                        address.setText(addName);
                        selectedAreas = areas;
                    }
                    // Either way paging restarts at 1 without a keyword.
                    adapter.notifyDataSetChanged();
                    page = 1;
                    keyWord = "";
                    // selectedAreas holds the same value as areas in both branches, so this
                    // request and later refreshes use one filter.
                    GetAutionData("", selectedAreas, page, 10, "", "", "");
                    selcetAreaDialog.dismiss();
                });
            }
        });
        // The dialog fills the screen width and wraps its height, and a touch outside closes it.
        selcetAreaDialog = new Dialog(this, R.style.loading_dialog);
        selcetAreaDialog.setCanceledOnTouchOutside(true);
        selcetAreaDialog.setContentView(inflateArea);
        Window window = selcetAreaDialog.getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Dismissing the dialog by any path also cancels it.
        selcetAreaDialog.setOnDismissListener(dialog -> selcetAreaDialog.cancel());
        selcetAreaDialog.show();
    }

    /**
     * Loads the first-level area list into provinceList and proAdapter; Onclick calls it with
     * parent 1 and level 1. The list is cleared first, and errors are ignored, so a failed request
     * leaves the picker empty.
     */
    public void GetChoose(int parentId, int level) {

        provinceList.clear();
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
                                provinceList = DATA.getData();
                                // proAdapter is read only when the answer arrives, by which time
                                // setAddress_view has created it.
                                proAdapter.setNewData(provinceList);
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
     * Loads the cities under parentId into cityList and cityAdapter; the list is cleared first and
     * errors are ignored, so a failed request leaves the city column empty.
     */
    public void GetCityChoose(int parentId, int level) {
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

    /**
     * Handles the back button, search button and address label, all bound through ButterKnife.
     */
    @OnClick({R.id.collect_back, R.id.search_btn,R.id.address_view})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
            case R.id.search_btn:
                // Only an exact empty string is refused; text made of spaces is sent as the
                // keyword.
                if (search_edt.getText().toString().equals("")) {
                    Tos.show(thisContext, "请输入搜索内容");
                } else {

                    // The search starts at page 1 with the current area, sort and state, and only
                    // the keyword changes. The old rows are cleared so that only results for the
                    // new keyword are shown.
                    auctionBeanListlist.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    keyWord = search_edt.getText().toString();
                    // Unlike refresh, search sends the token, sort and state fields as they are.
                    GetAutionData(token, areas, page, limit, auctionSort, biddingState, keyWord);
                }

                break;
            case R.id.address_view:
                // The province request is started before the dialog exists; its answer fills the
                // proAdapter that setAddress_view is about to create.
                GetChoose(1, 1);
                setAddress_view();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info2;
    }

    /**
     * Sets every query field to its start value, loads page 1 without filters, then hooks up the
     * refresh gestures.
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
        GetAutionData(token, areas, page, limit, auctionSort, biddingState, keyWord);
        Refresh();
    }

    // 判断是否为会员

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
                        // The list is re-bound before the state check, so it is redrawn for every
                        // response state.
                        adapter.setNewData(auctionBeanListlist);
                        switch (authorityBeanbean.getCode()) {
                            case 200:
                                if (authorityBeanbean.getBrowse_status()) {
                                    SpUtils.put(thisContext, "User_vipStatus", "1");
                                } else {
                                    SpUtils.put(thisContext, "User_vipStatus", "0");
                                }
                                // The stored value is read back rather than the flag used
                                // directly, so VIPTOKEN always matches what SpUtils holds.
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
                        // A failed check only closes the dialog, leaving the stored status as it
                        // was.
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

        // thisContext is set before anything else here, and later code in this class uses it as
        // both context and activity.
        thisContext = this;
        //沉浸栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)
                .statusBarDarkFont(true)
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        txt_title.setText("招投标");
        address.setText("全国");
        customloadingDialog = new CustomloadingDialog(thisContext);
        adapter = new InfoListAdapter(thisContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        recyclerView.setAdapter(adapter);
        // Row taps pass the adapter position, which loginorvip uses as an index into
        // auctionBeanListlist.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                loginorvip(position);
            }
        });
        // Ten entries sampled at random in convert.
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

        // Seventeen entries sampled at random in convert, so repeated values make some counts come
        // up more often than others.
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

    public View mPopView;
    public PopupWindow mPopupWindow;

    /**
     * Builds and shows a full-screen membership popup, first switching the status and navigation
     * bars to the popup colour. Both buttons set the bars back before or after closing it, and the
     * confirm button then opens VipActivity. A new popup is built on each call.
     */
    public void initPopWindow() {
        //获取popupwindow布局，并设置
        ImmersionBar.with(thisContext)
                .statusBarColor(R.color.aTM)
                .statusBarDarkFont(true)
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.aTM));

        mPopView = thisContext.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //点击popupwindow外不消失
        mPopupWindow.setOutsideTouchable(false);
        ImageView close = mPopView.findViewById(R.id.close_big);
        ImageView okay = mPopView.findViewById(R.id.okay_btn1);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.bluessss)
                        .statusBarDarkFont(true)
                        .init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.bluessss)
                        .statusBarDarkFont(true)
                        .init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                mPopupWindow.dismiss();
                thisContext.startActivity(new Intent(thisContext, VipActivity.class));
            }
        });
        //居中显示弹窗
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }


    /**
     * Reads the token from SpUtils into StartActivity.TOKEN. With no token it opens LoginActivity
     * for request 10001, which onActivityResult handles. With a token it starts a membership check
     * and, unless the stored status is "0", records the row and opens its detail screen.
     */
    public void loginorvip(int position) {
        //获取储存的token
        StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
        if (StartActivity.TOKEN.equals("")) {
            Tos.show(thisContext, "您尚未登录");
            Intent intent = new Intent(thisContext, LoginActivity.class);
            thisContext.startActivityForResult(intent, 10001);
        } else {
            {
                // browse answers later, so the check below reads the status already stored; the
                // new answer only applies from the next tap.
                browse("Bearer " + StartActivity.TOKEN);
                StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
                // Only an exact "0" shows the popup; any other stored value lets the row open.
                if (StartActivity.VIPTOKEN.equals("0")) {
                    initPopWindow();
                } else {
                    // The row is appended to the shared MainActivity.browseList2 on every open, so
                    // opening it twice adds it twice, and the whole list is saved as JSON under
                    // browse_Home2.
                    MainActivity.browseList2.add(auctionBeanListlist.get(position));
                    String json = JSON.toJSON(MainActivity.browseList2).toString();
                    SpUtils.put(thisContext, "browse_Home2", json);
                    Intent intent = new Intent(thisContext, Detail_HomeInfo2.class);
                    // The id is sent as a string extra named infoId.
                    intent.putExtra("infoId", "" + auctionBeanListlist.get(position).getId());
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * After the login screen returns for request 10001, the token is read again and, if present,
     * membership is refreshed; the tapped row is not opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
            if (StartActivity.TOKEN.equals("")) {
                Tos.show(thisContext, "您尚未登录");
            } else {
                {
                    browse("Bearer " + StartActivity.TOKEN);
                }
            }
        }
    }


    /**
     * Inner class, so convert reads numlist, numlist2 and the static login and member fields when
     * each row is bound.
     */
    public class InfoListAdapter extends BaseQuickAdapter<AuctionListBeans.DataBean.RecordsBean, BaseViewHolder> {
        private Activity mCentext;

        private String key;


        public InfoListAdapter(Activity centext) {
            super(R.layout.item_home_bt_list);
            mCentext = centext;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }


        /**
         * Builds the title from the creation time, area and title, then picks the count, address
         * and price lines by login and member status.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void convert(BaseViewHolder helper, AuctionListBeans.DataBean.RecordsBean item) {

            // getCreateTime must not be null here, since its time is read directly.
            long datatime = item.getCreateTime().getTime();
            TimeFormat timeFormat = new TimeFormat(mContext, datatime);

            TextView title = helper.getView(R.id.title);
            TextView title0 = helper.getView(R.id.title0);
            TextView text1 = helper.getView(R.id.text1);
            TextView cishutext = helper.getView(R.id.cishu_text);
            TextView timestext = helper.getView(R.id.times0);
            TextView addresstext = helper.getView(R.id.address_text);

            String listTitle;
            title0.setText("招标");

            // If the area name has a space, only the part after the first space is shown; for
            // "Hubei Wuhan" the prefix "Hubei" has length 5 and substring(6) gives "Wuhan".
            if (item.getAreaName() != null) {
                if (item.getAreaName().contains(" ")) {
                    String areaPrefix = item.getAreaName().substring(0, item.getAreaName().indexOf(" "));
                    //将tile的内容添加到 时间后展示
                    if (StartActivity.LISTtitleV1 != null && StartActivity.LISTtitleV1.equals("true")) {
                        listTitle = HomeDataListTitle.listTitle(item.getTitle());
                        // The time text drops the last five characters of getDetailTime1, so that
                        // string must be at least five characters long.
                        title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areaPrefix.length() + 1) + listTitle);
                    } else {
                        listTitle = item.getTitle();
                        title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(areaPrefix.length() + 1) + listTitle);
                    }

                } else {
                    if (StartActivity.LISTtitleV1 != null && StartActivity.LISTtitleV1.equals("true")) {
                        listTitle = HomeDataListTitle.listTitle(item.getTitle());
                        title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + listTitle);
                    } else {
                        listTitle = item.getTitle();
                        title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + item.getAreaName() + listTitle);

                    }

                }
            } else if (StartActivity.LISTtitleV1 != null && StartActivity.LISTtitleV1.equals("true")) {
                listTitle = HomeDataListTitle.listTitle(item.getTitle());
                title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + listTitle);
            } else {
                listTitle = item.getTitle();
                title.setText(timeFormat.getDetailTime1().substring(0, timeFormat.getDetailTime1().length() - 5) + listTitle);
            }
            // A new random pick is made on every bind, so the same row can show a different count
            // after scrolling.
            String cishu = numlist2.get(new Random().nextInt(numlist2.size()));
            cishutext.setText(cishu + " 次");
            // No token gives a masked address; a stored status of "1" gives the full area and, for
            // a "电议" price, "请电联"; any other logged-in status is drawn like a logged-out visitor.
            if (StartActivity.TOKEN.equals("")) {
                addresstext.setText("地址：*****");
                if (item.getStartPrice().equals("电议")) {
                    // For a "电议" price the row shows a random numlist entry followed by a fixed
                    // mask instead of the price.
                    text1.setText("电话:" + numlist.get(new Random().nextInt(numlist.size())) + "********");
                } else {
                    text1.setText("预估:" + item.getStartPrice());
                }
            } else if (StartActivity.VIPTOKEN.equals("1")) {
                addresstext.setText("地址：" + item.getAreaName());
                if (item.getStartPrice().equals("电议")) {
                    text1.setText("请电联");
                } else {
                    text1.setText("预估:" + item.getStartPrice());
                }
            } else {
                addresstext.setText("地址：*****");
                if (item.getStartPrice().equals("电议")) {
                    text1.setText("电话:" + numlist.get(new Random().nextInt(numlist.size())) + "********");
                } else {
                    text1.setText("预估:" + item.getStartPrice());
                }
            }
            // Same rule as the title: the last five characters of getDetailTime are dropped.
            timestext.setText(timeFormat.getDetailTime().substring(0, timeFormat.getDetailTime().length() - 5));

        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 会员弹窗
    ///////////////////////////////////////////////////////////////////////////

    public Dialog vipdialog;
    public View vipview;

    /**
     * Builds a full-screen, centred dialog with close, back and a button that opens VipActivity;
     * all three cancel the dialog first.
     */
    public void vipwindow() {
        vipview = LayoutInflater.from(thisContext).inflate(R.layout.dialog_vip_go, null);
        ImageView delete_image = vipview.findViewById(R.id.close_big);
        TextView fanhui = vipview.findViewById(R.id.okay_btn1);
        TextView call = vipview.findViewById(R.id.okay_btn);

        delete_image.setOnClickListener(v -> vipdialog.cancel());
        fanhui.setOnClickListener(v -> vipdialog.cancel());
        call.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                vipdialog.cancel();
                Intent intent = new Intent();
                intent.setClass(thisContext, VipActivity.class);
                startActivity(intent);
            }
        });


        // Each call makes a new dialog and view, replacing the ones held in vipdialog and vipview.
        vipdialog = new Dialog(thisContext,
                R.style.DialogCentre);
        vipdialog.setCanceledOnTouchOutside(true);
        vipdialog.setContentView(vipview);
        Window window = vipdialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Any dismiss path also cancels the dialog.
        vipdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vipdialog.cancel();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Running timers are cancelled, and the loading dialog and the membership popup are
        // dismissed so that their windows are not left attached to a destroyed activity.
        super.onDestroy();
        // Timers are cancelled only if one was assigned.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        if (null != countdownTimer2) {
            countdownTimer2.cancel();
        }
        if (null != customloadingDialog) {
            customloadingDialog.dismiss();
        }
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

}
