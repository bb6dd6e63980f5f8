/*
 * Supplies suggestions for an autocomplete text field. getFilter narrows the full allPois list to
 * entries containing the typed text, and publishResults swaps that subset into mPois, which
 * getCount, getItem and getView all read. allPois is never replaced, so each new query filters the
 * full list rather than the previous result. Rows reuse recycled views through a tagged
 * ViewHolder.
 */
package com.ats.hospital.presenter.ui.adapters.availability

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.ats.hospital.R
import com.ats.hospital.utils.LoggerHelper

class MedsAutocompleteAdapter(
        val ctx: Context,
        private val allPois: ArrayList<String>
) : ArrayAdapter<String>(ctx, R.layout.auto_complete_item, allPois), Filterable {

    /**
     * Starts as the full list, so every entry is shown before any filtering runs.
     */
    private var mPois: List<String> = allPois

    override fun getCount(): Int {
        val c = mPois.size
        return c
    }

    override fun getItem(position: Int): String {
        return mPois[position]
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A fresh view has its TextView looked up once and stored as the tag; recycled views read
        // the holder back from the tag instead of searching again.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.auto_complete_item, null)
            holder.pName = convertView.findViewById<View>(R.id.ac_item_id) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.pName.text = mPois[position]

        return convertView
    }

    inner class ViewHolder {
        lateinit var pName: TextView
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
                // Both the query and each entry are lowercased, so matching ignores case: typing
                // "AS" matches "Aspirin". A null or empty query yields the whole list.
                val query = charSequence?.toString()?.lowercase()
                val filteredList = FilterResults()
                filteredList.values =
                    if (query != null) {
                        if (query.isEmpty()) allPois else
                            allPois.filter { it.lowercase().contains(query) }
                    } else allPois

                for (item in allPois) {
                    LoggerHelper.error("performFiltering: " + item)
                }

                return filteredList
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                mPois = filterResults.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }
}
