/*
 * Shows a slider of images from URLs passed in the arguments under AttachmentsUtils' simple class
 * name. onCreate reads that list, or uses an empty one when the arguments or the entry are absent.
 * onCreateView turns each URL into one slide, in the same order.
 */
package com.ats.hospital.presenter.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.databinding.FragmentImageSliderDialogBinding
import com.ats.hospital.utils.AttachmentsUtils
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

class ImageSliderDialog : BaseDialogFragment() {
    private var urls: ArrayList<String> = arrayListOf()
    private var binding: FragmentImageSliderDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            urls =
                it.getStringArrayList(AttachmentsUtils::class.java.simpleName) ?: arrayListOf()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentImageSliderDialogBinding.inflate(inflater, container, false)

        val list = arrayListOf<SlideModel>()
        urls.forEach {
            list.add(SlideModel(it))
        }
        // CENTER_INSIDE scales each image to fit the slider whole, without cropping.
        binding!!.imageSlider.setImageList(list, ScaleTypes.CENTER_INSIDE)

        return binding!!.root
    }
}
