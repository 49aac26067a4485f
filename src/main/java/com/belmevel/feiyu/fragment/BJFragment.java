/*
 * Shows two switchable panels: a futures quote table that is polled every two seconds, and a paged
 * news list filtered by an industry tab and by an area picked in a dialog. initView wires the
 * adapters, loads the industry tabs through initTradeInfo (its first tab triggers the first news
 * page) and starts the quote cycle. In that cycle getSignList builds the comma-joined code string,
 * getSignListWeb cuts the response into one text per record, and Adapter turns each record into a
 * row. The news state (pageNo, industryId, areaId, recordList) is shared by the tab, area, refresh
 * and load-more handlers, and each of them resets or advances it before calling FYgetContList.
 */
package com.belmevel.feiyu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.belmevel.feiyu.BaseFragment;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.activity.Detail_HomeInfo1;
import com.belmevel.feiyu.activity.LoginActivity;
import com.belmevel.feiyu.activity.VipActivity;
import com.belmevel.feiyu.adapter.SetleteAddsAdapter;
import com.belmevel.feiyu.bean.AuthorityBean;
import com.belmevel.feiyu.bean.BrowseBean;
import com.belmevel.feiyu.bean.FuturesBeans;
import com.belmevel.feiyu.bean.KBean;
import com.belmevel.feiyu.bean.NationBeans;
import com.belmevel.feiyu.bean.SelectCityBeans;
import com.belmevel.feiyu.bean.SelectIndustryBeans;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.util.CustomloadingDialog;
import com.belmevel.feiyu.util.SpUtils;
import com.belmevel.feiyu.util.TimeFormat;
import com.belmevel.feiyu.util.Tos;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The quote timer, the loading dialog and the network callbacks all touch the same fields, so they
 * must all run on the main thread; every request here observes on AndroidSchedulers.mainThread for
 * that reason.
 */
public class BJFragment extends BaseFragment {

    @BindView(R.id.textrecyclerView)
    public TextView textrecyclerView;
    @BindView(R.id.address)
    public TextView address;
    /**
     * Holds one entry per quote record: the text between each "=" and the matching ";" of the last
     * quote response, with one character dropped at each end. Adapter splits each entry on commas.
     */
    public List<String> quoteList;
    /**
     * Raw body of the most recent quote response; getSignListWeb overwrites it on every tick.
     */
    public String quoteData;
    /**
     * Codes from the last successful code-list request, replaced as a whole list rather than
     * merged.
     */
    public List<String> futureCodes = new ArrayList();
    @BindView(R.id.rv_collect)
    public RecyclerView rv_collect;
    /**
     * Comma-joined codes, each carrying the "nf_" prefix; refreshTask checks its length to choose
     * between fetching the code list and fetching quotes. getSignList swaps in a new builder
     * instead of clearing this one.
     */
    public StringBuilder codesParam = new StringBuilder();
    /**
     * The same codes split back on commas; inside this class it is only written and logged.
     */
    public String[] codeArray;

