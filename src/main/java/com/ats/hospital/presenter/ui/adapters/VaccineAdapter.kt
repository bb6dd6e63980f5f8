/*
 * Lists vaccinations and drives paging from a scroll listener added once in init. The listener
 * calls onLoadMore when the user scrolls down and the last visible row is within visibleThreshold
 * of the end. It then sets loading, so no further request fires until the host calls setLoaded
 * after appending the page. Each row shows the given date if there is one, otherwise the due date,
 * with a matching status label and colour.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterVaccineBinding
import com.ats.hospital.domain.model.patientServices.VaccineItem
import com.ats.hospital.utils.DateUtils

/**
 * The patient's vaccinations: name, dose number, and the date given or, when not yet given, the due
 * date. Scrolling near the end asks the listener for the next page until setLoaded() is called.
 */
class VaccineAdapter(
    val ctx: Context,
    val data: ArrayList<VaccineItem>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<VaccineAdapter.ItemViewHolder>() {

    /**
     * When this is null, reaching the threshold still sets loading, so paging stays blocked until
     * setLoaded.
     */
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var loading = false
    /**
     * Rows left after the last visible one that trigger the next page. For example, with 20 items
     * and the last visible at position 18, 18 + 2 = 20 >= 20, so it fires.
     */
    private val visibleThreshold = 2

    inner class ItemViewHolder(val binding: AdapterVaccineBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Paging is wired only when the RecyclerView already has a LinearLayoutManager at
     * construction. Otherwise no scroll listener is added and onLoadMore never fires.
     */
    init {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy > 0 limits this to downward scrolls, and loading blocks repeat calls
                    // while a page is pending.
                    if (dy > 0 && !loading &&
                        manager.itemCount <= manager.findLastVisibleItemPosition() + visibleThreshold
                    ) {
                        onLoadMoreListener?.onLoadMore()
                        loading = true
                    }
                }
            })
        }
    }

    fun setLoaded() {
        loading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AdapterVaccineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // A null or blank GIVENDATE counts as not yet given, and every line below then uses the
        // due-date branch.
        val given = !item.GIVENDATE.isNullOrBlank()
        holder.binding.tvName.text = item.VACCINENAME?.trim()
        // A missing dose number shows as "-".
        holder.binding.tvDose.text = ctx.getString(R.string.adapter_vaccine_dose, item.DOSENO ?: "-")
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            if (given) item.GIVENDATE else item.DUEDATE, "dd-MM-yyyy", "d MMM yyyy"
        )
        holder.binding.tvStatus.text =
            ctx.getString(if (given) R.string.adapter_vaccine_given else R.string.adapter_vaccine_due)
        holder.binding.tvStatus.setBackgroundColor(
            ctx.getColor(if (given) R.color.status_new else R.color.status_others)
        )
    }

    override fun getItemCount(): Int = data.size
}
