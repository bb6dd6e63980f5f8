/*
 * Displays a PDF in the bound pdfView, either by downloading a URL passed in the fragment
 * arguments or by first asking ReportsVM to generate a report and then downloading the URL it
 * returns. onViewCreated reads the arguments, and initUI then picks one path: downloadPdfReport
 * through PDFUtils, or generatePDFURL followed by start through rxdownload4. On success, both
 * paths rename the file to a .pdf extension, show it, set the UI state and reveal the host
 * PdfActivity's share button. The active download is held in one disposable that onDestroyView
 * disposes, and sharing goes through a FileProvider content URI.
 */
package com.ats.hospital.presenter.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ats.hospital.App
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentPdfViewerBinding
import com.ats.hospital.di.ServerSettings
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.viewmodels.ReportsVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.PDFUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.manager.file
import zlc.season.rxdownload4.manager.manager

@AndroidEntryPoint(Fragment::class)
class PDFViewerFragment : Hilt_PDFViewerFragment(), EmptyLayoutCallbacks, ValidationCallbacks {
    lateinit var binding: FragmentPdfViewerBinding

    @Inject
    lateinit var viewModelAssistedFactory: ReportsVM.Factory
    /**
     * Built lazily through the assisted factory on first access, so the injected factory must be
     * set before viewModel is read; this fragment is passed for two of the factory's arguments.
     */
    val viewModel: ReportsVM by viewModels {
        ReportsVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Holds the download subscription; each new download overwrites it.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned only after a download finishes and is renamed; the share listener checks
     * isInitialized before using it.
     */
    lateinit var pdfFile: File
    /**
     * Read from arguments when no generation is needed, otherwise assembled in generatePDFURL from
     * the server base URL and the returned report path.
     */
    lateinit var pdfURL: String
    var sharePDFAfterDownload: Boolean = false
    lateinit var docName: String
    /**
     * Chooses both which argument is read (KEY_PDF_REQUEST or KEY_URL) and which loading path
     * initUI starts.
     */
    var needToGenerate: Boolean = false
    lateinit var pdfRequest: GeneratePDFRequest

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The loading, server-error and no-internet layouts all observe the same uiState, so each
        // setUiState call switches which of them is shown.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_viewer, container, false)
        binding.apply {
            lifecycleOwner = this@PDFViewerFragment
            viewModel = this@PDFViewerFragment.viewModel
            lytLoading.setLoading(this@PDFViewerFragment.viewModel.uiState)
            serverError.setUiStateServerError(this@PDFViewerFragment.viewModel.uiState)
            serverError.setError(this@PDFViewerFragment.viewModel.serverErrorHint)
            noInternet.setNoInternetConnection(this@PDFViewerFragment.viewModel.uiState)
        }
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing name falls back to "file_name", which becomes part of the local download name.
        docName = requireArguments().getString("KEY_FILE_NAME") ?: "file_name"

        needToGenerate = requireArguments().getBoolean("KEY_NEED_TO_GENERATE")

        sharePDFAfterDownload = requireArguments().getBoolean("KEY_DO_SHARE")
        if (needToGenerate) {
            // The request must be present as a Serializable; a missing or different value makes
            // this cast throw.
            pdfRequest = requireArguments().getSerializable("KEY_PDF_REQUEST") as GeneratePDFRequest
        } else {
            // When not generating, the URL argument is required; a null value makes this cast
            // throw.
            pdfURL = requireArguments().getString("KEY_URL") as String
        }
        initUI()
    }

    private fun initUI() {
        if (needToGenerate) {
            generatePDFURL()
        } else {
            downloadPdfReport()
        }

        // The listener is attached only under PdfActivity, and taps made before a download
        // finishes do nothing because pdfFile is still uninitialized.
        if (activity is PdfActivity) {
            (requireActivity() as PdfActivity).getShareButton().setOnClickListener {
                if (::pdfFile.isInitialized)
                    sharePdfFile(requireActivity(), pdfFile)
            }
        }
    }

    private fun downloadPdfReport() {
        // Prefixes the package name, so a docName of "report" gives "<package>_report".
        val pdfName = "${App.appContext.packageName}_$docName"
        viewModel.setUiState(UIState.LOADING)
        disposable =
            with(PDFUtils) {
                // downloadPDF is an extension on the URL string reached through with(PDFUtils);
                // its callback receives either a file or an error.
                pdfURL.downloadPDF(
                pdfName,
                requireContext(),
                false,
            ) { file, error ->

                if (error == null) {
                    // A null error is taken to mean a file was delivered; a null file here throws.
                    pdfFile = file!!
                    // The renamed path is kept whether or not the rename succeeded, because
                    // changeExtension always returns the new File.
                    pdfFile = this@PDFViewerFragment.changeExtension(pdfFile, "pdf")
                    viewPdfFile(pdfFile)
                    viewModel.setUiState(UIState.SUCCESS)
                    (requireActivity() as? PdfActivity)?.getShareButton()?.visibility = View.VISIBLE
                } else {
                    (requireActivity() as? PdfActivity)?.getShareButton()?.visibility = View.INVISIBLE
                    LoggerHelper.error(">>>>> ${error.printStackTrace()}")
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value =
                        ServerErrorModel(
                            message = error?.message ?: getString(R.string.server_error),
                        )
                    MessageHelper.showErrorMessage(
                        requireContext(),
                        error?.message ?: getString(R.string.server_error),
                    )
                }
            } }
    }

