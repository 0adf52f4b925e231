/*
 * Shows today's alerts for the user id held in PreferenceVals, loaded page by page through
 * VehicleService. onCreate binds the views, shows a shimmer placeholder and registers the
 * observers before it asks for the first page. The scroll listener moves offset forward by count
 * and requests the next page. The getListAlert observer reads offset to choose between building a
 * new adapter and appending to the current one, and it marks the list fully loaded when a later
 * page comes back empty. The toolbar, the home button and back all lead to StudentTrips, and every
 * method swallows its own exceptions.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.map.schoolbus.R
import com.map.schoolbus.model.StudentAlerts
import com.map.schoolbus.modeladapter.StudentAlertAdapter
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService

class Alerts : AppCompatActivity() {

    lateinit var emptyStudentAlerts:RelativeLayout
    lateinit var recyclerViewStudentAlerts:RecyclerView
    /**
     * Start index of the latest request, also read by the observer, where 0 means the first page;
     * with count 5 it runs 0, 5, 10 and so on.
     */
    var offset=0
    /**
     * Page size sent with every request.
     */
    var count=5
    /**
     * Set only when a page after the first comes back empty; once true, the scroll listener stops
     * asking for more.
     */
    var isAlertFullyLoaded = false
    private val viewModel: VehicleService by viewModels()

    lateinit var bottom_panel:LinearLayout
    lateinit var btnGoHome:ImageView
    lateinit var btnProfile:ImageView
    lateinit var img_go_home_linlay: LinearLayout
    lateinit var img_profile_linlay:LinearLayout

    lateinit var shimmer_view_container: com.facebook.shimmer.ShimmerFrameLayout

    /**
     * Called when the activity is starting. Initializes the UI components,
     * sets up click listeners, and requests today's alerts for the stored user.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state, if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_alerts)
            initControls()
            showShimmer()
            initObserve()
            // With no stored user id no request is made and the shimmer keeps running; the code
            // instead opens Alerts again or SchoolLogin, depending on isRestartActivity.
            var parentUserId= PreferenceVals.userId
            if(parentUserId != null) {
                viewModel.getAlertsByUserId(parentUserId, "today",offset,count)
            }else {
                if (SharedUtilityFunctions.isRestartActivity(this)) {
                    intent = Intent(this, Alerts::class.java)
                } else {
                    intent = Intent(this, SchoolLogin::class.java)
                }
                GeneralUtils.setActivityTransition(this, intent)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Initializes UI controls and sets up click listeners.
     */
    fun initControls() {
        try {
            recyclerViewStudentAlerts = findViewById(R.id.recyclerViewStudentAlerts)
            emptyStudentAlerts = findViewById(R.id.emptyStudentAlerts)
            bottom_panel=findViewById(R.id.bottom_panel)

            btnGoHome=findViewById(R.id.btnGoHome)
            btnProfile=findViewById(R.id.btnProfile)
            img_go_home_linlay=findViewById(R.id.img_go_home_linlay)
            img_profile_linlay=findViewById(R.id.img_profile_linlay)
            shimmer_view_container=findViewById(R.id.shimmer_view_container)

            val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbar_alerts)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(getString(R.string.lang_alerts))
            // The up arrow opens StudentTrips through the transition helper rather than just
            // finishing this activity.
            toolbar.setNavigationOnClickListener { startHomeScreen() }

            btnGoHome.setOnClickListener { startHomeScreen() }
            img_go_home_linlay.setOnClickListener { startHomeScreen() }

            btnProfile.setOnClickListener { startProfileScreen() }

            recyclerViewStudentAlerts.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A positive dy means scrolling down. Once the list can scroll no further,
                    // that asks for the next page unless all alerts are loaded, and it hides the
                    // bottom panel. Scrolling up shows the panel again.
                    if (dy > 0) {
                        // canScrollVertically(1) is false once the list is at its bottom edge, so
                        // a new page is requested only when the user reaches the end.
                        if(!isAlertFullyLoaded && !recyclerView.canScrollVertically(1)) {
                            showMoreAlerts()
                        }
                        bottom_panel.visibility=View.GONE
                    } else if (dy < 0) {
                        bottom_panel.visibility=View.VISIBLE
                    }
                }
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

            })

        }  catch (e: Exception) {

        }
    }

    /**
     * offset moves forward before the user id is checked, so it grows even when no request goes
     * out; for example, offset 0 becomes 5 and asks for the alerts from index 5.
     */
    fun showMoreAlerts() {
        try {
            offset = offset + count
            var userId= PreferenceVals.userId
            if(userId != null) {
                viewModel.getAlertsByUserId(userId, "today", offset, count)
            }
        }  catch (e: Exception) {

        }
    }

    /**
     * Handles the logic for starting the home screen.
     */
    fun startHomeScreen(){
        try {
            val intent = Intent(this, StudentTrips::class.java)
            GeneralUtils.setActivityTransition(this, intent)
        }  catch (e: Exception) {

        }
    }

    fun startProfileScreen(){
        try {
            val intent = Intent(this, ParentProfile::class.java)
            GeneralUtils.setActivityTransition(this, intent)
        }  catch (e: Exception) {

        }
    }

    /**
     * Observes LiveData changes in the ViewModel and updates the UI accordingly.
     * Handles network issues and the loaded alert list.
     */
    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(this, Observer { s ->
                if (s != null) {
                    // Only the value "Y" brings up the network dialog; null and any other value
                    // are ignored.
                    if (s.equals("Y")) {
                        GeneralUtils.showAlertMessage(this, getString(R.string.app_name), getString(R.string.lang_network_issue), getString(R.string.lang_ok))
                    }
                }
            })

            viewModel.getListAlert().observe(this, Observer { listAlert ->
                if (listAlert != null) {
                    // The shimmer is dismissed first after any non-null result, empty or not, so
                    // the empty-state views set below stay as they are.
                    dismissShimmer()
                    if (!listAlert.isNullOrEmpty()  ) {
                        // A non-zero offset means this result is a later page, so it is appended
                        // to the existing adapter; at offset 0 the list is rebuilt from scratch.
                        if (offset > 0) {
                            fillMoreAlerts(listAlert)
                        } else {
                            fillAlerts(listAlert.toMutableList())
                        }
                    } else {
                        // An empty first page swaps the list for the empty-state view, which
                        // overrides the list visibility that dismissShimmer has just set.
                        if (offset == 0) {
                            recyclerViewStudentAlerts.visibility=View.GONE
                            emptyStudentAlerts.visibility=View.VISIBLE
                        }else{
                            isAlertFullyLoaded=true
                        }
                    }
                }
            })

        } catch (e: Exception) {

        }
    }

    /**
     * Initializes the RecyclerView for displaying alerts.
     */
    fun fillAlerts(lstStudentAlert:List<StudentAlerts>) {
        try {
            recyclerViewStudentAlerts.visibility=View.VISIBLE
            emptyStudentAlerts.visibility=View.GONE
            // Each call installs a new layout manager and a new adapter, so any alerts shown
            // before are replaced rather than merged.
            val llManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
            recyclerViewStudentAlerts.layoutManager = llManager
            val adapter = StudentAlertAdapter(this, lstStudentAlert.toMutableList())
            recyclerViewStudentAlerts.adapter = adapter

            adapter.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    fun fillMoreAlerts(lstStudentAlert:List<StudentAlerts>) {
        try {
            // Null when fillAlerts has not run yet, and in that case the new alerts are dropped
            // without being added.
            var adapter=recyclerViewStudentAlerts.adapter as StudentAlertAdapter?
            if(!(lstStudentAlert.isNullOrEmpty()) && lstStudentAlert.size>0) {
                lstStudentAlert?.let {
                    for (i in it) {
                        adapter?.let { adapter -> adapter.addStudentAlert(i) }
                        // The whole list is redrawn once for every added alert, not once per page.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    fun showShimmer() {
        try {
            // INVISIBLE rather than GONE, so both views keep their layout space while the shimmer
            // covers them.
            emptyStudentAlerts.visibility=View.INVISIBLE
            recyclerViewStudentAlerts.visibility=View.INVISIBLE
            shimmer_view_container.visibility=View.VISIBLE
            shimmer_view_container.startShimmerAnimation()
        } catch (e: Exception) {
        }
    }

    fun dismissShimmer() {
        try {
            // Only the list is made visible here; the empty-state view is left as it was, and the
            // observer decides between the two afterwards.
            recyclerViewStudentAlerts.visibility=View.VISIBLE
            shimmer_view_container.stopShimmerAnimation()
            shimmer_view_container.visibility=View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Back always leads to StudentTrips through the same transition instead of the default back
     * behaviour.
     */
    override fun onBackPressed() {
        try {
            startHomeScreen()
        }  catch (e: Exception) {

        }
    }
}
