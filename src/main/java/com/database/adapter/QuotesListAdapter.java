/*
 * Shows each quote's text in R.id.tv_quote rows; the same QL_Quotes text is what
 * FilterAdapter.filter() lowercases and searches, and a null text shows as an empty row.
 */
package com.database.adapter;

import android.content.Context;

import com.database.database.Pojo;

import java.util.List;

import show.apps.quotes.R;

public class QuotesListAdapter extends FilterAdapter<Pojo> {

    public QuotesListAdapter(Context context, int itemLayout, List<Pojo> items) {
        super(context, itemLayout, R.id.tv_quote, items);
    }

    @Override
    protected String textOf(Pojo item) {
        return item.getQL_Quotes();
    }
}
