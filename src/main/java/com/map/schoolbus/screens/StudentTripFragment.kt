/*
 * Shows the student's trips in a list, with a shimmer placeholder and a rotating refresh icon
 * while data loads. Both view models are scoped to the activity, and the tab layout's tag string
 * is the key for each trip query. A non-empty trip list flows from the view model's LiveData into
 * fillTrips. processETAAsync then requests a directions duration for each trip still under way,
 * turns it into ETA and early or late text, and refreshes the adapter. Each non-empty result posts
 * another load 30 seconds later on the main-thread handler; onDestroyView clears those callbacks,
 * and onDestroy cancels the coroutine scope.
 */
package com.map.schoolbus.screens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.map.schoolbus.R
import com.map.schoolbus.model.OnTripRecyclerViewItemClickListener
import com.map.schoolbus.model.StudentTrip
import com.map.schoolbus.modeladapter.StudentTripAdapter
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Delegating CoroutineScope to MainScope makes every launch here run on the main dispatcher. That
 * scope is cancelled only in onDestroy, so requests started for one view can finish after that
 * view is gone.
 */
class StudentTripFragment : Fragment(), CoroutineScope by MainScope(), OnTripRecyclerViewItemClickListener {

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val viewModel: VehicleService by activityViewModels()
    /**
     * The lateinit views are set in initControls. tabLayout, viewPager and bottom come from the
     * activity's layout rather than this fragment's. Reading any of them earlier throws, and the
     * surrounding try blocks swallow that.
     */
    lateinit var recyclerViewStudentTrips: RecyclerView
    lateinit var emptyStudentTrips: RelativeLayout
    lateinit var shimmer_view_container: ShimmerFrameLayout
    lateinit var bottom: LinearLayout
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var id_refresh : View
    /**
     * Holds the pending 30-second reload callbacks that initObserve posts.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_student_trip, container, false)
        try {
            initControls(view)
            startAnimation()
            showShimmer()
            // initControls must run first because the query key is read from tabLayout's tag.
            viewModel.getStudentTrips(tabLayout.tag.toString())
            initObserve()
        } catch (e: Exception) {
        }
        return view
    }

    override fun onDestroyView() {
        // The view's next creation loads the trips again, which restarts the polling.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the focused item position and update the RecyclerView with the appropriate data
        sharedViewModel.getFocusedItemPosition().observe(viewLifecycleOwner) { position ->
            updateRecyclerViewData(position)
        }
    }

    private fun updateRecyclerViewData(position: Int) {
        try {
            // prevPos lives in the companion object, so it survives fragment recreation. For
            // example, if the positions arrive as 2 and then 2 there is one refresh, but 2 then 3
            // gives two. A new instance that sees the stored position again does not refresh here.
            if (prevPos == null) {
                refreshData()
            } else if (position != prevPos) {
                // Used to avoid refreshing the data if it was on the same selected item
                refreshData()
            }
            prevPos = position
        } catch (e: Exception) {
        }
    }

    fun initControls(view: View) {
        try {
            tabLayout = requireActivity().findViewById(R.id.tab_layout)
            viewPager = requireActivity().findViewById(R.id.view_pager)
            bottom = requireActivity().findViewById(R.id.bottom)
            shimmer_view_container = view.findViewById(R.id.shimmer_view_container)
            recyclerViewStudentTrips = view.findViewById(R.id.recyclerViewStudentTrips)
            emptyStudentTrips = view.findViewById(R.id.emptyStudentTrips)

            // Hides the activity's bottom bar while the list scrolls down and shows it again on
            // any upward scroll; when dy is 0 it is left as it is.
            recyclerViewStudentTrips.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // If the user is scrolling down, hide the bottom element
                    if (dy > 0) {
                        bottom.visibility = View.GONE
                    }
                    // If the user is scrolling up, show the bottom element
                    else if (dy < 0) {
                        bottom.visibility = View.VISIBLE
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        } catch (e: Exception) {
        }
    }

    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(viewLifecycleOwner) {
                if (it != null) {
                    // Only the exact string "Y" shows the alert; null or any other value is
                    // ignored.
                    if (it == "Y") {
                        GeneralUtils.showAlertMessage(requireActivity(), getString(R.string.app_name),
                            getString(R.string.lang_network_issue), getString(R.string.lang_ok))
                    }
                }
            }

            viewModel.getListTrip().observe(viewLifecycleOwner) {
                if (it != null) {
                    // Only this non-empty branch stops the icon and schedules the next load. An
                    // empty list shows the empty view and posts nothing, so polling halts until
                    // refreshData runs again.
                    if (it.isNotEmpty()) {
                        fillTrips(it)
                        endAnimation()
                        // Every emission posts its own callback, so several emissions within 30
                        // seconds queue several reloads.
                        handler.postDelayed({
                            startAnimation()
                            viewModel.getStudentTrips(tabLayout.tag.toString())
                        }, 30000)
                    } else {
                        recyclerViewStudentTrips.visibility = View.GONE
                        emptyStudentTrips.visibility = View.VISIBLE
                    }
                    dismissShimmer()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets initial text on the trip objects themselves before display. Trips with no actual
     * arrival time get the calculating placeholder, and arrived trips get blank ETA and delay.
     */
    fun fillTrips(lstStudentTrips: List<StudentTrip>) {
        try {
            // start calculating ETA for trips
            lstStudentTrips.forEach {
                if (it.actual_time_of_arrival_str.isNullOrEmpty()) {
                    it.eta = getString(R.string.lang_eta_calc)
                    it.delay = ""
                } else {
                    it.eta = ""
                    it.delay = ""
                }
            }

            // Set adapter to recyclerview
            recyclerViewStudentTrips.visibility = View.VISIBLE
            emptyStudentTrips.visibility = View.GONE
            // A new layout manager and adapter are built on each call, which discards the previous
            // adapter and its scroll position.
            val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            recyclerViewStudentTrips.layoutManager = layoutManager
            val adapter = StudentTripAdapter(requireContext(), lstStudentTrips, this@StudentTripFragment)
            recyclerViewStudentTrips.adapter = adapter
            adapter.notifyDataSetChanged()
            // processETAAsync reads the trips back through the adapter, so it must run after the
            // adapter is attached.
            processETAAsync()
        } catch (e: Exception) {
        }

    }

