/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: the line of text shown above the list
 * while it is pulled down.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public void pulled(boolean farEnough) {
        setVisibility(VISIBLE);
        setText(farEnough ? "释放立即刷新" : "下拉可以刷新");
    }

    public void refreshing() {
        setVisibility(VISIBLE);
        setText("正在刷新...");
    }
}