    /**
     * Page of the news list last asked for. Every reset sets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    @BindView(R.id.address_view)
    public LinearLayout address_view;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.hqbj_tb)
    public View hqbj_tb;
    @BindView(R.id.qhhq_tb)
    public View qhhq_tb;
    @BindView(R.id.contract_tab_recycler)
    public RecyclerView contractTabRecycler;
    @BindView(R.id.hqbj_btn)
    public LinearLayout hqbj_btn;
    @BindView(R.id.qhhq_btn)
    public LinearLayout qhhq_btn;
    @BindView(R.id.hangqingbaojia)
    public LinearLayout hangqingbaojia;
    @BindView(R.id.qihuohangqing)
    public LinearLayout qihuohangqing;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.txt_title_qhhq)
    public TextView txt_title_qhhq;
    @BindView(R.id.text)
    public TextView text;
    private int userId;
    private String token;
    private LinearLayoutManager mLinearLayoutManager;
    private Adapter adapter;
    public CountDownTimer countDownTimer, backupTimer;
    @BindView(R.id.txt_dz)
    public TextView txt_dz;
    @BindView(R.id.txt_rzl)
    public TextView txt_rzl;
    /**
     * 1 makes Adapter show the absolute change and 2 the percentage change; the ll_dz click flips
     * it.
     */
    private int dzType = 1;
    /**
     * 1 makes Adapter's last column show field 14 and 2 makes it show field 13; the ll_rzl click
     * flips it.
     */
    private int rzlType = 1;
    private BrowseBean mBrowseBean;
    private AuthorityBean authorityBeanbean;
    /**
     * A Handler built with no looper argument binds to the thread that constructs the fragment, so
     * refreshTask runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Re-posts itself after each run, so a single post keeps it running every 2000 ms until
     * removeCallbacks is called. Each run sends whatever codesParam holds at that moment, or
     * asks for the code list again while none has arrived.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 发送请求
            if (codesParam.length() == 0) {
                getSignList();
            } else {
                getSignListWeb(codesParam.toString());
            }
            // 每隔2秒重复请求一次
            handler.postDelayed(this, 2000);
        }
    };
    private Adapter1 adapter1;
    public Dialog selcetAreaDialog;
    public View inflateArea;
    private SetleteAddsAdapter proAdapter;
    public SelectCityBeans DATA;
    private Activity thisContext;
    public List<SelectCityBeans.DataBean> cityList = new ArrayList<>();
    /**
     * The empty string goes out when the first entry of the area list is chosen; any other choice
     * stores that entry's area id as text.
     */
    public String areaId = "";
    /**
     * Only the page returned by the latest news response; recordList is where pages pile up.
     */
    public List<NationBeans.DataBean.RecordsBean> newRecords = new ArrayList<NationBeans.DataBean.RecordsBean>();
    /**
     * All news records loaded since the last reset. It backs adapter1, and item clicks index into
     * it by position, so it must stay in step with what the list shows.
     */
    public List<NationBeans.DataBean.RecordsBean> recordList = new ArrayList<NationBeans.DataBean.RecordsBean>();
    public List<SelectIndustryBeans.DataBean> industryList;
    /**
     * Id of the selected industry tab, sent with every news request, including refresh and
     * load-more.
     */
    public int industryId;
    public SelectIndustryBeans industryBeans;
    private TypeListAdapter tabAdapter;
    public NationBeans nationBeans;
    private CustomloadingDialog customloadingDialog;
    public PopupWindow mPopupWindow;
    public View mPopView;
    private List<FuturesBeans.DataBean.TopAdBean> bannerBeanList = new ArrayList<>();
    /**
     * Read from the host activity's intent in initView.
     */
    private int closeType = 0;
    /**
     * Puts the screen in its starting state with the first panel active, then installs two click
     * listeners that switch panels. The selected title is drawn at 20 sp in black1 with the blue
     * shape under it, and the other title at 18 sp in gray1 with the TM colour.
     */
    private void UIsetting() {
        hangqingbaojia.setVisibility(View.VISIBLE);
        qihuohangqing.setVisibility(View.GONE);
        txt_title.setTextSize(20);
        txt_title.setTextColor(getResources().getColor(R.color.black1));
        hqbj_tb.setBackgroundResource(R.drawable.shape_blue_home);
        txt_title_qhhq.setTextSize(18);
        txt_title_qhhq.setTextColor(getResources().getColor(R.color.gray1));
        qhhq_tb.setBackgroundColor(getResources().getColor(R.color.TM));

        // The second panel hides address_view, because the area filter only applies to the news
        // list of the first panel.
        qhhq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hangqingbaojia.setVisibility(View.GONE);
                qihuohangqing.setVisibility(View.VISIBLE);
                txt_title.setTextSize(18);
                txt_title.setTextColor(getResources().getColor(R.color.gray1));
                hqbj_tb.setBackgroundColor(getResources().getColor(R.color.TM));
                txt_title_qhhq.setTextSize(20);
                txt_title_qhhq.setTextColor(getResources().getColor(R.color.black1));
                qhhq_tb.setBackgroundResource(R.drawable.shape_blue_home);
                address_view.setVisibility(View.GONE);
            }
        });
        // Restores exactly the starting state set at the top of this method, including showing
        // address_view again.
        hqbj_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hangqingbaojia.setVisibility(View.VISIBLE);
                qihuohangqing.setVisibility(View.GONE);
                txt_title.setTextSize(20);
                txt_title.setTextColor(getResources().getColor(R.color.black1));
                hqbj_tb.setBackgroundResource(R.drawable.shape_blue_home);
                txt_title_qhhq.setTextSize(18);
                txt_title_qhhq.setTextColor(getResources().getColor(R.color.gray1));
                qhhq_tb.setBackgroundColor(getResources().getColor(R.color.TM));
                address_view.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 获取期货代码列表
     */
    private void getSignList() {
        final HttpService service = new HttpService();
        service.FutureList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onNext(String s) {
                        // A parse failure or a non-200 code leaves codesParam as it was. While it
                        // stays empty, refreshTask keeps calling this method on every tick.
                        KBean kBean = JSON.parseObject(s, KBean.class);
                        if (kBean.getCode() == 200) {
                            futureCodes = kBean.getData();
                            codesParam = new StringBuilder();
                            // Adds "nf_" to every code that does not already contain it and puts
                            // commas only between codes. For example, ["AU0", "nf_CU0"] gives
                            // "nf_AU0,nf_CU0". An empty list leaves the new builder empty.
                            for (int i = 0; i < futureCodes.size(); i++) {
                                if (futureCodes.size() - 1 == i) {
                                    if (futureCodes.get(i).contains("nf_")) {
                                        codesParam.append(futureCodes.get(i));
                                    } else {
                                        codesParam.append("nf_" + futureCodes.get(i));
                                    }
                                } else {
                                    if (futureCodes.get(i).contains("nf_")) {
                                        codesParam.append(futureCodes.get(i)).append(",");
                                    } else {
                                        codesParam.append("nf_" + futureCodes.get(i)).append(",");
                                    }
                                }
                            }
                            Log.d("onNext: ", codesParam.toString());
                            codeArray = codesParam.toString().split(",");
                            Log.d("onNext-type: ", Arrays.toString(codeArray));
                            // Asks for quotes at once, so the table fills without waiting up to
                            // two seconds for the next tick.
                            getSignListWeb(codesParam.toString());
                        }
                    }

                    // Errors are dropped; because codesParam stays empty, refreshTask retries on
                    // its next run.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the index in main of the count-th occurrence of the first character of sub; only
     * that character is compared. If main holds fewer than count occurrences, it returns 0. For
     * example, main "a=1;b=2;", sub "=" and count 2 give 5.
     */
    public int findNumber(String main, String sub, int count) {

        // The number of matches seen so far; the scan stops at the first index where it reaches
        // count.
        int matchs = 0;
        int start = 0;
        char character = sub.charAt(0);
        char[] c = main.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == character) {
                matchs++;
                if (matchs == count) {
                    start = i;
                    break;
                }
            }
        }
        return start;
    }

    /**
     * 获取期货行情数据
     */
    private void getSignListWeb(String codes) {
        final HttpService service = new HttpService();
        Log.d("qihuo", "期货参数name=" + codes);
        service.FutureListWeb(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onNext(String s) {
                        quoteData = s;
                        // 要计算的字符串
                        String str = quoteData;
                        // 计算=的出现次数
                        int count = 0;
                        int index = 0;
                        // Counts every "=" in the body, and that count sets how many records are
                        // cut out below. Moving index one past each hit keeps the search moving
                        // forward.
                        while ((index = str.indexOf("=", index)) >= 0) {
                            count++;
                            index++;
                        }
                        quoteList = new ArrayList<>();
                        // 取出每个=与;之间的数据
                        for (int i = 1; i <= count; i++) {
                            // Pairs the i-th "=" with the i-th ";" of the body, so each record
                            // needs exactly one of each. For example, in x="A,1"; the "=" is at 1
                            // and the ";" at 7, so substring(3, 6) yields A,1 without the quotes.
                            int equalsPos = findNumber(quoteData, "=", i);
                            int semicolonPos = findNumber(quoteData, ";", i);
                            quoteList.add(quoteData.substring(equalsPos + 2, semicolonPos - 1));
                        }
                        Log.d("QiHuo: ", "期货数据列表mFuturefgCount：" + quoteList);
                        // Replaces every row with the freshly parsed list on each tick, so Adapter
                        // redraws the whole table every two seconds.
                        adapter.setNewData(quoteList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError: ", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Loads the industry tabs for the given category code. On success it selects the first tab and
     * loads the first news page for it. 401 and 403 send the user to login, and any other code
     * shows the server message.
     */
    private void initTradeInfo(int code) {
        new HttpService()
                .FYGetTradeChoose(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        industryBeans = JSON.parseObject(s, SelectIndustryBeans.class);
                        switch (industryBeans.getCode()) {
                            case 200:
                                industryList = industryBeans.getData();
                                // The tab highlight is matched by industry name in
                                // TypeListAdapter, so setIndex takes the name rather than the
                                // position.
                                tabAdapter.setNewData(industryList);
                                //默认选中第一个
                                tabAdapter.setIndex(industryList.get(0).getIndustryName());
                                tabAdapter.notifyDataSetChanged();
                                //获取第一个行业id
                                industryId = industryBeans.getData().get(0).getId();

                                // Uses the current pageNo field, which is 1 when initView runs
                                // this for the first time.
                                FYgetContList(pageNo, pageSize, industryId, areaId);
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext,  industryBeans.getMsg());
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

    ///地址选择
    private void setAddress_view() {
        // Builds a new dialog, list and adapter on every call, so no selection state carries over
        // from an earlier opening.
        inflateArea = LayoutInflater.from(thisContext).inflate(R.layout.address_1, null);
        RecyclerView selector = inflateArea.findViewById(R.id.recyclerView_pro);
        LinearLayoutManager layoutManager = new LinearLayoutManager(thisContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selector.setLayoutManager(layoutManager);
        // Onclick calls FYGetChoose just before this method. Its response is delivered through the
        // main thread's queue after this click handler returns, so it fills the proAdapter created
        // here.
        proAdapter = new SetleteAddsAdapter(thisContext);
        selector.setAdapter(proAdapter);

        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears both lists first, so the page-1 response below starts the list afresh
                // instead of appending to records of the old area.
                recordList.clear();
                newRecords.clear();
                address.setText(cityList.get(position).getAreaName());
                // The first entry sends an empty area. For example, choosing position 3 sends the
                // text of cityList.get(3).getAreaId().
                if (position == 0) {
                    areaId = "";
                } else {
                    areaId = "" + cityList.get(position).getAreaId();
                }
                // Resets the shared page counter to match the page-1 request, so the next
                // load-more asks for page 2.
                pageNo = 1;
                FYgetContList(1, pageSize, industryId, areaId);
                selcetAreaDialog.dismiss();
            }
        });

        // MATCH_PARENT width and WRAP_CONTENT height below stretch the list across the screen and
        // keep it as tall as its rows.
        selcetAreaDialog = new Dialog(thisContext, R.style.loading_dialog);
        selcetAreaDialog.setCanceledOnTouchOutside(true);
        selcetAreaDialog.setContentView(inflateArea);
        Window dialogWindow = selcetAreaDialog.getWindow();
        dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Tapping outside dismisses the dialog, and this listener then cancels it as well.
        selcetAreaDialog.setOnDismissListener(dialog -> {
            selcetAreaDialog.cancel();
        });
        selcetAreaDialog.show();
    }


    //   城市
    public void FYGetChoose(int parentId, int level) {
        // Empties the old list at once; on success cityList is replaced by the response list, not
        // refilled.
        cityList.clear();
        new HttpService()
                .FYGetCityChoose(parentId, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        DATA = JSON.parseObject(s, SelectCityBeans.class);
                        switch (DATA.getCode()) {
                            case 200:
                                cityList = DATA.getData();
                                // Fills the adapter of the dialog built by the latest
                                // setAddress_view call.
                                proAdapter.setNewData(cityList);
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext,  DATA.getMsg());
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
     * Handles the area button and the two column headers. Each header click only flips a mode flag
     * and redraws the quote rows; no request is made.
     */
    @OnClick({R.id.address_view, R.id.ll_dz, R.id.ll_rzl})
    public void Onclick(View view) {
        switch (view.getId()) {

            case R.id.address_view:
                // Starts the city request with arguments 1 and 1 before the dialog exists; see
                // setAddress_view for why its adapter still gets the result.
                FYGetChoose(1, 1);
                setAddress_view();
                break;
            case R.id.ll_dz:
                // Switches between absolute change (1) and percentage (2). The header text follows
                // the new mode, and Adapter reads dzType on every bind.
                if (dzType == 1) {
                    txt_dz.setText("涨幅%");
                    dzType = 2;
                    adapter.notifyDataSetChanged();
                } else {
                    txt_dz.setText("涨跌");
                    dzType = 1;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_rzl:
                // Switches the last column between field 14 (1) and field 13 (2) of each quote
                // record, with the header text changed to match.
                if (rzlType == 1) {
                    txt_rzl.setText("持仓量");
                    rzlType = 2;
                    adapter.notifyDataSetChanged();
                } else {
                    txt_rzl.setText("成交量");
                    rzlType = 1;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

        /**
     * 资讯 内容  用加载
     *
     * @param pageNo
     * @param pageSize
     */
    public void FYgetContList(int pageNo, int pageSize, int industry, String area) {
        // The parameter pageNo shadows the field of the same name, so the error handler below
        // compares the two through BJFragment.this. The loading dialog shows on every call, and
        // both onNext and onError close it.
        customloadingDialog.show();
        new HttpService()
                .FYNationList(pageNo, pageSize, industry, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (customloadingDialog != null) {
                            customloadingDialog.dismiss();
                        }
                        // A 200 reply appends its records to recordList, so every caller that
                        // starts at page 1 clears recordList first.
                        nationBeans = JSON.parseObject(s, NationBeans.class);
                        switch (nationBeans.getCode()) {
                            case 200:
                                newRecords = nationBeans.getData().getRecords();
                                recordList.addAll(newRecords);
                                // Hands the whole accumulated list to the adapter on each page,
                                // not just the new records.
                                adapter1.setNewData(recordList);
                                textrecyclerView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                // Any code other than 200, 401 or 403 swaps the list for the
                                // textrecyclerView view; the records already loaded stay in
                                // recordList.
                                textrecyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customloadingDialog.dismiss();
                        Tos.show(thisContext, "出错啦,请稍后重试");
                        // A failed load-more gives its page back, so the next pull-up asks for it again.
                        if (pageNo > 1 && pageNo == BJFragment.this.pageNo) BJFragment.this.pageNo--;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 头部刷新
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public void Refresh() {
        // Enables pull-to-refresh and pull-up load-more. Auto load-more is off, so a new page only
        // loads on an explicit pull-up.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the shared counter before the request, so a failed request finds pageNo
                // equal to its own page and steps it back.
                pageNo += 1;
                FYgetContList(pageNo, pageSize, industryId, areaId);
                // Ends the footer animation at once instead of waiting for the response; the
                // loading dialog shown by FYgetContList covers the wait.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Drops the loaded records and restarts at page 1 with the current industry and
                // area.
                recordList.clear();
                pageNo = 1;
                FYgetContList(1, pageSize, industryId, areaId);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_baojia;

    }

    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public void initView() {
        super.initView();
        // Must come first: the immersion bar, the dialogs, the adapters and every response handler
        // use thisContext.
        thisContext = getActivity();
//设置状态栏 全局颜色
        ImmersionBar.with(thisContext)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        customloadingDialog = new CustomloadingDialog(thisContext);
        mBrowseBean = new BrowseBean();

        LinearLayoutManager catalogManger = new LinearLayoutManager(thisContext, LinearLayoutManager.HORIZONTAL, false);
        contractTabRecycler.setLayoutManager(catalogManger);
        // Both adapters must exist before initTradeInfo runs, because its response calls
        // tabAdapter and its follow-up page load fills adapter1.
        tabAdapter = new TypeListAdapter(thisContext);
        contractTabRecycler.setAdapter(tabAdapter);

        // Selecting a tab reads the name and id from the last industry response by position, then
        // reloads the list from page 1 for that industry and the current area.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabAdapter.setIndex(industryBeans.getData().get(position).getIndustryName());
            industryId = industryBeans.getData().get(position).getId();
            recordList.clear();
            pageNo = 1;
            FYgetContList(pageNo, pageSize, industryId, areaId);
            tabAdapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        adapter1 = new Adapter1(thisContext);
        recyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the token from storage on every click. An empty token opens login with
                // request code 10001, which onActivityResult handles; otherwise the clicked record
                // is passed on to the detail screen.
                StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
                if (StartActivity.TOKEN.equals("")) {
                    Tos.show(thisContext, "您尚未登录");
                    Intent intent = new Intent(thisContext, LoginActivity.class);
                    thisContext.startActivityForResult(intent, 10001);
                } else {
                    Intent intent = new Intent(thisContext, Detail_HomeInfo1.class);
                    // Position indexes recordList directly, which works because adapter1 is always
                    // given recordList itself.
                    intent.putExtra("slidingBeanList", recordList.get(position));
                    thisContext.startActivity(intent);
                }
            }
        });

        // 108 is passed through unchanged as the category code for the industry request.
        initTradeInfo(108);
        Refresh();
        UIsetting();
        // Reads the stored user id and token into fields; the click handlers read the token
        // through SpUtils instead.
        SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getInt("userId", 0);
        token = sp.getString("token", "");
        mLinearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collect.setLayoutManager(mLinearLayoutManager);
        // Built before getSignList so the quote rows have a target when the first response
        // arrives.
        adapter = new Adapter();
        rv_collect.setAdapter(adapter);
        closeType = getActivity().getIntent().getIntExtra("closeType", 0);
        // The first code request goes out immediately, and the first tick of refreshTask comes
        // 2000 ms later; each tick then posts the next one.
        getSignList();
        handler.postDelayed(refreshTask, 2000);
    }
    /**
     * 查看权限
     */
    public void browse(String token) {
        // Fetches the viewing permission for the given bearer token and stores the result as "1"
        // or "0" under User_vipStatus and in StartActivity.VIPTOKEN. 401 and 403 send the user to
        // login.
        final HttpService service = new HttpService();
        service.GetBroPre(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        authorityBeanbean = JSON.parseObject(s, AuthorityBean.class);
                        // Resets the news adapter to recordList before the code is checked,
                        // whatever the reply.
                        adapter1.setNewData(recordList);
                        switch (authorityBeanbean.getCode()) {
                            case 200:
                                if (authorityBeanbean.getBrowse_status()) {
                                    SpUtils.put(thisContext, "User_vipStatus", "1");
                                    StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
                                } else {
                                    SpUtils.put(thisContext, "User_vipStatus", "0");
                                    StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
                                }
                                adapter1.notifyDataSetChanged();
                                break;
                            case 401:
                            case 403:
                                LoginActivity.orLogin(thisContext, 0);
                                break;
                            default:
                                Tos.show(thisContext,  authorityBeanbean.getMsg());
                                adapter1.notifyDataSetChanged();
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
     * Shows a full-screen popup with the dialog_open_vip layout and tints the status and
     * navigation bars aTM while it is up. Both of its buttons set the bars back to white, the
     * colour initView applies.
     */
    public void initPopWindow() {
        //设置状态栏 全局颜色
        ImmersionBar.with(thisContext)
                .statusBarColor(R.color.aTM)
                .statusBarDarkFont(true)
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.aTM));
        mPopView = thisContext.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);

        //设置PopupWindow 中XML的宽高为全屏
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部不退出
        mPopupWindow.setOutsideTouchable(false);

        ImageView close_view = mPopView.findViewById(R.id.close_big);
        TextView okay_btn = mPopView.findViewById(R.id.okay_btn1);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        .init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });
        // Restores the bar colours and closes the popup before opening VipActivity.
        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true)
                        .init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                mPopupWindow.dismiss();
                thisContext.startActivity(new Intent(thisContext, VipActivity.class));
            }
        });
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }

    /**
     * Gate for opening a record: with no token it opens login, otherwise it refreshes the
     * permission and then shows either the popup or the detail screen.
     */
    public void loginorvip(int position) {
        StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();
        if (StartActivity.TOKEN.equals("")) {
            Tos.show(thisContext, "您尚未登录");
            Intent intent = new Intent(thisContext, LoginActivity.class);
            thisContext.startActivityForResult(intent, 10001);
        } else {
            // browse answers later on the main thread, so the status read on the next line is the
            // one stored by an earlier response, not by this call.
            browse("Bearer " + StartActivity.TOKEN);
            StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
            if (StartActivity.VIPTOKEN.equals("0")) {
                initPopWindow();
            } else {
                Intent intent = new Intent(thisContext, Detail_HomeInfo1.class);
                intent.putExtra("slidingBeanList", recordList.get(position));
                thisContext.startActivity(intent);
            }
        }
    }

    /**
     * Runs when the login screen opened with code 10001 returns. With a token now stored, it
     * refreshes the viewing permission; otherwise it shows the not-logged-in toast again.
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
     * Binds one quote record per row. The record is the comma-separated text cut out by
     * getSignListWeb: field 0 is the name, and fields 8, 10, 13 and 14 feed the other columns.
     */
    public class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_qihuo);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView tvName = helper.getView(R.id.txt_name);
            TextView tvShuju = helper.getView(R.id.txt_newshuju);
            TextView tvUpDown = helper.getView(R.id.txt_updown);
            TextView tvDayjc = helper.getView(R.id.txt_dayjc);
            TextView tvUpDown1 = helper.getView(R.id.txt_updown_1);
            TextView tvDayjc1 = helper.getView(R.id.txt_dayjc_1);
            LinearLayout llBackLogo = helper.getView(R.id.ll_back_logo);
            // A record without commas shows only its name; the block below needs at least 15
            // fields, as it reads index 14.
            String[] data = item.split(",");
            tvName.setText(data[0]);
            if (data.length > 1) {
                // Reads the two digits right after the point in field 8, so that field needs at
                // least two fraction digits. When both are zero the integer part alone is shown.
                // For example, 3550.00 shows as 3550 and 3550.50 as 3550.50.
                int wamWei = Integer.parseInt(data[8].substring(data[8].indexOf(".") + 1,
                        data[8].indexOf(".") + 3));
                if (wamWei > 0) {
                    tvShuju.setText(data[8].substring(0, data[8].indexOf(".") + 3));
                } else {
                    tvShuju.setText(data[8].substring(0, data[8].indexOf(".")));
                }
                // The change is data[8] minus data[10], formatted from Double.toString. A fraction
                // of more than two digits is cut to two, one of one or two digits is shown whole,
                // and only the integer part is shown when those digits are zero. For example,
                // 0.123 shows as 0.12, 21.5 as 21.5 and 5.004 as 5.
                double num = Double.parseDouble(data[8]) - Double.parseDouble(data[10]);
                String s = String.valueOf(num).substring(String.valueOf(num).indexOf(".") + 1, String.valueOf(num).length());
                int updownWamWei = 0;
                if (s.length() > 2) {
                    updownWamWei = Integer.parseInt(String.valueOf(num).substring(String.valueOf(num).indexOf(".") + 1,
                            String.valueOf(num).indexOf(".") + 3));
                } else {
                    updownWamWei = Integer.parseInt(String.valueOf(num).substring(String.valueOf(num).indexOf(".") + 1,
                            String.valueOf(num).length()));
                }

                // The percentage change is measured against data[10]. For example, 3550 against
                // 3500 gives 1.428571...; its fraction has more than two digits, so it is cut to
                // 1.42.
                // With no previous settlement there is no percentage, and 0 is shown. The text is
                // read in plain notation, as Double.toString writes tiny values as 6.1E-4.
                Double x = Double.valueOf(data[10]) == 0 ? 0.0 : (Double.valueOf(data[8]) - Double.valueOf(data[10])) / Double.valueOf(data[10]) * 100;
                String xText = BigDecimal.valueOf(x).toPlainString();
                String updownChange = xText.substring(xText.indexOf(".") + 1, xText.length());
                int daofuWamWei = 0;
                if (updownChange.length() > 2) {
                    daofuWamWei = Integer.valueOf(xText.substring(xText.indexOf(".") + 1,
                            xText.indexOf(".") + 3));
                } else {
                    daofuWamWei = Integer.valueOf(xText.substring(xText.indexOf(".") + 1,
                            xText.length()));
                }
                // A change of exactly zero counts as not rising and gets the lvse colour, the same
                // as a fall.
                if (num > 0) {
                    tvShuju.setTextColor(getResources().getColor(R.color.red));
                    tvUpDown.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tvShuju.setTextColor(getResources().getColor(R.color.lvse));
                    tvUpDown.setTextColor(getResources().getColor(R.color.lvse));
                }
                // dzType picks which of the two prepared values fills tvUpDown; both are computed
                // on every bind either way.
                if (dzType == 1) {
                    if (updownWamWei > 0) {
                        if (s.length() > 2) {
                            tvUpDown.setText(String.valueOf(num).substring(0, String.valueOf(num).indexOf(".") + 3));
                        } else {
                            tvUpDown.setText(String.valueOf(num).substring(0, String.valueOf(num).indexOf(".") + 1 + s.length()));
                        }
                    } else {
                        tvUpDown.setText(String.valueOf(num).substring(0, String.valueOf(num).indexOf(".")));
                    }
                } else {
                    if (daofuWamWei > 0) {
                        if (updownChange.length() > 2) {
                            tvUpDown.setText(xText.substring(0, xText.indexOf(".") + 3));
                        } else {
                            tvUpDown.setText(xText.substring(0, xText.indexOf(".") + 1 + updownChange.length()));
                        }
                    } else {
                        tvUpDown.setText(xText.substring(0, xText.indexOf(".")));
                    }
                }
                // The last column is chosen per bind from rzlType, so a header click followed by a
                // redraw switches every row.
                if (rzlType == 1) {
                    tvDayjc.setText(data[14]);
                } else {
                    tvDayjc.setText(data[13]);
                }
            }
            // Rows alternate between white and app_line by adapter position, with position 0
            // white.
            if (helper.getAdapterPosition() % 2 == 0) {
                llBackLogo.setBackgroundResource(R.color.white);
            } else {
                llBackLogo.setBackgroundResource(R.color.app_line);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 期货行业类别
     */
    public class TypeListAdapter extends BaseQuickAdapter<SelectIndustryBeans.DataBean, BaseViewHolder> {
        /**
         * Name of the selected industry, compared by string with each row's name; two industries
         * with the same name would both show as selected.
         */
        private String index;
        private Activity mCentext;

        public TypeListAdapter(Activity activity) {
            super(R.layout.item_type_list);
            this.mCentext = activity;
        }

        public String getIndex() {
            return index;
        }

        @Override
        public void convert(BaseViewHolder helper, SelectIndustryBeans.DataBean item) {
            LinearLayout line1 = helper.getView(R.id.line1);
            TextView text = helper.getView(R.id.text);

            // Shows the industry name with the suffix 类 appended.
            text.setText(item.getIndustryName() + "类");

            // Until setIndex is first called, rows keep the layout's own text style; after that
            // exactly the matching name is bold black1 and the others normal gray1.
            if (getIndex() != null) {
                if (getIndex().equals(item.getIndustryName())) {
                    text.setTextColor(getResources().getColor(R.color.black1));
                    text.setTypeface(null, Typeface.BOLD);
                } else {
                    text.setTextColor(getResources().getColor(R.color.gray1));
                    text.setTypeface(null, Typeface.NORMAL);
                }
            }
        }

        public void setIndex(String index) {
            this.index = index;
        }

    }

    /**
     * 资讯行情列表
     */
    public class Adapter1 extends BaseQuickAdapter<NationBeans.DataBean.RecordsBean, BaseViewHolder> {
        private Activity mCentext;

        public Adapter1(Activity activity) {
            super(R.layout.item_home_list);
            this.mCentext = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, NationBeans.DataBean.RecordsBean item) {
            // Builds a TimeFormat from the record's creation time in milliseconds; the item's
            // image is always hidden.
            long createTime = item.getCreateTime().getTime();
            TimeFormat timeFormat = new TimeFormat(thisContext, createTime);

            ImageView image = helper.getView(R.id.image);
            TextView title0 = helper.getView(R.id.title0);
            TextView title = helper.getView(R.id.title);
            TextView text = helper.getView(R.id.text);
            TextView times = helper.getView(R.id.times);

            image.setVisibility(View.GONE);

            title.setText(item.getTitle());
            text.setText(item.getContent());
            // Drops the last five characters of the detail time text and shows the rest after the
            // publish-date label.
            times.setText("发布日期：" + timeFormat.getDetailTime().substring(0, timeFormat.getDetailTime().length() - 5));
        }
    }


    /**
     * Cancels both countdown timers if they were started and closes the loading dialog. Removing
     * refreshTask from the handler is what ends the two-second quote loop; without it the task
     * would keep reposting itself after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
//取消定时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (backupTimer != null) {
            backupTimer.cancel();
        }
        // 停止行情轮询
        handler.removeCallbacks(refreshTask);
        if (customloadingDialog != null) {
            customloadingDialog.dismiss();
        }
    }


}
