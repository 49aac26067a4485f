/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout), which no registry
 * serves (the served 2.x is built on the old support library and does not link here): a vertical
 * layout around one scrolling child that starts a refresh when the child, scrolled to its top, is
 * pulled down past a threshold, and a load-more when, scrolled to its end, it is pulled up.
 * Only the members that the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshLoadMoreListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** This stand-in loads more only on a pull, so only false is supported. */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    /** New rows stay where the list puts them. */
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    /**
     * Takes only a ClassicsHeader and returns nothing here, while the library's setRefreshHeader
     * accepts any RefreshHeader and returns the layout so that calls can be chained.
     */
    public void setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the header at once in this stub; the library's finishRefresh animates the header
     * closed instead.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    /**
     * Hides the footer at once in this stub; the library's finishLoadMore animates the footer
     * closed instead.
     */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (dy > touchSlop) return enableRefresh && (content == null || !content.canScrollVertically(-1));
        if (dy < -touchSlop) return enableLoadMore && (content == null || !content.canScrollVertically(1));
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && header != null && canPull(dy)) header.pulled(dy >= triggerDistance);
                if (dy < 0 && footer != null && canPull(dy)) footer.pulled(-dy >= triggerDistance);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null && dy >= triggerDistance && canPull(dy)) {
                    if (header != null) header.refreshing();
                    listener.onRefresh(this);
                } else if (listener != null && dy <= -triggerDistance && canPull(dy)) {
                    if (footer != null) footer.loading();
                    listener.onLoadMore(this);
                } else {
                    finishRefresh();
                    finishLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRefresh();
                finishLoadMore();
                return true;
            default:
                return true;
        }
    }
}
