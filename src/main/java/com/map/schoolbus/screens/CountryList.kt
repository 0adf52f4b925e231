/*
 * Displays a country list so the caller can pick a country and gets back its ISD code and country
 * id as string extras on the result intent. onCreate sets up views and the window, then either
 * asks the VehicleService view model for countries and observes its LiveData, or, when no private
 * token is stored, hands a ParentProfile or SchoolLogin intent to
 * GeneralUtils.setActivityTransition. The country observer builds the adapter and ends the shimmer
 * placeholder, and search rebuilds the adapter from a filtered copy of pList. Picking a row
 * finishes with RESULT_OK, while back or the toolbar arrow finishes with RESULT_CANCELED. Most
 * methods catch and discard their own exceptions.
 */
package com.map.schoolbus.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import com.map.schoolbus.R
import com.map.schoolbus.model.Country
import com.map.schoolbus.modeladapter.CountryListAdapter
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class CountryList : AppCompatActivity() {
    /**
     * The view model is scoped to this activity through viewModels(), so it and its LiveData
     * survive configuration changes.
     */
    private val viewModel: VehicleService by viewModels()
    lateinit var lstCountry: ListView
    lateinit var dialog: AlertDialog
    /**
     * Set only when the country LiveData emits a non-null list; until then filterCountryList
     * throws on access and the catch silently ignores the search.
     */
    lateinit var pList: List<Country>
    private var searchList: List<Country>? = null
    lateinit var listAdapter: CountryListAdapter
    lateinit var searchView: SearchView
    lateinit var shimmer_view_container: ShimmerFrameLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_list)
        try {
            initControls()
            setScreen()
            hideSystemUI()
            val pvtToken: CharSequence? = PreferenceVals.pvtToken
            if (!pvtToken.isNullOrEmpty()) {
                populateCountryList()
                initObserve()
            } else if (SharedUtilityFunctions.isRestartActivity(this)) {
                // Assigning intent replaces the intent this activity was started with.
                intent = Intent(this, ParentProfile::class.java)
                GeneralUtils.setActivityTransition(this, intent)
            } else {
                intent = Intent(this, SchoolLogin::class.java)
                GeneralUtils.setActivityTransition(this, intent)
            }
        } catch (e: Exception) {

        }
    }

    fun initControls(){
        try {
            lstCountry = findViewById(R.id.lstCountry)

            shimmer_view_container = findViewById(R.id.shimmer_view_container)

            val toolbarCountryList = findViewById<Toolbar>(R.id.toolbarCountryList)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setSupportActionBar(toolbarCountryList)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.lang_select_country)
            toolbarCountryList.setNavigationIcon(R.drawable.ic_down_arrow_green)
            toolbarCountryList.setNavigationOnClickListener { view ->
                hideCountryList()
            }
            // Only the row position is passed on, and setSelectedCountry resolves it against
            // whichever adapter is current.
            lstCountry.setOnItemClickListener { parent, view, position, id -> setSelectedCountry(position)  }


        }
        catch (ex:Exception){

        }

    }
    @SuppressLint("SuspiciousIndentation")
    fun populateCountryList(){
        try {
            // Without a network only the alert is shown; the shimmer is not started and no request
            // is made.
            if(!GeneralUtils.isNetWorkConnected(this@CountryList))
                GeneralUtils.showAlertMessage(this@CountryList,getString(R.string.app_name),getString(R.string.lang_no_network),getString(R.string.lang_ok))
            else{
                showShimmer()
                viewModel.getCountryList()
            }
       }
        catch (ex:Exception)
        {

        }
    }

    fun initObserve(){
        try {
           // Only the value "Y" raises the alert; null and any other value are ignored.
           viewModel.isNetworkIssue().observe(this, Observer {
               if (it != null) {
                   if (it == "Y") {
                       GeneralUtils.showAlertMessage(this,getString(R.string.app_name),getString(R.string.lang_network_issue),getString(R.string.lang_ok))
                   }
               }
           })
           // Observed with this activity as lifecycle owner, so updates stop after it is
           // destroyed; each emission gets a new adapter rather than updating the old one.
           viewModel.getListCountry().observe(this){
               if(it!=null) {
                       pList = it
                       listAdapter = CountryListAdapter(this, it)
                       lstCountry.adapter = listAdapter
                       listAdapter.notifyDataSetChanged()
                       // The empty view is set in both branches, so a null result or an empty list
                       // shows emptyCountryList instead of a blank list.
                       lstCountry.setEmptyView(findViewById<View>(R.id.emptyCountryList))
               }
               else{
                   lstCountry.setEmptyView(findViewById<View>(R.id.emptyCountryList))
               }

               // Runs for both null and non-null results, so the list always replaces the shimmer
               // once a value arrives.
               dismissShimmer()
           }
        }
        catch (ex:Exception){

        }
    }

    fun setScreen(){
        try {
            val dm = resources.displayMetrics
            val displayHeight = dm.heightPixels
            val displayWidth = dm.widthPixels

            val winParams = window.attributes
            // Example: on a 1080 by 2340 pixel display the window becomes 1060 wide and 2195 tall,
            // placed at x 2 and y 150.
            winParams.x = 2
            winParams.height = displayHeight - 145
            winParams.width = displayWidth - 20
            winParams.y = 150
            window.attributes = winParams
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the fixed
            // offsets above are not clamped.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        catch (ex:Exception){

        }

    }
    // Hide the entire system UI (status bar and navigation bar)
    @SuppressLint("InlinedApi")
    private fun hideSystemUI() {
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // The controller acts on the window through its content view.
            val insetsController = WindowInsetsControllerCompat(window, window.decorView.findViewById(android.R.id.content))
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars reappear briefly on a swipe from the edge and then hide again.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        catch (ex:Exception){

        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_country_list, menu)
            // Find the search item and the SearchView
            val searchItem = menu.findItem(R.id.menu_search)
            // If the action view is not a SearchView the cast throws and is printed, but the menu
            // is still shown because true is returned below.
            searchView = searchItem.actionView as SearchView
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let { filterCountryList(it) }
                    // Returning false on submit leaves the SearchView's default submit handling in
                    // place; each text change is handled here and consumed.
                    return false
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { filterCountryList(it) }
                    return true
                }
            })
        }
        catch (ex:Exception){
            println("Exception occurred: $ex")
        }

        return true
    }
    fun filterCountryList(query:String){
        try {
            // The match is a case-sensitive substring test, so "In" matches "India" but "in" does
            // not, and an empty query keeps every country.
            searchList =   pList.filter { it.countryName.contains(query) }.toList().toMutableList()
            searchList?.let {
                listAdapter = CountryListAdapter(this, it)
                lstCountry.adapter = listAdapter
            } ?: run {
                lstCountry.setEmptyView(findViewById<View>(R.id.emptyCountryList))
            }

        }
        catch (ex:Exception){

        }
    }
    fun hideCountryList() {
        try {
            // The current intent is returned with the cancel code, so the caller receives no ISD
            // or country extras unless they were already on it.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
            // On API 34 and above the close transition is set with overrideActivityTransition;
            // older versions use overridePendingTransition after finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.slide_up, R.anim.slide_down,getColor(R.color.colorAppLight))
            else
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }
        catch (ex:Exception){

        }

    }

    fun setSelectedCountry(position: Int){
        try {
            // Reading through the adapter makes the position refer to the filtered list while a
            // search is active.
            val selectedCountry = lstCountry.adapter.getItem(position) as Country
            val strIsdCode=selectedCountry.isdCode.toString()
            val countryId=selectedCountry.countryId.toString()
            // Both values are converted to strings before being put on the intent that goes back
            // to the caller.
            intent.putExtra("EXTRA_ISD",strIsdCode)
            intent.putExtra("EXTRA_COUNTRY_ID",countryId)
            setResult(RESULT_OK, intent)
            finish()
        }
        catch (ex:Exception){

        }
    }
    fun showShimmer()
    {
        try {
            // INVISIBLE keeps the list's layout space while the shimmer covers it; the shimmer
            // itself is set to GONE when dismissed.
            lstCountry.visibility =View.INVISIBLE

            shimmer_view_container.visibility = View.VISIBLE
            shimmer_view_container.startShimmerAnimation()
        }
        catch (ex:Exception){

        }

    }
    fun dismissShimmer()
    {
        try {
            lstCountry.visibility =View.VISIBLE

            shimmer_view_container.stopShimmerAnimation()
            shimmer_view_container.visibility = View.GONE
        }
        catch (ex:Exception){

        }
    }

    /**
     * super is not called, so back always ends as a cancellation through hideCountryList with its
     * slide animation.
     */
    override fun onBackPressed() {
        try {
            hideCountryList()
        }
        catch (ex:Exception){

        }

    }
}
