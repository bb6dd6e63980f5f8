/*
 * Shows the selected patient's timeline as a paged list that one shared `data` list feeds into
 * TimelineAdapter. Every load goes through getData, which asks DashboardVM for one page with the
 * current category, month, year and patient, and observes the answer. Picking a category, picking
 * or resetting a month, and both retry buttons call reload, which starts again at page 1.
 * Scrolling near the end of the feed calls onLoadMore, which adds a loading row and fetches the
 * next page. requestId makes sure that only the most recent request changes the feed or the screen
 * state.
 */
package com.ats.hospital.presenter.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterTimelineBinding
import com.ats.hospital.databinding.AdapterTimelineCateBinding
import com.ats.hospital.databinding.FragmentTimelineBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.ats.hospital.utils.TimelineUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * The patient's medical timeline (bottom navigation of the patient home): a paged, newest-first
 * feed of visits, labs, radiology, medications, reports and appointments. A row of categories
 * filters the feed ("all" first), and the filter icon limits it to one month.
 */
@AndroidEntryPoint(BaseFragment::class)
class TimelineFragment : Hilt_TimelineFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    OnLoadMoreListener {

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var binding: FragmentTimelineBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory
    /**
     * Created on first use from the injected assisted factory; the fragment itself is passed for
     * two arguments, and it implements both callback interfaces.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Backs TimelineAdapter directly: it holds the loaded rows, plus the loading row (isItem
     * false) at its end while a load-more is running.
     */
    private val data = ArrayList<TimelineItem>()
    private lateinit var adapter: TimelineAdapter
    private lateinit var categoriesAdapter: CategoriesAdapter

    /**
     * Category codes as TimelineUtils knows them; 0 is every category.
     */
    private val categories = listOf(0, 111, 5, 4, 19, 109, 110)
    /**
     * One of `categories`; it is sent as the request's category and also picks the icon shown on
     * every feed row.
     */
    private var selectedCategory = 0
    /**
     * One-based. For example, two load-mores take it from 1 to 3, and a third load-more that comes
     * back empty goes to 4 and back to 3. reload sets it to 1 again.
     */
    private var currentPage = 1
    private val pageSize = 10

    /**
     * Counts timeline requests; only the latest one may change the feed.
     */
    private var requestId = 0

    /**
     * The text "null" while no month is picked, as the timeline request expects.
     */
    private var selectedMonth = "null"
    /**
     * Set together with selectedMonth, so both are "null" or both hold numbers.
     */
    private var selectedYear = "null"

