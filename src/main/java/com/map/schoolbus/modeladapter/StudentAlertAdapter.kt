/*
 * Shows student alerts in a RecyclerView, each row with the alert's email_body, its
 * date_time_string and an icon picked from alert_sub_type_id. Every row has the same view type and
 * uses NormalViewHolder. Alerts can be appended through addStudentAlert and read back by position
 * with getStudentAlertAt.
 */
package com.map.schoolbus.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.map.schoolbus.R
import com.map.schoolbus.model.StudentAlerts

/**
 * Rows come from the caller's list, read directly, so changes to that list affect what is shown.
 */
class StudentAlertAdapter(private val context: Context,
                          private val list: MutableList<StudentAlerts>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * attachToRoot is false because the RecyclerView adds the row itself; viewType is ignored
     * since there is only one kind of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_item_student_alert, parent, false)
        return NormalViewHolder(itemView)
    }

    /**
     * Looks up the icon and the two text views once, when the holder is created, so each rebind
     * reuses them.
     */
    inner class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img_student_alert: ImageView = view.findViewById(R.id.img_student_alert)
        val txt_student_alert_msg: TextView = view.findViewById(R.id.txt_student_alert_msg)
        val txt_student_alert_datestring: TextView = view.findViewById(R.id.txt_student_alert_datestring)

        fun bind(item: StudentAlerts) {
        }
    }

    /**
     * Any exception while binding is swallowed, and a reused row then keeps what it last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = list[position]
        try {
            // The cast holds because onCreateViewHolder only ever returns NormalViewHolder.
            val h = holder as NormalViewHolder
            h.bind(item)
            h.txt_student_alert_msg.setText(item.email_body)
            h.txt_student_alert_datestring.setText(item.date_time_string)
            // Icon chosen by alert sub type
            when (item!!.alert_sub_type_id) {
                // For example, sub type 25 gets ic_wrong_vehicle, 30 and 28 share
                // ic_safely_picked_up, and an id not listed, such as 35, falls to
                // ic_vehicle_arrive.
                25->
                    h.img_student_alert.setImageResource(R.drawable.ic_wrong_vehicle)
                23 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_failed_get_on_vehicle)
                24 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_failed_get_off_vehicle)
                29 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_vehicle_approch_pick_up)
                30, 28 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_safely_picked_up)
                31, 33 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_safely_drop_off)
                32 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_vehicle_break_down)
                26 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_get_on_wrong_stop)
                27 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_get_off_wrong_stop)
                34 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_vehicle_approch_drop_off)
                39 ->
                    h.img_student_alert.setImageResource(R.drawable.ic_manual_school_alert)
                else ->
                    h.img_student_alert.setImageResource(R.drawable.ic_vehicle_arrive)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the live list size, so an alert added through addStudentAlert counts here at once,
     * even before any notify.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Throws IndexOutOfBoundsException when pos is outside 0 until getItemCount().
     */
    fun getStudentAlertAt(pos:Int):StudentAlerts {
        return list[pos]
    }

    /**
     * A null alert is ignored. No change notification is sent here, so the caller must notify the
     * adapter before the new row appears.
     */
    fun addStudentAlert(alert:StudentAlerts?){
        if (alert != null) {
            list.add(alert)
        }
    }

}
