/*
 * Shows one quote at a time from string arrays passed in the starting Intent and lets the user
 * step through them, share the current quote or toggle it as a favourite. Every move goes through
 * showQuote, which updates position, saves it through MainApplication and refreshes the favourite
 * button from DataBaseHelperFav. The AdMob banner is loaded first; only its failure requests the
 * AppLovin banner, whose success hides the AdMob container and destroys that banner.
 */
package show.apps.quotes.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import com.database.database.DataBaseHelperFav
import show.apps.quotes.MainApplication
import show.apps.quotes.R
import show.apps.quotes.core.ads.admob.AdmobBanner
import show.apps.quotes.core.ads.applovin.AppLovinBannerQuote
import show.apps.quotes.databinding.ActivityQuoteBinding

/**
 * Shows one quote of the arrays it is started with (QID, QDETAIL, QCATID, QLID share one index),
 * at POSITION; previous and next move through them.
 */
class QuoteActivity : AppCompatActivity(), AdmobBanner.BannerAdmobControl,
    AppLovinBannerQuote.BannerAppLovinControl {
    private lateinit var binding: ActivityQuoteBinding
    private lateinit var db: DataBaseHelperFav
    /**
     * Null when MainApplication has no instance; saving the last position is then skipped and the
     * font and position fall back to defaults.
     */
    private var appC: MainApplication? = null
    private lateinit var allArrayQId: Array<String>
    private lateinit var allArrayQDetails: Array<String>
    private lateinit var allArrayQCatId: Array<String>
    private lateinit var allArrayQLId: Array<String>
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appC = MainApplication.instanceOrNull
        db = DataBaseHelperFav(this)

        // A missing extra becomes an empty array, so each lateinit array is set before any
        // listener reads it.
        allArrayQId = intent.getStringArrayExtra("QID") ?: arrayOf()
        allArrayQDetails = intent.getStringArrayExtra("QDETAIL") ?: arrayOf()
        allArrayQCatId = intent.getStringArrayExtra("QCATID") ?: arrayOf()
        allArrayQLId = intent.getStringArrayExtra("QLID") ?: arrayOf()

        // A position outside the arrays opens the last quote shown, kept inside these arrays.
        position = intent.getIntExtra("POSITION", -1)
        if (position !in allArrayQDetails.indices) {
            // Example: POSITION 12 with 10 quotes is out of range, so the saved last position, say
            // 15, is clamped to index 9.
            position = (appC?.getLastPosition() ?: 0).coerceIn(0, allArrayQDetails.lastIndex)
        }

        // A saved 0 means no size was chosen yet: 16, as SettingActivity shows it.
        val font = appC?.getFont() ?: 0
        // For example, a saved 20 gives 20sp text, since this TextView setter takes scaled pixels.
        binding.tvQuoteDetail.textSize = if (font == 0) 16f else font.toFloat()

        // The bounds checks keep previous and next inside the arrays, so extra taps at either end
        // do nothing.
        binding.btnPrevious.setOnClickListener { if (position > 0) showQuote(position - 1) }
        binding.btnNext.setOnClickListener { if (position < allArrayQDetails.lastIndex) showQuote(position + 1) }
        binding.btnFav.setOnClickListener { toggleFavorite() }
        binding.btnShare.setOnClickListener { shareQuote() }
        // Called once at start so the text, saved position and favourite label all match the first
        // quote.
        showQuote(position)

        AdmobBanner.load(this, binding.adViewContainerAdmob, this)
    }

    private fun showQuote(index: Int) {
        position = index
        binding.tvQuoteDetail.text = allArrayQDetails[index]
        appC?.saveLastPosition(index)
        showFavoriteState()
    }

    private fun showFavoriteState() {
        // The label is read from the favourites database on each call, so it also reflects changes
        // made on other screens.
        binding.btnFav.setText(
            if (db.isFavorite(allArrayQId[position])) R.string.remove_favourite else R.string.add_favourite
        )
    }

    private fun toggleFavorite() {
        // The QID entry is the key stored in the favourites ql_id column, while the QLID entry
        // goes into its q_id column.
        val qId = allArrayQId[position]
        if (db.isFavorite(qId)) {
            db.deleteFavorite(qId)
        } else {
            db.addFavorite(qId, allArrayQDetails[position], allArrayQCatId[position], allArrayQLId[position])
        }
        // Re-reading from the database rather than flipping the label keeps the button matching
        // what was stored.
        showFavoriteState()
    }

    private fun shareQuote() {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_TEXT, allArrayQDetails[position])
        // createChooser shows the system picker on every share, titled with menu_share, even when
        // the user has a default app.
        startActivity(Intent.createChooser(send, getString(R.string.menu_share)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up acts like back, returning to the screen that started this one.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /** BannerAdmobControl: AppLovin is tried only after an AdMob failure. **/
    override fun onLoadedBannerAdmob() {
        binding.adViewContainerAdmob.visibility = VISIBLE
        binding.adViewContainerApplovin.visibility = GONE
    }

    override fun onFailedBannerAdmob() {
        // The AdMob failure callback is the only place the AppLovin banner is requested.
        AppLovinBannerQuote.load(this, binding, this)
    }

    /** BannerAppLovinControl **/
    override fun onLoadedBannerAppLovin() {
        binding.adViewContainerAdmob.visibility = GONE
        binding.adViewContainerApplovin.visibility = VISIBLE
        // The AdMob banner is released once AppLovin's has loaded, since its container is now
        // hidden.
        AdmobBanner.destroy()
    }

    /**
     * An AppLovin failure leaves both containers as they were.
     */
    override fun onFailedBannerAppLovin() {}
}
