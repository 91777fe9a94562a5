package show.apps.quotes.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.database.adapter.QuotesListAdapter
import com.database.database.DataBaseHelper
import com.database.database.Pojo
import show.apps.quotes.MainApplication
import show.apps.quotes.R
import show.apps.quotes.core.helpers.CategoryFeatures
import show.apps.quotes.databinding.ActivityCategoryBinding
import java.util.Locale

class CategoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCategoryBinding
    private lateinit var id: String
    private lateinit var categoryname: String
    private lateinit var tablename: String
    private lateinit var db: DataBaseHelper
    private lateinit var allData: List<Pojo>
    private var adapterquoteslist: QuotesListAdapter? = null
    private var pojo: Pojo? = null
    private var textlength = 0
    private var counter = 1
    private var toolbar: Toolbar? = null
    private var appC: MainApplication? = null
    private var allArrayQDetails: Array<String?> = arrayOf()
    private var allArrayQId: Array<String?> = arrayOf()
    private var allArrayQCatId: Array<String?> = arrayOf()
    private var allArrayQLId: Array<String?> = arrayOf()
    private lateinit var categoryFeatures: CategoryFeatures

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appC = MainApplication.instanceOrNull

        // A missing extra becomes an empty string, so the query below runs with empty keys instead
        // of failing.
        id = intent.getStringExtra("id") ?: ""

        categoryname = intent.getStringExtra("catname") ?: ""
        tablename = intent.getStringExtra("tablename") ?: ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = categoryname
        db = DataBaseHelper(this)

        updateDataAndSetupAdapter()

        binding.lsvCatitem.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(this, QuoteActivity::class.java)
            // The adapter's search narrows allData in place, not the arrays: the tapped row's quote
            // is looked up in them by its id.
            intent.putExtra("POSITION", allArrayQId.indexOf(allData[position].getQL_Id()))
            intent.putExtra("QID", allArrayQId)
            intent.putExtra("QDETAIL", allArrayQDetails)
            intent.putExtra("QCATID", allArrayQCatId)
            intent.putExtra("QLID", allArrayQLId)
            startActivity(intent)
            // Cycles 1..4
            counter = if (counter != 4) counter + 1 else 1
        }

        // Initialize and use category features
        categoryFeatures = CategoryFeatures(this, this, binding)
        categoryFeatures.loadCategoryAds()
    }

    public override fun onResume() {
        super.onResume()
        // Runs again on every resume, so edits made in QuoteActivity show up when returning; on
        // first launch this repeats the query just made in onCreate.
        updateDataAndSetupAdapter()
    }

    private fun updateDataAndSetupAdapter() {
        allData = db.getAllContactsList(id, categoryname)
        // On an empty result the adapter and arrays are left as they were; on the first load that
        // is no adapter and empty arrays.
        if (allData.isNotEmpty()) {
            adapterquoteslist = QuotesListAdapter(this, R.layout.item_main, allData)
            binding.lsvCatitem.adapter = adapterquoteslist

            // The four arrays share one index order, that of the whole category, so QuoteActivity
            // can read entry POSITION from each; rebuilding them all together keeps that alignment.
            allArrayQId = Array(allData.size) { allData[it].getQL_Id() }
            allArrayQDetails = Array(allData.size) { allData[it].getQL_Quotes() }
            allArrayQCatId = Array(allData.size) { allData[it].getQL_CatId() }
            allArrayQLId = Array(allData.size) { allData[it].getQL_QId() }
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.items_toolbar_main, menu)
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        val search = menu.findItem(R.id.search)

        // Losing focus collapses the search and clears the query without submitting, which fires
        // onQueryTextChange with an empty string and resets the filter.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                search.collapseActionView()
                searchView.setQuery("", false)
            }
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The query is lowercased with the device locale before filtering, so matching
                // depends on the adapter comparing against text lowercased the same way.
                adapterquoteslist?.filter(newText.lowercase(Locale.getDefault()))
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.fav, R.id.share -> {
                // selectedItemPosition reflects keyboard/trackball selection, not touch, so when it
                // is ListView.INVALID_POSITION (-1) the top row shown is taken. As for a tap, the
                // row's quote is looked up in the arrays by its id; with no row shown nothing opens.
                val list = binding.lsvCatitem
                val row = if (list.selectedItemPosition != ListView.INVALID_POSITION)
                    list.selectedItemPosition else list.firstVisiblePosition
                val index = allArrayQId.indexOf(allData.getOrNull(row)?.getQL_Id())
                if (index == -1) return true
                // toString() turns null entries into the text "null", so QuoteActivity receives
                // non-null String arrays here, unlike the item-click path, which passes the
                // nullable arrays as they are.
                val intent = Intent(this, QuoteActivity::class.java)
                intent.putExtra("POSITION", index)
                intent.putExtra("QID", allArrayQId.map { it.toString() }.toTypedArray())
                intent.putExtra("QDETAIL", allArrayQDetails.map { it.toString() }.toTypedArray())
                intent.putExtra("QCATID", allArrayQCatId.map { it.toString() }.toTypedArray())
                intent.putExtra("QLID", allArrayQLId.map { it.toString() }.toTypedArray())
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
