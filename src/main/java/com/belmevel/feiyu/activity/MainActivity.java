/*
 * Hosts a bottom-tab screen that switches among three fragments: home, QiHuo and mine. It also
 * handles a double-press back exit and starts third-party SDKs. initView finds the tab views,
 * fills mFragmentList in index order and shows HOME through changeFragment. changeFragment hides
 * the visible fragment, then adds or shows the chosen one under a tag made from its class name,
 * and changeTabState recolors the tabs, background and system bars. Back presses raise the static
 * isExit counter, and a Handler message lowers it two seconds later. SDK setup runs only when the
 * stored "ST" value is "1" and a network is active.
 */
package com.belmevel.feiyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.bean.AuctionListBeans;
import com.belmevel.feiyu.bean.PerSellListBeans;
import com.belmevel.feiyu.fragment.HomeFragment;
import com.belmevel.feiyu.fragment.MineFragment;
import com.belmevel.feiyu.fragment.QiHuoFragment;
import com.belmevel.feiyu.util.Log;
import com.belmevel.feiyu.util.QuckLogin;
import com.belmevel.feiyu.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe : 主页面
 */

public class MainActivity extends BaseActivity {
    private static String TAG = "MainActivity";

    /**
     * Loaded from SpUtils key "ST" in initView. Only the value "1" enables the SDK setup, and the
     * field is static and public, so other code sees the last value read.
     */
    public static String ST = "0";

    private Activity thisContext;
    private List<Fragment> mFragmentList; // 添加Fragment
    private HomeFragment homeFragment;
    private QiHuoFragment qihuoFragment;
    private MineFragment mineFragment;

    /**
     * Set only in initView, to HOME. changeFragment does not write it.
     */
    public static int mCurrentIndex;
    /**
     * Null until the first changeFragment call. That null is what makes the first switch hide
     * every fragment the FragmentManager already holds.
     */
    private Fragment mCurrentFragment;

    //各fragment的index
    private static final int HOME = 0;
    /**
     * These constants double as positions in mFragmentList, so they must match the order of the
     * three add calls in initView.
     */
    private static final int QI = 1;
    private static final int MINE = 2;

    //布局
    public LinearLayout rootLayout;//根布局颜色
    public LinearLayout homeTab, qiHuoTab, mineTab;//底部导航的布局
    //底部导航文字
    public TextView mineTabText, homeTabText;

    //几个存放数据的浏览记录
    public static List<AuctionListBeans.DataBean.RecordsBean> browseList2 = new ArrayList<>();
    /**
     * Static lists, so their contents last for the life of the process, outside any one
     * MainActivity instance. Nothing here fills or reads them.
     */
    public static List<AuctionListBeans.DataBean.RecordsBean> browseList3 = new ArrayList<>();
    public static List<PerSellListBeans.DataBean.RecordsBean> browseList4 = new ArrayList<>();
    public static List<AuctionListBeans.DataBean.RecordsBean> browseList6 = new ArrayList<>();

