/*
 * Builds the home screen. Six entry views each open their own activity, a child BJFragment is
 * added once into home_bj, and the fragment listens on EventBus from initView until onDestroyView.
 * On a HomeWrap event it resets the child's list state and asks it to fetch page 1 again, with the
 * child's current page size, industry and area.
 */
package com.belmevel.feiyu.fragment;

import android.content.Intent;
import android.view.View;

import com.belmevel.feiyu.BaseFragment;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.activity.Home_GG;
import com.belmevel.feiyu.activity.Home_Info1;
import com.belmevel.feiyu.activity.Home_Info2;
import com.belmevel.feiyu.activity.Home_Info3;
import com.belmevel.feiyu.activity.Home_Info4;
import com.belmevel.feiyu.activity.Home_Info6;
import com.belmevel.feiyu.tools.HomeWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页: entries to the notices and the five info lists, and below them the quotes page
 * (BJFragment), whose news list reloads from page 1 on the HomeWrap event.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();
        entry(R.id.home_gg, Home_GG.class);
        entry(R.id.home_info1, Home_Info1.class);
        entry(R.id.home_info2, Home_Info2.class);
        entry(R.id.home_info3, Home_Info3.class);
        entry(R.id.home_info4, Home_Info4.class);
        entry(R.id.home_info6, Home_Info6.class);
        // Checking first keeps a second BJFragment from being added when the child manager already
        // holds one after the view is rebuilt.
        if (getChildFragmentManager().findFragmentById(R.id.home_bj) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.home_bj, new BJFragment()).commit();
        }
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onHomeWrap(HomeWrap event) {
        BJFragment bj = (BJFragment) getChildFragmentManager().findFragmentById(R.id.home_bj);
        // The list is cleared and pageNo reset before the fetch, so the page-1 answer replaces the
        // list instead of being appended to it.
        bj.recordList.clear();
        bj.pageNo = 1;
        bj.FYgetContList(1, bj.pageSize, bj.industryId, bj.areaId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void entry(int id, Class<?> screen) {
        // Each tap starts a new instance of the given activity with no extras.
        getView().findViewById(id).setOnClickListener((View v) -> startActivity(new Intent(getActivity(), screen)));
    }
}
