/*
 * Shows a live map for one school bus trip. The activity reads the vehicle, student, trip and stop
 * from its launching intent and asks the VehicleService view model for the vehicle's location. It
 * draws the bus and stop markers once both the map and a location are available. Each location
 * result schedules another fetch 30 seconds later on the shared main-thread handler, and
 * refreshVehicle and onDestroy clear that handler. Opening the bottom panel requests the student's
 * trips, and the matching trip fills the panel. When no actual arrival is known, the panel's ETA
 * comes from a directions request made in a coroutine.
 */
package com.map.schoolbus.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.map.schoolbus.R
import com.map.schoolbus.model.SchoolBusLocator
import com.map.schoolbus.model.StudentTrip
import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.PreferenceVals
import com.map.schoolbus.utils.SharedUtilityFunctions
import com.map.schoolbus.viewModel.VehicleService
import java.lang.reflect.Field
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements both map callbacks itself, so getMapAsync(this) delivers the GoogleMap straight to
 * onMapReady.
 */
class MapView : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {

    /**
     * Stays null when the extra is missing. showHideTripDetails also treats 0.0 in either
     * coordinate as no stop for the ETA placeholder.
     */
    var studLat : Double? = null
    var studLon : Double? = null
    var tripId : String? = null
    var vehId : String? = null
    var studId : String? = null
    var bundle: Bundle? = null
    /**
     * Set only in initValues and only when both stop coordinates are present. While it is null,
     * setMarkers draws no stop marker and fits no bounds.
     */
    var stopLocation : LatLng? = null
    /**
     * Rebuilt on every location result and set to null when either coordinate is missing, so a
     * stale position is not reused.
     */
    var busLocation : LatLng? = null
    lateinit var mMap: GoogleMap
    lateinit var txt_map_tripname : TextView
    lateinit var txt_map_trip_busname  : TextView
    lateinit var txt_map_trip_drivername : TextView
    lateinit var img_map_trip_call : ImageView
    lateinit var txt_map_trip_stoplocation : TextView
    lateinit var txt_map_trip_scheduled_time: TextView
    lateinit var txt_map_trip_eta : TextView
    lateinit var txt_map_trip_dealy : TextView
    lateinit var mapbottomtool : LinearLayout
    lateinit var img_button_down : ImageView
    lateinit var dialog: AlertDialog
    lateinit var mapOverlay : LinearLayout
    /**
     * Carries both the 30 second reload and the 2 second animation stop.
     * removeCallbacksAndMessages(null) therefore cancels both at once.
     */
    val handler = Handler(Looper.getMainLooper())
    var vehicleName : String? = ""
    lateinit var id_refresh: View
    /**
     * Latest location result. setMarkers does nothing while this is null, and it reads the status
     * fields from it to pick the bus icon.
     */
    var gBusLocator : SchoolBusLocator? = null
    /**
     * Created lazily and scoped to this activity. Every LiveData observed in initObserve comes
     * from this one instance.
     */
    private val viewModel: VehicleService by viewModels()

    /**
     * Controls are bound before the token check so the toolbar works on either path. Observers are
     * registered before the map is requested, so the first location result after onMapReady is not
     * missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_view)

        try {
            initControls()
            if(PreferenceVals.getPvtToken().isNullOrEmpty() == false){
                initValues()
                initObserve()
                initMapFragment()
            }else{
                // Assigns the activity's own intent property, so any later read of intent in this
                // activity sees the new target instead of the launching extras.
                if(SharedUtilityFunctions.isRestartActivity(this)){
                    intent = Intent(this, StudentTrips::class.java)
                }else{
                    intent = Intent(this, SchoolLogin::class.java)
                }
                GeneralUtils.setActivityTransition(this,intent)
            }
        }catch (ex : Exception){

        }
    }

    /**
     * Binds every lateinit view used elsewhere. If a lookup throws here, later accesses to unbound
     * views throw and are swallowed by their own catch blocks.
     */
    fun initControls(){
        try {
            txt_map_tripname = findViewById(R.id.txt_map_tripname)
            txt_map_trip_busname = findViewById(R.id.txt_map_trip_busname)
            txt_map_trip_drivername = findViewById(R.id.txt_map_trip_drivername)
            img_map_trip_call = findViewById(R.id.img_map_trip_call)
            txt_map_trip_stoplocation = findViewById(R.id.txt_map_trip_stoplocation)
            txt_map_trip_scheduled_time = findViewById(R.id.txt_map_trip_scheduled_time)
            txt_map_trip_eta = findViewById(R.id.txt_map_trip_eta)
            txt_map_trip_dealy = findViewById(R.id.txt_map_trip_dealy)
            mapbottomtool = findViewById(R.id.mapbottomtool)
            img_button_down =  findViewById(R.id.img_button_down)
            mapOverlay =  findViewById(R.id.mapOverlay)

            val toolbar = findViewById<Toolbar>(R.id.toolbar_mapview)
            toolbar.setNavigationIcon(R.drawable.ic_down_arrow)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // After this call supportActionBar refers to the toolbar, so the home-as-up and title
            // calls below apply to it.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(getString(R.string.lang_track_live))
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite))

