/*
 * Shows a list of futures quotes that refreshes every two seconds. initView builds the list and
 * calls getSignList, which loads the contract codes, joins them with an "nf_" prefix into
 * signQuery and then calls getSignListWeb straight away. getSignListWeb cuts the text response
 * into one comma-separated record per row and gives the records to Adapter. refreshTask then
 * repeats the quote request on the handler, or reloads the codes while signQuery is still empty.
 * The two header toggles only change dzType or rzlType and redraw, so convert chooses the column
 * contents on every bind, and onDestroy stops the handler and disposes the shared
 * CompositeDisposable.
 */
package com.belmevel.feiyu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseFragment;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.bean.FuturesBeans;
import com.belmevel.feiyu.bean.KBean;
import com.belmevel.feiyu.network.HttpService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 期货
 */

public class QiHuoFragment extends BaseFragment {

    @BindView((R.id.rv_collect))
    public RecyclerView rv_collect;
    @BindView(R.id.txt_dz)
    public TextView txt_dz;
    @BindView(R.id.txt_rzl)
    public TextView txt_rzl;
    private int userId;
    private String token;

    public List<String> signList = new ArrayList<>();
    public StringBuilder signQuery = new StringBuilder();
    private Adapter adapter;
    /**
     * 1 shows the change as a difference and 2 shows it as a percentage, matching the "涨跌"
     * (change) and "涨幅%" (percent change) labels set in Onclick; convert reads it on every bind.
     */
    private int dzType = 1;
    /**
     * 1 puts field 14 in the last column under the "成交量" (volume) label, and 2 puts field 13 there
     * under the "持仓量" (open interest) label.
     */
    private int rzlType = 1;
    /**
     * Read from the launching activity's intent extra, and 0 when the extra is absent.
     */
    private int closeType = 0;

