/*
 * Shows a parent's students in a horizontally snapping card list above a two-tab pager, with trips
 * on tab 0 and alerts on tab 1. With a stored token, onCreate requests the students, registers the
 * view-model observers and fills the drawer header; without one it hands over to another activity.
 * The arriving student list builds the adapter, stores the first student's id in tabLayout.tag,
 * requests each student's image, and attaches the pager and tabs. Each arriving image map turns
 * the photos into rounded bitmaps and rebuilds the adapter. tabLayout.tag carries the focused
 * student's id for alert requests and live tracking, while tabPosition and isGeneratedAlertToday
 * pick the tab icons and what a refresh reloads.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.map.schoolbus.R
import com.map.schoolbus.model.OnRecyclerViewItemClickListener
import com.map.schoolbus.model.Student
import com.map.schoolbus.modeladapter.StudentAdapter
import com.map.schoolbus.modeladapter.StudentTripPagerAdapter
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService
import java.io.Serializable

/**
 * Acts as its own OnRecyclerViewItemClickListener, so every StudentAdapter built here passes card
 * clicks back to onRecyclerViewItemClick.
 */
class StudentTrips : AppCompatActivity(), OnRecyclerViewItemClickListener {
    private val viewModel by viewModels<VehicleService>()
    private val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Holds a copy of the latest student list; the image observer writes rounded bitmaps into
     * these same Student objects and rebuilds the adapter from this list.
     */
    var lstStud: MutableList<Student>? = ArrayList()
    lateinit var bottom: LinearLayout
    lateinit var mDrawerLayout: DrawerLayout
    lateinit var btnProfile: ImageView
    lateinit var llProfile: LinearLayout
    lateinit var tabLayout: TabLayout
    lateinit var recyclerViewStudents: RecyclerView
    var studentAdapter: StudentAdapter? = null
    lateinit var navigationView: NavigationView
    lateinit var navHeader: View
    lateinit var txt_nav_header_joined_personnel: TextView
    lateinit var dialog: AlertDialog
    /**
     * Set to true by any non-empty alert list and never cleared in this class; while true, the
     * alert tab uses the dotted icon variants.
     */
    var isGeneratedAlertToday = false
    /**
     * Updated when a tab is selected and passed to adapter.refreshData, so a refresh reloads
     * whichever page is showing.
     */
    var tabPosition = 0 // 0: Trips // 1: Alert
    lateinit var id_refresh: View
    lateinit var shimmer_view_container: ShimmerFrameLayout

    /**
     * Pager adapter that fillStudents attaches to viewPager and loadTripOrAlert refreshes.
     */
    val adapter = StudentTripPagerAdapter(supportFragmentManager, lifecycle)

