/*
 * Shows a paged list of notices and opens Detail_HomeGG for a tapped entry. initView requests page
 * 1 with a page size of 10, sets up pull-to-refresh and load-more, and then attaches
 * InfoListAdapter. Each successful Notice response appends its records to dataBean, the same list
 * the adapter displays and that click positions index into. pageIndex holds the last requested
 * page: load-more increments it before requesting, refresh resets it to 1 after cancelling pending
 * requests and emptying the list, and a failed load-more rolls it back. onDestroy dismisses the
 * loading dialog and disposes the subscriptions.
 */
package com.belmevel.feiyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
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
import com.belmevel.feiyu.bean.NoticeBean;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.util.CustomloadingDialog;
import com.belmevel.feiyu.util.Tos;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Home_GG extends BaseActivity {
    private static String TAG = "Home_GG";


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    public TextView txt_title;

    private InfoListAdapter adapter;
    private CustomloadingDialog customloadingDialog;
    /**
     * Starts at 1 to match the first request made in initView.
     */
    public int pageIndex = 1;
    /**
     * Accumulates the records of every loaded page; the adapter and the click handler both read
     * this one list.
     */
    private List<NoticeBean.DataDTO.RecordsDTO> dataBean = new ArrayList<>();
    private Activity thisContext;
    private NoticeBean mNoticeBean;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_gg;
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        super.initView();
        thisContext = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)//指定状态栏的颜色
                .statusBarDarkFont(true)//指定状态栏的字体的颜色
                .init();
        thisContext.getWindow().setNavigationBarColor(this.getResources().getColor(R.color.white));
        txt_title.setText("热点公告");

        customloadingDialog = new CustomloadingDialog(thisContext);
        // The response is delivered on the main thread, which is still running initView, so the
        // adapter is assigned below before onNext can use it.
        Notice(1, 10);
        Refresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(thisContext));
        recyclerView.setAdapter(adapter = new InfoListAdapter(thisContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent gg = new Intent(thisContext, Detail_HomeGG.class);
                // The record is cast to Serializable for the extra; position matches dataBean
                // because the adapter is given this same list.
                gg.putExtra("gg",(Serializable) dataBean.get(position));
                startActivity(gg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (customloadingDialog != null) customloadingDialog.dismiss();
        // Disposing the subscriptions cancels any page still in flight, so its callback cannot
        // touch the list after destruction.
        disposables.dispose();
    }

    // 刷新
    private void Refresh() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshHeader(new ClassicsHeader(thisContext));//设置下拉刷新样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(thisContext));//设置上拉加载样式
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request; on failure, onError gives it back.
                pageIndex = pageIndex + 1;
                Notice(pageIndex, 10);
                // The footer is closed at once rather than when the page arrives.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {  // 下拉刷新
                pageIndex = 1;
                // Pending page requests are dropped and the list is emptied before page 1 is
                // requested again, so a refresh replaces the items instead of appending to them,
                // and the adapter is told at once so that no stale row stays on screen. The
                // spinner stops immediately.
                disposables.clear();
                dataBean.clear();
                adapter.notifyDataSetChanged();
                Notice(pageIndex, 10);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取公告列表
     *
     * @param pageNum
     * @param pageSize
     */
    private void Notice(int pageNum, int pageSize) {
        new HttpService().Notice(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        mNoticeBean = JSON.parseObject(value, NoticeBean.class);
                        if (mNoticeBean.getCode() == 200) {
                            // Records are appended, so pages accumulate in request order. After a
                            // refresh the list was cleared first, so this holds page 1 only.
                            dataBean.addAll(mNoticeBean.getData().getRecords());
                            // The same dataBean instance is passed each time, so the adapter shows
                            // all pages loaded so far.
                            adapter.setNewData(dataBean);
                        } else {
                            Tos.show(thisContext, mNoticeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tos.show(thisContext, "出错啦,请稍后重试");
                        // A failed load-more gives its page back, so the next pull-up asks for it again.
                        if (pageNum > 1 && pageNum == pageIndex) pageIndex--;
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    // ------------------------------------ 公告列表适配器 ---------------------------------------
    public class InfoListAdapter extends BaseQuickAdapter<NoticeBean.DataDTO.RecordsDTO, BaseViewHolder> {

        private Activity mCentext;

        public InfoListAdapter(Activity context) {
            // Every row is inflated from item_home_gg_list, and convert fills it in.
            super(R.layout.item_home_gg_list);
            this.mCentext = context;
        }

        @SuppressLint("SimpleDateFormat")
        @Override   // 设置条目数据
        public void convert(BaseViewHolder helper, NoticeBean.DataDTO.RecordsDTO item) {
            TextView title = helper.getView(R.id.notice_title);
            TextView time = helper.getView(R.id.notice_time);
            TextView see = helper.getView(R.id.notice_see);
            ImageView img = helper.getView(R.id.notice_img);

            // Only month and day are shown; a new formatter is built for each row.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            String ggtime = format.format(item.getCreateTime());
            title.setText(item.getTitle());
            time.setText(ggtime);
            // The view count is shown with the suffix "次".
            see.setText(item.getWatchNum() + "次");
            // The logo placeholder stays in the image view until the cover image has loaded.
            Glide.with(thisContext).load(item.getCoverImg()).placeholder(R.mipmap.logo000).into(img);
        }
    }



    @OnClick({R.id.collect_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.collect_back:
                // The back view closes this screen; nothing else is routed here.
                finish();
                break;
            default:
                break;
        }
    }
}
