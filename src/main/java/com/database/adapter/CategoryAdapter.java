/*
 * Lists category names in R.id.tv_category rows; because textOf returns the category name,
 * FilterAdapter's filter() matches search text against that name.
 */
package com.database.adapter;

import android.content.Context;

import com.database.database.Pojo;

import java.util.List;

import show.apps.quotes.R;

public class CategoryAdapter extends FilterAdapter<Pojo> {

    public CategoryAdapter(Context context, int itemLayout, List<Pojo> items) {
        super(context, itemLayout, R.id.tv_category, items);
    }

    @Override
    protected String textOf(Pojo item) {
        return item.getQ_CatName();
    }
}
