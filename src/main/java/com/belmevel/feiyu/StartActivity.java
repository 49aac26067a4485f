/*
 * Shows a splash screen that, on first launch, asks the user to accept a user agreement and
 * privacy policy before moving on into the app. onCreate posts a check of the stored "is_first"
 * preference: when it is missing or empty, initPopWindow shows the full consent popup; otherwise
 * initDatas starts a one-second timer. Declining that popup opens the shorter popup from
 * initPopWindow1, whose own decline clears the flag, goes to the home screen and kills the
 * process. Each accept button stores "is_first" and "ST" and runs the same timer, which reads the
 * "ACT" preference to pick MainActivity or WActivity.
 */
package com.belmevel.feiyu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.api.utils.JCollectionAuth;

import com.gyf.immersionbar.ImmersionBar;
import com.johnwa.spannabletext.ITextListener;
import com.johnwa.spannabletext.SpannableText;
import com.belmevel.feiyu.activity.LoginXYActivity;
import com.belmevel.feiyu.activity.MainActivity;
import com.belmevel.feiyu.activity.WActivity;
import com.belmevel.feiyu.util.Log;
import com.belmevel.feiyu.util.SpUtils;

public class StartActivity extends AppCompatActivity {
    public static String TOKEN = "";
    public static String VIPTOKEN = "";
    public static String ShiFuMan = "";
    public static String LISTtitleV1 = "";
    public static String LISTtitleV2 = "";
    public static String LISTtitleV3 = "";
    public static String LISTtitleV4 = "";
    public static String remark = "";
    /**
     * In both setParam calls, url2 goes with the privacy title and url1 with the user-agreement
     * title.
     */
    private String url2 = "http://www.app-portal.example/agreement_privacy.html";
    private String url1 = "http://www.app-portal.example/agreement_user.html";
    public PopupWindow mPopupWindow;
    public View mPopView;

