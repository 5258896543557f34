/*
 * Binds a list of drawable resource ids to image items and loads each image with Glide. Only the
 * first item gets a 16dp start padding; every other item keeps the start padding from the layout.
 * Each view holder records the layout's start padding when it is created, so it can restore that
 * padding after being recycled from position 0.
 */
package com.tordaren.upscguru.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tordaren.upscguru.R
import java.util.ArrayList

class MasterclassInstructionsAdapter(
    drawables: ArrayList<Int>
) : RecyclerView.Adapter<MasterclassInstructionsAdapter.MasterclassInstructionsViewHolder>() {

    /**
     * This is the same list object as the constructor argument, so changes to it need an adapter
     * notify call before they show.
     */
    var drawablesList: ArrayList<Int> = drawables

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MasterclassInstructionsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.masterclass_instructions, parent, false
        )
        return MasterclassInstructionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MasterclassInstructionsViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return drawablesList.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside drawablesList.
     */
    fun getItem(position: Int): Int {
        return drawablesList[position]
    }


    inner class MasterclassInstructionsViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        /**
         * Read once at construction, before any bind changes it; reading it inside bind would
         * return the 16dp value again for a holder last bound at position 0.
         */
        private val layoutStartPadding = itemview.findViewById<ImageView>(R.id.image_instructions).paddingLeft

        fun bind(position: Int) {
            val drawable = getItem(position)
            itemView.run {
                // Retrieve the original padding from the layout XML
                val originalStartPadding = layoutStartPadding
                val originalTopPadding = this.findViewById<ImageView>(R.id.image_instructions).paddingTop
                val originalEndPadding = this.findViewById<ImageView>(R.id.image_instructions).paddingRight
                val originalBottomPadding = this.findViewById<ImageView>(R.id.image_instructions).paddingBottom
                // Modify padding only at the start (left) for the first item
                if (position == 0) {
                    // Converts 16dp to pixels and rounds to the nearest whole number by adding 0.5
                    // before truncating. With density 2.0 this gives 32.5, which becomes 32; with
                    // density 1.5 it gives 24.5, which becomes 24.
                    val startPaddingInPx = (16 * resources.displayMetrics.density + 0.5f).toInt()
                    this.findViewById<ImageView>(R.id.image_instructions).setPadding(startPaddingInPx, originalTopPadding, originalEndPadding, originalBottomPadding)
                } else {
                    // Keep other items' padding as defined in the XML
                    this.findViewById<ImageView>(R.id.image_instructions).setPadding(originalStartPadding, originalTopPadding, originalEndPadding, originalBottomPadding)
                }
                Glide.with(this)
                    .load(drawable)
                    .into(this.findViewById<ImageView>(R.id.image_instructions))
            }
        }
    }
}
