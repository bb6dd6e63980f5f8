/*
 * Shows a PDF screen in which PDFViewerFragment fills the frame and receives this activity's
 * intent extras as its arguments. The back arrow finishes the activity. getShareButton exposes the
 * app bar's share icon to callers, and this activity sets no handler on it.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityPdfBinding
import com.ats.hospital.presenter.ui.fragments.PDFViewerFragment
import com.ats.hospital.utils.StatusBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class PdfActivity : Hilt_PdfActivity() {

    lateinit var binding: ActivityPdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        // The fragment is added on every onCreate, including after recreation, and replaces
        // whatever the fragment manager restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.pdf_frame_layout, PDFViewerFragment().apply { arguments = intent.extras }, "")
            .commit()

        binding.appBarPdf.ivBack.setOnClickListener { finish() }
    }

    fun getShareButton(): AppCompatImageView {
        return binding.appBarPdf.ivShare
    }
}
