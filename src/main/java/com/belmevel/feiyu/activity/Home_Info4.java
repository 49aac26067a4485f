/*
 * Shows a paged list of records fetched through HttpService.GetPerSellData, with pull-to-refresh,
 * load-more, keyword search and a province-then-city area filter chosen in a dialog. Each response
 * is appended to auctionBeanListlist, which is the adapter's data. Refresh, search and area
 * choices first clear that list and reset the page, keyword and area fields, which later load-more
 * calls reuse. Tapping a row checks the stored token and VIP status, then opens the detail screen,
 * the login screen or a VIP prompt. Every request uses the loading dialog and adapter that
 * initView creates.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.belmevel.feiyu.bean.AuthorityBean;
import com.belmevel.feiyu.bean.PerSellListBeans;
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

public class Home_Info4 extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private static String TAG = "Home_Info4";

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.address_view)
    public LinearLayout address_view;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.null_view)
    public TextView null_view;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    private CustomloadingDialog customloadingDialog;
    @BindView(R.id.search_btn)
    public TextView search_btn;
    @BindView(R.id.search_edt)
    public EditText search_edt;
    @BindView(R.id.text)
    public TextView text;

    /**
     * This class never assigns either timer; onDestroy cancels each one only when it has been set.
     */
    public CountDownTimer countDownTimer;
    public CountDownTimer pollTimer;
    //窗口
    public Dialog selcetAreaDialog;
    /**
     * addadd keeps the name of the last tapped province and is shown as the label when its
     * whole-province row is chosen; addName keeps the last chosen city name.
     */
    private String addName, addadd;

    //筛选
    public View inflateArea;
    private SetleteCityAdapter cityAdapter;
    //省级
    private SetleteAddsAdapter proAdapter;
    /**
     * Click positions in the area dialog are read from these lists, so they must hold the same
     * data as their adapters; GetChoose and GetCityChoose replace them with each response's list.
     */
    public List<SelectCityBeans.DataBean> provinceList = new ArrayList<>();
    public List<SelectCityBeans.DataBean> cityList = new ArrayList<>();
    /**
     * Shared by the province and city requests, so it holds whichever response arrived last.
     */
    public SelectCityBeans DATA;
    /**
     * Area filter that load-more and search send; an empty string means no area filter.
     */
    private String areas;

    private Activity thisContext;

    private String token;

    /**
     * Number of the last page requested. Load-more increments it before asking, so after the
     * initial page 2 the first load-more asks for page 3.
     */
    private int page = 1;
    private int limit = 10;
    private String auctionSort;
    private String biddingState;
    private String keyWord;

    private InfoListAdapter adapter;

    public View mPopView;
    public PopupWindow mPopupWindow;

    private PerSellListBeans autionBeans;
    /**
     * auctionBeanList holds only the latest page, while auctionBeanListlist gathers every page
     * since the last clear and is the list that row positions index into.
     */
    private List<PerSellListBeans.DataBean.RecordsBean> auctionBeanList = new ArrayList<>();
    private List<PerSellListBeans.DataBean.RecordsBean> auctionBeanListlist = new ArrayList<>();

    private AuthorityBean authorityBeanbean;
    /**
     * Only GetPerSellData subscriptions are added here; onDestroy disposes them so late responses
     * stop reaching the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Uses its parameters rather than the fields, so each caller decides the token and filters for
     * that request. Work runs on the io scheduler and results come back on the main thread, where
     * the loading dialog is dismissed and the list is updated.
     */
    private void GetPerSellData(String token, String areas, int page, int limit, String auctionSort, String biddingState, String keyWord) {
        customloadingDialog.show();
        new HttpService().GetPerSellData(token, areas, page, limit, auctionSort, biddingState, keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        customloadingDialog.dismiss();
                        Log.i("请求数据打印---------------------s:" + s);

                        autionBeans = JSON.parseObject(s, PerSellListBeans.class);
                        // 200 appends the records, 401 and 403 send the user to login, and any
                        // other state shows the server's message.
                        switch (autionBeans.getState()) {
                            case 200:
                                auctionBeanList = autionBeans.getData().getRecords();
                                // Appends rather than replaces, so callers that start a new query
                                // must clear auctionBeanListlist first.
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
                        Home_Info4.this.page = page - 1;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets up the refresh layout once: manual load-more only, with classic header and footer
     * views.
     */
    private void Refresh() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                GetPerSellData(token, areas, page, limit, auctionSort, biddingState, keyWord);
                // Finishes the footer animation at once instead of waiting for the response; the
                // loading dialog covers the wait.
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes the refresh replace the rows instead of appending to them.
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                // Refresh always asks for page 2 with an empty keyword and no sort or state
                // filter, but keeps the current areas. Load-more goes on from there.
                page = 2;
                keyWord = "";
                GetPerSellData("", areas, page, 10, "", "", "");
                refreshLayout.finishRefresh();

            }
        });
    }

    /**
     * Builds a new area dialog on every call. A province tap either resets the filter to the whole
     * country or loads that province's cities into a freshly made city list.
     */
    private void setAddress_view() {
        inflateArea = LayoutInflater.from(this).inflate(R.layout.address_dialog, null);
        RecyclerView recyclerView_pro = inflateArea.findViewById(R.id.recyclerView_pro);//省级列表
        RecyclerView recyclerView_city = inflateArea.findViewById(R.id.recyclerView_city);//市级列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView_pro.setLayoutManager(linearLayoutManager);
        proAdapter = new SetleteAddsAdapter(this);
        recyclerView_pro.setAdapter(proAdapter);
        // position indexes provinceList, which GetChoose filled with the same data the province
        // adapter shows.
        proAdapter.setOnItemClickListener((adapter1, view, position) -> {
            addadd = provinceList.get(position).getAreaName();
            proAdapter.setIndex(provinceList.get(position).getAreaName());
            int id = provinceList.get(position).getAreaId();

            // Row 0 of the province list stands for the whole country: the label shows "全国" and
            // the area filter sent, now and later, is empty.
            if (position == 0) {
                auctionBeanListlist.clear();
                adapter.notifyDataSetChanged();
                address.setText("全国");
                areas = "";
                page = 2;
                keyWord = "";
                GetPerSellData("", "", page, 10, "", "", "");
                selcetAreaDialog.dismiss();

            } else {
                // The city adapter is created just below this request, yet it is ready in time,
                // because the response is delivered through the main thread only after this click
                // handler has returned.
                GetCityChoose(id, 2);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
                linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
                recyclerView_city.setLayoutManager(linearLayoutManager2);
                cityAdapter = new SetleteCityAdapter(this);
                recyclerView_city.setAdapter(cityAdapter);
                // position2 indexes cityList, which GetCityChoose replaces with the same list it
                // gives the city adapter.
                cityAdapter.setOnItemClickListener((adapter2, view2, position2) -> {
                    String selectedArea;
                    // A city with areaId 0 stands for the whole province. The label shows the
                    // province name and no area filter is sent. Both branches write the areas
                    // field, which load-more and search read later.
                    if (cityList.get(position2).getAreaId() == 0) {
                        auctionBeanListlist.clear();
                        address.setText(addadd);
                        areas = "";
                        selectedArea = "";
                    } else {
                        areas = String.valueOf(cityList.get(position2).getAreaId());
                        auctionBeanListlist.clear();
                        addName = cityList.get(position2).getAreaName();
                        cityAdapter.setIndex(cityList.get(position2).getAreaName());
                        address.setText(addName);
                        selectedArea = areas;
                    }
                    adapter.notifyDataSetChanged();
                    // Page 2 matches the page the first load in initData asks for, so load-more
                    // continues the same way after an area change.
                    page = 2;
                    keyWord = "";
                    GetPerSellData("", selectedArea, page, 10, "", "", "");
                    selcetAreaDialog.dismiss();

                });
            }
        });


        // Full-width, wrap-content dialog that closes on an outside touch.
        selcetAreaDialog = new Dialog(this, R.style.loading_dialog);
        selcetAreaDialog.setCanceledOnTouchOutside(true);// 设置可以取消
        selcetAreaDialog.setContentView(inflateArea);
        Window window = selcetAreaDialog.getWindow();
        //设置导航栏颜色
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        selcetAreaDialog.setOnDismissListener(dialog -> selcetAreaDialog.cancel());
        selcetAreaDialog.show();
    }

    /**
     * Loads the province list into provinceList and the province adapter. It clears the list at
     * once; on a failed request it stays empty, since onError does nothing.
     */
    public void GetChoose(int parentId, int type) {
        provinceList.clear();
        new HttpService().GetCityChoose(parentId, type)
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
                                // The list is replaced by the response's own list, keeping click
                                // positions in step with the adapter rows.
                                provinceList = DATA.getData();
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
     * Loads the cities of one province into cityList and the city adapter, following the same
     * state handling as GetChoose.
     */
    public void GetCityChoose(int parentId, int type) {
        // Clearing before the request means a failed load leaves the city list empty instead of
        // showing the previous province's cities.
        cityList.clear();

        new HttpService().GetCityChoose(parentId, type)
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
     * Back closes the screen, the area view opens the filter dialog, and the search button runs a
     * keyword search.
     */
    @OnClick({
            R.id.collect_back, R.id.address_view, R.id.search_btn
    })
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
            case R.id.address_view:
                //弹出地址筛选栏
                GetChoose(1, 1);
                setAddress_view();
                break;
            case R.id.search_btn:
                // Only an exactly empty string is refused, so text made of spaces is still sent as
                // a keyword.
                if (search_edt.getText().toString().equals("")) {
                    Tos.show(thisContext, "请输入搜索内容");

                } else {
                    auctionBeanListlist.clear();
                    adapter.notifyDataSetChanged();
                    keyWord = search_edt.getText().toString();
                    // Search keeps the filters and starts again from page 1.
                    page = 1;
                    GetPerSellData(token, areas, page, limit, auctionSort, biddingState, keyWord);
                }

                break;
        }
    }

    /**
     * This screen uses the activity_home_info2 layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info2;
    }


    @Override
    public void initData() {
        super.initData();

        token = "";
        areas = "";
        page = 2;
        limit = 10;
        auctionSort = "";
        biddingState = "";
        keyWord = "";
        // Literal values equal to the fields just set, so later load-more calls that read the
        // fields continue the same query.
        GetPerSellData("", areas, 2, 10, "", "", "");
        Refresh();
    }

    /**
     * Asks the server whether the bearer token may browse, saves the answer as "1" or "0" under
     * User_vipStatus and copies it to StartActivity.VIPTOKEN. On 401 or 403 it returns before
     * redrawing the list.
     */
    public void browse(String Bearer) {
        customloadingDialog.show();
        new HttpService().GetBroPre(Bearer)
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
                        // Rebinds the accumulated list before the state check, so the rows are
                        // redrawn whatever code comes back.
                        adapter.setNewData(auctionBeanListlist);
                        switch        (authorityBeanbean.getCode()) {
                            case 200:
                                SpUtils.put(thisContext, "User_vipStatus", authorityBeanbean.getBrowse_status() ? "1" : "0");
                                StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);

                                return;
                            default:
                                Tos.show(thisContext, authorityBeanbean.getMsg());

                                break;
                        }
                        adapter.notifyDataSetChanged();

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

        // thisContext is used by every callback for toasts, login redirects and preferences.
        thisContext = Home_Info4.this;
        ImmersionBar.with(this).statusBarColor(R.color.deepskyblue).statusBarDarkFont(true).init();//状态栏和导航栏变色
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));//设置导航栏颜色
        txt_title.setText("个人处理");
        address.setText("全国");
        customloadingDialog = new CustomloadingDialog(thisContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        adapter = new InfoListAdapter(thisContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                loginorvip(position);
            }
        });
    }

    /**
     * Binds one record per row: cover image, a composed title, the address line and a shortened
     * time.
     */
    public class InfoListAdapter extends BaseQuickAdapter<PerSellListBeans.DataBean.RecordsBean, BaseViewHolder> {
        private Activity mCentext;

        public InfoListAdapter(Activity context) {
            super(R.layout.item_info4_list);
            this.mCentext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, PerSellListBeans.DataBean.RecordsBean item) {

            // The creation time in milliseconds feeds TimeFormat, which supplies both time strings
            // used below.
            long timestamps = item.getCreateTime().getTime();//创建时间
            TimeFormat mTimeFormat = new TimeFormat(mContext, timestamps);
            RoundedImageView mine_icon = helper.getView(R.id.mine_icon);//详情图片
            TextView title = helper.getView(R.id.title);//title
            TextView times0 = helper.getView(R.id.times0);//时间
            TextView address_text = helper.getView(R.id.address_text);//地址

            // When the cover address equals this fixed value, the bundled logo is set as the
            // background and no image load is started; any other address is loaded with Glide,
            // with the logo as placeholder.
            if (item.getCoverImg().equals("https://storage.example/user/sys/20210316/1615889676813.png?Expires=1931249676&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE")) {
                mine_icon.setBackgroundResource(R.mipmap.logo000);
            } else {
                Glide.with(mCentext).load(item.getCoverImg()).placeholder(R.mipmap.logo000).into(mine_icon);
            }

            // With an area name such as "A B C", address becomes "A" and
            // substring(address.length() + 1) gives "B C", so the title carries the area name
            // without its first space-separated part.
            if (item.getAreaName() != null && item.getAreaName().contains(" ")) {
                String address = item.getAreaName().substring(0, item.getAreaName().indexOf(" "));
                if (StartActivity.LISTtitleV1 != null) {
                    if (StartActivity.LISTtitleV1.equals("true")) {
                        // The time string loses its last five characters, so a 16-character value
                        // keeps its first 11. When StartActivity.LISTtitleV1 is "true", the title
                        // text is passed through HomeDataListTitle.listTitle first.
                        title.setText(mTimeFormat.getDetailTime1().substring(0, mTimeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(address.length() + 1) + HomeDataListTitle.listTitle(item.getTitle()));
                    } else {
                        title.setText(mTimeFormat.getDetailTime1().substring(0, mTimeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(address.length() + 1) + item.getTitle());
                    }
                } else {
                    title.setText(mTimeFormat.getDetailTime1().substring(0, mTimeFormat.getDetailTime1().length() - 5) + item.getAreaName().substring(address.length() + 1) + item.getTitle());
                }
            } else {
                if (StartActivity.LISTtitleV1 != null) {
                    if (StartActivity.LISTtitleV1.equals("true")) {
                        title.setText(mTimeFormat.getDetailTime1().substring(0, mTimeFormat.getDetailTime1().length() - 5) + item.getAreaName() + HomeDataListTitle.listTitle(item.getTitle()));
                    } else {
                        title.setText(mTimeFormat.getDetailTime1().substring(0, mTimeFormat.getDetailTime1().length() - 5) + item.getAreaName() + item.getTitle());
                    }
                } else {
                    title.setText(mTimeFormat.getDetailTime1().substring(0, mTimeFormat.getDetailTime1().length() - 5) + item.getAreaName() + item.getTitle());
                }
            }

            // The address line always shows the full area name, whichever title form was used.
            address_text.setText("地址：" + item.getAreaName());

            // Uses getDetailTime rather than getDetailTime1 and also drops its last five
            // characters.
            times0.setText(mTimeFormat.getDetailTime().substring(0, mTimeFormat.getDetailTime().length() - 5));

        }


    }

    /**
     * Shows a full-screen popup that offers VIP. The status and navigation bars take the aTM
     * colour while it is open, and both buttons restore the bars before it closes.
     */
    public void initPopWindow() {
        ImmersionBar.with(thisContext).statusBarColor(R.color.aTM).statusBarDarkFont(true).init();//状态栏和导航栏变色
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.aTM));
        // 获取自定义布局的视图
        mPopView = thisContext.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
        // 创建全屏的PopupWindow实例
        mPopupWindow = new PopupWindow(mPopView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        // An outside touch does not close it, so only the close button or the confirm button can
        // dismiss it.
        mPopupWindow.setOutsideTouchable(false);
        ImageView close_big = mPopView.findViewById(R.id.close_big);
        ImageView okay_btn1 = mPopView.findViewById(R.id.okay_btn1);
        close_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImmersionBar.with(thisContext).statusBarColor(R.color.bluessss).statusBarDarkFont(true).init();//状态栏和导航栏变色
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

            }
        });
        okay_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmersionBar.with(thisContext).statusBarColor(R.color.bluessss).statusBarDarkFont(true).init();//状态栏和导航栏变色
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

                mPopupWindow.dismiss();
                // Confirming closes the popup and opens VipActivity.
                thisContext.startActivity(new Intent(thisContext, VipActivity.class));

            }
        });
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }

    /**
     * Reads the saved token first. Without a token it opens login; with one it refreshes the VIP
     * status and then, from the stored value, shows the VIP popup or opens the detail screen.
     */
    public void loginorvip(int position) {
        //登录判断
        StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();

        if (StartActivity.TOKEN.equals("")) {
            Tos.show(thisContext, "您尚未登录");
            Intent intent = new Intent(thisContext, LoginActivity.class);
            // Request code 10001 is what onActivityResult checks to rerun the status request after
            // login.
            thisContext.startActivityForResult(intent, 10001);
        } else {
            //是否开通vip判断
            browse("Bearer " + StartActivity.TOKEN);
            // The status stored in preferences decides the branch: "0" shows the VIP popup, and
            // any other value opens the record.
            StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
            if (StartActivity.VIPTOKEN.equals("0")) {
                //未开通会员，显示窗口
                initPopWindow();
            } else {
                // position indexes auctionBeanListlist, the adapter's list. The whole browse
                // history list is saved again as JSON under browse_Home4 after each addition.
                MainActivity.browseList4.add(auctionBeanListlist.get(position));
                SpUtils.put(thisContext, "browse_Home4", JSON.toJSON(MainActivity.browseList4).toString());
                Intent intent = new Intent(thisContext, Detail_HomeInfo4.class);
                // The record id goes to the detail screen as a string extra named infoId.
                intent.putExtra("infoId", auctionBeanListlist.get(position).getId() + "");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//继承onActivityResult方法
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10001:
                StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
                if (StartActivity.TOKEN.equals("")) {
                    Tos.show(thisContext, "您尚未登录");
                } else {
                    browse("Bearer " + StartActivity.TOKEN);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (customloadingDialog != null) {
            customloadingDialog.dismiss();
        }
        disposables.dispose();
    }


    public Dialog vipdialog;
    public View vipview;

    /**
     * Builds a full-screen centred VIP dialog but does not show it, so a caller has to call
     * vipdialog.show() itself. The close button and okay_btn1 cancel it, and okay_btn cancels it
     * and opens VipActivity.
     */
    public void vipwindow() {
        vipview = LayoutInflater.from(thisContext).inflate(R.layout.dialog_vip_go, null);
        ImageView close_big = vipview.findViewById(R.id.close_big);
        TextView okay_btn1 = vipview.findViewById(R.id.okay_btn1);
        TextView okay_btn = vipview.findViewById(R.id.okay_btn);
        close_big.setOnClickListener(v -> vipdialog.cancel());
        okay_btn1.setOnClickListener(v -> vipdialog.cancel());
        okay_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                vipdialog.cancel();
                Intent intent = new Intent();
                intent.setClass(thisContext, VipActivity.class);
                startActivity(intent);
            }
        });
        vipdialog = new Dialog(thisContext, R.style.DialogCentre);
        vipdialog.setCanceledOnTouchOutside(true);// 设置可以取消
        vipdialog.setContentView(vipview);
        Window window = vipdialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //这里修改弹框的位置gravity
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The dismiss listener cancels the dialog as well.
        vipdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {//监听
            @Override
            public void onDismiss(DialogInterface dialog) {
                vipdialog.cancel();
            }
        });

    }
}
