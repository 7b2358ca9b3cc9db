/*
 * Lists courses by name and marks the row whose id equals courseId with an icon. The backing
 * mutable list changes only through appendCourses, replaceCourses and clearCourses. Each of these
 * calls notifyDataSetChanged, so every row rebinds. A row click hands the whole entity to
 * selectListener. courseId is a public var, so assigning a new value only moves the mark after the
 * rows are rebound.
 */
package com.cyvanix.sinograin.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.model.WeiboCourseEntity

class WeiboCourseAdapter(private var context: Context,
                         var courseId: String,
                         private var courses: MutableList<WeiboCourseEntity>,
                         var selectListener: ((WeiboCourseEntity) -> Unit)) : RecyclerView.Adapter<WeiboCourseAdapter.WeiboCourseViewHolder>(){

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: WeiboCourseViewHolder, position: Int) {
        holder.bind(courses[position], position)
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    /**
     * Keeps the existing rows and adds the new ones after them, unlike replaceCourses, which
     * clears the list first.
     */
    fun appendCourses(data: List<WeiboCourseEntity>){

        courses.addAll(data)
        notifyDataSetChanged()
    }

    fun replaceCourses(data: List<WeiboCourseEntity>){
        courses.clear()
        courses.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeiboCourseViewHolder {
        return WeiboCourseViewHolder(inflater.inflate(R.layout.item_weibo_course, parent, false))
    }

    fun clearCourses(){
        courses.clear()
        notifyDataSetChanged()
    }

    inner class WeiboCourseViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bind(bean: WeiboCourseEntity, position: Int){

            itemView.findViewById<TextView>(R.id.item_weibo_course_tv).text = bean.name

            // TextUtils.equals treats two nulls as equal, so a null courseId marks every course
            // whose id is also null.
            if (TextUtils.equals(courseId, bean.id)){
                itemView.findViewById<ImageView>(R.id.item_weibo_course_iv).visibility = View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the icon's space, so unmarked rows line up with
                // the marked one.
                itemView.findViewById<ImageView>(R.id.item_weibo_course_iv).visibility = View.INVISIBLE
            }

            itemView.setOnClickListener {
                selectListener.invoke(bean)
            }

        }
    }
}
