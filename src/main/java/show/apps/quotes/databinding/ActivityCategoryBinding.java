/*
 * Inflates activity_category and looks up its toolbar, category list and both banner containers
 * once, in the constructor, so the activity reaches them through public fields. A layout without
 * one of these ids leaves that field null.
 */
package show.apps.quotes.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import com.applovin.mediation.ads.MaxAdView;

import show.apps.quotes.R;

/** View binding for activity_category.xml, as Android's view binding generator writes it. */
public final class ActivityCategoryBinding {
    private final LinearLayout rootView;
    public final FrameLayout adViewContainerAdmob;
    public final MaxAdView adViewContainerApplovin;
    public final ListView lsvCatitem;
    public final Toolbar toolbar;

    private ActivityCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adViewContainerAdmob = rootView.findViewById(R.id.ad_view_container_admob);
        this.adViewContainerApplovin = rootView.findViewById(R.id.ad_view_container_applovin);
        this.lsvCatitem = rootView.findViewById(R.id.lsv_catitem);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view, which must be
        // a LinearLayout or this cast throws ClassCastException.
        return new ActivityCategoryBinding((LinearLayout) inflater.inflate(R.layout.activity_category, null, false));
    }
}
