/*
 * Shows the saved favourite quotes in a list, lets the toolbar search narrow it, and opens the
 * quote screen on a tap. Each time the screen resumes, it reads the favourites again from
 * DataBaseHelperFav, builds a fresh FavoriteAdapter and copies the records into four parallel
 * string arrays. A tap passes those arrays and the tapped quote's index to QuoteActivity, so the
 * arrays must match the list as it was last read. Search text goes to the current adapter's
 * filter, and the next resume replaces that adapter.
 */
package show.apps.quotes.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.database.adapter.FavoriteAdapter
import com.database.database.DataBaseHelperFav
import com.database.database.PojoFav
import show.apps.quotes.MainApplication
import show.apps.quotes.R
import show.apps.quotes.databinding.ActivityFavsBinding
import java.util.Locale

class FavActivity : AppCompatActivity() {
    private lateinit var toolbartitle: String
    /**
     * These lists are cleared and refilled from the favourites, and index i in each list belongs
     * to the same record, in the order the database returns them.
     */
    private var allListQId: ArrayList<String>? = null
    private var allListQDetails: ArrayList<String>? = null
    private var allListQCatId: ArrayList<String>? = null
    private var allListQLId: ArrayList<String>? = null
    /**
     * These are array copies of the lists above, sent as the QID, QDETAIL, QCATID and QLID extras
     * and taken from fQL_Id, fQL_Quotes, fQL_CatId and fQL_QId respectively.
     */
    private lateinit var allArrayQId: Array<String>
    private lateinit var allArrayQDetails: Array<String>
    private lateinit var allArrayQCatId: Array<String>
    private lateinit var allArrayQLId: Array<String>
    /**
     * Holds the favourites as last read; the click listener reads this field at tap time, so it
     * sees whatever onResume stored most recently.
     */
    private var allData: List<PojoFav>? = null
    private lateinit var txtNo: TextView
    private var adapter: FavoriteAdapter? = null
    private lateinit var binding: ActivityFavsBinding
    private lateinit var db: DataBaseHelperFav
    private var pojo: PojoFav? = null
    private var appC: MainApplication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbartitle = getString(R.string.barra_favoritos)
        binding.toolbar.title = toolbartitle
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        setSupportActionBar(binding.toolbar)
        appC = MainApplication.instanceOrNull

        val lsvFavorite = binding.lsvFavorite
        txtNo = binding.textView1
        db = DataBaseHelperFav(this)
        allData = db.allData
        adapter = null

        allListQId = ArrayList()
        allListQDetails = ArrayList()
        allListQCatId = ArrayList()
        allListQLId = ArrayList()

        allArrayQId = arrayOf()
        allArrayQDetails = arrayOf()
        allArrayQCatId = arrayOf()
        allArrayQLId = arrayOf()

        // If the database returns null here, no adapter and no click listener are set; onResume
        // still sets an adapter, but the listener is attached only in this block.
        allData?.let {
            adapter =
                FavoriteAdapter(this@FavActivity, R.layout.item_main, it)
            lsvFavorite.setAdapter(adapter)
            // POSITION is the index of the tapped row's quote in the arrays below, which onResume
            // rebuilds from the favourites it reads; after a search the rows are a part of them.
            lsvFavorite.setOnItemClickListener { parent, view, position, id ->
                val intent = Intent(this@FavActivity, QuoteActivity::class.java)
                // indexOf returns the first array slot that holds the tapped record's fQL_Id, or
                // -1 if there is none. For example, with ids 7, 9 and 12, a tap on row 1 gives id
                // 9 and POSITION 1; if two records shared id 9, the earlier slot would be sent.
                intent.putExtra("POSITION", allArrayQId.indexOf(allData!![position].fQL_Id))
                intent.putExtra("QID", allArrayQId)
                intent.putExtra("QDETAIL", allArrayQDetails)
                intent.putExtra("QCATID", allArrayQCatId)
                intent.putExtra("QLID", allArrayQLId)
                startActivity(intent)
            }
            // The arrays are copied again after each add, so after the loop they hold every
            // favourite in list order.
            for (cn in it) {
                allListQId?.add(cn.fQL_Id)
                allArrayQId = allListQId?.toTypedArray() ?: arrayOf()
                allListQDetails?.add(cn.fQL_Quotes)
                allArrayQDetails = allListQDetails?.toTypedArray() ?: arrayOf()
                allListQCatId?.add(cn.fQL_CatId)
                allArrayQCatId = allListQCatId?.toTypedArray() ?: arrayOf()
                allListQLId?.add(cn.fQL_QId)
                allArrayQLId = allListQLId?.toTypedArray() ?: arrayOf()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again and rebuilt on every resume, so a favourite removed on the quote screen is
        // gone and any search filter applied to the previous adapter is dropped.
        allData = db.allData
        adapter = FavoriteAdapter(this, R.layout.item_main, allData)
        binding.lsvFavorite.adapter = adapter
        // The empty-list message shows only when the read returned a list with no rows; a null
        // result keeps the message hidden.
        binding.textView1.visibility =
            if (allData != null && allData!!.isEmpty()) View.VISIBLE else View.INVISIBLE
        allListQId = ArrayList()
        allListQDetails = ArrayList()
        allListQCatId = ArrayList()
        allListQLId = ArrayList()
        // The arrays are emptied first so that a null read leaves empty arrays rather than ones
        // from the previous read.
        allArrayQId = allListQId?.toTypedArray() ?: arrayOf()
        allArrayQDetails = allListQDetails?.toTypedArray() ?: arrayOf()
        allArrayQCatId = allListQCatId?.toTypedArray() ?: arrayOf()
        allArrayQLId = allListQLId?.toTypedArray() ?: arrayOf()
        allData?.let {
            for (cn in it) {
                allListQId?.add(cn.fQL_Id)
                allListQDetails?.add(cn.fQL_Quotes)
                allListQCatId?.add(cn.fQL_CatId)
                allListQLId?.add(cn.fQL_QId)
            }
            allArrayQId = allListQId?.toTypedArray() ?: arrayOf()
            allArrayQDetails = allListQDetails?.toTypedArray() ?: arrayOf()
            allArrayQCatId = allListQCatId?.toTypedArray() ?: arrayOf()
            allArrayQLId = allListQLId?.toTypedArray() ?: arrayOf()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.items_toolbar_favs, menu)
        val searchMenu = menu.findItem(R.id.search)
        val searchView = searchMenu.actionView as SearchView
        // When the search field loses focus, it collapses and its text is cleared without being
        // submitted.
        searchView.setOnQueryTextFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                searchMenu.collapseActionView()
                searchView.setQuery("", false)
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The text is lower-cased with the device locale before filtering, and the ?. call
                // skips filtering while no adapter is set.
                val text = newText.lowercase(Locale.getDefault())
                adapter?.filter(text)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button, and returning true consumes
                // the event.
                onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
