/*
 * Shows the quote categories read from the local database, opens a category screen when one is
 * tapped, filters the list from a toolbar search box, sends menu choices to other screens, and
 * asks before leaving on back. onCreate sets up the binding and listeners, then fills itemsList
 * and adapterCategory inside a lifecycleScope coroutine. The click listener and the search filter
 * both rely on those two lateinit fields. MainFeatures is given the binding and loads ads and the
 * in-app review prompt.
 */
package show.apps.quotes.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.database.adapter.CategoryAdapter
import com.database.database.DataBaseHelper
import com.database.database.Pojo
import kotlinx.coroutines.launch
import show.apps.quotes.MainApplication
import show.apps.quotes.R
import show.apps.quotes.core.helpers.MainFeatures
import show.apps.quotes.databinding.ActivityMainBinding
import show.apps.quotes.ui.settings.AboutActivity
import show.apps.quotes.ui.settings.SettingActivity
import show.apps.quotes.ui.settings.ThemeActivity
import java.util.Locale

/**
 * Lambda parameters such as parent, view, id, dialog and which are required by the listener
 * signatures but not read.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Holds whatever MainApplication.instanceOrNull returns, so it may be null.
     */
    private var appC: WindowManager? = null

    /**
     * Category most recently tapped in the list; it is set on each click before the intent is
     * built.
     */
    private var objLatestBean: Pojo? = null
    /**
     * The same list is handed to the adapter and indexed by click position.
     */
    private lateinit var itemsList: ArrayList<Pojo>

    private lateinit var db: DataBaseHelper

    private lateinit var allListCatId: ArrayList<String>
    private lateinit var allListCatName: ArrayList<String>
    private var allArrayCatId: Array<String?>? = null
    private var allArrayCatName: Array<String?>? = null
    private lateinit var adapterCategory: CategoryAdapter

    private lateinit var mainFeatures: MainFeatures

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appC = MainApplication.instanceOrNull

        db = DataBaseHelper(this)

        allListCatId = ArrayList()
        allListCatName = ArrayList()

        // Both lists are still empty here, so these arrays are created with length 0.
        allArrayCatId = arrayOfNulls(allListCatId.size)
        allArrayCatName = arrayOfNulls(allListCatName.size)

        // lifecycleScope ties this work to the activity, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            itemsList = db.allContacts
            adapterCategory = CategoryAdapter(this@MainActivity, R.layout.item_category, itemsList)    // Create the adapter.
            binding.lvCategory.adapter = adapterCategory
        }


        /**************************************************** EVENTO DE CLIQUE NO ITEMS DA CATEGORIA ********************************************************************************************/
        binding.lvCategory.setOnItemClickListener { parent, view, position, id ->

            objLatestBean = itemsList[position]

            // With ?. a null bean makes each toString() return the text "null" rather than throw,
            // so CategoryActivity always gets three string extras.
            val intent = Intent(this@MainActivity, CategoryActivity::class.java)
            intent.putExtra("id", objLatestBean?.q_CatId.toString())
            intent.putExtra("catname", objLatestBean?.q_CatName.toString())
            intent.putExtra("tablename", objLatestBean?.qTableName.toString())
            startActivity(intent)

        }


        // Any installed app that handles ACTION_VIEW for this URL opens the privacy page.
        binding.ivPrivacyPolicy.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.app-policy.example/privacy/")
            startActivity(intent)
        }

        // Built after the listeners are set; ads are loaded first, then the review prompt.
        mainFeatures = MainFeatures(this,this,binding)

        mainFeatures.loadMainAds()

        mainFeatures.loadInAppReview()


    } //onCreate


    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        menuInflater.inflate(R.menu.items_toolbar_category, menu)

        val searchView = menu.findItem(R.id.search).actionView as SearchView
        val item = menu.findItem(R.id.search)

        // When the search box loses focus, the action view collapses and the query is cleared;
        // false means the empty query is not submitted.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                item.collapseActionView()
                searchView.setQuery("", false)
            }
        }

        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to SearchView's default behaviour.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The query is lowercased with the device locale before filtering, so "Love" is
                // passed as "love".
                val text: String = newText.lowercase(Locale.getDefault())
                adapterCategory.filter(text)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(menuItem: MenuItem) : Boolean {
        when (menuItem.itemId) {
            R.id.about -> {
                // Only this branch returns true directly; the others start their screen and then
                // fall through to super.
                startActivity(Intent(this@MainActivity, FavActivity::class.java))
                return true
            }
            R.id.settings -> startActivity(Intent(this@MainActivity, SettingActivity::class.java))
            R.id.theme -> startActivity(Intent(this@MainActivity, ThemeActivity::class.java))
            R.id.about_app -> startActivity(Intent(this@MainActivity, AboutActivity::class.java))
            else -> {}
        }
        return super.onOptionsItemSelected(menuItem)
    }


    /**
     * super is not called, so back never closes the screen directly; only the dialog's Yes button
     * calls finish().
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        val textMessage = TextView(this)
        textMessage.text = getString(R.string.message)
        textMessage.setTextColor(ContextCompat.getColor(this, R.color.colorGrayDark))
        // Padding is 50 pixels on the left and top only.
        textMessage.setPadding(50, 50, 0, 0)
        val exitDialog: AlertDialog = AlertDialog.Builder(this).setView(textMessage)
            .setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
            .setPositiveButton(R.string.yes) { dialog, which ->
                this@MainActivity.finish()
            }.show()
        // Dialog buttons can only be fetched after show(), which is why the colours are set after
        // the builder chain.
        exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGrayDark))
        exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGrayDark))
    }

}
