/*
 * Shows a list of titled text sections whose bodies arrive as HTML and can be expanded or
 * collapsed. Each row strips the markup, puts each sentence on its own line, and toggles its
 * description from an arrow that rotates to match.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterAboutUsBinding
import com.ats.hospital.domain.model.general.AboutUsResponse
import org.jsoup.Jsoup

class AboutUsAdapter(
    val ctx: Context,
    val data: ArrayList<AboutUsResponse.AboutUsResult>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterAboutUsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_about_us,
            parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ItemViewHolder = holder as ItemViewHolder
        item.binding.tvTitle.text = data[position].titleName.trim()
        // Jsoup keeps only the plain text, and each period gains a line break, so "Open daily.
        // Call us." becomes "Open daily.\n Call us.\n".
        item.binding.tvDesc.setText(
            Jsoup.parse(data[position].messageBody).text()
                .replace(".", ".\n")
        )

        // The expanded state is read from the description view itself, so the arrow direction
        // follows it instead of a separate flag.
        item.binding.lytArrow.setOnClickListener {
            if (item.binding.tvDesc.isExpanded) {
                item.binding.tvDesc.collapse()
                val arrow = item.binding.ivArrow
                rotate(360F, arrow)
            } else {
                item.binding.tvDesc.expand()
                val arrow = item.binding.ivArrow
                rotate(-180F, arrow)
            }

        }

    }

    /**
     * Every animation starts at 0 and turns about the view's centre. fillAfter keeps the end
     * angle, so -180 leaves the arrow flipped. The next call with 360 restarts at 0 and ends at a
     * full turn, which looks upright again.
     */
    private fun rotate(angle: Float, arrow: ImageView) {
        val rotate = RotateAnimation(
            0F, angle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate!!.fillAfter = true
        rotate!!.duration = 250
        arrow.startAnimation(rotate)
    }

    override fun getItemCount() = data.size

    inner class ItemViewHolder(val binding: AdapterAboutUsBinding) :
        RecyclerView.ViewHolder(binding.root)

}