    /**
     * Binds the loading, server-error, no-internet and empty layouts to viewModel.uiState, so the
     * setUiState calls in getData decide which of them appears.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimelineBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.serverError.setEmptyLayout(viewModel)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.noInternet.setEmptyLayout(viewModel)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        // Registers the fragment for the empty-layout callbacks; its retry methods below reload.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvCategories.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        categoriesAdapter = CategoriesAdapter()
        binding.rvCategories.adapter = categoriesAdapter

        // The layout manager must be in place before TimelineAdapter is built, because the
        // adapter's init casts recyclerView.layoutManager to LinearLayoutManager.
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = TimelineAdapter(binding.recList)
        binding.recList.adapter = adapter
        // The scroll listener reads this field each time it fires, so setting it after the adapter
        // is built is enough.
        adapter.onLoadMoreListener = this

        binding.ivFilter.setOnClickListener { showMonthPicker() }
        getData(isLoadMore = false)
    }

    /**
     * Sets up the host's toolbar again on each resume; if the host is not a MainActivity, nothing
     * is changed.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            showArtWork(false)
            setTitle(getString(R.string.bottom_nav_timeline))
            showBackButton(false)
        }
    }

    /**
     * The picker opens on the current month and year and allows years from 2000 up to the current
     * year.
     */
    private fun showMonthPicker() {
        val calendar = Calendar.getInstance()
        MonthPickerDialog.Builder(
            requireActivity(),
            object : MonthPickerDialog.OnDateSetListener {
                override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                    // The picker's month is zero-based; the request wants 1 to 12.
                    this@TimelineFragment.selectedMonth = (selectedMonth + 1).toString()
                    this@TimelineFragment.selectedYear = selectedYear.toString()
                    reload()
                }

                // No parameter shadows the fields inside this function, so these lines set the
                // fragment's own fields.
                override fun onReset() {
                    selectedMonth = "null"
                    selectedYear = "null"
                    reload()
                }
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH]
        )
            .setActivatedMonth(calendar[Calendar.MONTH])
            .setMinYear(2000)
            .setActivatedYear(calendar[Calendar.YEAR])
            .setMaxYear(calendar[Calendar.YEAR])
            .setTitle(getString(R.string.select_month_year))
            .build().show()
    }

    /**
     * Tapping the chip that is already selected does nothing. Otherwise every chip is rebound so
     * the highlight moves, and the feed reloads under the new filter.
     */
    private fun onCategorySelected(code: Int) {
        if (code == selectedCategory) return
        selectedCategory = code
        categoriesAdapter.notifyDataSetChanged()
        reload()
    }

    /**
     * A new filter starts again from the first page.
     */
    private fun reload() {
        currentPage = 1
        getData(isLoadMore = false)
    }

    /**
     * Increments requestId before anything else, so even the offline case makes older pending
     * answers stale. For example, if a reload (request 6) starts while a load-more (request 5) is
     * still running, request 5's observer returns early when its answer arrives. Each call
     * observes a new result; old observers stay attached and are ignored through this check.
     */
    fun getData(isLoadMore: Boolean) {
        val request = ++requestId
        if (!NetworkUtils.isNetworkAvailable()) {
            data.clear()
            adapter.notifyDataSetChanged()
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Falls back to patient id 0 when no patient account is selected.
        val patientId = DataHelper.getSelectedPatientAccount()?.patientId ?: 0L
        viewModel.getTimelineList(
            pageSize, currentPage, selectedCategory,
            month = selectedMonth, year = selectedYear, patientId = patientId
        ).observe(viewLifecycleOwner) { resource ->
            if (request != requestId) return@observe
            when (resource.status) {
                Status.LOADING -> {
                    // A load-more keeps the rows and the loading row; a reload clears the feed.
                    if (!isLoadMore) {
                        viewModel.setUiState(UIState.LOADING)
                        data.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                // For a load-more, the loading row is removed first and the new page is appended
                // after it. For a first page, the old rows are replaced and the layout animation
                // runs.
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    @Suppress("UNCHECKED_CAST")
                    val list = (resource.data as? List<TimelineItem>).orEmpty()
                    // Marks the rows as real items, so getItemViewType and removeLoadingRow can
                    // tell them apart from the loading row.
                    list.forEach { it.setItem(true) }
                    if (isLoadMore) removeLoadingRow()
                    if (list.isNotEmpty()) {
                        if (!isLoadMore) {
                            data.clear()
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                        }
                        data.addAll(list)
                        adapter.notifyDataSetChanged()
                    } else if (isLoadMore) {
                        // Nothing more: the next load-more asks for the same page again.
                        currentPage -= 1
                    } else {
                        // An empty first page shows the empty layout with its message.
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                    }
                    // Frees the scroll listener to ask for another page, whatever the outcome of
                    // this success.
                    adapter.setLoaded()
                }
                // A failed load-more takes back its page increment and removes its loading row.
                // Any failure, first page or later, sets the server-error state with the server's
                // message or a default one.
                Status.FAILURE, Status.ERROR -> {
                    if (isLoadMore) {
                        removeLoadingRow()
                        currentPage -= 1
                        adapter.setLoaded()
                    }
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value =
                        ServerErrorModel(resource.message ?: getString(R.string.server_error))
                }
                else -> {}
            }
        }
    }

    /**
     * Removes the last entry only if it is the loading row; an empty list, or a real row at the
     * end, is left unchanged.
     */
    private fun removeLoadingRow() {
        val last = data.lastIndex
        if (last >= 0 && !data[last].isItem()) {
            data.removeAt(last)
            adapter.notifyItemRemoved(last)
        }
    }

    /**
     * Called by the scroll listener once per load-more, because its `loading` flag stays true
     * until setLoaded is called.
     */
    override fun onLoadMore() {
        // The loading row shows while the next page is fetched.
        data.add(TimelineItem(false))
        adapter.notifyItemInserted(data.lastIndex)
        // The page increment and getData run in a later main-thread message, after this scroll
        // callback has returned.
        Handler(Looper.getMainLooper()).post {
            currentPage += 1
            getData(isLoadMore = true)
        }
    }

    /**
     * Both retry buttons start over from page 1 with the current filters.
     */
    override fun onNoInternetRetryClicked() {
        reload()
    }

    override fun onServerErrorRetryClicked() {
        reload()
    }

    /**
     * Neither validation callback does anything on this screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    /**
     * The category filter: icon and name per category, the selected one highlighted.
     */
    private inner class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = AdapterTimelineCateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A fixed width, so several categories fit side by side.
            itemBinding.root.layoutParams = itemBinding.root.layoutParams.apply {
                // 96 dp turned into pixels; for example, at density 2.0 the width is 192 px.
                width = (96 * parent.resources.displayMetrics.density).toInt()
            }
            return ItemViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The position indexes `categories`, so the order of that list is the order of the
            // chips.
            val code = categories[position]
            val context = holder.binding.root.context
            holder.binding.tvName.text = TimelineUtils.mapCategoryName(context, code)
            holder.binding.ivIcon.setImageResource(TimelineUtils.mapCategoryImage(code))
            val selected = code == selectedCategory
            holder.binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, if (selected) R.color.primary_color else R.color.white)
            )
            holder.binding.tvName.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.white else R.color.secondary_dark_color)
            )
        }

        override fun getItemCount(): Int = categories.size

        inner class ItemViewHolder(val binding: AdapterTimelineCateBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // Ignores clicks that arrive while the holder has no adapter position.
                binding.cardView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onCategorySelected(categories[adapterPosition]) }
            }
        }
    }

    /**
     * The feed, paged: scrolling near the end asks for the next page. Entries whose isItem is false
     * are the loading row.
     */
    private inner class TimelineAdapter(recyclerView: RecyclerView) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var onLoadMoreListener: OnLoadMoreListener? = null
        /**
         * True from the moment a load-more is triggered until the fragment calls setLoaded.
         */
        private var loading = false

        init {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires only on downward scrolls, once the last visible row is within two of
                    // the end. For example, with 10 entries, reaching position 8 gives 10 <= 10,
                    // which triggers a load-more.
                    if (dy > 0 && !loading &&
                        layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 2
                    ) {
                        loading = true
                        onLoadMoreListener?.onLoadMore()
                    }
                }
            })
        }

        fun setLoaded() {
            loading = false
        }

        /**
         * View type 0 is the loading row and 1 is a timeline entry; onCreateViewHolder uses the
         * same codes.
         */
        override fun getItemViewType(position: Int): Int = if (data[position].isItem()) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) ProgressViewHolder(AdapterLoadingBinding.inflate(inflater, parent, false))
            else ItemViewHolder(AdapterTimelineBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The loading row has nothing to bind.
            if (holder !is ItemViewHolder) return
            val item = data[position]
            holder.binding.tvTitle.text = item.SERVICENAME?.trim()
            // Shows dashes when there is no doctor name; a missing service name leaves the title
            // empty.
            holder.binding.tvDrName.text = item.DOCTORNAME?.trim() ?: "-----"
            holder.binding.tvClinicName.text = item.SECTIONNAME.trim()
            holder.binding.tvDate.text =
                DateUtils.changeDateFormatWithLocale(item.SERVICEDATE, "dd-MM-yyyy", "EEEE d MMM yyyy")
            // Turns 24-hour time into 12-hour time; for example, "14:30" becomes "02:30 PM" in an
            // English locale.
            holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(item.SERVICETIME, "HH:mm", "hh:mm a")
            // Items carry no category of their own: they show the icon of the filter they came
            // with, visits for "all".
            holder.binding.ivIcon.setImageResource(
                TimelineUtils.mapCategoryImage(if (selectedCategory == 0) 111 else selectedCategory)
            )
        }

        override fun getItemCount(): Int = data.size

        inner class ItemViewHolder(val binding: AdapterTimelineBinding) : RecyclerView.ViewHolder(binding.root)

        inner class ProgressViewHolder(val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