    /**
     * Main-thread handler whose only posted work is the delayed stop of the refresh icon's spin.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var viewPager: ViewPager2
    private lateinit var viewPagerAdapter: StudentTripPagerAdapter
    /**
     * Horizontal manager used by fillStudents and by the scroll listener, which reads the first
     * completely visible position from it.
     */
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)


    /**
     * initControls runs before the token check so the views are bound on both paths; the observers
     * and the load happen only when a token exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_trips)

        try {
            initControls();
            val token: String? = PreferenceVals.pvtToken
            if (!token.isNullOrEmpty()) {
                loadStudents()
                initObserve()
                initValues()
            } else {
                // Without a token, isRestartActivity decides between relaunching this screen and
                // opening SchoolLogin; the activity's own intent property is replaced by the
                // launch intent.
                if (SharedUtilityFunctions.isRestartActivity(this)) {
                    intent = Intent(this, StudentTrips::class.java)
                } else {
                    intent = Intent(this, SchoolLogin::class.java)
                }
                GeneralUtils.setActivityTransition(this, intent);
            }
        }
        catch (e: Exception) { }
    }

    /**
     * Binds the views, the toolbar, the drawer menu and the scroll tracking; it must run before
     * any other method here touches a lateinit view.
     */
    fun initControls() {
        try {
            mDrawerLayout = findViewById(R.id.mDrawerLayout)
            navigationView = findViewById(R.id.navigationView)
            recyclerViewStudents = findViewById(R.id.recyclerViewStudents)
            shimmer_view_container = findViewById(R.id.shimmer_view_container)
            tabLayout = findViewById(R.id.tab_layout)
            viewPager = findViewById(R.id.view_pager)
            // The tag starts as the Int 0 until a student list replaces it with the first
            // student's id.
            tabLayout.tag = 0

            btnProfile = findViewById(R.id.btnProfile)
            llProfile = findViewById(R.id.llProfile)
            navigationView = findViewById(R.id.navigationView)
            bottom = findViewById(R.id.bottom)
            navHeader = navigationView.getHeaderView(0)
            txt_nav_header_joined_personnel = navHeader.findViewById(R.id.txt_nav_header_joined_personnel)
            navHeader = navigationView.getHeaderView(0);

            val toolbar: Toolbar = findViewById(R.id.toolbar)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Snapping settles the list on one card per swipe, so the first completely visible
            // item is the focused student.
            PagerSnapHelper().attachToRecyclerView(recyclerViewStudents)

            btnProfile.setOnClickListener(View.OnClickListener { showParentProfile() })
            llProfile.setOnClickListener(View.OnClickListener { showParentProfile() })

            // Both drawer entries close the drawer afterwards; returning true marks the item as
            // selected.
            navigationView.setNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.nav_menu_changepassword -> {
                        changePassword()
                    }

                    R.id.nav_menu_logout -> {
                        logOut()
                    }
                }
                mDrawerLayout.closeDrawer(GravityCompat.START)
                true
            }

            // When a card becomes fully visible, its student becomes the focus; for example,
            // swiping to the second card gives position 1, that student's person_id goes into the
            // tag, and 1 goes to sharedViewModel.
            recyclerViewStudents.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val currentPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Mid-swipe no card may be fully visible (NO_POSITION), and then the tag and
                    // the shared position keep their last values.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        val student = studentAdapter?.getStudentAt(currentPosition)
                        tabLayout.tag = student?.person_id // set current focused student's id
                        sharedViewModel.setFocusedItemPosition(currentPosition)
                    }
                }
            })
        }
        catch (e: Exception) {}
    }

    /**
     * Names longer than 20 characters are cut: a 25-character name shows its first 20 characters
     * plus "...", 23 in all, while a name of exactly 20 is shown whole.
     */
    fun initValues() {
        try {
            val name = PreferenceVals.fName
            if (name != null) {
                txt_nav_header_joined_personnel.text = if (name.length > 20) name.substring(0, 20) + "..." else name
            }
        } catch (e: Exception) { }
    }

    fun changePassword() {
        try {
            // Replaces the activity's intent property with the launch intent, which carries
            // EXTRA_ORIGIN set to "TRIP".
            intent = Intent(this, ChangePassword::class.java)
            intent.putExtra("EXTRA_ORIGIN", "TRIP")
            GeneralUtils.setActivityTransition(this, intent);
        }
        catch (e: Exception) {}
    }

    fun logOut() {
        try {
            // The progress dialog is shown before key removal and the return to login.
            showProgress(getString(R.string.lang_signing_out))
            // Key removal runs only when an FCM key is stored; the return to login always runs.
            if (PreferenceVals.fcmkey != null) {
                viewModel.removePushNotificationKey()
            }
            SharedUtilityFunctions.clearPrefandStartLogin(this)
        }
        catch (e: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_refresh, menu)
        }
        catch (e: Exception) { }
        // Returns true even when inflation throws, so the menu is still displayed.
        return true
    }


    /**
     * Home toggles the drawer, and the refresh item reloads the current tab; every item is then
     * also passed to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                android.R.id.home -> if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START)
                }

                R.id.menu_refresh_trip -> {
                    loadTripOrAlert()
                }
            }
        }
        catch (e: Exception) { }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pending callbacks are removed first so that a stop posted by an earlier refresh cannot cut
     * the new spin short; then the icon spins and the pager adapter reloads page tabPosition.
     */
    fun loadTripOrAlert() {
        try {
            handler.removeCallbacksAndMessages(null)
            showAnimation()
            adapter.refreshData(tabPosition)
        } catch (e: Exception) { }
    }


    fun loadStudents() {
        try {
            // The shimmer is shown before the request and hidden by the student-list observer;
            // when userId is null no request is made and the shimmer keeps running.
            showShimmer()
            val userId = PreferenceVals.userId
            if (userId != null) {
                viewModel.getStudents(userId)
            }
        }
        catch (e: Exception) { }
    }

    fun showProgress(msg: String) {
        try {
            // Each call replaces the dialog reference, so only the newest dialog is reachable
            // through this field.
            dialog = GeneralUtils.setProgressDialog(this, msg)
            dialog.show()
        }
        catch (e: Exception) {}
    }

    /**
     * All four observers are bound to this activity's lifecycle and run on the main thread.
     */
    fun initObserve() {
        try {

            viewModel.isNetworkIssue().observe(this) { isNetworkIssue ->
                if (isNetworkIssue == "Y") {
                    val title: String = getString(R.string.app_name)
                    val message: String = getString(R.string.lang_network_issue)
                    val positiveButtonText: String = getString(R.string.lang_ok)
                    GeneralUtils.showAlertMessage(
                        this,
                        title, message, positiveButtonText
                    )
                }
            }

            // fetch and save student details
            viewModel.getListStudent().observe(this) { lstResultStud: List<Student>? ->
                if(lstResultStud!=null){
                    // copy list object to avoid referencing same list
                    lstStud = lstResultStud.toMutableList()
                    // fillStudents runs on every non-null list, while dismissShimmer runs even
                    // when the list is null.
                    fillStudents()
                }
                dismissShimmer();
            }

            // rebuild the student list once the student images are loaded
            viewModel.getImgStud().observe(this) {
                // Only students whose id string is a key in the map change: the mapped bitmap is
                // used, or the current image when the mapped value is null, and it is then
                // rounded. With the map {"12": bmp}, student 12 gets a rounded bmp and student 15
                // keeps its image.
                if( it!=null){
                    lstStud?.forEachIndexed { index, student ->
                        // Check if the person_id already exists in image map
                        if(it.containsKey(student.person_id.toString())){
                            val bitmap =
                                if (it[student.person_id.toString()] != null) it[student.person_id.toString()] else student.image
                            lstStud!!.get(index).image = bitmap?.let { image -> getRoundedRectBitmap(image, 100) }
                        }
                    }

                    // Each arriving image map rebuilds the whole adapter from lstStud instead of
                    // notifying single items.
                    studentAdapter = lstStud?.let { StudentAdapter(this, it, this) }
                    recyclerViewStudents.setAdapter(studentAdapter);
                    if (studentAdapter != null) {
                        studentAdapter?.notifyDataSetChanged();
                    }
                }
            }

            // alert handler
            viewModel.getListAlert().observe(this) { lstAlert ->
                if(lstAlert != null && lstAlert.count() > 0) {
                    // An empty or null list leaves both the flag and the icon unchanged.
                    isGeneratedAlertToday = true
                    // The dot is shown as active if the alert tab is currently selected, and plain
                    // otherwise.
                    val icon =
                        if (tabPosition == 1) R.drawable.ic_notification_active_dot else R.drawable.ic_notification_dot
                    tabLayout.getTabAt(1)?.setIcon(icon)
                }
            }
        }
        catch (e: Exception) { }
    }

    /**
     * Returns a copy of the bitmap with rounded corners, or null if creation throws; for example,
     * a 300x300 photo becomes a 300x300 ARGB_8888 bitmap whose corners, rounded with radius 100,
     * are transparent.
     */
    fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap? {
        var result: Bitmap? = null;
        try {
            result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            // Clears the canvas to transparent, so pixels outside the rounded shape end with zero
            // alpha.
            canvas.drawARGB(0, 0, 0, 0)
            // Only the alpha of this shape matters for SRC_IN, so the green never appears in the
            // result.
            paint.color = Color.GREEN
            canvas.drawRoundRect(rectF, 100f, 100f, paint)
            // SRC_IN keeps the photo's pixels only where the rounded rectangle was drawn.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            System.gc()
        }
        catch (e: Exception) { }
        return result
    }

    fun fillStudents() {
        try {
            // The adapter must be set before loadStudentImage, which reads the students back from
            // recyclerViewStudents.adapter.
            recyclerViewStudents.setLayoutManager(layoutManager)
            studentAdapter = lstStud?.let { StudentAdapter(this, it, this) }
            recyclerViewStudents.setAdapter(studentAdapter);
            if (studentAdapter != null) {
                studentAdapter?.notifyDataSetChanged();
            }
            // With an empty or null list the tag becomes the string "null"; images, pager and
            // tabs are still set up.
            tabLayout.tag = lstStud?.firstOrNull()?.person_id.toString()
            loadStudentImage()

            viewPager.adapter = adapter
            //  Attaching the layout with ViewPager2 with the help of TabLayoutMediator
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {
                    0 -> tab.setIcon(R.drawable.ic_location_active)
                    1 -> {
                        viewModel.getStudentAlerts(tabLayout.tag.toString(), "today", 0, 5)
                        // An answer that lands at once finds no tab 1 to mark yet, so the icon
                        // follows isGeneratedAlertToday.
                        tab.setIcon(if (isGeneratedAlertToday) R.drawable.ic_notification_dot else R.drawable.ic_notification)
                    }
                }
            }.attach()

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })


            // Selecting a tab sets its active icon, records tabPosition and triggers a reload;
            // unselecting restores the inactive icon; both keep the dot while
            // isGeneratedAlertToday is true.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    try {
                        // changing icon on tab click
                        if (tab != null) {
                            when (tab.position) {
                                0 -> tab.setIcon(R.drawable.ic_location_active)
                                1 -> if (isGeneratedAlertToday) {
                                    tab.setIcon(R.drawable.ic_notification_active_dot)
                                } else {
                                    tab.setIcon(R.drawable.ic_notification_active)
                                }
                            }
                        }
                        if (tab == null) {
                            return
                        }
                        // tabPosition is set before loadTripOrAlert because that call reads it.
                        tabPosition = tab.position
                        loadTripOrAlert()
                    } catch (e: Exception) {
                        println(e.message)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        when (tab.position) {
                            0 -> tab.setIcon(R.drawable.ic_location)
                            1 -> if (isGeneratedAlertToday) {
                                tab.setIcon(R.drawable.ic_notification_dot)
                            } else {
                                tab.setIcon(R.drawable.ic_notification)
                            }
                        }
                    }
                }
                // Reselecting the current tab does nothing; the toolbar refresh reloads it.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        catch (e: Exception) {
        }
    }

    /**
     * Clears each listed student's image and requests a fresh one by person_id string; the results
     * return through the getImgStud observer.
     */
    fun loadStudentImage() {
        try {
            // request the image of each student
            val itemCount = recyclerViewStudents.adapter?.itemCount
            if (itemCount != null) {
                // With zero items the range 0..-1 is empty and nothing is requested.
                for (i in 0..itemCount - 1) {
                    val student = (recyclerViewStudents.adapter as StudentAdapter).getStudentAt(i)
                    if (student != null) {
                        student.image = null
                    }
                    viewModel.getStudentImage(student?.person_id.toString())
                }
            }
        }
        catch (e: Exception) {}
    }

    override fun onRecyclerViewItemClick(item: Student?) {
        try {
            val intent = Intent(this, StudentProfile::class.java)
            // A null item puts a null student id into the extra.
            intent.putExtra("EXTRA_STUD_ID", item?.person_id)
            GeneralUtils.setActivityTransition(this, intent);
        }
        catch (e: Exception) { }
    }

    /**
     * The student id is taken from tabLayout.tag, so the map opens for the focused card. lat and
     * lon are cast to Serializable because a nullable Double cannot use the putExtra overload for
     * Double.
     */
    fun trackLiveStudentTrip(tripid: String, vehId: String, lat: Double?, lon: Double?, s: String?) {
        try {
            val intent = Intent(this, MapView::class.java)
            intent.putExtra("EXTRA_TRIP_ID", tripid)
            intent.putExtra("EXTRA_STUD_ID", tabLayout.tag.toString())
            intent.putExtra("EXTRA_VEH_ID", vehId)
            intent.putExtra("EXTRA_STUD_LAT", lat as Serializable?)
            intent.putExtra("EXTRA_STUD_LON", lon as Serializable?)
            intent.putExtra("EXTRA_VEH_NAME", s);
            GeneralUtils.setActivityTransition(this, intent);
        }
        catch (e: Exception) { }
    }

    fun showParentProfile() {
        try {
            val intent = Intent(this, ParentProfile::class.java)
            GeneralUtils.setActivityTransition(this, intent);
        }
        catch (e: Exception) { }
    }

    fun showAnimation() {
        try {
            // Rotates half a turn around the view's centre each second, repeating, until the
            // delayed clearAnimation stops it after 2000 ms, which is two half turns.
            val rotateAnimation: RotateAnimation = RotateAnimation(
                0.0f,
                180.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )

            rotateAnimation.interpolator = LinearInterpolator()

            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.duration = 1000
            // Looks up the toolbar view of the refresh item by its menu id on each call.
            id_refresh = findViewById(R.id.menu_refresh_trip)
            id_refresh.startAnimation(rotateAnimation)
            handler.postDelayed({
                id_refresh.clearAnimation()
            }, 2000)
        }
        catch (e: Exception) { }
    }


    fun showShimmer(){
        try {
            // The list is made INVISIBLE rather than GONE, so it keeps its layout space while the
            // shimmer plays.
            recyclerViewStudents.visibility = View.INVISIBLE;
            shimmer_view_container.visibility = View.VISIBLE
            shimmer_view_container.startShimmerAnimation()
        }
        catch (e: Exception) {}
    }
    fun dismissShimmer(){
        try {
            recyclerViewStudents.visibility = View.VISIBLE;
            shimmer_view_container.stopShimmerAnimation()
            // The shimmer is stopped and removed from layout once the student data has arrived.
            shimmer_view_container.visibility = View.GONE
        }
        catch (e: Exception) {}
    }


}
