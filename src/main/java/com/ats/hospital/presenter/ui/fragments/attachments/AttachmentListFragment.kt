/*
 * Shows attachments in a three-column grid and opens PDF items by URL through an ACTION_VIEW
 * intent. The view model comes from an injected assisted factory, and its uiState drives the
 * loading, server-error and no-internet layouts bound in onCreateView. initUI sets up the toolbar,
 * the grid and the add button, then calls getAttachments. getAttachments asks the view model to
 * load and collects its state flow into the list the adapter reads. The retry callbacks call
 * getAttachments again.
 */
package com.ats.hospital.presenter.ui.fragments.attachments

import com.ats.hospital.di.ServerSettings
import com.ats.hospital.BuildConfig
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAttachmentListBinding
import com.ats.hospital.domain.model.attachments.Attachment
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.adapters.ProfileAttachmentsAdapter
import com.ats.hospital.presenter.viewmodels.ProfileAttachmentVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class AttachmentListFragment: Hilt_AttachmentListFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    ProfileAttachmentsAdapter.AdapterActions {

    @Inject lateinit var viewModelAssistedFactory: ProfileAttachmentVM.Factory

    /**
     * Created lazily on first read, which happens in onCreateView, so the injected factory must
     * already be set by then.
     */
    val viewModel: ProfileAttachmentVM by viewModels {
        ProfileAttachmentVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var binding: FragmentAttachmentListBinding

    lateinit var adapter: ProfileAttachmentsAdapter
    /**
     * The adapter holds this same list instance, so it is changed in place and must never be
     * reassigned.
     */
    val data = ArrayList<Attachment>()

    /**
     * Keeps the current collector so that each new getAttachments call cancels the previous one
     * instead of stacking collectors.
     */
    private var attachmentsJob: Job? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attachment_list, container, false)
        // Ties the binding to the view's lifecycle, so bound observers stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onResume() {
        super.onResume()
    }

    fun initUI(){
        (mActivity as SharedActivity).setTitle(getString(R.string.service_cate_attachments))
        (mActivity as SharedActivity).getBackButton().setOnClickListener {
            (mActivity as SharedActivity).onBackPressed()
        }

        val spacing = resources.getDimensionPixelSize(R.dimen.rv_attachment_item_spacing_left_right)
        // Three columns, with the same left and right spacing plus a separate bottom gap set by
        // the decoration below.
        binding.recList.layoutManager = GridLayoutManager(context, 3)
        binding.recList.isNestedScrollingEnabled = false
        binding.recList.addItemDecoration(GridSpacingItemDecoration(spacing, spacing,
            resources.getDimensionPixelSize(R.dimen.rv_attachment_item_spacing_bottom)))

        adapter = ProfileAttachmentsAdapter(requireContext(), data, false)
        binding.recList.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setAdapterActions(this)

        binding.fab.setOnClickListener {
            FragmentHelper.navigateToFragment(requireActivity(), fragmentManager, R.id.shared_frame_layout, AddProfileAttachments(), true)

        }

        getAttachments()
    }

    override fun onNoInternetRetryClicked() {
        getAttachments()
    }

    override fun onServerErrorRetryClicked() {
        getAttachments()
    }



    fun getAttachments(){
        if(NetworkUtils.isNetworkAvailable()) {
            // Starts the load before the collector is restarted; the collector below only receives
            // what the flow emits.
            viewModel.getAttachmentList()
            attachmentsJob?.cancel()
            attachmentsJob = lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts when it
                // returns to that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // mapNotNull drops emissions whose data or result is null, so only a loaded
                    // list reaches the grid. collectLatest cancels an unfinished block when a
                    // newer list arrives.
                    viewModel.attachmentListStateFlow.mapNotNull { it.data?.result }.collectLatest {
                        // Marks loading as finished, which hides the loading layout bound to
                        // uiState.
                        viewModel.setUiState(UIState.FINISH)
                        data.clear()
                        data.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        } else {
            // No request is made while offline. The no-internet layout is shown, and its retry
            // path ends back in getAttachments.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }

    }

    override fun onFailure(message: String, resourceId: Int) {
    }

    override fun onSuccess(message: String) {

    }

    override fun onItemClicked(view: View, item: Attachment, position: Int) {
        // Only PDF attachments are opened, through the server's file viewer
        if(item.docExt == "pdf"){
            // docName is appended to the server base as-is, with no separator added.
            val url = ServerSettings.url(BuildConfig.IMAGE_URL) + item.docName
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }
    }
}
