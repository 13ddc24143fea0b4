/*
 * Displays Update items as cards inflated from the inbox card layout, writing only each item's
 * message into the card's title view. The list field refers to the caller's list, and its size
 * sets the item count.
 */
package com.dalmenex.star3.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenex.star3.Model.Update;
import com.dalmenex.star3.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateAdapter.MyViewHolder> {

    private Context mContext;
    private List<Update> updateList = new ArrayList<>();


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView message , linkUpdate;

        public MyViewHolder(View view) {
            super(view);
            message = (TextView) view.findViewById(R.id.title_inbox);
            linkUpdate = (TextView) view.findViewById(R.id.date);
        }
    }


    public UpdateAdapter(Context mContext, List<Update> updateList) {
        this.mContext = mContext;
        this.updateList = updateList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_inbox, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView supplies positions from 0 to size minus 1. UpdateActivity adds one entry
        // per non-"0" reply, so a single reply leaves only position 0 to bind.
        Update update= updateList.get(position);
        holder.message.setText(update.message);
    }

    @Override
    public int getItemCount() {
        return updateList.size();
    }
}
