/*
 * An adapter that hands a raw list to ArrayAdapter, which then supplies the count and the items.
 * It also keeps a customer DAO and a layout inflater taken from the given context.
 */
package com.dalmenex.star3.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalmenex.star3.Model.Customer;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class RecordArrayAdapter extends ArrayAdapter<String> {

    private Dao<Customer, Integer> customerDao;
    private LayoutInflater inflater;
    private List customerList;


    public RecordArrayAdapter(Context context, int textViewResourceId,
                              List customerList, Dao<Customer, Integer> customerDao) {
        super(context, textViewResourceId, customerList);
        this.customerList = customerList;
        this.customerDao = customerDao;
        // The inflater is looked up through the context's system services, so context must be
        // non-null when the adapter is built.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }



}
