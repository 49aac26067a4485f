/*
 * Shows records grouped by industry category, with a horizontal tab row above a vertically paged
 * list. On start, initTradeInfo fetches the categories, selects the first one and loads its first
 * page through getContList, which appends each page to allRecords and hands that list to the list
 * adapter. A tab click or a pull-down refresh clears allRecords and reloads from page 1, while a
 * pull-up asks for the next page; pageNum and industryId are the shared state these paths read and
 * change. Tapping a record checks the stored login token and member status. With no token it
 * starts login, with status "0" it shows a membership popup, and otherwise it opens the detail
 * screen for that record.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.bean.AuthorityBean;
import com.belmevel.feiyu.bean.BrowseBean;
import com.belmevel.feiyu.bean.NationBeans;
import com.belmevel.feiyu.bean.SelectIndustryBeans;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.util.CustomloadingDialog;
import com.belmevel.feiyu.util.SpUtils;
import com.belmevel.feiyu.util.TimeFormat;
import com.belmevel.feiyu.util.Tos;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

 /*
 * 首页底部信息
 * */

public class Home_Info1 extends BaseActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.text)
    public TextView text;

    /**
     * Adapter of the record list; after each successful page load it is given allRecords as its
     * data.
     */
    private Adapter adapter;
    //分类展示
    @BindView(R.id.contract_tab_recycler)
    public RecyclerView contractTabRecycler;
    /**
     * Category tab adapter; its index holds the name of the industry drawn as selected.
     */
    private TypeListAdapter tabAdapter;
    public List<SelectIndustryBeans.DataBean> industryList;
    /**
     * Last parsed category reply; tab clicks read names and ids from it by position.
     */
    public SelectIndustryBeans industryResult;
    /**
     * Id of the selected category, sent with every page request and every refresh.
     */
    public int industryId;
    /**
     * Shown by the list and status requests and dismissed when their reply or error arrives.
     */
    private CustomloadingDialog customloadingDialog;
    private Activity thisContext;
    /**
     * Created in initView; nothing shown in this class reads it afterwards.
     */
    private BrowseBean mBrowseBean;
    /**
     * Last parsed reply from browse; it can also be reached through the static accessors at the
     * end of the class.
     */
    private AuthorityBean authorityBean;//vip可否浏览

    /**
     * Full-screen membership popup built by initPopWindow; onDestroy dismisses it if it is set.
     */
    public PopupWindow mPopupWindow;
    public View mPopView;

    public CountDownTimer countDownTimer;//计时器
    public CountDownTimer secondCountDownTimer;//计时器
    //全局上拉加载更多
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Holds only the latest page, while allRecords collects every page of the current category.
     */
    public List<NationBeans.DataBean.RecordsBean> currentRecords = new ArrayList<>();
    public List<NationBeans.DataBean.RecordsBean> allRecords = new ArrayList<>();

    public NationBeans nationResult;
    /**
     * Dialog that vipwindow builds around vipview.
     */
    public Dialog vipdialog;
    public View vipview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info1;
    }

    @Override
    public void initData() {
        super.initData();
    }

    //分类标签
    public class TypeListAdapter extends BaseQuickAdapter<SelectIndustryBeans.DataBean, BaseViewHolder> {

        private Activity mCentext;
        /**
         * Name of the selected industry, compared with each item's name; it stays null until
         * initTradeInfo or a tab click sets it.
         */
        private String index;

        public TypeListAdapter(Activity context) {
            super(R.layout.item_type_list);
            this.mCentext = context;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }


        @Override
        public void convert(BaseViewHolder helper, SelectIndustryBeans.DataBean item) {
            LinearLayout line = helper.getView(R.id.line1);
            TextView tvName = helper.getView(R.id.text);
            // Each tab shows the industry name followed by the 类 suffix.
            tvName.setText(item.getIndustryName() + "类");
            // While index is null neither styling branch runs, so the layout's own background and
            // text color stay in place.
            if (getIndex() != null) {
                // The selected tab gets the round shape with white text and every other tab gets
                // the plain shape with black text. Both branches set both values, so a reused row
                // view does not keep the look of its previous item.
                if (getIndex().equals(item.getIndustryName())) {
                    line.setBackgroundResource(R.drawable.shape_type_yuan);
                    tvName.setTextColor(getResources().getColor(R.color.white));
                } else {
                    line.setBackgroundResource(R.drawable.shape_wt_home);
                    tvName.setTextColor(getResources().getColor(R.color.black));
                }
            }

        }

    }

    //列表
    public class Adapter extends BaseQuickAdapter<NationBeans.DataBean.RecordsBean, BaseViewHolder> {

        private Activity mCentext;

        public Adapter(Activity context) {
            super(R.layout.item_home_list);
            this.mCentext = context;
        }

        @Override
        public void convert(BaseViewHolder helper, NationBeans.DataBean.RecordsBean item) {

            // getCreateTime() must not be null for any record, because its millisecond value is
            // passed to TimeFormat.
            long time = item.getCreateTime().getTime();
            TimeFormat format = new TimeFormat(mContext, time);

            ImageView imagePIC = helper.getView(R.id.image);
            TextView textTitle = helper.getView(R.id.title);
            TextView textMeg = helper.getView(R.id.text);
            TextView textTime = helper.getView(R.id.times);

            // The image view is hidden on every row; only the title, the content and the time are
            // shown.
            imagePIC.setVisibility(View.GONE);

            textTitle.setText(item.getTitle());
            textMeg.setText(item.getContent());
            // Cuts the last five characters from the formatted detail time, so that string must be
            // at least five characters long or substring throws.
            textTime.setText("更新时间：" + format.getDetailTime().substring(0, format.getDetailTime().length() - 5));

        }
    }

    /**
     * Asks the server whether the logged-in user may browse, using token as the header value. It
     * stores the answer as "1" or "0" under User_vipStatus. The request runs on an io thread, and
     * the reply is handled on the main thread.
     */
    public void browse(String token) {
        customloadingDialog.show();
        HttpService methods = new HttpService();
        Observable<String> result = methods.GetBroPre(token);
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        customloadingDialog.dismiss();

                        authorityBean = JSON.parseObject(response, AuthorityBean.class);
                        // allRecords goes back to the adapter before the reply code is checked, so
                        // the list is refreshed whatever the code is.
                        adapter.setNewData(allRecords);

                        if (authorityBean.getCode() == 200) {
                            if (authorityBean.getBrowse_status()) {
                                SpUtils.put(thisContext, "User_vipStatus", "1");
                            } else {
                                SpUtils.put(thisContext, "User_vipStatus", "0");
                            }
                            // Reads back the value just stored, so StartActivity.VIPTOKEN matches
                            // User_vipStatus in preferences.
                            StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();
                        } else if (authorityBean.getCode() == 401||authorityBean.getCode() == 403) {
                            // On 401 or 403 the login screen opens, and the method returns before
                            // the notify below.
                            LoginActivity.orLogin(thisContext,0);
                            return;
                        } else {
                            Tos.show(thisContext,authorityBean.getMsg());
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog, and the stored status stays as
                        // it was.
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
        thisContext = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)
                .statusBarDarkFont(true)
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        customloadingDialog = new CustomloadingDialog(thisContext);

        mBrowseBean = new BrowseBean();
        // Category tabs scroll horizontally in a single row.
        LinearLayoutManager manage = new LinearLayoutManager(thisContext, LinearLayoutManager.HORIZONTAL, false);
        contractTabRecycler.setLayoutManager(manage);
        tabAdapter = new TypeListAdapter(thisContext);
        contractTabRecycler.setAdapter(tabAdapter);

        // Switching tab restarts paging at 1 with an empty allRecords, so the new industry's list
        // does not mix with the old one. The list adapter is told of the clearing at once.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {

            // industryResult comes from the initTradeInfo reply, which also fills these tabs, so
            // the click position indexes the same list the tabs show.
            tabAdapter.setIndex(industryResult.getData().get(position).getIndustryName());
            industryId = industryResult.getData().get(position).getId();
            allRecords.clear();
            Home_Info1.this.adapter.notifyDataSetChanged();
            pageNum = 1;
            getContList(pageNum, pageSize, industryId);
            tabAdapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        adapter = new Adapter(thisContext);
        recyclerView.setAdapter(adapter);
        // A row click passes its position to loginorvip, and that position also indexes
        // allRecords.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            loginorvip(position);
        });

        // Categories load first; the first page of records is requested only after they arrive.
        initTradeInfo(108);//行业分类id

        Refresh();//上拉加载
    }

    @OnClick({R.id.collect_back})
    public void Onclick(View view) {

        // Only collect_back is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.collect_back:
                finish();
                break;
        }
    }


    //上拉加载、下拉刷新
    public void Refresh() {

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//刷新
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 1 is shown, a pull-up asks for page 2 with 10 records;
                // if that request fails, getContList's onError gives the page number back.
                pageNum++;
                getContList(pageNum, pageSize, industryId);
                // finishLoadMore runs at once and does not wait for the reply.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh rebuilds from page 1, so earlier pages must be cleared or they would be
                // shown twice; the adapter is told at once so that no stale row stays on screen.
                allRecords.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                getContList(1, pageSize, industryId);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Loads one page of records for a category and appends it to allRecords. The parameters shadow
     * the fields of the same names, so the onError check compares the requested page with the
     * field's current value.
     */
    public void getContList(int pageNum, int pageSize, int industryId) {
        //显示loading
        customloadingDialog.show();
        HttpService methods = new HttpService();
        Observable<String> nationlist = methods.NationList(pageNum, pageSize, industryId);
        nationlist.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String response) {

                        // The dialog is closed when a reply arrives, or in onError when none does.
                        if (customloadingDialog != null) customloadingDialog.dismiss();

                        nationResult = JSON.parseObject(response, NationBeans.class);

                        if (nationResult.getState() == 200) {
                            // For example, with 10 rows already shown, a 10-record reply for page
                            // 2 makes allRecords hold 20 rows, and the adapter is given that same
                            // list.
                            currentRecords = nationResult.getData().getRecords();
                            allRecords.addAll(currentRecords);
                            adapter.setNewData(allRecords);

                        } else if (nationResult.getState() == 401||nationResult.getState() == 403) {
                            // A 401 or 403 sends the user to log in and leaves allRecords
                            // unchanged.
                            LoginActivity.orLogin(thisContext,0);
                        } else {
                            Tos.show(thisContext,nationResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        customloadingDialog.dismiss();
                        Tos.show(thisContext,"出错啦,请稍后重试");
                        // A failed load-more gives its page back, so the next pull-up asks for it again.
                        if (pageNum > 1 && pageNum == Home_Info1.this.pageNum) Home_Info1.this.pageNum--;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the category list for the given id. On success it selects the first category, marks
     * it in the tab row, stores its id and loads page pageNum for it, which is 1 on first start.
     * The reply data must hold at least one category, because get(0) is read without a check.
     */
    private void initTradeInfo(int id) {

        HttpService methods = new HttpService();
        Observable<String> tradeChooseRequest = methods.GetTradeChoose(id);
        tradeChooseRequest.subscribeOn(Schedulers.io())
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
                    public void onNext(String info) {

                        industryResult = JSON.parseObject(info, SelectIndustryBeans.class);
                        if (industryResult.getState() == 200) {
                            industryList = industryResult.getData();
                            tabAdapter.setNewData(industryList);
                            tabAdapter.setIndex(industryList.get(0).getIndustryName());
                            tabAdapter.notifyDataSetChanged();
                            industryId = industryResult.getData().get(0).getId();
                            getContList(pageNum, pageSize, industryId);

                        } else if (industryResult.getState() == 401||industryResult.getState() == 403) {
                            LoginActivity.orLogin(thisContext,0);
                        } else {
                            Tos.show(thisContext,industryResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no tabs or records load and only a toast appears; this
                        // request shows no loading dialog.
                        Tos.show(thisContext,"出错啦,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows a full-screen membership prompt centred on screen, and tints the status and navigation
     * bars with aTM while it is up. Touches outside it are not set to close it. The close button
     * only dismisses it and restores the bars. The confirm button restores the bars, dismisses the
     * prompt and opens VipActivity.
     */
    public void initPopWindow() {

        ImmersionBar.with(thisContext)
                .statusBarColor(R.color.aTM)
                .statusBarDarkFont(true)
                .init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.aTM));

        mPopView = thisContext.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(false);

        ImageView close_big = mPopView.findViewById(R.id.close_big);
        ImageView okay1 = mPopView.findViewById(R.id.okay_btn1);
        close_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                // Restores the bars to a bluessss status bar and a white navigation bar, not to
                // the deepskyblue that initView sets.
                ImmersionBar.with(thisContext)
                        .statusBarColor(R.color.bluessss)
                        .statusBarDarkFont(true)
                        .init();
                thisContext.getWindow()
                        .setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });

        okay1.setOnClickListener(new View.OnClickListener() {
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
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);

    }

    /**
     * Decides what a tap on the row at position does, based on the stored login token and the
     * stored member status.
     */
    public void loginorvip(int position) {

        // The token is read from preferences again on every tap, so a login finished elsewhere is
        // picked up.
        StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();

        if (StartActivity.TOKEN.equals("")) {

            Tos.show(thisContext,"您尚未登录");
            Intent intent = new Intent(thisContext, LoginActivity.class);
            // Request code 10001 is the one matched in onActivityResult.
            thisContext.startActivityForResult(intent, 10001);

        } else {

            browse("Bearer " + StartActivity.TOKEN);
            StartActivity.VIPTOKEN = SpUtils.get(thisContext, "User_vipStatus").toString();

            // A status of "0" shows the membership popup instead of the record; any other value
            // opens the detail screen.
            if (StartActivity.VIPTOKEN.equals("0")) {

                initPopWindow();

            } else {

                Intent intent = new Intent(thisContext, Detail_HomeInfo1.class);
                // The record travels as an intent extra under slidingBeanList, so RecordsBean has
                // to be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("slidingBeanList", allRecords.get(position));
                thisContext.startActivity(intent);
            }
        }
    }

    //获取登录结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the login request from loginorvip is handled. resultCode is not checked, and the
        // token in preferences decides the outcome.
        if (requestCode == 10001) {

            StartActivity.TOKEN = SpUtils.get(thisContext, "token").toString();

            if (StartActivity.TOKEN.equals("")) {
                Tos.show(thisContext,"您尚未登录");
            } else {
                // After a login only the status is refreshed and no detail screen opens, so the
                // user taps the row again.
                browse("Bearer " + StartActivity.TOKEN);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each timer is cancelled only when set, so a null timer is skipped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (secondCountDownTimer != null) {
            secondCountDownTimer.cancel();
        }
        // Dismissing here keeps the dialog and popup windows from outliving the activity.
        if (customloadingDialog != null)
            customloadingDialog.dismiss();
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes the activity before default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // super still runs after finish, so the default back handling also takes place.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a centred full-screen dialog from dialog_vip_go. The close icon and the first button
     * cancel it, and the second button cancels it and opens VipActivity. This method only builds
     * vipdialog and does not show it.
     */
    public void vipwindow() {

        vipview = LayoutInflater.from(thisContext).inflate(R.layout.dialog_vip_go, null);
        ImageView close_big = vipview.findViewById(R.id.close_big);
        TextView okay = vipview.findViewById(R.id.okay_btn1);
        TextView Jump = vipview.findViewById(R.id.okay_btn);

        close_big.setOnClickListener(v -> {
            vipdialog.cancel();
        });

        okay.setOnClickListener(v -> {
            vipdialog.cancel();
        });

        Jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vipdialog.cancel();

                Intent intent = new Intent();
                intent.setClass(thisContext, VipActivity.class);
                startActivity(intent);
            }
        });

        vipdialog = new Dialog(thisContext, R.style.DialogCentre);
        vipdialog.setCanceledOnTouchOutside(true);
        vipdialog.setContentView(vipview);
        Window window = vipdialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        vipdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                vipdialog.cancel();
            }
        });
    }

    /**
     * These static accessors let code holding a Home_Info1 reference read and replace its private
     * authorityBean and read its loading dialog.
     */
    public static AuthorityBean getAuthorityBean(Home_Info1 homeInfo1) {
        return homeInfo1.authorityBean;
    }

    public static void setAuthorityBean(Home_Info1 homeInfo1, AuthorityBean authorityBean) {
        homeInfo1.authorityBean = authorityBean;
    }

    public static CustomloadingDialog getCustomloadingDialog(Home_Info1 homeInfo1) {
        return homeInfo1.customloadingDialog;
    }
}
