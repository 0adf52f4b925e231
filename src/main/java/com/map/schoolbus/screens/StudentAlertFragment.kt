/*
 * Shows a paged list of student alerts for a chosen day range, fetched through a fragment-scoped
 * VehicleService and reloaded when the activity-wide SharedViewModel reports a new focused
 * position. Choosing a range resets offSet to 0, shows a shimmer placeholder and asks for the
 * first page of count items. Scrolling to the end of the list asks for later pages by moving
 * offSet forward. Every result arrives through the getListAlert observer, which reads offSet to
 * decide between rebuilding the adapter and appending to it. Most methods swallow any exception
 * without reporting it.
 */
package com.map.schoolbus.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.map.schoolbus.R
import com.map.schoolbus.model.StudentAlerts
import com.map.schoolbus.modeladapter.StudentAlertAdapter
import com.map.schoolbus.utils.AnimationUtils
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.viewModel.VehicleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class StudentAlertFragment : Fragment(), CoroutineScope by MainScope() {

    /**
     * viewModel belongs to this fragment alone, while sharedViewModel is scoped to the host
     * activity, so its focused position is shared with other fragments of that activity.
     */
    private val viewModel: VehicleService by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    lateinit var recyclerViewStudentAlerts: RecyclerView
    lateinit var emptyStudentAlerts: RelativeLayout
    lateinit var btnSelectDate: ImageView
    lateinit var txtSelectDate: TextView
    lateinit var layoutDatebuttons: RelativeLayout
    lateinit var btnCloseDateOpt: ImageView
    lateinit var btntoday_alerts: ImageView
    lateinit var btn_yesterday: ImageView
    lateinit var btn_last_seven_days: ImageView
    lateinit var btn_last_thirty_alerts: ImageView
    lateinit var shimmer_view_container: ShimmerFrameLayout
    lateinit var bottom: LinearLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    /**
     * count is the page size and offSet is the start of the last page asked for; with count 5, two
     * further pages give offSet 0, then 5, then 10.
     */
    var count: Int = 5
    var offSet: Int = 0
    var filterDay:String="today"
    var isAlertFullyLoaded = false
    /**
     * These fields live in the companion object, so every instance shares them and they outlast a
     * recreated fragment; a new instance whose focused position equals prevPos is not reloaded by
     * the focus observer, though onStart still loads it.
     */
    companion object {
        var isFirst: Boolean = true
        var prevPos: Int? = null

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_student_alert, container, false)
        initControls(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserve()
        sharedViewModel.getFocusedItemPosition().observe(viewLifecycleOwner, Observer { focusedItemPosition ->
            updateRecyclerViewData(focusedItemPosition)
        })
    }

    // Reloads the alerts only when the focused item has changed
    private fun updateRecyclerViewData(focusedItemPosition: Int) {

        try{
            // prevPos is null before the first emission, so the first position always triggers a
            // load.
            if(prevPos == null || focusedItemPosition!=prevPos)
            {
                showAlertForDayOption(filterDay)
            }
            // Stored even when unchanged, so only a real change reloads next time.
            prevPos = focusedItemPosition
        }catch (e:Exception){}
    }

    fun initControls(view: View) {
        try {
            // These three views are looked up in the host activity's layout, not in this
            // fragment's view.
            tabLayout = requireActivity().findViewById(R.id.tab_layout)
            viewPager = requireActivity().findViewById(R.id.view_pager)
            bottom = requireActivity().findViewById(R.id.bottom)
            // Any exception in this block skips every later lookup and listener, since one catch
            // covers them all.
            recyclerViewStudentAlerts = view.findViewById(R.id.recyclerViewStudentAlerts)
            emptyStudentAlerts = view.findViewById(R.id.emptyStudentAlerts)
            btnSelectDate = view.findViewById(R.id.btnSelectDate)
            txtSelectDate = view.findViewById(R.id.txtSelectDate)
            layoutDatebuttons = view.findViewById(R.id.layoutDatebuttons)
            btnCloseDateOpt = view.findViewById(R.id.btnCloseDateOpt)
            btntoday_alerts = view.findViewById(R.id.btntoday_alerts)
            btn_yesterday = view.findViewById(R.id.btn_yesterday)
            btn_last_seven_days = view.findViewById(R.id.btn_last_seven_alerts)
            btn_last_thirty_alerts = view.findViewById(R.id.btn_last_thirty_alerts)
            shimmer_view_container=view.findViewById(R.id.shimmer_view_container)

            btnSelectDate.setOnClickListener {
                showDateOptions(true)
            }
            txtSelectDate.setOnClickListener {
                showDateOptions(true)
            }
            btnCloseDateOpt.setOnClickListener {
                showDateOptions(false)
            }
            // Each range button stores filterDay before loading, so later pages, onStart and focus
            // reloads use the same range.
            btntoday_alerts.setOnClickListener {
                filterDay="today"
                showAlertForDayOption("today")
            }
            btn_yesterday.setOnClickListener {
                filterDay="yesterday"
                showAlertForDayOption("yesterday")

            }
            btn_last_seven_days.setOnClickListener {
                filterDay="last_seven_days"
                showAlertForDayOption("last_seven_days")
            }
            btn_last_thirty_alerts.setOnClickListener {
                filterDay="last_thirty_days"
                showAlertForDayOption("last_thirty_days")

            }
            recyclerViewStudentAlerts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A downward scroll that reaches the end of the list asks for another page,
                    // until an empty page sets isAlertFullyLoaded. A dy of zero leaves the bottom
                    // view as it is.
                    if (dy > 0) {
                        if (!isAlertFullyLoaded && !recyclerView.canScrollVertically(1)) {
                            showMoreAlerts()
                        }
                        // The bottom view is hidden while scrolling down and shown again when
                        // scrolling up.
                        bottom.visibility = View.GONE
                    } else if (dy < 0) {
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

    fun showMoreAlerts() {
        try {
            // The offset moves forward before the request, so the observer sees offSet > 0 and
            // appends rather than replaces.
            offSet = offSet + count
            viewModel.getStudentAlerts(tabLayout.tag.toString(), filterDay,offSet, count)
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Runs every time the fragment starts, so coming back to it always starts again from
            // the first page of the current range.
            showAlertForDayOption(filterDay)
            isFirst = false
        } catch (e: Exception) {
        }

    }

    fun initObserve() {
        try {
            viewModel.isNetworkIssue().observe(viewLifecycleOwner) { isNetworkIssue ->
                if (isNetworkIssue != null) {
                    // Only the value "Y" shows the network dialog; any other value, or null, is
                    // ignored.
                    if (isNetworkIssue == "Y") {
                        GeneralUtils.showAlertMessage(
                            requireActivity(),
                            getString(R.string.app_name),
                            getString(R.string.lang_network_issue),
                            getString(R.string.lang_ok)
                        )
                    }
                }
            }
            viewModel.getListAlert().observe(viewLifecycleOwner, Observer { lstStudentAlerts ->
                if (lstStudentAlerts != null) {
                    if (lstStudentAlerts.isNotEmpty()) {
                        // offSet tells first page from later pages: a result after
                        // showAlertForDayOption (offSet 0) rebuilds the list, one after
                        // showMoreAlerts (offSet 5, 10, and so on) is added to it.
                        if (offSet > 0) {
                            fillMoreAlerts(lstStudentAlerts)
                        } else {
                            fillAlerts(lstStudentAlerts.toMutableList())
                        }
                    } else {
                        // An empty first page shows the empty view; an empty later page sets
                        // isAlertFullyLoaded, which stops the scroll listener from asking again
                        // until the next range reset.
                        if (offSet == 0) {
                            recyclerViewStudentAlerts.visibility = View.GONE
                            emptyStudentAlerts.visibility = View.VISIBLE
                        } else {
                            isAlertFullyLoaded = true
                        }
                    }
                    // Runs for every non-null result, empty or not, so the placeholder never stays
                    // after a reply.
                    dismissShimmer()
                }
            })
        } catch (e: Exception) {
        }
    }

    fun fillMoreAlerts(lstStudentAlert: List<StudentAlerts>) {
        try {
            // The nullable cast turns a missing adapter into null, so the adds below do nothing
            // before fillAlerts has run.
            val adapter = (recyclerViewStudentAlerts.adapter as StudentAlertAdapter?)
            if (lstStudentAlert.isNotEmpty()) {
                for (alerts in lstStudentAlert) {
                    adapter?.addStudentAlert(alerts)
                    adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun fillAlerts(lstStudentAlert: List<StudentAlerts>) {
        try {
            recyclerViewStudentAlerts.visibility = View.VISIBLE
            emptyStudentAlerts.visibility = View.GONE
            // A new layout manager and adapter are made on each call, so the list starts again at
            // the top.
            var manager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            recyclerViewStudentAlerts.layoutManager = manager
            // Copied into a mutable list so that addStudentAlert can append later pages to it.
            var adapter = StudentAlertAdapter(requireContext(), lstStudentAlert.toMutableList())
            recyclerViewStudentAlerts.adapter = adapter
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun showDateOptions(isOpenedDateOpt:Boolean){
        try {
            if (isOpenedDateOpt) {
                // Called with true from both select-date controls and with false from the close
                // button and after every range load.
                AnimationUtils.slideUp(layoutDatebuttons)
            } else {
                AnimationUtils.slideDown(layoutDatebuttons)
            }
        } catch (e: Exception) {
        }
    }

    fun showAlertForDayOption(dayFilter:String){
        try {
            showShimmer()
            // Only the label depends on this match; any unknown filter gets the today label, while
            // the raw dayFilter is still sent in the request.
            when(dayFilter)
            {
                "last_thirty_days"->txtSelectDate.text=getString(R.string.lang_thirty_days)
                "last_seven_days"->txtSelectDate.text=getString(R.string.lang_seven_days)
                "yesterday"->txtSelectDate.text=getString(R.string.lang_yesterday)
                else->txtSelectDate.text=getString(R.string.lang_today)
            }
            // Paging is reset so the observer rebuilds the list and the scroll listener may ask
            // for pages again.
            offSet = 0
            isAlertFullyLoaded = false
            viewModel.getStudentAlerts(tabLayout.tag.toString(), dayFilter,offSet, count)
            showDateOptions(false)
        } catch (e: Exception) {
        }
    }

    fun showShimmer(){
        try {
            // Both list and empty view are hidden while loading; fillAlerts or the empty-page
            // branch of the observer makes one of them visible again.
            emptyStudentAlerts.visibility=View.INVISIBLE
            recyclerViewStudentAlerts.visibility=View.INVISIBLE
            shimmer_view_container.visibility=View.VISIBLE
            shimmer_view_container.startShimmerAnimation()
        } catch (e: Exception) {
        }
    }

    fun dismissShimmer(){
        try {
            // Called from the observer after each non-null result, whether it was a first page or
            // a later one.
            shimmer_view_container.stopShimmerAnimation()
            shimmer_view_container.visibility=View.GONE
        } catch (e: Exception) {
        }
    }
}