    /**
     * Shows the file and, when the KEY_DO_SHARE argument was true, opens the share chooser
     * straight away.
     */
    fun viewPdfFile(file:File){
        LoggerHelper.error("downlaod File: ${file.path}")
        LoggerHelper.error("downlaod File absolutePath : ${file.absolutePath}")
        LoggerHelper.error("downlaod File: ${file.toPath()}")

        binding.pdfView.initWithFile(file)
        binding.pdfView.visibility = View.VISIBLE
        if (sharePDFAfterDownload) sharePdfFile(requireActivity(), file)
    }

    /**
     * Second download path, reached only after generation: each onNext keeps the loading state and
     * hides share, and onComplete resolves the stored file through the URL's download manager.
     * Results arrive on the main thread. The host is cast to PdfActivity without a check, so this
     * path requires that host.
     */
    private fun start() {
        viewModel.setUiState(UIState.LOADING)
        disposable =
            pdfURL.download()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        (requireActivity() as PdfActivity).getShareButton().visibility = View.INVISIBLE
                        LoggerHelper.error(">>>>> ${it.printStackTrace()}")
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value =
                            ServerErrorModel(
                                message = it?.message ?: getString(R.string.server_error),
                            )
                        MessageHelper.showErrorMessage(
                            requireContext(),
                            it?.message ?: getString(R.string.server_error),
                        )

                    },
                    onComplete = {
                        pdfFile = pdfURL.manager().file()
                        pdfFile = changeExtension(pdfFile, "pdf")

                        viewPdfFile(pdfFile)
                        viewModel.setUiState(UIState.SUCCESS)

                        (requireActivity() as PdfActivity).getShareButton().visibility = View.VISIBLE
                    },
                    onNext = {
                        viewModel.setUiState(UIState.LOADING)
                        (requireActivity() as PdfActivity).getShareButton().visibility = View.INVISIBLE
                    },
                )
    }

    override fun onSuccess(message: String) {
    }

    override fun onFailure(
        message: String,
        resourceId: Int,
    ) {
    }

    override fun onNoInternetRetryClicked() {
    }

    override fun onServerErrorRetryClicked() {
    }

    /**
     * Disposing before super stops a pending download callback from touching the binding after the
     * view is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    /**
     * Connectivity is checked first, and an offline state goes straight to NETWORK_ERROR without a
     * request. The LiveData is observed with viewLifecycleOwner, so updates stop when the view is
     * destroyed.
     */
    fun generatePDFURL() {
        if (NetworkUtils.isNetworkAvailable()) {

            viewModel.generatePDFURL(pdfRequest).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        (requireActivity() as PdfActivity).getShareButton().visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // The result is the ServerSettings base for PDF_URL followed by reportUrl;
                        // a missing reportUrl throws here.
                        pdfURL = ServerSettings.url(BuildConfig.PDF_URL) + resource.data?.reportUrl!!
                        // start replaces the disposable with the new download subscription.
                        start()
                    }

                    // Unlike the download paths, generation failures set SERVER_ERROR without
                    // filling serverErrorHint or showing a message.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Create an intent to allow user to share the pdf to other apps
     */
    private fun sharePdfFile(
        activity: Activity,
        file: File,
    ) {
        LoggerHelper.error("sharePdfFile :: Path: ${file.name}")
        // The authority APPLICATION_ID + ".provider" must match the provider declared for the app,
        // and getUriForFile throws if the file lies outside that provider's configured paths.
        val uri =
            FileProvider.getUriForFile(
                activity,
                BuildConfig.APPLICATION_ID + ".provider",
                file,
            )
        // Existence is checked only after the URI is built, so an out-of-scope path fails before
        // this branch.
        if (file.exists()) {
            val share = Intent(Intent.ACTION_SEND)
            // Grants the chosen receiving app read access to the content URI for this intent.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.setDataAndType(uri, "application/pdf")
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_file))
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_file))
            activity.startActivity(Intent.createChooser(share, "Choose an app"))
        } else {
            LoggerHelper.error("File is not exist")
        }
    }


    /**
     * Replaces the text after the last dot, or appends the extension when there is none:
     * "report.tmp" becomes "report.pdf", "report" becomes "report.pdf", and "a.tar.gz" becomes
     * "a.tar.pdf".
     */
    fun changeExtension(file: File, extension: String): File {
        var fileName = file.name

        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf('.'));
        }
        fileName = "$fileName.${extension}"
        val newFile = File(file.parentFile, fileName)
        // The rename result is only logged; the new File is returned even when the rename fails.
        val isChanged = file.renameTo(newFile)
        LoggerHelper.error("changeExtension::::: ${newFile.path}")
        LoggerHelper.error("changeExtension::::: status ${isChanged}")
        return newFile
    }
}
