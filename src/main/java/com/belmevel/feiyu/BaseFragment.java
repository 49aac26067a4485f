/*
 * Sets up each tab in a fixed order: onCreateView inflates getLayoutId(), onViewCreated binds its
 * views with ButterKnife and then runs initView() and initData(), and onDestroyView releases the
 * binding.
 */
package com.belmevel.feiyu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tabs: inflates getLayoutId(), binds its views with ButterKnife, then runs
 * initView() and initData().
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container only supplies the layout parameters.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so they stop holding the old view while the fragment itself
        // lives on.
        unbinder.unbind();
    }
}