    /**
     * Each tap flips the mode and relabels the header. The row data does not change, so
     * notifyDataSetChanged is what makes convert redraw the visible rows in the new mode.
     */
    @OnClick({R.id.ll_dz, R.id.ll_rzl})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_dz:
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_futures;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false)
                .init();
        getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // userId and token come from the private "config" preferences, and are 0 and an empty
        // string when nothing is stored.
        SharedPreferences sharedPreferences =  getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sharedPreferences.getInt("userId", 0);
        token = sharedPreferences.getString("token", "");
        mLinearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collect.setLayoutManager(mLinearLayoutManager);
        adapter = new Adapter();
        rv_collect.setAdapter(adapter);
        closeType = getActivity().getIntent().getIntExtra("closeType",0);
        // Called before the timer starts, so the first quotes can show as soon as the code list
        // loads, without waiting for the first refresh.
        getSignList();
        // First refresh runs 2 s after setup. Until getSignList succeeds, signQuery is empty and
        // the refresh asks for the code list again.
        handler.postDelayed(refreshTask, 2000);
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Each item is one raw comma-separated quote record, and field 0 is shown as the name. A
     * record with no comma shows only the name and keeps whatever else the recycled row last
     * displayed.
     */
    public class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter() {
            super(R.layout.item_qihuo);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, String s) {
            TextView txt_name = baseViewHolder.getView(R.id.txt_name);
            TextView txt_newshuju = baseViewHolder.getView(R.id.txt_newshuju);
            TextView txt_updown = baseViewHolder.getView(R.id.txt_updown);
            TextView txt_dayjc = baseViewHolder.getView(R.id.txt_dayjc);
            TextView txt_updown_1 = baseViewHolder.getView(R.id.txt_updown_1);
            TextView txt_dayjc_1 = baseViewHolder.getView(R.id.txt_dayjc_1);
            LinearLayout ll_back = baseViewHolder.getView(R.id.ll_back_logo);
            String[] data = s.split(",");
            txt_name.setText(data[0]);

            // Records with more than one field are read up to index 14, so they must carry at
            // least 15 fields. Field 8 is shown as the price, and field 10 is the base the change
            // is measured from.
            if (data.length > 1) {
                // Two decimals are kept only when they are not both zero: "3521.50" shows as
                // "3521.50", "3521.00" as "3521", and "3521.004" also as "3521", because only the
                // first two digits are tested. The text must hold a '.' followed by at least two
                // digits.
                if (Integer.parseInt(data[8].substring(data[8].indexOf(".")+1, data[8].indexOf(".") + 3)) > 0) {
                    txt_newshuju.setText(data[8].substring(0, data[8].indexOf(".") + 3));
                } else {
                    txt_newshuju.setText(data[8].substring(0, data[8].indexOf(".")));
                }
                // The change is cut to at most two decimals from its Double.toString text, never
                // rounded. 21.5 shows as "21.5", a difference that prints as 21.567 shows as
                // "21.56", and 20.0 drops to "20".
                double dou_down_num = Double.parseDouble(data[8]) - Double.parseDouble(data[10]);
                String down_num_str = String.valueOf(dou_down_num).substring(String.valueOf(dou_down_num).indexOf(".") + 1, String.valueOf(dou_down_num).length());
                int down_num_int;
                if (down_num_str.length() > 2) {
                    down_num_int = Integer.parseInt(String.valueOf(dou_down_num).substring(String.valueOf(dou_down_num).indexOf(".") + 1, String.valueOf(dou_down_num).indexOf(".") + 3));
                } else {
                    down_num_int = Integer.parseInt(String.valueOf(dou_down_num).substring(String.valueOf(dou_down_num).indexOf(".") + 1, String.valueOf(dou_down_num).length()));
                }

                // Percentage change against field 10. For example, (3521.5 - 3500) / 3500 * 100 =
                // 0.6142857142857143, so the digits are "61" and the text shown is "0.61".
                // With no previous settlement there is no percentage, and 0 is shown. The text is
                // read in plain notation, as Double.toString writes tiny values as 6.1E-4.
                Double per = Double.valueOf(data[10]) == 0 ? 0.0 : ((Double.valueOf(data[8]) - Double.valueOf(data[10])) / Double.valueOf(data[10])) * 100;
                String per_str = BigDecimal.valueOf(per).toPlainString();
                String down_num_str_1 = per_str.substring(per_str.indexOf(".") + 1, per_str.length());
                int down_num_1 = 0;
                if (down_num_str_1.length() > 2) {
                    down_num_1 = Integer.valueOf(per_str.substring(per_str.indexOf(".") + 1, per_str.indexOf(".") + 3));
                } else {
                    down_num_1 = Integer.valueOf(per_str.substring(per_str.indexOf(".") + 1, per_str.length()));
                }
                // A zero change falls into the else branch and is coloured the same as a fall.
                if (dou_down_num > 0) {
                    txt_newshuju.setTextColor(getResources().getColor(R.color.red));
                    txt_updown.setTextColor(getResources().getColor(R.color.red));
                } else{
                    txt_newshuju.setTextColor(getResources().getColor(R.color.lvse));
                    txt_updown.setTextColor(getResources().getColor(R.color.lvse));
                }
                if (dzType == 1) {
                    if (down_num_int > 0) {
                        if (down_num_str.length() > 2) {
                            txt_updown.setText(String.valueOf(dou_down_num).substring(0, String.valueOf(dou_down_num).indexOf(".") + 3));
                        } else {
                            txt_updown.setText(String.valueOf(dou_down_num).substring(0, String.valueOf(dou_down_num).indexOf(".") + 1 + down_num_str.length()));
                        }

                    } else {
                        txt_updown.setText(String.valueOf(dou_down_num).substring(0, String.valueOf(dou_down_num).indexOf(".")));
                    }
                } else {
                    // The percentage text is trimmed the same way: "0.6142857142857143" shows as
                    // "0.61", "1.5" as "1.5" and "2.0" as "2".
                    if (down_num_1 > 0) {
                        if (down_num_str_1.length() > 2) {
                            txt_updown.setText(per_str.substring(0, per_str.indexOf(".") + 3));
                        } else {
                            txt_updown.setText(per_str.substring(0, per_str.indexOf(".") + 1 + down_num_str_1.length()));
                        }
                    } else {
                        txt_updown.setText(per_str.substring(0, per_str.indexOf(".")));
                    }
                }
                if(rzlType == 1){
                    txt_dayjc.setText(data[14]);
                }else {
                    txt_dayjc.setText(data[13]);
                }
            }

            // Rows are striped by adapter position, white when even and app_line when odd. This
            // runs on every bind, so recycled rows get the right colour.
            if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                ll_back.setBackgroundResource(R.color.white);
            } else {
                ll_back.setBackgroundResource(R.color.app_line);
            }

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The last raw quote response, which getSignListWeb slices records out of.
     */
    public String responseText;
    /**
     * The rows for the adapter, rebuilt as a new list on every response.
     */
    public List<String> mFuturefgCount;

    /**
     * Requests quotes for the comma-joined codes and replaces the whole list with the parsed
     * records. A failure is only logged, so the previous rows stay on screen.
     */
    private void getSignListWeb(String futureNames) {
        Log.d("qihuo", "期货参数name=" + futureNames);
        new HttpService()
                .FutureListWeb(futureNames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onNext(String s) {

                        responseText = s;
                        int flag = 0, count = 0;
                        // Counts the '=' characters and takes each one as the start of a record.
                        // The response is therefore expected to hold exactly one '=' and one ';'
                        // per record, in the same order.
                        while ((flag = s.indexOf("=", flag)) >= 0) {
                            flag++;
                            count++;
                        }
                        mFuturefgCount = new ArrayList<>();
                        for (int i = 1; i <= count; i++) {
                            // Record i runs from the i-th '=' to the i-th ';'. The +2 and -1 skip
                            // the character after '=' and the one before ';', so a record written
                            // as x="A,B"; yields A,B.
                            int starIndex = findNumber(responseText, "=", i);
                            int endIndex = findNumber(responseText, ";", i);
                            mFuturefgCount.add(responseText.substring(starIndex + 2, endIndex - 1));
                        }
                        Log.d("QiHuo: ", "期货数据列表mFuturefgCount：" + mFuturefgCount);

                        adapter.setNewData(mFuturefgCount);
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
     * Returns the index of the number-th occurrence (counting from 1) of targetString's first
     * character, or 0 when there are fewer occurrences, which looks the same as a match at index
     * 0. For "a=1;b=2;", "=" and 2 it returns 5.
     */
    public int findNumber(String inputline, String targetString, int number) {
        int index = 0;
        char c = targetString.charAt(0);
        char[] chars = inputline.toCharArray();
        int count = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c && ++count == number) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * The codes from the last successful list load, split back out of signQuery.
     */
    public String[] futureNames;

    /**
     * Only a reply whose code is 200 replaces signList and signQuery. On any other code, or on an
     * error, the previous query stays as it was, and while it is empty refreshTask keeps asking
     * for the codes again.
     */
    private void getSignList() {
        new HttpService()
                .FutureList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onNext(String s) {

                        KBean kBean = JSON.parseObject(s, KBean.class);
                        if (kBean.getCode() == 200) {
                            signList = kBean.getData();

                            signQuery = new StringBuilder();
                            for (int i = 0; i < signList.size(); i++) {

                                // A code that contains "nf_" anywhere is used as is, and any other
                                // code gets the prefix. The last code gets no trailing comma, so
                                // ["RB0", "nf_AU0"] becomes "nf_RB0,nf_AU0". An empty list leaves
                                // signQuery empty.
                                if (signList.size() - 1 == i) {
                                    if(signList.get(i).contains("nf_")){
                                        signQuery.append(signList.get(i));
                                    }else {
                                        signQuery.append("nf_" + signList.get(i));
                                    }

                                } else {
                                    if(signList.get(i).contains("nf_")){
                                        signQuery.append(signList.get(i)).append(",");
                                    }else {
                                        signQuery.append("nf_" + signList.get(i)).append(",");
                                    }

                                }
                            }
                            Log.d("onNext: ", signQuery.toString());

                            futureNames = signQuery.toString().split(",");
                            Log.d("onNext-type: ", Arrays.toString(futureNames));
                            //调用请求接口
                            getSignListWeb(signQuery.toString());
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
     * Created with the Looper of the thread that constructs the fragment, and refreshTask is
     * posted to it.
     */
    public final Handler handler = new Handler();
    /**
     * Holds every request's subscription. Once it is disposed in onDestroy, any subscription added
     * later is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reposts itself every 2 s whether or not the previous request has finished, so slow replies
     * can overlap, and the last one to arrive sets the list.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            //实时行情
            if (signQuery.length() == 0) {
                getSignList();
            } else {
                getSignListWeb(signQuery.toString());
            }
            handler.postDelayed(this, 2000);
        }
    };

    private List<FuturesBeans.DataBean.TopAdBean> bannerBeanList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止行情轮询
        handler.removeCallbacks(refreshTask);
        // Runs after the callback is removed and cancels requests still in flight, so no onNext
        // reaches the adapter once the fragment is gone.
        disposables.dispose();
    }

}