    /**
     * Full consent text for the first popup. It contains both bracketed titles that initPopWindow
     * passes to setParam.
     */
    private String content1 = "亲爱的用户，感谢您信任并使用废鱼资讯！\n" +
            "　　为了更好的保护您的权益，同时遵守相关监管要求，我们制定并更新了《废鱼资讯用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。我们将通过隐私政策向您说明如下：\n" +
            "　　1.为向您提供基本服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息；\n" +
            "　　2.我们会采取业界先进的安全措施保护您的个人信息安全，未经您的同意，我们不会共享或对外提供您的信息；\n" +
            "　　a) 我们会集成极光SDK，用于实现消息推送的功能。可能会收集您的设备信息，信息种类包括：设备品牌、设备型号、操作系统版本、IP地址、粘贴板（剪切板）、软件安装列表,MAC地址,ANDROID ID、设备序列号（SerialNumber）、设备传感器（传感器数量）、本地存储权限、IMEI、IDFA、OAID，用于数据统计和分析。\n" +
            "　　b) 我们会集成友盟+移动统计SDK，用于实现终端统计分析服务的功能。可能会收集您的设备信息，信息种类包括：设备品牌、设备型号、操作系统版本、IP地址、粘贴板（剪切板）、Android ID、设备序列号（SerialNumber）、设备传感器（传感器数量）、本地存储权限、IMEI、IDFA、OAID、Mac地址，用于数据统计和分析。\n" +
            "　　c) 我们会集成MobTech SDK，用于实现分享的功能。\n" +
            "　　d) 我们会集成华为推送SDK，用于实现消息推送的功能。\n" +
            "　　e) 我们会集成荣耀推送SDK，用于实现消息推送的功能。\n" +
            "　　f) 我们会集成小米推送SDK，用于实现消息推送的功能。\n" +
            "　　g) 我们会集成OPPO PUSH 客户端SDK，用于实现消息推送的功能。\n" +
            "　　h) 我们会集成vivo PUSH-SDK，用于实现消息推送的功能。\n" +
            "　　i) 我们会集成魅族推送SDK，用于实现消息推送的功能。\n" +
            "　　j) 我们会集成阿里云SDK，用于实现消息推送的功能。\n" +
            "　　k) 我们会集成高德地图SDK，用于实现为用户提供便捷导航服务的功能。\n" +
            "　　l) 我们会集成支付宝SDK，用于实现便捷支付的功能。\n" +
            "　　m) 我们会集成微信OpenSDK Android，用于实现便捷支付的功能。\n" +
            "　　n) 我们会集成Bugly Android SDK，用于实现软件异常错误记录上报。\n" +
            "　　o) 为实现手机号一键登录，极光安全认证SDK 同时集成了第三方 SDK：\n" +
            "　　1、中国电信认证SDK（cn.com.chinatelecom），处理的个人信息类型：网络 IP 地址、网络类型、注册手机号码、本机号码、国际移动用户标识码、应用进程信息、网络连接类型、网络状态信息、网络地址、运营商类型、手机设备类型、手机设备厂商、手机操作系统类型及版本。\n" +
            "　　2、联通认证SDK，处理的个人信息类型：网络类型、网络地址、运营商类型、本机手机号、手机设备类型、手机操作系统、硬件厂商。\n" +
            "　　3、号码认证SDK，处理的个人信息类型：网络类型、网络地址、运营商类型、本机号码、手机设备类型、手机操作系统、硬件厂商。\n" +
            "　　p) 我们会集成openinstall SDK，可能会收集您的设备信息，信息种类包括：设备品牌、设备型号、操作系统版本、IP地址、粘贴板（剪切板）、Android ID、设备序列号（SerialNumber）、设备传感器（传感器数量）、本地存储权限、IMEI、IDFA、OAID、Mac地址，用于数据统计和分析\n" +
            "　　q) 我们会集转化SDK，可能会收集您的设备信息，信息种类包括：设备品牌、设备型号、操作系统版本、IP地址、粘贴板（剪切板）、Android ID、设备序列号（SerialNumber）、设备传感器（传感器数量）、本地存储权限、IMEI、IDFA、OAID、Mac地址，用于数据统计和分析\n" +
            "　　3、我们可能会向合作伙伴等第三方共享您的订单信息、账户信息、设备信息以及位置信息，以保障为您提供的服务顺利完成。但我们仅会出于合法、正当、必要、特定、明确的目的共享您的个人信息，并且只会共享提供服务所必要的个人信息。我们的合作伙伴无权将共享的个人信息用于任何其他用途。\n" +
            "　　4、对我们与之共享个人信息的公司、组织和个人，我们会与其签署严格的保密协定，要求他们按照我们的说明、本隐私政策以及其他任何相关的保密和安全措施来处理个人信息。为了保障数据在第三方安全可控，我们在云端提供安全可靠的数据使用和存储环境，确保用户数据的安全性。在个人敏感数据使用上，我们要求第三方采用数据脱敏和加密技术，从而更好地保护用户数据。\n" +
            "　　5、为了遵守法律、执行或适用我们的使用条件和其他协议，或者为了保护废鱼资讯、您或其他废鱼资讯客户的权利及其财产或安全，比如为防止欺诈等违法活动和减少信用风险，而与其他公司和组织交换信息。不过,这并不包括违反本隐私政策中所作的承诺而为获利目的出售、出租、共享或以其它方式披露的个人信息。\n" +
            "　　6.如您有任何疑问、意见或建议，您可通过隐私政策中公布的联系方式与应用研发方取得联系。继续使用本应用即标识您同意接受此用户协议与隐私政策，我们依法尽全力保护您的个人信息。";
    /**
     * Short text for the second popup. It holds the two shorter titles that initPopWindow1 passes
     * to setParam.
     */
    private String content2 = "　　您可以阅读完整版《用户协议》和《隐私政策》";
    public View mPopView1;
    public PopupWindow mPopupWindow1;
    public CountDownTimer timer;
    /**
     * Waits seconds * 1000 ms and then routes onward, with a tick interval of 1000 ms. Every
     * caller here passes 1, so the wait is one second and the empty onTick never matters. A value
     * above about 2,147,483 would overflow the int product.
     */
    private void initDatas(int seconds) {
        timer = new CountDownTimer((seconds * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reads "ACT" again at finish time rather than using the value stored in onCreate,
                // so the route follows what is in preferences now.
                ACT = SpUtils.get(StartActivity.this,"ACT").toString();
                Log.i("StartActivity","-------ACT--------ACT:"+ACT);
                // An empty "ACT" routes to MainActivity and any other value routes to WActivity.
                // The splash itself is not finished here.
                if (ACT.equals("")){
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(StartActivity.this, WActivity.class);
                    startActivity(intent);
                }
            }
        }.start();
    }