    //Async start asynchronous function to calculate ETA of each item
    fun processETAAsync() {
        try {
            // The half-open range stops at itemCount - 1; with no adapter the count is 0 and the
            // loop does nothing.
            for (i in 0..<(recyclerViewStudentTrips.adapter?.itemCount ?: 0)) {
                val sTrip = (recyclerViewStudentTrips.adapter as StudentTripAdapter).getStudentTripAt(i)
                // A request is made only when lat and lon are non-zero and no actual arrival is
                // recorded; every other case clears eta and delay.
                if (sTrip?.lat != 0.0) {
                    if (sTrip?.lon != 0.0) {
                        if (sTrip?.actual_time_of_arrival_str.isNullOrEmpty()) {
                            // The origin is the bus's current position and the destination is the
                            // trip's lat and lon.
                            val strOrigin = sTrip?.current_lat.toString() + "," + sTrip?.current_lon.toString()
                            val strFullDirectionURL = ConstantValues.strDirectionsURL + "?origin=" + strOrigin +
                                    "&destination=" + sTrip?.lat.toString() + "," + sTrip?.lon.toString() +
                                    "&key=" + ConstantValues.strGoogleServerDirKey

                            // Runs on the main thread in this fragment's scope; the request
                            // itself goes to the IO dispatcher.
                            launch {
                                val intDuration = fnHttpRequest(strFullDirectionURL)
                                // fnHttpRequest returns 0 on any failure, so a failed lookup
                                // leaves the placeholder text unchanged.
                                if (intDuration != 0) {
                                    // The duration is in seconds. For example, 600 puts the
                                    // predicted arrival 600000 ms after now.
                                    val milliSeconds = System.currentTimeMillis() + intDuration * 1000
                                    sTrip?.eta = "ETA " + SimpleDateFormat("h:mm a").format(Date(milliSeconds))
                                    if (!sTrip?.scheduled_time_of_arrival_str.isNullOrEmpty()) {
                                        val sdf = SharedUtilityFunctions.getDateFormatSimple()
                                        val d1 = sdf.parse(sTrip?.scheduled_time_of_arrival_str)
                                        // diff is the scheduled arrival minus the predicted
                                        // arrival: positive means early and negative means late.
                                        // Example: at 90 minutes late, diff is -5400000, hours is
                                        // -1 (Long division truncates toward zero), and the
                                        // remainder is -1800000, so mins is -30. That prints
                                        // "Delayed by 1 hours 30 mins".
                                        val diff = d1.time - milliSeconds
                                        val seconds = diff / 1000
                                        val minutes = seconds / 60
                                        val hours = diff / (1000 * 60 * 60)
                                        val mins = (diff % (1000 * 60 * 60)) / (1000 * 60)
                                        // When diff is under a minute either way, minutes is 0,
                                        // neither branch runs and delay keeps its blank value.
                                        if (minutes < 0) {
                                            var print = ""
                                            if (hours * -1 > 0) print = "-~Delayed by "+(Math.abs(hours)).toString() +" hours "+(Math.abs(mins)).toString() +" mins"
                                            else if (hours == 0L) print = "-~Delayed by "+(Math.abs(mins)).toString() +" mins"
                                            sTrip?.delay = print
                                        } else if (minutes > 0) {
                                            var print = ""
                                            if (hours > 0) print = "+~Early by "+hours.toString() +" hours "+mins.toString() +" mins"
                                            else if (hours == 0L) print = "+~Early by "+mins.toString() +" mins"
                                            sTrip?.delay = print
                                        }
                                    }
                                    // Refreshes the whole list as each response arrives, since
                                    // responses can come back in any order.
                                    recyclerViewStudentTrips.adapter?.notifyDataSetChanged()
                                }
                            }

                        } else {
                            sTrip?.eta = ""
                            sTrip?.delay = ""
                        }
                    } else {
                        sTrip.eta = ""
                        sTrip.delay = ""
                    }
                } else {
                    sTrip.eta = ""
                    sTrip.delay = ""
                }
                (recyclerViewStudentTrips.adapter as StudentTripAdapter).notifyDataSetChanged()
            }
        } catch (error: Exception) {
            println(error.message)
        }
    }