    /**
     * Counts back presses made within the last two seconds. For example, a first press makes it 1
     * and shows a toast, and a second press within 2000 ms makes it 2 and exits. If no second
     * press comes, the delayed message brings it back to 0.
     */
    private static int isExit = 0; // 标记：记录是否需要退出应用
    /**
     * Serves both the launch intent in openinstall and later intents in onNewIntent. onDestroy
     * sets it to null.
     */
    public AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取绑定数据
            String bindData = appData.getData();
        }
    };

    @SuppressLint({"WrongViewCast", "CutPasteId"})
    @Override
    public void initView() {
        super.initView();
        thisContext = MainActivity.this;
        //设置状态栏
        ImmersionBar.with(this).statusBarColor(R.color.bluessss).statusBarDarkFont(true).init();
        thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        //找到布局
        rootLayout = findViewById(R.id.linear);
        homeTab = findViewById(R.id.txt_home);
        homeTabText = findViewById(R.id.txt_home_text);
        qiHuoTab = findViewById(R.id.txt_homek);
        mineTab = findViewById(R.id.txt_mine);
        mineTabText = findViewById(R.id.txt_txt_mine_text);
        //添加点击事件并跳转
        homeTab.setOnClickListener(view -> changeFragment(HOME));
        qiHuoTab.setOnClickListener(view -> changeFragment(QI));
        mineTab.setOnClickListener(view -> changeFragment(MINE));

        // The fragments are created here, but changeFragment may use an instance the
        // FragmentManager already holds under the same tag, for example after the activity is
        // recreated.
        if (mFragmentList == null) {
            this.mFragmentList = new ArrayList<>(3);
        }
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (qihuoFragment == null) {
            qihuoFragment = new QiHuoFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        // Add order sets the index mapping: 0 home, 1 QiHuo, 2 mine.
        mFragmentList.add(homeFragment);
        mFragmentList.add(qihuoFragment);
        mFragmentList.add(mineFragment);
        mCurrentIndex = HOME;
        // The first switch runs with mCurrentFragment null, so any restored fragments are hidden
        // before home is shown.
        changeFragment(mCurrentIndex);
        ST = SpUtils.get(thisContext, "ST").toString();
        if (ST.equals("1")) {
            // Umeng, JVerification, OpenInstall and Bugly start only when ST is "1" and
            // getActiveNetworkInfo reports an available network. Otherwise none of them start in
            // this initView.
            if (isConnectInternet()) { //判断是否联网
                initUm();
                jiguang();
                openinstall();
                CrashReport.initCrashReport(getApplicationContext());//bugly
            }
        }
    }

    /**
     * 布局文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 切换界面
     *
     * @param index 切换到哪个界面的index
     */
    private void changeFragment(int index) {
        // Clears all three tabs first so that changeTabState leaves exactly one selected.
        clearSelected();
        //通过FragmentManager和Transaction添加、移除、替换
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        //如果添加后续有调用这个Fragment的需求要在添加前查找是否有TAG相同的Fragment，防止往后台栈添加重复的Fragment
        //先隐藏当前显示的Fragment
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        } else {
            // After a recreation the restored pages keep their shown state, so they are all
            // hidden before the first one is shown.
            for (Fragment restored : fragmentManager.getFragments()) {
                transaction.hide(restored);
            }
        }
        //显示index对应的Fragment，没有则添加
        Fragment showFragment = mFragmentList.get(index);
        // The tag is the class name, which lets a fragment left in the FragmentManager be found
        // again. This relies on each page having its own class.
        Fragment findedFragment = getSupportFragmentManager().findFragmentByTag(showFragment.getClass().getName());
        showFragment = (null == findedFragment ? showFragment : findedFragment);//防止重复添加
        mCurrentFragment = showFragment;//重赋值给当前显示的Fragment
        // A fragment not yet in the manager is added into R.id.content under its class-name tag.
        // One already added is only shown, which keeps its state.
        if (!showFragment.isAdded()) {
            transaction.add(R.id.content, showFragment, showFragment.getClass().getName());
        } else {
            transaction.show(showFragment);
        }
        // Commits even after the activity's state has been saved, at the cost that such a change
        // can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        changeTabState(index);
    }

    /**
     * 改变选中状态样式
     *
     * @param index 当前选中页面所对应的下标
     */
    private void changeTabState(int index) {
        // Each case sets the selected tab, the root background, the two tab label colors and the
        // system bar colors. For example, QI uses black1 for the background and both bars, with
        // gray labels.
        switch (index) {
            case HOME:
                homeTab.setSelected(true);
                rootLayout.setBackgroundResource(R.color.white);
                homeTabText.setTextColor(getColor(R.color.black));
                mineTabText.setTextColor(getColor(R.color.black));
                //设置沉浸式状态栏
                ImmersionBar.with(this).statusBarColor(R.color.bluessss).statusBarDarkFont(true).init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                break;
            case QI:
                qiHuoTab.setSelected(true);
                rootLayout.setBackgroundResource(R.color.black1);
                homeTabText.setTextColor(getColor(R.color.gray));
                mineTabText.setTextColor(getColor(R.color.gray));
                //设置沉浸式状态栏
                ImmersionBar.with(this).statusBarColor(R.color.black1).statusBarDarkFont(true).init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.black1));
                break;
            case MINE:
                mineTab.setSelected(true);
                rootLayout.setBackgroundResource(R.color.white);
                homeTabText.setTextColor(getColor(R.color.black));
                mineTabText.setTextColor(getColor(R.color.black));
                //设置沉浸式状态栏
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                thisContext.getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    private void clearSelected() {
        homeTab.setSelected(false);
        qiHuoTab.setSelected(false);

        mineTab.setSelected(false);
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断：监听物理返回键，同时按下了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches super.onKeyDown, so exit() alone decides what a back press does.
            isExit++;
            // 显示提示框
            exit();
            // 重写回退按钮事件
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    //延迟退出
    private void exit() {
        // Below two presses it only shows the toast and schedules a decrement 2000 ms later, so a
        // second press has to come within that window.
        if (isExit < 2) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            //使应用退到后台 移动APP
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            //杀死应用进程 不推荐
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }

    /**
     * Every delayed message undoes one press by decrementing isExit. The Handler is tied to the
     * looper of the thread that creates the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit--;
        }
    };

    //友盟
    public void initUm() {
        Log.d(TAG, "------------友盟初始化------------");
        String appKey = "YOUR_UMENG_APP_KEY";
        // preInit is called before init with the same key and the "Umeng" channel, for a phone
        // device type.
        UMConfigure.preInit(thisContext, appKey, "");
        UMConfigure.init(thisContext, appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    //网络监听
    public boolean isConnectInternet() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // With no active network, info is null and the method returns false.
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }


    //极光sdk
    public void jiguang() {
        Log.d(TAG, "------------极光初始化------------");
        // 调用SDK的初始化接口
        JVerificationInterface.init(thisContext, (code, msg) -> {
            Log.d("QuckLogin", "初始化-----------code =" + code + "msg =" + msg);
            if (code == 8000) {//初始化成功
                //进行预取号
                SpUtils.put(thisContext, "BT", "1");
                QuckLogin quckLogin = new QuckLogin();
                // Prefetching runs only if QuckLogin.netstart accepts the current network.
                if (quckLogin.netstart(thisContext)) {//网络环境是否可用
                    quckLogin.getphone(thisContext);
                }
            } else {
                SpUtils.put(thisContext, "BT", "0");
            }
        });
    }

    //易安装
    public void openinstall() {
        Log.d(TAG, "------------Openinstall初始化------------");
        //关闭相关功能 不再获取粘贴板上的安装参数
        OpenInstall.clipBoardEnabled(false);
        OpenInstall.init(thisContext);
        Intent intent = getIntent();
        // Passes the intent this activity was launched with, so wake-up data from a cold start
        // reaches wakeUpAdapter.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    //应用进程未被杀死情况下 获取拉起参数
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Covers launches that reach an existing instance, which bypass initView.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }


    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除极光预取号缓存
        JVerificationInterface.clearPreLoginCache();

        //去除拉起
        wakeUpAdapter=null;
    }
}
