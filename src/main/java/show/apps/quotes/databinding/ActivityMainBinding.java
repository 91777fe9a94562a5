/*
 * Inflates activity_main and caches the category list, toolbar, privacy-policy image and the AdMob
 * and AppLovin banner containers, so the activity looks up each id only once. The views stay
 * reachable as long as the binding is held.
 */
package show.apps.quotes.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import com.applovin.mediation.ads.MaxAdView;

import show.apps.quotes.R;

/** View binding for activity_main.xml, as Android's view binding generator writes it. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final FrameLayout adViewContainerAdmob;
    public final MaxAdView adViewContainerApplovin;
    public final ImageView ivPrivacyPolicy;
    public final ListView lvCategory;
    public final Toolbar toolbar;

    /**
     * Each findViewById searches the inflated tree from the root; a layout without one of these
     * ids leaves that field null.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adViewContainerAdmob = rootView.findViewById(R.id.ad_view_container_admob);
        this.adViewContainerApplovin = rootView.findViewById(R.id.ad_view_container_applovin);
        this.ivPrivacyPolicy = rootView.findViewById(R.id.iv_privacy_policy);
        this.lvCategory = rootView.findViewById(R.id.lv_category);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
