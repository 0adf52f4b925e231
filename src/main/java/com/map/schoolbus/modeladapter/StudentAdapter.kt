/*
 * Shows students in a RecyclerView using row_item_student rows. onCreateViewHolder inflates a row,
 * onBindViewHolder fills in the name, class, ID and photo from the list entry, and tapping a row
 * passes that entry to the listener. Students with no image get the ic_no_pic resource, scaled to
 * 100x100 and masked to a rounded shape by getRoundedRectBitmap. The adapter reads the caller's
 * list directly, so positions used for binding, clicks and getStudentAt all refer to that list's
 * current contents.
 */
package com.map.schoolbus.modeladapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.map.schoolbus.R
import com.map.schoolbus.model.OnRecyclerViewItemClickListener
import com.map.schoolbus.model.Student

class StudentAdapter(private val context: Context,
                     private val list: MutableList<Student>,
                     private val listener: OnRecyclerViewItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_item_student, parent, false)
        return NormalViewHolder(itemView)
    }

    inner class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgStudentPhoto: ImageView = view.findViewById(R.id.imgStudentPhoto)
        val imgStudentPhotob: ImageView = view.findViewById(R.id.imgStudentPhotob)
        val txtStudentName: TextView = view.findViewById(R.id.txtStudentName)
        val txtStudentClass: TextView = view.findViewById(R.id.txtStudentClass)
        val txtStudentID: TextView = view.findViewById(R.id.txtStudentID)

        init {
            view.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or a layout is
                // pending; the guard stops list[-1] from being read.
                if (position != RecyclerView.NO_POSITION) {
                    val student = list[position]
                    listener.onRecyclerViewItemClick(student)
                }

            }
        }

        fun bind(item: Student) {

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
            val h = holder as NormalViewHolder
            h.bind(item)
            h.txtStudentName.setText(item.student_name)
            // When division is null an empty string is appended instead, so the class line ends
            // with a trailing space.
            h.txtStudentClass.setText(context.getString(R.string.lang_class) + " " + item.class_name + " " + if (item.division != null)
                item.division
            else
                "")
            h.txtStudentID.setText(context.getString(R.string.lang_stud_id) + " " + item.student_code)
            h.txtStudentName.setTag(item.person_id)
            // The photo_circle drawable is set on every bind, whether or not the student has a
            // photo.
            h.imgStudentPhotob.setImageResource(R.drawable.photo_circle)
            if (item.image == null) {
                // No photo: show a rounded placeholder image
                try {
                    val bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_no_pic)
                    var bmScaled: Bitmap? = null
                    if (bm != null) {
                        // If decodeResource returns null, bmScaled stays null and the photo view
                        // is cleared to no image.
                        bmScaled = Bitmap.createScaledBitmap(bm, 100, 100, true)
                    }
                    bmScaled = bmScaled?.let { getRoundedRectBitmap(it, 100) }
                    h.imgStudentPhoto.setImageBitmap(bmScaled)
                }catch (e:Exception){}
            }else {
                // A supplied photo is shown unscaled and without the rounded mask.
                h.imgStudentPhoto.setImageBitmap(item.image)
            }

    }

    /**
     * Builds a same-size ARGB_8888 copy of bitmap whose pixels survive only inside a rounded
     * rectangle. Returns null if createBitmap fails, and a partly drawn bitmap if a later step
     * throws.
     */
    fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        try {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val color1 = 0xff00FF00.toInt()
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
            val rectF = RectF(rect)
            val roundPx = 100f
            paint.setAntiAlias(true)
            // Clearing to fully transparent keeps the pixels outside the rounded rectangle
            // transparent after masking.
            canvas.drawARGB(0, 0, 0, 0)
            paint.setColor(color1)
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            // SRC_IN keeps bitmap pixels only where the green rounded rectangle is already drawn,
            // so that colour acts purely as an alpha mask.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(bitmap, rect, rect, paint)
            System.gc()
        }catch (e:Exception){}
        return result
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Reads the live list, so a position outside 0 until list.size throws
     * IndexOutOfBoundsException.
     */
    fun getStudentAt(pos:Int):Student{
        return list[pos]
    }

}
