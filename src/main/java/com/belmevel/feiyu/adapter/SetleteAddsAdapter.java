/*
 * Shows area names in item_address rows and colors the row whose name equals index blue, the
 * others black; setIndex changes the choice and redraws every row.
 */
package com.belmevel.feiyu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belmevel.feiyu.R;
import com.belmevel.feiyu.bean.SelectCityBeans;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Province list of the area picker; the chosen province's name is shown in blue.
 */
public class SetleteAddsAdapter extends BaseQuickAdapter<SelectCityBeans.DataBean, BaseViewHolder> {
    /**
     * Name of the chosen area, compared by equals; while it is null no row is blue.
     */
    private String index;

    public SetleteAddsAdapter(Context context) {
        super(R.layout.item_address);
    }

    public void setIndex(String index) {
        this.index = index;
        // Every row is rebound so the old choice turns black and the new one blue.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCityBeans.DataBean item) {
        TextView text = helper.getView(R.id.text);
        text.setText(item.getAreaName());
        text.setTextColor(mContext.getResources().getColor(item.getAreaName().equals(index) ? R.color.blue : R.color.black));
    }
}
