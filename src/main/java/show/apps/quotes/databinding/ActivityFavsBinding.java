/*
 * Inflates activity_favs and keeps its favourites list, toolbar and text view in final fields,
 * each found once by id in the constructor.
 */
package show.apps.quotes.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import show.apps.quotes.R;

/** View binding for activity_favs.xml, as Android's view binding generator writes it. */
public final class ActivityFavsBinding {
    private final LinearLayout rootView;
    public final ListView lsvFavorite;
    public final TextView textView1;
    public final Toolbar toolbar;

    private ActivityFavsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.lsvFavorite = rootView.findViewById(R.id.lsv_favorite);
        this.textView1 = rootView.findViewById(R.id.textView1);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFavsBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException when
        // inflating.
        return new ActivityFavsBinding((LinearLayout) inflater.inflate(R.layout.activity_favs, null, false));
    }
}