    //Async get duration from Google Service
    suspend fun fnHttpRequest(strFullDirectionURL: String): Int {
        // 0 stands for "no duration" to the caller.
        var intReturnValue = 0
        var strResponse = ""
        try {
            strResponse = viewModel.fnHttpRequest(requireActivity(), strFullDirectionURL)
            try {
                val json = JSONObject(strResponse)
                // Uses only the first route. The loop keeps the last leg's duration rather than
                // summing them; for legs of 300 and 420 the result is 420.
                val legs = json
                    .getJSONArray("routes")
                    .getJSONObject(0)
                    .getJSONArray("legs")
                for (p in 0..<legs.length()) {
                    val leg = legs.getJSONObject(p)
                    val duration = leg.getJSONObject("duration")
                    strResponse = duration.getString("value")
                }
                println(strResponse)
                // A missing or non-numeric value throws here and is swallowed, leaving 0.
                intReturnValue = Integer.parseInt(strResponse)
            } catch (error: Exception) {
                // Do nothing :D
            }
        } catch (error: Exception) {
            // Do nothing :D
        }
        return intReturnValue
    }

    //Refresh Data
    fun refreshData() {
        try {
            // Restarts both loading indicators; they stop only when the trip LiveData emits again.
            startAnimation()
            showShimmer()
            viewModel.getStudentTrips(tabLayout.tag.toString())
        } catch (e: Exception) {
        }
    }

    //Animate loading
    fun startAnimation() {
        try {
            // Rotates 0 to 180 degrees around the icon's centre, once per second. The rotation
            // repeats forever until endAnimation clears it, snapping back to 0 at each repeat.
            val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = Animation.INFINITE
            rotate.duration = 1000
            // The icon is looked up in the activity each time, so it must be present in the
            // activity's current menu or toolbar.
            id_refresh = requireActivity().findViewById(R.id.menu_refresh_trip)
            id_refresh.startAnimation(rotate)
        } catch (e: Exception) {
        }
    }

    //Stop animation
    fun endAnimation() {
        try {
            // If startAnimation never assigned id_refresh, this throws and the exception is
            // swallowed.
            id_refresh.clearAnimation()
        } catch (e: Exception) {
        }
    }

    //Show Shimmer
    fun showShimmer() {
        try {
            // INVISIBLE keeps the list's layout space while the shimmer shows.
            recyclerViewStudentTrips.visibility = View.INVISIBLE
            shimmer_view_container.visibility = View.VISIBLE
            shimmer_view_container.startShimmerAnimation()
        } catch (e: Exception) {
        }
    }

    //Dismiss Shimmer
    fun dismissShimmer() {
        try {
            recyclerViewStudentTrips.visibility = View.VISIBLE
            shimmer_view_container.stopShimmerAnimation()
            shimmer_view_container.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Shared by every instance of this fragment for the life of the process.
         */
        var prevPos: Int? = null
    }

    /**
     * Item clicks are received but do nothing.
     */
    override fun onTripRecyclerViewItemClick(item: StudentTrip?) {

    }
}
