/*
 * Shows a paged list of notifications, ten per page, loads more as the list asks for it, and marks
 * an item read when it is tapped. getData fetches a page through MainActivityVM and either
 * replaces the list (first page) or appends to it (load more), while the view model's uiState
 * drives the shared loading, error, empty and no-internet layouts. onLoadMore appends a
 * placeholder row, waits two seconds and requests the next page, and every outcome of that request
 * must remove the placeholder again. data and currentPage are shared by all these paths.
 */
package com.ats.hospital.presenter.ui.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentNotificationListBinding
import com.ats.hospital.domain.model.notifications.NotificationResponse
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.adapters.NotificationAdapter
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class NotificationFragment : Hilt_NotificationFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks, OnLoadMoreListener, NotificationAdapter.AdapterActionListener {
    lateinit var binding: FragmentNotificationListBinding

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory
    /**
     * Created lazily on first access in onCreateView, so the injected factory must already be set
     * by then.
     */
    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(
            viewModelAssistedFactory, this, this
        )
    }
    lateinit var adapter: NotificationAdapter
    /**
     * Backing rows for the adapter; the fragment mutates this list and then notifies the adapter
     * itself. During a load-more it ends with one placeholder row.
     */
    private var data = ArrayList<NotificationResponse>()
    /**
     * One-based page counter: reset to 1 for a fresh load, incremented before each load-more and
     * decremented again when that load fails.
     */
    private var currentPage = 1
    private val pageSize = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notification_list, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Every state layout observes the same uiState, so each setUiState call below decides
        // which of them is shown.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        (activity as MainActivity).setTitle(getString(R.string.notification))
        (activity as MainActivity).showBackButton(false)
        binding.recList.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        adapter = NotificationAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.notifyDataSetChanged()
        // onLoadMore and onItemClicked are routed back to this fragment.
        adapter.setOnLoadMoreListener(this)
        adapter.setAdapterActions(this)
        getData(false)
    }

    /**
     * Both retry buttons restart from page 1, discarding the current paging position.
     */
    override fun onNoInternetRetryClicked() {
        getData(false)
    }

    override fun onServerErrorRetryClicked() {
        getData(false)
    }

    /**
     * Validation results are ignored on this screen.
     */
    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {
    }

    /**
     * isLoadMore selects the mode: false replaces the list with page 1 and drives the full-screen
     * states, while true appends the page at currentPage and, on failure, only removes the
     * placeholder row, leaving the visible list in place.
     */
    fun getData(isLoadMore: Boolean) {
        if (!isLoadMore) currentPage = 1
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getNotificationList(pageSize, currentPage)
                .observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        // Only a first-page load hides the content behind the loading layout; a
                        // load-more keeps the list visible with its placeholder row.
                        Status.LOADING -> {
                            if (!isLoadMore) {
                                viewModel.setUiState(UIState.LOADING)
                                binding.contentLyt.visibility = View.GONE
                            }
                        }
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            if (!isLoadMore) {
                                binding.contentLyt.visibility = View.VISIBLE
                            }
                            // A missing payload, or one that is not an ArrayList, is treated as an
                            // empty page.
                            var list = resource.data as? ArrayList<NotificationResponse>
                            if (list == null) {
                                list = ArrayList()
                            }
                            // Marks real rows as items, as opposed to the placeholder row added in
                            // onLoadMore.
                            list.forEach { it.isItem = true }
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                            if (list.isNotEmpty()) {
                                if (isLoadMore) {
                                    // Removes the placeholder before appending: with 10 rows plus
                                    // the placeholder, size 11 drops to 10 and index 10, the old
                                    // placeholder position, is reported removed; the 10 new rows
                                    // then make 20.
                                    data.removeAt(data.size - 1)
                                    adapter.notifyItemRemoved(data.size)
                                    adapter.setLoaded()
                                } else {
                                    data.clear()
                                }
                                data.addAll(list)
                                adapter.notifyDataSetChanged()
                            } else {
                                // An empty load-more page only removes the placeholder and keeps
                                // currentPage advanced; an empty first page switches to the
                                // empty-list layout.
                                if (isLoadMore) {
                                    data.removeAt(data.size - 1)
                                    adapter.notifyItemRemoved(data.size)
                                    adapter.setLoaded()
                                } else {
                                    viewModel.setUiState(UIState.EMPTY_LIST)
                                    viewModel.emptyErrorHint.postValue(
                                        EmptyListModel(
                                            getString(R.string.empty_data_list)
                                        )
                                    )
                                }
                            }
                        }
                        Status.FAILURE -> {
                            // A failed load-more drops the placeholder and steps the page back,
                            // keeping the loaded rows instead of showing the full-screen error.
                            if (isLoadMore) {
                                dropLoadMoreRow()
                                return@observe
                            }
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(
                                resource.message ?: getString(R.string.server_error)
                            )
                            if (!isLoadMore) {
                                binding.contentLyt.visibility = View.VISIBLE
                            }
                        }
                        Status.ERROR -> {
                            if (isLoadMore) {
                                dropLoadMoreRow()
                                return@observe
                            }
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(
                                resource.message ?: getString(R.string.server_error)
                            )
                            if (!isLoadMore) {
                                binding.contentLyt.visibility = View.VISIBLE
                            }
                        }
                        else -> {}
                    }
                }
        } else {
            // Without network the no-internet layout is shown; a pending load-more also rolls back
            // its placeholder and page.
            viewModel.setUiState(UIState.NETWORK_ERROR)
            if (isLoadMore) dropLoadMoreRow()
        }
    }

    override fun onLoadMore() {
        // Placeholder item shown as the loading row at the end of the list
        data.add(NotificationResponse(false))
        adapter.notifyDataSetChanged()
        // Handler() uses the calling thread's looper; after two seconds the page is advanced and
        // fetched, and any exception thrown by that delayed call is printed instead of crashing
        // the app.
        Handler().postDelayed({
            try {
                ++currentPage
                getData(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 2000L)
    }

    /**
     * Expects the last row of data to be the placeholder from onLoadMore. Undoes onLoadMore: it
     * removes that row, tells the adapter loading has finished and returns currentPage to the last
     * loaded page so a retry requests the same page.
     */
    private fun dropLoadMoreRow() {
        data.removeAt(data.size - 1)
        adapter.notifyItemRemoved(data.size)
        adapter.setLoaded()
        --currentPage
    }

    /**
     * Re-applies the activity chrome on every resume, hiding the artwork and the back button,
     * since another screen may have changed them.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showArtWork(false)
        (activity as MainActivity).setTitle(getString(R.string.notification))
        (activity as MainActivity).showBackButton(false)
    }

    override fun onItemClicked(view: View, position: Int, item: NotificationResponse) {
        setNotificationAsRead(position, item)
    }

    /**
     * position is captured at click time and used when the response arrives; on success that row
     * is marked read and the activity's unread count is refreshed. Without network the tap does
     * nothing.
     */
    private fun setNotificationAsRead(position: Int, item: NotificationResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.setNotificationAsRead(item.id)
                .observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            data[position].isRead = 1
                            adapter.notifyItemChanged(position)
                            (activity as MainActivity).getUnreadNotificationCount()
                        }
                        Status.FAILURE -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                        }
                        Status.ERROR -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                        }
                        else -> {}
                    }
                }
        }
    }
}
