/*
 * Renders transaction records as report cards in a RecyclerView. Each bind copies the title and
 * date straight across and uses a placeholder when the body or order id is empty. It picks the
 * status colour and icon by matching the success text against either spelling of the success
 * phrase. The list field refers to the caller's list, so the caller's changes appear after a
 * notify call.
 */
package com.dalmenex.star3.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenex.star3.Model.Transaction;
import com.dalmenex.star3.R;

import java.util.ArrayList;
import java.util.List;

public class ReportCardAdapter extends RecyclerView.Adapter<ReportCardAdapter.MyViewHolder> {

    private Context mContext;
    private List<Transaction> transactionList = new ArrayList<>();

    /**
     * Looks up the card's subviews once for each inflated view, so binding does not repeat the
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, message, orderId, status,transDate;
        public ImageView imageView;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            status = (TextView) view.findViewById(R.id.status);
            message = (TextView) view.findViewById(R.id.message_report);
            orderId = (TextView) view.findViewById(R.id.order_id);
            imageView = (ImageView) view.findViewById(R.id.status_iv);
            transDate = (TextView) view.findViewById(R.id.trans_date);
        }
    }


    public ReportCardAdapter(Context mContext, List<Transaction> transactionList) {
        this.mContext = mContext;
        this.transactionList = transactionList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_report, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Body, success and orderId are compared with equals, so each of these fields must be
        // non-null.
        Transaction transaction = transactionList.get(position);
        holder.title.setText(transaction.title);
        // Every branch writes its view because holders are recycled and would otherwise keep the
        // previous item's text.
        if (!transaction.body.equals("")) {
            holder.message.setText(transaction.body);
        }else {
            holder.message.setText("نامشخص");
        }
        if (!transaction.success.equals("")) {
            // Both Persian and Arabic "yeh" spellings of the success text are accepted
            if (transaction.success.equals("عملیات موفق") || transaction.success.equals("\u0639\u0645\u0644\u064a\u0627\u062a \u0645\u0648\u0641\u0642")) {
                holder.status.setTextColor(Color.parseColor("#349940"));
                holder.status.setText(transaction.success);
                holder.imageView.setImageResource(R.drawable.success_icon);

            } else {

                holder.status.setTextColor(Color.parseColor("#EF1E0F"));
                holder.status.setText(transaction.success);
                holder.imageView.setImageResource(R.drawable.unsuccess);
            }
        }else {
            // The status takes the title's colour state list and the icon is cleared, which
            // removes any success or failure styling a recycled holder still carried.
            holder.status.setTextColor(holder.title.getTextColors());
            holder.status.setText("نامشخص");
            holder.imageView.setImageDrawable(null);
        }
        if (!transaction.orderId.equals("")) {
            holder.orderId.setText("شماره پیگیری : " + transaction.orderId);
        }else {
            holder.orderId.setText("نامشخص");
        }
        holder.transDate.setText(transaction.dateTime);
    }

    @Override
    public int getItemCount() {
        return transactionList.size();
    }
}