            // The arrow toggles the trip panel. Its image is swapped in showHideTripDetails to
            // point in the direction of the next action.
            img_button_down.setOnClickListener{
                showHideTripDetails()
            }

            // Toolbar navigation and onBackPressed share toolbar_NavigationClick, so both lead to
            // the same screen.
            toolbar.setNavigationOnClickListener {
                toolbar_NavigationClick()
            }
        }catch (ex : Exception){

        }
    }

    fun initValues(){
        try {
            // The panel starts hidden with the up arrow, matching the INVISIBLE branch that
            // showHideTripDetails expects on its first click.
            mapOverlay.visibility = View.INVISIBLE
            img_button_down.setImageResource(R.drawable.ic_up_arrow_green)

             // With no extras, every id stays null, so loadVehicle never fetches and the panel
             // never loads trips.
             bundle = intent.extras
             bundle?.let {extras ->
                vehId = extras.getString("EXTRA_VEH_ID")
                studId = extras.getString("EXTRA_STUD_ID")
                tripId = extras.getString("EXTRA_TRIP_ID")
                 // Read as the Serializable that StudentTrips puts, so a missing or null stop
                 // stays null instead of 0.0.
                 studLat = extras.getSerializable("EXTRA_STUD_LAT") as Double?
                 studLon = extras.getSerializable("EXTRA_STUD_LON") as Double?
                 vehicleName = extras.getString("EXTRA_VEH_NAME")
                 if(studLat != null && studLon != null ){
                 stopLocation = LatLng(studLat!!, studLon!!)
                 }
             }

        }catch (ex : Exception){

        }
    }

    /**
     * All three observers are bound to this activity's lifecycle, so they only deliver while it is
     * active.
     */
    fun initObserve(){
        try {
            viewModel.isNetworkIssue().observe(this) { networkIssue ->
                if (networkIssue != null && networkIssue.equals("")) {
                    GeneralUtils.showAlertMessage(
                        this,
                        getString(R.string.app_name),
                        getString(R.string.lang_network_issue),
                        getString(R.string.lang_ok)
                    )
                }
            }


            // Each non-null result schedules exactly one more loadVehicle 30 seconds later.
            // Because loadVehicle produces another result, this forms the polling loop. The loop
            // stops when a fetch is skipped for lack of network or a vehicle id.
            viewModel.getVehLoc().observe(this) { vehLocation ->
                if (vehLocation != null) {
                    gBusLocator = vehLocation

                    busLocation  = if (vehLocation.latitude != null && vehLocation.longitude != null) {
                                        LatLng(vehLocation.latitude!!.toDouble(), vehLocation.longitude!!.toDouble())
                                    } else {
                                        null
                                    }
                    // setMarkers reads mMap, which is assigned only in onMapReady, so an early
                    // result is stored but not drawn.
                    if (this::mMap.isInitialized) {
                        setMarkers()
                    }

                    // Load Vehicle regular interval
                    handler.postDelayed({
                        loadVehicle()
                    }, 30000
                    )
                }
            }

            // Picks the first trip whose trip_schedule_id equals tripId. If none matches, the
            // panel keeps its fetching placeholders.
            viewModel.getListTrip().observe(this) { listTrip ->
                if (listTrip.isNullOrEmpty() == false) {
                    val sTrip = listTrip.firstOrNull { it.trip_schedule_id == tripId} // Set the selected trip
                    sTrip?.let {
                        showTripDetails(it)
                    }
                }
            }
        }catch (ex : Exception){

        }
    }

    fun initMapFragment(){
        try {
            // The cast throws if the fragment at map_trip is not a SupportMapFragment. The catch
            // then leaves the map unrequested, so nothing is ever fetched.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.map_trip) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }catch (ex : Exception){

        }
    }


    /**
     * Polling starts only here, which guarantees mMap is set before any result reaches setMarkers.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {

            mMap = googleMap
            mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            mMap.uiSettings.isZoomControlsEnabled = false

            loadVehicle()

        }catch (ex : Exception){

        }


    }

    /**
     * When offline, it only shows an alert. No request is made, so no result arrives to schedule
     * the next reload, and polling stays stopped until a manual refresh.
     */
    fun loadVehicle(){
        try {
            if(GeneralUtils.isNetWorkConnected(this) == false){
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_no_network),
                    getString(R.string.lang_ok)
                )
            }else{

                if(vehId != null){
                    showAnimation()
                    viewModel.getVehicleLoc(vehId!!)
                }
            }
        }catch (ex : Exception){

        }
    }

    /**
     * Clears the map before re-adding markers, so repeated location results replace the markers
     * instead of stacking them.
     */
    fun setMarkers(){
        try {
            if (gBusLocator != null) {
                mMap.clear()
                try {
                    var localBounds: LatLngBounds? = null
                    val boundsBuilder = LatLngBounds.Builder()
                    if (busLocation != null) {
                        var vehicleMarker: MarkerOptions = MarkerOptions()
                        vehicleName?.let { vehicleMarker.title(it) }
                        busLocation?.let { vehicleMarker.position(busLocation!!) }


                        // The let chain yields null unless disConnected, speed, parkfence and igOn
                        // are all non-null. Angle is passed through even when it is null.
                        vehicleMarker.icon(
                            gBusLocator?.disConnected?.let { disConnect ->
                                gBusLocator?.speed?.let { spd ->
                                    gBusLocator?.parkfence?.let { parkFnc ->
                                        gBusLocator?.igOn?.let { ig ->
                                            setVehicleImage(gBusLocator?.angle, disConnect, spd, parkFnc, ig)
                                        }
                                    }
                                }
                            }
                        )

                        mMap.addMarker(vehicleMarker)
                    }
                    if (stopLocation != null) {
                        var stopLocMarker: MarkerOptions = MarkerOptions()

                        stopLocMarker.getTitle()
                        stopLocMarker.title(getString(R.string.lang_stop_loc))

                        stopLocation?.let { stopLocMarker.position(stopLocation!!) }
                        stopLocMarker.icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.marker_end
                            )
                        )

                        mMap.addMarker(stopLocMarker)
                    }
                    // Bounds are built only when a stop exists. The bus is added to them only
                    // alongside the stop, so a lone bus uses the fixed zoom below.
                    var points: Boolean = false
                    if (stopLocation != null) {
                        boundsBuilder.include(stopLocation!!)
                        points = true
                        if (busLocation != null) {
                            boundsBuilder.include(busLocation!!)
                        }
                    }

                    if (points == true) {
                        localBounds = boundsBuilder.build()
                        // The 100 pixel padding keeps both markers clear of the screen edges. With
                        // only a stop, the bounds collapse to that single point.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(localBounds, 100))
                    } else {

                       // With neither location available, the camera does not move.
                       busLocation?.let {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(busLocation!!, 17.0F))
                        }
                    }
                } catch (ex: Exception) {
                    println(ex.message)
                }

            }
        }catch (ex : Exception){

        }
    }

    /**
     * Builds a drawable name from a color prefix and a heading sector, then resolves it by
     * reflection on R.drawable. The color conditions are tested in order and the first match wins.
     * For example, a speed of 12.0 gives "green_" unless the status check matched first. A null
     * angle leaves the name as just the color prefix.
     */
    fun setVehicleImage(angle:Double?, _status: String, _speed:Double, _parkfence:String,igOn:String): BitmapDescriptor {
        var imagecolor = ""
        var imagename = ""
        if (_status.equals("")) {
            imagecolor = "grey"
        } else if (_speed > 5) {
            imagecolor = "green"
        } else if (_parkfence.equals("")) {
            imagecolor = "pink"
        } else if (igOn.equals("")) {
            imagecolor = "blue"
        } else {
            imagecolor = "red"
        }
        imagecolor = "${imagecolor}_"
        imagename = imagecolor
        if(angle != null){
            // Sectors are 45 degrees wide and centered on multiples of 45. Both 337.5 to 360 and 0
            // to 22.5 fall in the northern sector, so for example 350 and 10 take the same branch.
            if (angle >= 337.5f && angle <= 360f) {
                imagename = imagecolor+""+""
            } else if (angle >= 0f && angle <= 22.5f) {
                imagename = imagecolor+""+""
            } else if (angle > 22.5f && angle <= 67.5f) {
                imagename = imagecolor+""+""
            } else if (angle > 67.5f && angle <= 112.5f) {
                imagename = imagecolor+""+""

            } else if (angle > 112.5f && angle <= 157.5f) {
                imagename = imagecolor+""+""
            } else if (angle > 157.5f && angle <= 202.5f) {
                imagename = imagecolor+""+""
            } else if (angle > 202.5f && angle <= 247.5f) {
                imagename = imagecolor+""+""
            } else if (angle > 247.5f && angle <= 292.5f) {
                imagename = imagecolor+""+""
            } else if (angle > 292.5f && angle <= 337.5f) {
                imagename = imagecolor+""+""
            } else {
                imagename = ""
            }
        }

        // If the lookup fails, this stays 0, and fromResource is then called with 0.
        var imageres = 0
        try {
            // getField finds a public static field by name. getInt(null) works because R.drawable
            // fields are static.
            val field: Field = R.drawable::class.java.getField(imagename)
            imageres = field.getInt(null)
        } catch (e: Exception) {
        }

        return  BitmapDescriptorFactory.fromResource(imageres)
    }

    /**
     * Only logs which map renderer is in use and changes no state.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d(
                "MapsDemo",
                "The latest version of the renderer is used."
            )
            MapsInitializer.Renderer.LEGACY -> Log.d(
                "MapsDemo",
                "The legacy version of the renderer is used."
            )
        }
    }

    /**
     * Stores the dialog in a lateinit field. Calling dismissProgress before this throws, and that
     * call's catch swallows it.
     */
    fun showProgress(msg: String) {
        try {
            dialog = GeneralUtils.setProgressDialog(this, msg);
            dialog.show()
        } catch (ex: Exception) {

        }
    }

    private fun dismissProgress(){
        try {
            dialog.dismiss()
        }catch (ex: Exception) {

        }
    }

  /**
   * Each opening reloads the trips and resets the text fields to their fetching placeholders. A
   * visibility of GONE matches neither branch, so nothing happens in that case.
   */
  private fun showHideTripDetails(){
        try {
            if(mapOverlay.visibility  == View.VISIBLE){
                mapOverlay.visibility = View.INVISIBLE
                img_button_down.setImageResource(R.drawable.ic_up_arrow_green)
            }
            else if(mapOverlay.visibility  == View.INVISIBLE){
                img_button_down.setImageResource(R.drawable.ic_down_arrow_green)
                mapOverlay.visibility = View.VISIBLE
                txt_map_tripname.setText(getString(R.string.lang_fetching))
                txt_map_trip_busname.setText(getString(R.string.lang_fetching))
                txt_map_trip_drivername.setText(getString(R.string.lang_fetching))
                // The ETA placeholder is set only when both stop coordinates are non-null and
                // non-zero. Otherwise the ETA view keeps its previous text.
                if(studLat != null && studLon != null){
                    if(!(studLat == 0.0) && !(studLon == 0.0)){
                        txt_map_trip_eta.setText(getString(R.string.lang_fetching))
                    }
                }
                txt_map_trip_scheduled_time.setText(getString(R.string.lang_fetching))
                txt_map_trip_stoplocation.setText(getString(R.string.lang_fetching))
                if(studId.isNullOrEmpty() == false)
                    loadTrips(studId!!)
            }

        }catch (ex : Exception){

        }
  }

    /**
     * Only starts the request. The result arrives through the getListTrip observer, which then
     * calls showTripDetails.
     */
    fun loadTrips(studId: String){
        try {
            if(GeneralUtils.isNetWorkConnected(this) == false){
                GeneralUtils.showAlertMessage(
                    this,
                    getString(R.string.app_name),
                    getString(R.string.lang_no_network),
                    getString(R.string.lang_ok)
                )
            }else{
                viewModel.getStudentTrips(studId)
            }
        }catch (ex : Exception){

        }
    }
    /**
     * Fills the panel from one trip. If any step throws, the catch stops at that point, so fields
     * later in the method keep their placeholders.
     */
    fun showTripDetails(sTrip : StudentTrip){
        try {

            txt_map_tripname.text = sTrip.trip_schedule_name
            txt_map_trip_busname.text = sTrip.vehicle_name
            txt_map_trip_drivername.text = sTrip.driver_name
            txt_map_trip_stoplocation.text = sTrip.stop_name
            // The driver's number is kept in the TextView's tag, or an empty tag when there is
            // none.
            if( sTrip.driver_mobile.isNullOrEmpty()== false)
                txt_map_trip_drivername.tag = sTrip.driver_mobile.toString()
            else txt_map_trip_drivername.tag = ""
            var scheduled = ""
            // The time is parsed with dateFormatSimple and shown with dateTimeFormatSimple. If
            // parsing fails, the rest of the method is skipped.
            if(sTrip.scheduled_time_of_arrival_str.isNullOrEmpty() == false && sTrip.scheduled_time_of_arrival_str != null){
                val parsedDate = SharedUtilityFunctions.dateFormatSimple.parse(sTrip.scheduled_time_of_arrival_str!!.trim())
                scheduled =  SharedUtilityFunctions.dateTimeFormatSimple.format(parsedDate)
            }
            txt_map_trip_scheduled_time.text = "${getString(R.string.lang_schdld_to_reach)} $scheduled"
            // Built as "lat,lon" from the bus's current position. It serves as the directions
            // origin, while the stop serves as the destination.
            val strSource = "${sTrip.current_lat},${sTrip.current_lon}"
            val strDestination = "${sTrip.lat},${sTrip.lon}"

            // A recorded actual arrival takes priority: the panel shows it together with the
            // delay, and no directions request is made.
            if( sTrip.actual_time_of_arrival_str.isNullOrEmpty() == false){
                txt_map_trip_eta.text = ""
                val parsedDate =  SharedUtilityFunctions.dateFormatSimple.parse(sTrip?.actual_time_of_arrival_str?.trim())
                val eta =  SharedUtilityFunctions.dateTimeFormatSimple.format(parsedDate)
                txt_map_trip_eta.text = "Arrived on $eta"
                val delay =  calculateDelay(sTrip.scheduled_time_of_arrival_str,sTrip.actual_time_of_arrival_str);
                if (delay.isNullOrEmpty() == false) {
                    val delayarr: List<String> = delay!!.split(*charArrayOf())
                    if (delayarr[0].equals("+")) {
                        txt_map_trip_dealy.setTextColor(Color.parseColor(""))
                    } else if (delayarr[0].equals("-")) {
                        txt_map_trip_dealy.setTextColor(Color.parseColor(""))
                    }
                    txt_map_trip_dealy.setText(delayarr[1])
                }
            }else {
                // A directions request is made only when at least one stop coordinate is non-zero
                // and a scheduled time exists to compare against.
                if (!(sTrip.lat == 0.0) || !(sTrip.lon == 0.0)) {
                    if(sTrip.scheduled_time_of_arrival_str != null){
                        processETA(strSource,strDestination,sTrip.scheduled_time_of_arrival_str!!)
                    }

                }
            }

        }catch (ex : Exception){

        }
    }

    /**
     * The URL carries the origin, destination and key from ConstantValues. The request runs in a
     * coroutine and returns immediately. A zero duration means the request or parsing failed, and
     * then nothing is updated.
     */
    fun processETA(strSource :String, strDestination : String, scheduledTimeOfArrival : String){
        try {
            val strFullDirectionURL = "${ConstantValues.strDirectionsURL}?origin=${strSource}&destination=${strDestination}&key=${ConstantValues.strGoogleServerDirKey}"
            var etaInSeconds = 0;
            GlobalScope.launch {
                 etaInSeconds = fnHttpRequest(strFullDirectionURL)
                if(etaInSeconds != 0){

                    // The ETA is the current time plus the route duration. For example, 600
                    // seconds gives now plus 10 minutes.
                    val curMillSec = System.currentTimeMillis() + (etaInSeconds*1000).toLong()
                    val eta = SharedUtilityFunctions.timeDisplayFormat.format( Date(curMillSec))

                    // GlobalScope.launch runs off the main thread by default, so the view updates
                    // are posted back with runOnUiThread.
                    runOnUiThread {
                        txt_map_trip_eta.text = "${getString(R.string.lang_eta)}$eta"
                    }
                    if(scheduledTimeOfArrival.isNullOrEmpty() == false){
                        // The delay is measured against the computed arrival, not an actual one.
                        val delay =  calculateDelayStrDate(scheduledTimeOfArrival,curMillSec)
                        if(delay.isNullOrEmpty() == false){
                            val delayarr: List<String> = delay.split(*charArrayOf())
                           runOnUiThread {
                                if (delayarr.get(0).equals("+")) {
                                    txt_map_trip_dealy.setTextColor(Color.parseColor(""))
                                } else if (delayarr.get(0).equals("-")) {
                                    txt_map_trip_dealy.setTextColor(Color.parseColor(""))
                                }
                                txt_map_trip_dealy.setText(delayarr.get(1))
                            }
                        }
                    }
                }
            }

        }catch (ex : Exception){

        }
    }

    /**
     * Subtracts the arrival time from the scheduled time and converts the result to whole minutes,
     * truncated toward zero. A negative value gets the delayed prefix and a positive value the
     * early prefix. Hours and minutes are then appended only when non-zero. For example, scheduled
     * 08:00 with arrival 09:15 gives -75 minutes, which becomes delayed by 1 hour and 15 minutes.
     * A difference under one minute returns an empty string, and so does a failed parse.
     */
    fun calculateDelayStrDate(scheduledTimeOfArrival : String, dt: Long):String{
        var returnstr = ""
        try{
            var scheduleddate =  SharedUtilityFunctions.dateFormatSimple.parse(scheduledTimeOfArrival)
            var differenceInMilliSeconds = (scheduleddate.time) - (dt);
            var differenceInMinute = (differenceInMilliSeconds/ (1000 * 60))
            val absMinute = Math.abs(differenceInMinute)
            var hr  =  absMinute / 60;
            var min  =  absMinute % 60;

            if (differenceInMinute < 0) {
                returnstr += "-~"+ getString(R.string.lang_delayed_by);//Scheduled - actual
            } else if (differenceInMinute > 0) {
                returnstr += "+~"+ getString(R.string.lang_early_by);
            }
            if (hr > 0) {
                returnstr += " " + hr + " "+ getString(R.string.lang_hours);
            }
            if (min > 0) {
                returnstr += " " + min + " "+ getString(R.string.lang_mins);
            }

        }catch (ex : Exception){
            ex.printStackTrace();
        }
        return returnstr

    }

    /**
     * Reads the first route of the directions JSON and loops over its legs. Each pass overwrites
     * the duration, so only the last leg's duration in seconds is returned. A missing route, a
     * non-numeric value or any other failure returns 0, which processETA treats as no result.
     */
    public suspend fun fnHttpRequest(strFullDirectionURL : String):Int{
        try{
            val jsonStr = viewModel.fnHttpRequest(this,strFullDirectionURL)
            var StrTimeinSeconds = "";
            val jObject = JSONObject(jsonStr)
            val routes = jObject.getJSONArray("routes")
            val legs = routes.getJSONObject(0).getJSONArray("legs")
            for (i in 0 until legs.length()) {
                val duration = legs.getJSONObject(i).getJSONObject("duration")
                StrTimeinSeconds = duration.getString("value");
            }
            return Integer.parseInt( StrTimeinSeconds)
        }catch (ex : Exception){
        }
        return 0
    }

    /**
     * Works like calculateDelayStrDate but compares two parsed strings. For example, scheduled
     * 07:30 with actual 07:20 gives +10, which becomes early by 10 minutes. A null or empty input
     * on either side returns an empty string before any parsing.
     */
    fun calculateDelay(scheduleddatestring: String?, actualdatestring: String?):String{
        var returnstr = ""
        try{
        if((scheduleddatestring.isNullOrEmpty() == true || scheduleddatestring == null)
            ||(actualdatestring.isNullOrEmpty() == true || actualdatestring == null)){
            return ""
        }

        var scheduleddate = SharedUtilityFunctions.dateFormatSimple.parse(scheduleddatestring)
        var actualdate = SharedUtilityFunctions.dateFormatSimple.parse(actualdatestring)
        var differenceInMilliSeconds = (scheduleddate.time) - (actualdate.time);
        var differenceInMinute = (differenceInMilliSeconds/ (1000 * 60))
        val absMinute = Math.abs(differenceInMinute)

        var hr  =  absMinute / 60;
        var min  =  absMinute % 60;

        if (differenceInMinute < 0) {
            returnstr += "-~"+ getString(R.string.lang_delayed_by);//Scheduled - actual
        } else if (differenceInMinute > 0) {
            returnstr += "+~"+ getString(R.string.lang_early_by);
        }

        if (hr > 0) {
            returnstr += " " + hr + " "+ getString(R.string.lang_hours);
        }
        if (min > 0) {
            returnstr += " " + min + " "+ getString(R.string.lang_mins);
        }

        }catch (ex : Exception){
            ex.printStackTrace()
        }
        return returnstr

    }

    /**
     * Hands a StudentTrips intent to GeneralUtils.setActivityTransition instead of finishing this
     * activity directly.
     */
    fun toolbar_NavigationClick() {
        try {
            val intent = Intent(this, StudentTrips::class.java);
            GeneralUtils.setActivityTransition(this, intent)
        } catch (ex: Exception) {

        }
    }

    /**
     * Does not call super, so the default back handling never runs here.
     */
    override fun onBackPressed() {
        toolbar_NavigationClick()
    }

    override fun onDestroy() {
        // Drops the pending 30 second reload, so polling ends with the screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Returns true even if inflation fails, so the menu is always reported as shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_refresh, menu)
        } catch (ex: Exception) {

        }
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                R.id.menu_refresh_trip -> {
                    refreshVehicle()
                }
            }
        }catch (ex : Exception){

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears any pending reload first, so the new result's 30 second post becomes the only one
     * queued. This also cancels a pending animation stop, but showAnimation posts a fresh one.
     * Before the map is ready, the icon spins but no fetch is made.
     */
    fun refreshVehicle(){
        try {
            handler.removeCallbacksAndMessages(null)
            showAnimation()
            if( ::mMap.isInitialized){
                if(vehId != null){
                    viewModel.getVehicleLoc(vehId!!)
                }
            }
        }catch (ex : Exception){

        }
    }

    /**
     * Spins the refresh menu item by 180 degrees each second and stops it after 2 seconds, whether
     * or not the location result has arrived by then.
     */
    fun showAnimation(){
        try {
            val rotate = RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = Animation.INFINITE
            rotate.duration = 1000
            id_refresh = findViewById(R.id.menu_refresh_trip)
            id_refresh.startAnimation(rotate)
            handler.postDelayed(
                {
                    id_refresh.clearAnimation()
                },
                2000
            )
        }catch (ex : Exception){

        }
    }
}
