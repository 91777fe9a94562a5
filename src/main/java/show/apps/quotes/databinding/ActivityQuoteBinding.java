/*
 * Inflates activity_quote and caches the quote text, the previous, next, favourite and share
 * buttons, the toolbar and both banner containers. QuoteActivity binds its click listeners and ad
 * loading to these fields, and the two containers let it switch which banner is visible when AdMob
 * or AppLovin loads.
 */
package show.apps.quotes.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.applovin.mediation.ads.MaxAdView;

import show.apps.quotes.R;

/** View binding for activity_quote.xml, as Android's view binding generator writes it. */
public final class ActivityQuoteBinding {
    private final LinearLayout rootView;
    public final FrameLayout adViewContainerAdmob;
    public final MaxAdView adViewContainerApplovin;
    public final Button btnFav;
    public final Button btnNext;
    public final Button btnPrevious;
    public final Button btnShare;
    public final Toolbar toolbar;
    public final TextView tvQuoteDetail;

    /**
     * Lookups run once here, so later access costs no tree search; a missing id leaves its field
     * null and fails only when first used.
     */
    private ActivityQuoteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adViewContainerAdmob = rootView.findViewById(R.id.ad_view_container_admob);
        this.adViewContainerApplovin = rootView.findViewById(R.id.ad_view_container_applovin);
        this.btnFav = rootView.findViewById(R.id.btn_fav);
        this.btnNext = rootView.findViewById(R.id.btn_next);
        this.btnPrevious = rootView.findViewById(R.id.btn_previous);
        this.btnShare = rootView.findViewById(R.id.btn_share);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvQuoteDetail = rootView.findViewById(R.id.tv_quote_detail);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityQuoteBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached LinearLayout root; the cast
        // throws if the layout's root type changes.
        return new ActivityQuoteBinding((LinearLayout) inflater.inflate(R.layout.activity_quote, null, false));
    }
}
