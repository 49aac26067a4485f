/*
 * Lists membership plans, one item_vip row each with the plan name and a "￥" price. The row at
 * mPosition gets the shape_type_yuan background and the rest shape_wt_home. A tap only reports its
 * position to the listener, which decides whether to call setmPosition and refresh.
 */
package com.belmevel.feiyu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevel.feiyu.R;
import com.belmevel.feiyu.bean.VIPListBean;

import java.util.List;

/**
 * The membership plans of VipActivity; the chosen plan (mPosition) is marked.
 */
public class VipAdapter extends RecyclerView.Adapter<VipAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity context;
    /**
     * Held by reference, not copied, so getItemCount and binding see changes the owner makes to
     * this list.
     */
    private final List<VIPListBean.DataBean> plans;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first plan is marked before any tap.
     */
    private int mPosition = 0;

    public VipAdapter(Activity context, List<VIPListBean.DataBean> plans) {
        this.context = context;
        this.plans = plans;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setmPosition(int position) {
        // Only stores the index; rows show the new mark once they are rebound, e.g. after
        // notifyDataSetChanged().
        this.mPosition = position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VIPListBean.DataBean plan = plans.get(position);
        holder.title.setText(plan.getName());
        holder.price.setText("￥" + plan.getValue1());
        holder.line.setBackgroundResource(position == mPosition ? R.drawable.shape_type_yuan : R.drawable.shape_wt_home);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition() is read at tap time, not captured at bind time, so it stays
            // right after rows move; with no listener set the tap does nothing.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View line;
        final TextView title;
        final TextView price;

        Holder(View view) {
            super(view);
            line = view.findViewById(R.id.line1);
            title = view.findViewById(R.id.title);
            price = view.findViewById(R.id.price);
        }
    }
}
