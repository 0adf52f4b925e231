/*
 * Turns a list of StudentTrip records into RecyclerView rows showing the trip, vehicle, driver,
 * stop, scheduled time and an arrival or ETA line with a coloured delay note. Each row's phone
 * button goes through a CALL_PHONE permission check before opening the dialer, and its track-live
 * icon and label hand the trip's ids and coordinates to the hosting StudentTrips screen. Times are
 * read with SharedUtilityFunctions.dateFormatSimple and shown with timeDisplayFormat.
 * calculateDelay then re-parses two of those display strings and returns a "sign~text" value,
 * which the bind step splits to choose the colour and the text. The permission result is kept in
 * allPermissionsGranted, which is shared by every row.
 */
package com.map.schoolbus.modeladapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.map.schoolbus.R
import com.map.schoolbus.model.OnTripRecyclerViewItemClickListener
import com.map.schoolbus.model.StudentTrip
import com.map.schoolbus.screens.StudentTrips
import com.map.schoolbus.utils.GeneralUtils
import com.map.schoolbus.utils.SharedUtilityFunctions
import java.text.ParseException

/**
 * The context is cast to StudentTrips for live tracking and to Activity for permission requests,
 * so it must be the StudentTrips activity itself and not an application or wrapped context.
 */
class StudentTripAdapter(private val context: Context, private val list: List<StudentTrip>, private val listener: OnTripRecyclerViewItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts false and is set true by callDriverWithPermission once the permission check passes;
     * nothing in this class sets it back to false, so it stays true for the adapter's lifetime.
     */
    var allPermissionsGranted = false
    /**
     * Only index 0 is checked in callDriverWithPermission, while the whole list is passed when
     * requesting.
     */
    val PermissionSet: List<String> = listOf(Manifest.permission.CALL_PHONE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches each row itself; the parent is still
        // passed so the row's layout params are resolved.
        return NormalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_student_trip, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = list!![position]
        try {
            // Hold the formatted scheduled and actual times; calculateDelay runs only if both end
            // up non-empty.
            var eta_time_Delay = ""
            var eta_DB_time = ""
            // onCreateViewHolder only ever creates NormalViewHolder, so this cast holds for every
            // row.
            val normalViewHolder = holder as NormalViewHolder
            // bind has an empty body, so all row content is set directly by the statements below.
            normalViewHolder.bind(currentItem)
            // Set first, so a recycled row acts on this trip even if binding the rest fails.
            normalViewHolder.btnMobile.setOnClickListener {
                callDriverWithPermission(currentItem.driver_mobile)
            }
            // The icon and the label both call the same StudentTrips method with identical
            // arguments, so either one starts live tracking for this trip.
            normalViewHolder.btnTrackLive.setOnClickListener {
                (context as StudentTrips).trackLiveStudentTrip(currentItem.trip_schedule_id, currentItem.vehicle_id, currentItem.lat, currentItem.lon, currentItem.vehicle_name)
            }
            normalViewHolder.txtTrackLive.setOnClickListener {
                (context as StudentTrips).trackLiveStudentTrip(currentItem.trip_schedule_id, currentItem.vehicle_id, currentItem.lat, currentItem.lon, currentItem.vehicle_name)
            }

            // Null or empty values fall back to "", so a recycled row never keeps the previous
            // trip's text.
            normalViewHolder.txt_trip_tripname.text = if (!currentItem.trip_schedule_name.isNullOrEmpty()) {
                currentItem.trip_schedule_name
            } else ""
            normalViewHolder.txt_trip_busname.text = if (!currentItem.vehicle_name.isNullOrEmpty()) {
                currentItem.vehicle_name
            } else ""
            normalViewHolder.txt_trip_drivername.text = if (!currentItem.driver_name.isNullOrEmpty()) {
                currentItem.driver_name
            } else ""

            if (!currentItem.pick_up_or_drop_off.isNullOrEmpty()) {
                if (currentItem.pick_up_or_drop_off.equals("")) {
                    normalViewHolder.txt_trip_studentstoplocation.text = context.getString(R.string.lang_pickup_loc)
                } else if (currentItem.pick_up_or_drop_off.equals("")) {
                    normalViewHolder.txt_trip_studentstoplocation.text = context.getString(R.string.lang_dropoff_loc)
                }
            }
            // A parse failure here jumps to the catch at the end, leaving the rest of this row
            // unbound. The formatted string is kept in eta_time_Delay because calculateDelay
            // parses it back with the same display format.
            if (!currentItem.scheduled_time_of_arrival_str.isNullOrEmpty()) {
                normalViewHolder.ll_trip_sheduledarrivaldepart.visibility = View.VISIBLE
                val scheduledDate = SharedUtilityFunctions.dateFormatSimple.parse(currentItem.scheduled_time_of_arrival_str)
                val formateddate: String = SharedUtilityFunctions.timeDisplayFormat.format(scheduledDate)
                eta_time_Delay = formateddate
                normalViewHolder.txt_trip_sheduledarrivaldepart.text = context.getString(R.string.lang_schdld_to_reach) + " " + formateddate

            } else {
                // With no scheduled time, eta_time_Delay stays "", so no delay is computed further
                // down.
                normalViewHolder.ll_trip_sheduledarrivaldepart.visibility = View.GONE
            }

            normalViewHolder.txt_trip_studentstoplocationname.text = if (!currentItem.stop_name.isNullOrEmpty()) {
                currentItem.stop_name
            } else ""

            // The visibility is decided from the text that was just assigned, so the stop label
            // and the stop name are hidden or shown together.
            if (normalViewHolder.txt_trip_studentstoplocationname.text == "") {
                normalViewHolder.txt_trip_studentstoplocationname.visibility = View.GONE
                normalViewHolder.txt_trip_studentstoplocation.visibility = View.GONE
            } else {
                normalViewHolder.txt_trip_studentstoplocationname.visibility = View.VISIBLE
                normalViewHolder.txt_trip_studentstoplocation.visibility = View.VISIBLE
            }

            //Track Live
            if (currentItem.trip_status != "" && currentItem.trip_status != "") {
                if (currentItem.trip_status == "") {
                    // The tag joins schedule id, vehicle id, latitude and longitude with "~".
                    normalViewHolder.txt_trip_tracklive_dummy.tag = "" + currentItem.trip_schedule_id + "~" + currentItem.vehicle_id + "~" + currentItem.lat + "~" + currentItem.lon
                    normalViewHolder.btnTrackLive.visibility = View.VISIBLE
                    normalViewHolder.txt_trip_eta.visibility = View.VISIBLE
                    normalViewHolder.ll_trip_eta_delay.visibility = View.VISIBLE
                    normalViewHolder.txt_trip_eta.text = "Trip completed"
                    normalViewHolder.txt_trip_delay.visibility = View.GONE
                    normalViewHolder.linlayborder_before_tracklive.visibility = View.VISIBLE
                    normalViewHolder.txtTrackLive.text = context.getString(R.string.lang_track_live)
                    normalViewHolder.txt_trip_delay.text = ""
                } else if (currentItem.trip_status == "") {
                    normalViewHolder.txt_trip_tracklive_dummy.tag = currentItem.trip_schedule_id + "~" + currentItem.vehicle_id + "~" + currentItem.lat + "~" + currentItem.lon
                    normalViewHolder.txtTrackLive.text = context.getString(R.string.lang_track_live)
                    normalViewHolder.txt_trip_eta.text = "Trip not started yet"
                    normalViewHolder.txt_trip_delay.text = ""

                    // In this branch the ETA, the delay and the border before the track-live
                    // controls are all hidden.
                    normalViewHolder.txt_trip_eta.visibility = View.GONE
                    normalViewHolder.txt_trip_delay.visibility = View.GONE
                    normalViewHolder.ll_trip_eta_delay.visibility = View.GONE
                    normalViewHolder.linlayborder_before_tracklive.visibility = View.GONE
                }
            } else {
                // This branch sets the track-live icon. It shows the actual arrival when that is
                // present, and otherwise the ETA and delay values supplied with the trip.
                normalViewHolder.txt_trip_tracklive_dummy.tag = currentItem.trip_schedule_id + "~" + currentItem.vehicle_id + "~" + currentItem.lat + "~" + currentItem.lon
                normalViewHolder.btnTrackLive.setImageResource(R.drawable.ic_track_live)
                if (!currentItem.actual_time_of_arrival_str.isNullOrEmpty()) {
                    normalViewHolder.txt_trip_eta.text = ""
                    normalViewHolder.txt_trip_delay.text = ""
                    val actualDate = SharedUtilityFunctions.dateFormatSimple.parse(currentItem.actual_time_of_arrival_str)
                    val formateddate: String = SharedUtilityFunctions.timeDisplayFormat.format(actualDate)
                    eta_DB_time = formateddate

                    normalViewHolder.ll_trip_eta_delay.visibility = View.VISIBLE
                    normalViewHolder.txt_trip_eta.text = "Arrived on " + formateddate
                    // Example: if the actual time is 25 minutes after the scheduled one,
                    // calculateDelay returns "-~Delayed by 25 mins". Splitting that gives ["-",
                    // "Delayed by 25 mins"], so the sign picks the colour and the second part
                    // becomes the delay text.
                    if (eta_time_Delay != "" && eta_DB_time != "") {
                        val delayResult = calculateDelay(eta_time_Delay, eta_DB_time)
                        val array: List<String>? = delayResult?.split("~")
                        // an empty result (arrived on time) has no delay text part
                        if (array != null && array.size > 1) {
                            if (array[0].equals("-")) {
                                normalViewHolder.txt_trip_delay.setTextColor(Color.parseColor(""))
                            } else if (array[0].equals("+")) {
                                normalViewHolder.txt_trip_delay.setTextColor(Color.parseColor(""))
                            }
                            normalViewHolder.ll_trip_eta_delay.visibility = View.VISIBLE
                            normalViewHolder.txt_trip_delay.setText(array[1])
                        }
                    }
                } else {
                    normalViewHolder.txtTrackLive.visibility = View.VISIBLE
                    normalViewHolder.btnTrackLive.visibility = View.VISIBLE
                    normalViewHolder.txtTrackLive.text = context.getString(R.string.lang_track_live)
                    normalViewHolder.txt_trip_eta.text = currentItem.eta
                    normalViewHolder.ll_trip_eta_delay.visibility = View.VISIBLE
                    if (currentItem.delay != null) {
                        // The delay field is expected in the same "sign~text" shape that
                        // calculateDelay produces; without a "~" the split has one element and the
                        // delay text is left unchanged.
                        val localList: List<String> = currentItem.delay!!.split("~")
                        if (localList.size > 1) {
                            if (localList[0].equals("-")) {
                                normalViewHolder.txt_trip_delay.setTextColor(Color.parseColor(""))
                            } else if (localList[0].equals("+")) {
                                normalViewHolder.txt_trip_delay.setTextColor(Color.parseColor(""))
                            }
                            normalViewHolder.ll_trip_eta_delay.visibility = View.VISIBLE
                            normalViewHolder.txt_trip_delay.setText(localList[1])
                        }
                    } else {
                        normalViewHolder.ll_trip_eta_delay.visibility = View.VISIBLE
                        normalViewHolder.txt_trip_delay.setTextColor(Color.parseColor(""))
                        normalViewHolder.txt_trip_delay.setText(currentItem.delay)
                    }
                }
            }

        } catch (ex: Exception) {
            // Exceptions are printed and swallowed, so the row may be only partly filled, but the
            // click listeners set at the top still apply.
            println(ex.message)
        }
    }

    /**
     * If the permission is not yet held, a request is made with request code 0, and the result
     * goes to the Activity's callback rather than back here. The user must then tap again, and the
     * later check sets the flag and opens the dialer. With the permission granted and an empty
     * number, the empty-number alert is shown instead.
     */
    fun callDriverWithPermission(mobno: String?) {
        try {
            if (ContextCompat.checkSelfPermission(context, PermissionSet[0]) == PackageManager.PERMISSION_GRANTED) {

                // when permission is granted
                allPermissionsGranted = true
            }
            if (!allPermissionsGranted) {
                // The context must be an Activity; if the cast fails, the empty catch below hides
                // the error and nothing happens on the tap.
                ActivityCompat.requestPermissions(context as Activity, PermissionSet.toTypedArray(), 0)
            } else if (!mobno.isNullOrEmpty() && allPermissionsGranted) {
                val number: Uri = Uri.parse("" + mobno)
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // confirm the call.
                val callIntent = Intent(Intent.ACTION_DIAL, number)
                context.startActivity(callIntent)
            } else if (!allPermissionsGranted) {
                GeneralUtils.showAlertMessage(context, context.resources.getString(R.string.app_name),
                    context.resources.getString(R.string.lang_restricted_permission), context.resources.getString(R.string.lang_ok))
            } else if (mobno.isNullOrEmpty()) {
                GeneralUtils.showAlertMessage(context, context.resources.getString(R.string.app_name),
                    context.resources.getString(R.string.lang_empty_mobno), context.resources.getString(R.string.lang_ok))
            }
        } catch (ex: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
     */
    fun getStudentTripAt(pos: Int): StudentTrip {
        return list.get(pos)
    }

    /**
     * Inner class, so it can reach the adapter's members. Each view is looked up once per holder
     * and then reused across rebinds.
     */
    inner class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val txt_trip_tripname = view.findViewById<TextView>(R.id.txt_trip_tripname)
        val txt_trip_busname = view.findViewById<TextView>(R.id.txt_trip_busname)
        val txt_trip_buslocation_name = view.findViewById<TextView>(R.id.txt_trip_buslocation_name)
        val txt_trip_drivername = view.findViewById<TextView>(R.id.txt_trip_drivername)
        val txt_trip_studentstoplocation = view.findViewById<TextView>(R.id.txt_trip_studentstoplocation)
        val txt_trip_studentstoplocationname = view.findViewById<TextView>(R.id.txt_trip_studentstoplocationname)
        val txt_trip_sheduledarrivaldepart = view.findViewById<TextView>(R.id.txt_trip_sheduledarrivaldepart)
        val txt_trip_eta = view.findViewById<TextView>(R.id.txt_trip_eta)
        val txt_trip_delay = view.findViewById<TextView>(R.id.txt_trip_delay)
        val btnMobile = view.findViewById<ImageView>(R.id.btnMobile)
        val btnTrackLive = view.findViewById<ImageView>(R.id.btnTrackLive)
        val txtTrackLive = view.findViewById<TextView>(R.id.txtTrackLive)
        val trackliveborder = view.findViewById<LinearLayout>(R.id.trackliveborder)
        val linlayborder_before_tracklive = view.findViewById<LinearLayout>(R.id.linlayborder_before_tracklive)
        val txt_trip_tracklive_dummy = view.findViewById<TextView>(R.id.txt_trip_tracklive_dummy)
        val ll_trip_sheduledarrivaldepart = view.findViewById<LinearLayout>(R.id.ll_trip_sheduledarrivaldepart)
        val ll_trip_eta_delay = view.findViewById<LinearLayout>(R.id.ll_trip_eta_delay)

        fun bind(item: StudentTrip) {

        }
    }

    @Throws(ParseException::class)
    fun calculateDelay(scheduleddatestring: String, actualdatestring: String): String? {

        //Dates to compare
        val schedulesrcDate = SharedUtilityFunctions.timeDisplayFormat.parse(scheduleddatestring)
        // Both strings must be in timeDisplayFormat, as produced during binding; a string in any
        // other form fails to parse and the exception goes to the caller.
        val actualsrcDate = SharedUtilityFunctions.timeDisplayFormat.parse(actualdatestring)

        //milliseconds
        val diff: Long = schedulesrcDate!!.getTime() - actualsrcDate.getTime()

        // Long division truncates toward zero, so any difference under one minute gives minutes =
        // 0 and reaches the final empty return.
        val minutes = diff / 60000
        val hours = diff / 3600000
        // Kotlin's % keeps the dividend's sign, so for late arrivals this is negative, which is
        // why Math.abs is applied when it is formatted.
        val min_string = minutes % 60

        var delayhr_strring = ""
        var delaymin_strring = ""

        // For differences under an hour, hours is 0 and only the minutes are shown; for example,
        // 25 minutes late gives "Delayed by 25 mins".
        if (minutes < 0) {
            if (Math.abs(hours) > 0) {
                delayhr_strring = "" + Math.abs(hours) + " hours" + " " + Math.abs(min_string) + " mins"
                return "-~Delayed" + " by " + delayhr_strring
            } else if (hours == 0L) {
                delaymin_strring = "" + Math.abs(minutes) + " mins"
                return "-~Delayed" + " by " + delaymin_strring
            }
        } else if (minutes > 0) {
            if (Math.abs(hours) > 0) {
                delayhr_strring = "" + Math.abs(hours) + " hours" + " " + Math.abs(min_string) + " mins"
                return "+~Early" + " by " + delayhr_strring
            } else if (hours == 0L) {
                delaymin_strring = "" + Math.abs(minutes) + " mins"
                return "+~Early" + " by " + delaymin_strring
            }
        }

        // Reached when the difference is under a minute in either direction. The empty string
        // splits into a single element, so the caller leaves the delay text unchanged.
        return ""
    }
}
