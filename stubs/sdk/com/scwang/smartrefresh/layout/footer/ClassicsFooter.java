/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: the line of text shown below the list
 * while it is pulled up.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public void pulled(boolean farEnough) {
        setVisibility(VISIBLE);
        setText(farEnough ? "释放立即加载" : "上拉加载更多");
    }

    public void loading() {
        setVisibility(VISIBLE);
        setText("正在加载...");
    }
}
