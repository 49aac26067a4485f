/*
 * Runs the membership purchase screen. initData loads the cached profile through SpUtils, shows
 * the member status, then calls getVIPList. getVIPList puts the plans in a two-column grid and
 * preselects the first plan. It also works out the expiry date shown for the selected plan. A pay
 * tap passes vipId either to WXOrder (zfType 1) or to ZFBOrder (zfType 2). Each order call gets
 * signed order data from the server and hands it to the WeChat or Alipay SDK. The Alipay result
 * returns through payRunnable and then mHandler, which opens a success or failure screen. Order
 * matters: the member status and end date must be loaded before the plan list is shown.
 */
package com.belmevel.feiyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.adapter.VipAdapter;
import com.belmevel.feiyu.bean.AuthResult;
import com.belmevel.feiyu.bean.OrderBean;
import com.belmevel.feiyu.bean.OrderBean1;
import com.belmevel.feiyu.bean.VIPListBean;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.util.CustomloadingDialog;
import com.belmevel.feiyu.util.PayResult;
import com.belmevel.feiyu.util.SpUtils;
import com.belmevel.feiyu.util.Tos;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VipActivity extends BaseActivity {
    /**
     * Within this class this id is read only by isWeiXinInstalled for the install check. Building
     * the pay request uses WX_APPID instead.
     */
    public static String WX_APP_ID = "WX_APP_ID_PLACEHOLDER"; //APPID 微信开放平台审核通过的应用APPID

    @BindView(R.id.collect_back)
    public ImageView collect_back;
    @BindView(R.id.vip_RecyclerView)
    public RecyclerView vip_RecyclerView;

    @BindView(R.id.up_phone)
    public RelativeLayout up_phone;
    @BindView(R.id.mine_name)
    public TextView mine_name;
    @BindView(R.id.mine_icon)
    public RoundedImageView mine_icon;
    @BindView(R.id.vip_day)
    public TextView vip_day;

    @BindView(R.id.vip_on_day)
    public TextView vip_on_day;


    @BindView(R.id.yiyouhui)
    public TextView yiyouhui;

    @BindView(R.id.but_mn)
    public TextView but_mn;
    @BindView(R.id.vip_yongjiu)
    public TextView vip_yongjiu;
    /**
     * Payment channel for the next order. 1 sends it to WXOrder and 2 sends it to ZFBOrder. Both
     * the main-screen rows and the second popup write it, and any other value makes the pay
     * actions do nothing.
     */
    private int zfType = 1;
    private int zfType111 = 1;
    @BindView(R.id.private_ch)
    public CheckBox private_ch;

    @BindView(R.id.new_vip_rel_view_vx)
    public RelativeLayout new_vip_rel_view_vx;
    @BindView(R.id.new_vip_rel_view_zfb)
    public RelativeLayout new_vip_rel_view_zfb;
    @BindView(R.id.new_vip_img_zfb_chkbt)
    public CheckBox new_vip_img_zfb_chkbt;
    @BindView(R.id.new_vip_img_vx_chkbt)
    public CheckBox new_vip_img_vx_chkbt;

    private int xyType = 1;

    public View mPopView;
    public View mPopView111;
    public PopupWindow mPopupWindow;
    public PopupWindow mPopupWindow111;

    private String token;
    private OrderBean mOrderBean;
    private OrderBean1 mOrderBean1;
    private VIPListBean mVIPListBean;
    private CustomloadingDialog customloadingDialog;
    private String User_vipStatus;
    private String User_vipDay;
    /**
     * Starts empty and is filled only for members (status "1"). That lets the empty check in
     * initData skip parsing when no end time was cached.
     */
    private String User_vipendtime = "";
    private String User_phone;
    private String User_avatar;
    private String User_nickname;
    private Activity centext;
    /**
     * Stays null unless the member status is "1" and the cached end time parses as yyyy-MM-dd. For
     * members, the plan expiry calculation starts from this date.
     */
    private Date vipend_date;
    /**
     * Replaced by the server list on each successful getVIPList. The adapter and the item-click
     * lambda index into this list by position.
     */
    private List<VIPListBean.DataBean> vipBeans = new ArrayList<>();
    private VIPListBean.DataBean vipBean;
    private VipAdapter adapter;
    /**
     * Product id sent with the order. It defaults to 1 until the list loads, then holds the id of
     * the first plan or of the plan the user last tapped.
     */
    private int vipId = 1;
    /**
     * Product id that the confirm button in initPopWindow111 sends instead of vipId.
     */
    private int zzvipId;
    /**
     * App id used to create the IWXAPI, register the app and fill PayReq.appId in both WeChat
     * order flows.
     */
    private final String WX_APPID = "WX_APPID_PLACEHOLDER";

    @BindView(R.id.xieyi_text)
    public TextView xieyi_text;
    @BindView(R.id.xieyi_text1)
    public TextView xieyi_text1;
    @BindView(R.id.xieyi_text2)
    public TextView xieyi_text2;
    @BindView(R.id.new_vip_text_yuanjia)
    public TextView new_vip_text_yuanjia;

    /**
     * 判断微信是否安装
     */
    public static boolean isWeiXinInstalled(Context context) {
        // Creates a fresh IWXAPI on each call without registering it. The API is used only to ask
        // whether the WeChat client is installed.
        return WXAPIFactory.createWXAPI(context, WX_APP_ID, false).isWXAppInstalled();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip1;
    }

    /**
     * One handler for every bound view. A payment row and its checkbox share a case, so a tap on
     * either sets zfType and ticks exactly one of the two boxes. The pay case reads
     * StartActivity.TOKEN, not the token field loaded in initData.
     */
    @OnClick({R.id.up_phone, R.id.rel_vip_vx, R.id.rel_vip_zfb, R.id.collect_back, R.id.xieyi_text1, R.id.xieyi_text2,
            R.id.new_vip_rel_view_vx, R.id.new_vip_rel_view_zfb, R.id.new_vip_img_vx_chkbt, R.id.new_vip_img_zfb_chkbt})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.new_vip_rel_view_vx:
            case R.id.new_vip_img_vx_chkbt:
                zfType = 1;
                new_vip_img_vx_chkbt.setChecked(true);
                new_vip_img_zfb_chkbt.setChecked(false);
                break;
            case R.id.new_vip_rel_view_zfb:
            case R.id.new_vip_img_zfb_chkbt:
                zfType = 2;
                new_vip_img_zfb_chkbt.setChecked(true);
                new_vip_img_vx_chkbt.setChecked(false);
                break;
            case R.id.collect_back://返回
                finish();
                break;
            case R.id.up_phone://支付
                // The agreement checkbox gates payment. If it is unticked, the agreement popup
                // opens instead, and its confirm button ticks the box and starts the same order.
                if (private_ch.isChecked()) {
                    if (zfType == 2) {
                        ZFBOrder(StartActivity.TOKEN, vipId);
                    } else if (zfType == 1) {
                        WXOrder(StartActivity.TOKEN, vipId);
                    }
                } else {
                    initPopWindow();
                }
                break;
            case R.id.xieyi_text1:
                // Both agreement links open LoginXYActivity and pass the page address in the
                // "lianjie" extra.
                Intent intent = new Intent(centext, LoginXYActivity.class);
                intent.putExtra("lianjie", "http://www.app.example/agreement_user.html");
                startActivity(intent);
                break;
            case R.id.xieyi_text2:
                Intent intent1 = new Intent(centext, LoginXYActivity.class);
                intent1.putExtra("lianjie", "http://www.app.example/agreement_privacy.html");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shows the loading dialog, then sends the "Bearer "-prefixed token and product id on the io
     * scheduler. The reply is handled on the main thread. Code 200 with WeChat installed turns the
     * returned data into a PayReq and sends it. 401 and 403 go to login, and any other code shows
     * the server message.
     */
    public void WXOrder(String token, int productId) {
        customloadingDialog.show();
        new HttpService().WXOrder("Bearer " + token, productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String o2) {
                customloadingDialog.dismiss();
                // OrderBean1 carries the code, the message and the signed fields that WeChat Pay
                // needs. The parsed bean is kept in a field so the posted Runnable can read it
                // later.
                mOrderBean1 = JSON.parseObject(o2, OrderBean1.class);
                switch (mOrderBean1.getCode()) {
                    case 200:
                        // The install check runs before any request is built. Without the client,
                        // only a toast is shown and no PayReq is sent.
                        if (isWeiXinInstalled(getApplicationContext())) {
                            customloadingDialog.dismiss();
                            // The Handler is created on the main thread because of
                            // observeOn(mainThread), so building and sending PayReq runs after
                            // this callback returns. The Runnable reads mOrderBean1 at that later
                            // moment.
                            new Handler().post(new Runnable() {

                                @Override

                                public void run() {

                                    //创建IWXAPI

                                    IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, WX_APPID);

                                    //将应用的appId注册到微信

                                    api.registerApp(WX_APPID);

                                    //封装微信支付客户端SDK请求类PayReq

                                    PayReq request = new PayReq();
                                    //应用编号，微信开放平台审核通过的应用APPID。
                                    request.appId = WX_APPID;
                                    //商户号，填写微信支付分配的商户号
                                    request.partnerId = mOrderBean1.getData().getPartnerId();
                                    //预付单号, 填写统一下单返回参数中获取的prepay_id
                                    request.prepayId = mOrderBean1.getData().getPrepayId();
                                    //订单详情, 暂填固定参数Sign=WXPay
                                    request.packageValue = "Sign=WXPay";
                                    //随机字符串
                                    request.nonceStr = mOrderBean1.getData().getNonceStr();
                                    //时间戳
                                    request.timeStamp = mOrderBean1.getData().getTimeStamp();
                                    //签名, 填写生成签名的参数
                                    request.sign = mOrderBean1.getData().getSign();
                                    //调用微信支付客户端支付
                                    api.sendReq(request);
                                }
                            });

                        } else {
                            Tos.show(getApplicationContext(), "请您先安装微信");
                        }
                        break;
                    case 401:
                    case 403:
                        // Both 401 and 403 count as an authorization failure. The screen stays
                        // open behind the login flow.
                        LoginActivity.orLogin(centext, 0);
                        break;
                    default:
                        Tos.show(centext, mOrderBean1.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error only closes the dialog. The user sees no message and no
                // order is started.
                customloadingDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same reply handling as WXOrder, using the shared mOrderBean1 field. It calls
     * HttpService.WXOrderDS with only the literal header prefix as its argument, and the dialog is
     * dismissed once before the Runnable is posted.
     */
    public void WXOrderDS(String token, int productId) {
        customloadingDialog.show();
        new HttpService().WXOrderDS("Bearer ").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String o2) {
                customloadingDialog.dismiss();
                mOrderBean1 = JSON.parseObject(o2, OrderBean1.class);
                switch (mOrderBean1.getCode()) {
                    case 200:
                        if (isWeiXinInstalled(getApplicationContext())) {
                            new Handler().post(new Runnable() {

                                @Override

                                public void run() {

                                    //创建IWXAPI

                                    IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, WX_APPID);

                                    //将应用的appId注册到微信

                                    api.registerApp(WX_APPID);

                                    //封装微信支付客户端SDK请求类PayReq

                                    PayReq request = new PayReq();
                                    //应用编号，微信开放平台审核通过的应用APPID。
                                    request.appId = WX_APPID;
                                    //商户号，填写微信支付分配的商户号
                                    request.partnerId = mOrderBean1.getData().getPartnerId();
                                    //预付单号, 填写统一下单返回参数中获取的prepay_id
                                    request.prepayId = mOrderBean1.getData().getPrepayId();
                                    //订单详情, 暂填固定参数Sign=WXPay
                                    request.packageValue = "Sign=WXPay";
                                    //随机字符串
                                    request.nonceStr = mOrderBean1.getData().getNonceStr();
                                    //时间戳
                                    request.timeStamp = mOrderBean1.getData().getTimeStamp();
                                    //签名, 填写生成签名的参数
                                    request.sign = mOrderBean1.getData().getSign();
                                    //调用微信支付客户端支付
                                    api.sendReq(request);
                                }
                            });

                        } else {
                            Tos.show(getApplicationContext(), "请您先安装微信");
                        }
                        break;
                    case 401:
                    case 403:
                        LoginActivity.orLogin(centext, 0);
                        break;
                    default:
                        Tos.show(centext, mOrderBean1.getMsg());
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
     * Message codes that mHandler switches on. payRunnable always posts SDK_PAY_FLAG.
     */
    private static final int SDK_AUTH_FLAG = 2;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Gets the Alipay order string from the server. On 200, it stores the string in orderInfo and
     * starts payRunnable on a new thread, because PayTask.payV2 blocks until the Alipay flow
     * returns and must stay off the main thread. 401 and 403 go to login, and other codes show the
     * server message.
     */
    public void ZFBOrder(String token, int productId) {
        customloadingDialog.show();
        new HttpService().ZFBOrder("Bearer " + token, productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String o2) {
                customloadingDialog.dismiss();
                mOrderBean = JSON.parseObject(o2, OrderBean.class);
                switch (mOrderBean.getCode()) {
                    case 200:
                        // orderInfo must be assigned before Thread.start. The start call makes
                        // this write visible to the worker thread, which reads the field in
                        // payRunnable.
                        orderInfo = mOrderBean.getData();
                        new Thread(payRunnable).start();
                        break;
                    case 401:
                    case 403:
                        LoginActivity.orLogin(centext, 0);
                        break;
                    default:
                        Tos.show(centext, mOrderBean.getMsg());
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
    public void initData() {
        super.initData();
        // Sets the page colors used while no popup is open. Both popups repaint these bars and
        // restore them when they close.
        ImmersionBar.with(this).statusBarColor(R.color.vipgree0).statusBarDarkFont(true).init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        centext = this;
        // The dialog must exist before getVIPList at the end of this method, because that call
        // shows it at once.
        customloadingDialog = new CustomloadingDialog(centext);

        // Each cached value is turned into a String with toString. The token field is passed only
        // to getVIPList, and the order calls use StartActivity.TOKEN.
        token = SpUtils.get(centext, "token").toString();
        User_vipStatus = SpUtils.get(centext, "User_vipStatus").toString();
        User_vipDay = SpUtils.get(centext, "User_vipDay").toString();
        User_phone = SpUtils.get(centext, "User_phone").toString();
        User_avatar = SpUtils.get(centext, "User_avatar").toString();
        User_nickname = SpUtils.get(centext, "User_nickname").toString();
        // Sets the strike-through paint flag so the price in new_vip_text_yuanjia draws crossed
        // out.
        new_vip_text_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (User_vipStatus.equals("1")) {
            User_vipendtime = SpUtils.get(centext, "User_vipEndTime").toString();
            // An empty cached end time leaves vipend_date null. A string that does not match
            // yyyy-MM-dd throws, the stack trace is printed, and vipend_date also stays null.
            if (!User_vipendtime.equals("")) {
                try {
                    vipend_date = new SimpleDateFormat("yyyy-MM-dd").parse(User_vipendtime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        mine_name.setText(User_nickname);
        Glide.with(centext).load(User_avatar).placeholder
                (R.mipmap.wode000).into(mine_icon);
        if (User_vipStatus.equals("1")) {
            // The remaining days come straight from the cached User_vipDay string, with no date
            // arithmetic here.
            vip_day.setText("会员剩余" + User_vipDay + "天");
        } else {
            vip_day.setText("未开通会员");
        }
        // The list request runs last because its expiry calculation needs User_vipStatus and
        // vipend_date, which are set above.
        getVIPList(token);
    }

    /**
     * Requests the plan list with the raw token and no "Bearer " prefix. On 200, it stores the
     * list and fills the header and prices from the first plan. It then attaches the adapter and a
     * click listener that repeats the same steps for the tapped plan. On 401 or 403, it closes the
     * screen and opens login.
     */
    public void getVIPList(String token) {
        customloadingDialog.show();
        new HttpService().GetVIPList(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String o2) {
                customloadingDialog.dismiss();
                mVIPListBean = JSON.parseObject(o2, VIPListBean.class);
                switch (mVIPListBean.getCode()) {
                    case 200:
                        // Empties the old list object before the field is pointed at the list
                        // parsed from the response. The previous adapter, if any, held that old
                        // object.
                        vipBeans.clear();
                        vipBeans = mVIPListBean.getData();
                        Date date = new Date();
                        //定义时间格式
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        //获得当前日期时间
                        Date currentTime = new Date(date.getTime());
                        Calendar calendar = Calendar.getInstance();
                        // Maps the plan's getValue2 string to the years added: "12" adds 1, "24"
                        // adds 2, "36" adds 3 and "60" adds 5. Any other value shows the no-expiry
                        // text. For a member, the years are added to vipend_date, and for anyone
                        // else to today. For example, a non-member picking "24" sees today's date
                        // plus two years in yyyy-MM-dd.
                        switch (vipBeans.get(0).getValue2()) {
                            default:
                                // clear() resets all calendar fields. In the dated cases, setTime
                                // then replaces them anyway.
                                calendar.clear();
                                vip_on_day.setText("永久解锁，无期限");
                                break;
                            case "12":
                                calendar.clear();
                                if (User_vipStatus.equals("1")) {
                                    calendar.setTime(vipend_date);
                                } else {
                                    calendar.setTime(currentTime);
                                }
                                calendar.add(Calendar.YEAR, 1);
                                vip_on_day.setText("购买后有效期至：" + dateFormat.format(calendar.getTime()));
                                break;
                            case "24":
                                calendar.clear();
                                if (User_vipStatus.equals("1")) {
                                    calendar.setTime(vipend_date);
                                } else {
                                    calendar.setTime(currentTime);
                                }
                                calendar.add(Calendar.YEAR, 2);
                                vip_on_day.setText("购买后有效期至：" + dateFormat.format(calendar.getTime()));
                                break;
                            case "36":
                                calendar.clear();
                                if (User_vipStatus.equals("1")) {
                                    calendar.setTime(vipend_date);
                                } else {
                                    calendar.setTime(currentTime);
                                }
                                calendar.add(Calendar.YEAR, 3);
                                vip_on_day.setText("购买后有效期至：" + dateFormat.format(calendar.getTime()));
                                break;
                            case "60":
                                calendar.clear();
                                if (User_vipStatus.equals("1")) {
                                    calendar.setTime(vipend_date);
                                } else {
                                    calendar.setTime(currentTime);
                                }
                                calendar.add(Calendar.YEAR, 5);
                                vip_on_day.setText("购买后有效期至：" + dateFormat.format(calendar.getTime()));
                                break;
                        }
                        // The first plan is the default selection, so vipId, the button price and
                        // StartActivity.ShiFuMan all come from index 0 until a plan is tapped.
                        vipId = vipBeans.get(0).getId();
                        but_mn.setText("￥" + vipBeans.get(0).getValue1() + " 立即开通");
                        new_vip_text_yuanjia.setText("￥" + vipBeans.get(0).getValue3());
                        // The saving is the struck-through price minus the price on the pay
                        // button. Both are parsed as ints, so "198" and "98" show ￥100, and a
                        // non-integer string throws NumberFormatException here.
                        int iBase = Integer.parseInt(vipBeans.get(0).getValue3());
                        int iNew = Integer.parseInt(vipBeans.get(0).getValue1());
                        yiyouhui.setText("￥" + (iBase - iNew));
                        // Keeps the selected price in a static so mHandler can report it after an
                        // Alipay success, when this response is gone.
                        StartActivity.ShiFuMan = vipBeans.get(0).getValue1();
                        adapter = new VipAdapter(centext, vipBeans);
                        vip_RecyclerView.setAdapter(adapter);
                        // Shows the plans in two columns. The listener is attached after the
                        // adapter is built, and the adapter is the object that calls it.
                        vip_RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                        // Repeats the expiry, price and saving steps for the tapped position. It
                        // also updates vipId and ShiFuMan, so the next pay tap orders this plan.
                        adapter.setOnItemClickListener(position -> {
                            Date date1 = new Date();
                            //定义时间格式
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                            //获得当前日期时间
                            Date currentTime1 = new Date(date1.getTime());
                            Calendar calendar1 = Calendar.getInstance();
                            switch (vipBeans.get(position).getValue2()) {
                                default:
                                    calendar1.clear();
                                    vip_on_day.setText("永久解锁，无期限");
                                    break;
                                case "12":
                                    calendar1.clear();
                                    if (User_vipStatus.equals("1")) {
                                        calendar1.setTime(vipend_date);
                                    } else {
                                        calendar1.setTime(currentTime1);
                                    }
                                    calendar1.add(Calendar.YEAR, 1);
                                    vip_on_day.setText("购买后有效期至：" + dateFormat1.format(calendar1.getTime()));
                                    break;
                                case "24":
                                    calendar1.clear();
                                    if (User_vipStatus.equals("1")) {
                                        calendar1.setTime(vipend_date);
                                    } else {
                                        calendar1.setTime(currentTime1);
                                    }
                                    calendar1.add(Calendar.YEAR, 2);
                                    vip_on_day.setText("购买后有效期至：" + dateFormat1.format(calendar1.getTime()));
                                    break;
                                case "36":
                                    calendar1.clear();
                                    if (User_vipStatus.equals("1")) {
                                        calendar1.setTime(vipend_date);
                                    } else {
                                        calendar1.setTime(currentTime1);
                                    }
                                    calendar1.add(Calendar.YEAR, 3);
                                    vip_on_day.setText("购买后有效期至：" + dateFormat1.format(calendar1.getTime()));
                                    break;
                                case "60":
                                    calendar1.clear();
                                    if (User_vipStatus.equals("1")) {
                                        calendar1.setTime(vipend_date);
                                    } else {
                                        calendar1.setTime(currentTime1);
                                    }
                                    calendar1.add(Calendar.YEAR, 5);
                                    vip_on_day.setText("购买后有效期至：" + dateFormat1.format(calendar1.getTime()));
                                    break;
                            }
                            vipId = vipBeans.get(position).getId();
                            but_mn.setText("￥" + vipBeans.get(position).getValue1() + " 立即开通");
                            new_vip_text_yuanjia.setText("￥" + vipBeans.get(position).getValue3());
                            int iBase1 = Integer.parseInt(vipBeans.get(position).getValue3());
                            int iNew1 = Integer.parseInt(vipBeans.get(position).getValue1());
                            yiyouhui.setText("￥" + (iBase1 - iNew1));
                            StartActivity.ShiFuMan = vipBeans.get(position).getValue1();
                            // setmPosition plus a full notifyDataSetChanged lets the adapter
                            // redraw which cell is marked as selected.
                            adapter.setmPosition(position);
                            adapter.notifyDataSetChanged();
                        });
                        break;
                    case 401:
                    case 403:
                        // Unlike the order calls, an auth failure here closes this screen before
                        // login opens.
                        finish();
                        LoginActivity.orLogin(centext, 0);
                        break;
                    default:
                        // Any other code shows the server message. The grid stays empty and vipId
                        // keeps its last value.
                        Tos.show(centext, mVIPListBean.getMsg());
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
     * Alipay order string written by ZFBOrder before the worker thread starts, and read by
     * payRunnable.
     */
    public String orderInfo = null;


    /**
     * 支付
     */
    public Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(VipActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);


        }
    };

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, and handleMessage runs there. A success sets shuaxinType, reports the purchase,
     * opens ZFSuccess and finishes. A failure opens ZFError with type 2 and leaves this screen
     * open for another try.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        shuaxinType = 1;
                        Tos.show(getApplicationContext(), "支付成功");
                        // The event name is the price followed by "会员". For a price of "98", the
                        // name is "98会员" and the value sent is 98.
                        String pay_name = StartActivity.ShiFuMan + "会员";
                        String pay_price = StartActivity.ShiFuMan;
                        // Integer.parseInt requires ShiFuMan to be an integer string. A decimal
                        // price would throw here after the success toast but before ZFSuccess
                        // opens.
                        ConvertReportHelper.onEventPurchase("会员", pay_name, pay_price, 1, "zfb", "¥", true, Integer.parseInt(pay_price));
                        Intent intent = new Intent(VipActivity.this, ZFSuccess.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Tos.show(getApplicationContext(), "支付失败");
                        Intent intent = new Intent(VipActivity.this, ZFError.class);
                        // Passes type 2 to ZFError. This is the same number zfType uses for the
                        // Alipay channel.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Wraps the message map in AuthResult and reads its status. No other step
                    // follows in this branch.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Full-screen agreement popup. While it is shown, the status and navigation bars switch to
     * addcl, and both buttons restore vipgree0 and white. Confirm ticks the agreement box and
     * starts the order for the current zfType and vipId, so the user does not tap pay again.
     */
    public void initPopWindow() {
        ImmersionBar.with(centext).statusBarColor(R.color.addcl).statusBarDarkFont(true).init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.addcl));
        // Inflated with a null parent because the PopupWindow, not a view group, hosts the layout.
        // MATCH_PARENT then sizes it to the whole window.
        mPopView = centext.getLayoutInflater().inflate(R.layout.diaolog_okxy, null);
        mPopupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set to false so touches outside the popup do not close it. Only the two buttons dismiss
        // it and restore the bar colors.
        mPopupWindow.setOutsideTouchable(false);

        ImageView close = mPopView.findViewById(R.id.close);
        TextView okay_btn = mPopView.findViewById(R.id.okay_btn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImmersionBar.with(VipActivity.this).statusBarColor(R.color.vipgree0).statusBarDarkFont(true).init();
                getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });

        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImmersionBar.with(VipActivity.this).statusBarColor(R.color.vipgree0).statusBarDarkFont(true).init();
                getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                // Ticking the box here means a later pay tap on the main screen goes straight to
                // ordering, with no popup.
                private_ch.setChecked(true);
                if (zfType == 2) {
                    ZFBOrder(StartActivity.TOKEN, vipId);
                } else if (zfType == 1) {
                    WXOrder(StartActivity.TOKEN, vipId);
                }
            }
        });
        // A fresh popup is built and shown on each call, and mPopupWindow is overwritten with it.
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }

    /**
     * Second full-screen popup with its own WeChat and Alipay selector. It writes the same zfType
     * field that the main pay button reads, but does not update the main screen's checkboxes.
     * Confirm orders zzvipId. Both buttons restore the status bar to white, not vipgree0.
     */
    public void initPopWindow111() {
        ImmersionBar.with(centext).statusBarColor(R.color.addcl).statusBarDarkFont(true).init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.addcl));
        mPopView111 = centext.getLayoutInflater().inflate(R.layout.dialog_vip_window111, null);
        mPopupWindow111 = new PopupWindow(mPopView111,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow111.setOutsideTouchable(false);

        ImageView close = mPopView111.findViewById(R.id.close_big);
        TextView okay_btn = mPopView111.findViewById(R.id.okay_btn);
        RelativeLayout rel_vx = mPopView111.findViewById(R.id.rel_vx);
        RelativeLayout rel_zfb = mPopView111.findViewById(R.id.rel_zfb);
        CheckBox cb_vx = mPopView111.findViewById(R.id.cb_wx);
        CheckBox cb_zfb = mPopView111.findViewById(R.id.cb_zfb);
        // The checkbox and its row share the same logic in both channels, so one of the two boxes
        // stays ticked whichever view is tapped.
        cb_vx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 1;
                cb_vx.setChecked(true);
                cb_zfb.setChecked(false);
            }
        });
        rel_vx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 1;
                cb_vx.setChecked(true);
                cb_zfb.setChecked(false);
            }
        });
        rel_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 2;
                cb_zfb.setChecked(true);
                cb_vx.setChecked(false);
            }
        });
        cb_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 2;
                cb_zfb.setChecked(true);
                cb_vx.setChecked(false);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow111.dismiss();
                ImmersionBar.with(VipActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });

        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order request is asynchronous, so dismissing right after it starts does not
                // wait for the reply. The loading dialog and the reply handling belong to the
                // activity.
                if (zfType == 2) {
                    ZFBOrder(StartActivity.TOKEN, zzvipId);
                } else if (zfType == 1) {
                    WXOrder(StartActivity.TOKEN, zzvipId);
                }
                mPopupWindow111.dismiss();
                ImmersionBar.with(VipActivity.this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            }
        });
        mPopupWindow111.showAtLocation(mPopView111, Gravity.CENTER, 0, 0);
    }

    /**
     * Dismissing the loading dialog here keeps a request still in flight from leaving the dialog
     * attached to a destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (customloadingDialog != null)
            customloadingDialog.dismiss();
    }
}
