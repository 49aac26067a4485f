package com.belmevel.feiyu;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), binds its views with ButterKnife,
 * then runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /** Set to 1 once a purchase has gone through, so the screen knows to refresh. */
    public int shuaxinType = 0;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
