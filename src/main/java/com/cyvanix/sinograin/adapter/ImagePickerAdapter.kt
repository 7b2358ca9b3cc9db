/*
 * Shows picked images in a RecyclerView, loading each item's path with Glide into the item layout.
 * The close button is hidden for items whose path is null or empty. Tapping the image reports the
 * position and item to selectListener, and tapping close reports the position to closeListener.
 * The list is kept as passed in, and the adapter has no method to change it.
 */
package com.cyvanix.sinograin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvanix.sinograin.R
import com.lzy.imagepicker.bean.ImageItem

/**
 * @describe 选择图片的适配器
 */
class ImagePickerAdapter(var context: Context, private var images: List<ImageItem>, var selectListener: ((Int, ImageItem) -> Unit), var closeListener: (Int) -> Unit): RecyclerView.Adapter<ImagePickerAdapter.ImagePickerViewHolder>(){
    
    private val inflater = LayoutInflater.from(context)
    
    override fun getItemCount(): Int {
        return images.size
    }
    
    override fun onBindViewHolder(holder: ImagePickerViewHolder, position: Int) {
        // The position passed here is captured by both click listeners, so a callback reports the
        // index the row had when it was last bound.
        holder.bind(images[position], position)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePickerViewHolder {
        return ImagePickerViewHolder(inflater.inflate(R.layout.item_add_img, parent, false))
    }
    
    inner class ImagePickerViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bind(bean: ImageItem, position: Int){
            // The same default drawable is used while loading and when loading fails, so a missing
            // or broken path still shows an image.
            Glide.with(context).load(bean.path).placeholder(R.drawable.img_default).error(R.drawable.img_default)
                    .into(itemView.findViewById<ImageView>(R.id.iv_img))

            // Because close is hidden when the path is null or empty, closeListener can fire only
            // for items that have a path.
            if(bean.path.isNullOrEmpty()){
                itemView.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
            }else{
                itemView.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            }

            itemView.findViewById<ImageView>(R.id.iv_img).setOnClickListener {
                selectListener.invoke(position, bean)
            }

            itemView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                closeListener.invoke(position)
            }
        }

    }
}
