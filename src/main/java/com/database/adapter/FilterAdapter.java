package com.database.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list adapter showing one text per row, with a simple search filter.
 * filter() changes the caller's list in place, so the caller's list always matches the rows shown.
 */
public abstract class FilterAdapter<T> extends ArrayAdapter<T> {

    private final int itemLayout;
    private final int textViewId;
    private final List<T> allItems;

    // ArrayAdapter keeps the caller's list itself, so clear()/addAll() in filter() edit that list.
    protected FilterAdapter(Context context, int itemLayout, int textViewId, List<T> items) {
        super(context, itemLayout, items != null ? items : new ArrayList<T>());
        this.itemLayout = itemLayout;
        this.textViewId = textViewId;
        // filter() always picks from this copy of the starting items, so a narrowed list can widen
        // again on a shorter query.
        this.allItems = items != null ? new ArrayList<>(items) : new ArrayList<T>();
    }

    /** The text shown for an item, and searched by filter(). */
    protected abstract String textOf(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
        }
        TextView textView = view.findViewById(textViewId);
        String text = textOf(getItem(position));
        textView.setText(text == null ? "" : text);
        return view;
    }

    /** Keeps the rows whose lowercased text contains the given (already lowercased) text. */
    public void filter(String text) {
        // A null or empty query keeps every row, including rows whose text is null.
        String query = text == null ? "" : text;
        List<T> matches = new ArrayList<>();
        for (T item : allItems) {
            String itemText = textOf(item);
            if (query.isEmpty()
                    || (itemText != null && itemText.toLowerCase(Locale.getDefault()).contains(query))) {
                matches.add(item);
            }
        }
        // Held off so clear() and addAll() cause one refresh; notifyDataSetChanged() turns
        // auto-notify back on.
        setNotifyOnChange(false);
        clear();
        addAll(matches);
        notifyDataSetChanged();
    }
}