    public void initPopWindow() {
        // Sets the status and navigation bars to the dialog colour while the popup covers the
        // screen. Each button later sets them back.
        ImmersionBar.with(centext).statusBarColor(R.color.home_bottom_title).statusBarDarkFont(true).init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.home_bottom_title));
        mPopView = centext.getLayoutInflater().inflate(R.layout.dialog_hide_type, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the popup do not dismiss it, so the user has to press one of the two
        // buttons.
        mPopupWindow.setOutsideTouchable(false);
        TextView cancel_btn = mPopView.findViewById(R.id.okay_btn1);
        TextView but_coin = mPopView.findViewById(R.id.okay_btn);
        TextView tv_text = mPopView.findViewById(R.id.text);
        // A tap on a linked title opens LoginXYActivity. The string the span hands back goes in
        // the "lianjie" extra.
        SpannableText spannableText = new SpannableText(centext, new ITextListener() {
            @Override
            public void onClickText(String text) {
                Intent login = new Intent(centext, LoginXYActivity.class);
                login.putExtra("lianjie", text);
                startActivity(login);
            }
        });
        spannableText.setParam(content1, "《废鱼资讯用户协议》", "《隐私政策》", url1, url2);
        spannableText.setTargetStyle(R.color.blue, false);
        spannableText.setTextView(tv_text);//必要
        // Decline does not end the app at this point. It swaps this popup for the shorter second
        // one, which offers a last choice.
        cancel_btn.setOnClickListener((view) -> {
            mPopupWindow.dismiss();
            ImmersionBar.with(centext).statusBarColor(R.color.white).statusBarDarkFont(true).init();
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            initPopWindow1();
        });
        but_coin.setOnClickListener((view) -> {
            mPopupWindow.dismiss();
            ImmersionBar.with(centext).statusBarColor(R.color.TM).statusBarDarkFont(true).init();
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            // A non-empty "is_first" makes the check in onCreate skip the popup on every later
            // launch. "ST" is set to "1" alongside it.
            SpUtils.put(centext,"is_first","is_first");
            SpUtils.put(centext,"ST","1");
            initDatas(1);

        });
        // Called only from the runnable posted in onCreate, so the activity window already exists
        // when the popup is shown.
        mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }
    public void initPopWindow1() {
        ImmersionBar.with(centext).statusBarColor(R.color.home_bottom_title).statusBarDarkFont(true).init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.home_bottom_title));
        mPopView1 = centext.getLayoutInflater().inflate(R.layout.dialog_hide_type1, null);
        mPopupWindow1 = new PopupWindow(mPopView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the first popup, this one allows outside touches.
        mPopupWindow1.setOutsideTouchable(true);
        TextView cancel_btn = mPopView1.findViewById(R.id.okay_btn1);
        TextView but_coin = mPopView1.findViewById(R.id.okay_btn);
        TextView tv_text = mPopView1.findViewById(R.id.tv_text);
        //---------用户协议与隐私政策--------------
        SpannableText spannableText = new SpannableText(centext, new ITextListener() {
            @Override
            public void onClickText(String lianjie) {
                Intent login = new Intent(centext, LoginXYActivity.class);
                login.putExtra("lianjie", lianjie);
                startActivity(login);
            }

        });
        spannableText.setParam(content2, "《用户协议》", "《隐私政策》", url1, url2);
        spannableText.setTargetStyle(R.color.blue, false);
        spannableText.setTextView(tv_text);//必要
        cancel_btn.setOnClickListener((view) -> {
            mPopupWindow1.dismiss();
            ImmersionBar.with(centext).statusBarColor(R.color.TM).statusBarDarkFont(true).init();
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            // Clearing "is_first" makes the consent popup appear again on the next launch.
            SpUtils.put(centext,"is_first","");
            // Sends the user to the home screen and then kills this process, so the app does not
            // go on without consent.
            Intent intent=new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());

        });
        but_coin.setOnClickListener((view) -> {
            mPopupWindow1.dismiss();
            ImmersionBar.with(centext).statusBarColor(R.color.TM).statusBarDarkFont(true).init();
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            // Same accept steps as in the first popup: store both preferences and route after one
            // second.
            SpUtils.put(centext,"is_first","is_first");
            SpUtils.put(centext,"ST","1");
            initDatas(1);

        });
        // Anchors on mPopView from the first popup. That view is always set at this point, because
        // initPopWindow1 is only called from initPopWindow's decline button.
        mPopupWindow1.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
    }
    /**
     * Holds this activity. It is assigned in onCreate before anything that reads it runs.
     */
    private Activity centext;
    private String ACT;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Must be set before the post below, because the runnable and both popups use centext.
        centext = StartActivity.this;
        ImmersionBar.with(this).statusBarColor(R.color.TM).statusBarDarkFont(true).init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // This snapshot is read in onCreate, and initDatas replaces it when its timer finishes.
        ACT = SpUtils.get(StartActivity.this,"ACT").toString();
        (findViewById(R.id.start_img)).post(() -> {
            // Runs after start_img has been attached and laid out, so the popup has a window to
            // show in.
            Log.i("---------------First:"+SpUtils.get(centext,"is_first"));
            // A missing or empty "is_first" means consent was never given, or was declined in the
            // second popup.
            if (SpUtils.get(centext,"is_first")==null||SpUtils.get(centext,"is_first").equals("")){
                initPopWindow();
            }else {
                initDatas(1);
            }
        });
        // Runs on every launch, before the posted consent check has run.
        JCollectionAuth.setAuth(this, false);// 延迟采集功能
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash or dismiss a popup with it. Other
        // keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
