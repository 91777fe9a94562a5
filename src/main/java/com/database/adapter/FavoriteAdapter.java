/*
 * Shows each saved favourite's quote in R.id.tv_quote rows; textOf returns fQL_Quotes, which
 * PojoFav never leaves null, so filter() always searches real text.
 */
package com.database.adapter;

import android.content.Context;

import com.database.database.PojoFav;

import java.util.List;

import show.apps.quotes.R;

public class FavoriteAdapter extends FilterAdapter<PojoFav> {

    public FavoriteAdapter(Context context, int itemLayout, List<PojoFav> items) {
        super(context, itemLayout, R.id.tv_quote, items);
    }

    @Override
    protected String textOf(PojoFav item) {
        return item.fQL_Quotes;
    }
}
