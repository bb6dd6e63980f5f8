// Stand-in for the image-slider library's `com.denzcoskun.imageslider.ImageSlider` view (JitPack
// only, not served here). Written from this app's caller (ImageSliderDialog): a view inflated from
// a layout that is given a list of slides and shows their images, one under the other; each image
// is read on a background thread (http(s) URL, or content:/file: URI through the ContentResolver).
package com.denzcoskun.imageslider

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Replaces the slides and shows each image, fitted with [scaleType]. */
    fun setImageList(imageList: List<SlideModel>, scaleType: ScaleTypes) {
        removeAllViews()
        imageList.forEach { slide ->
            val imageView = ImageView(context).apply { this.scaleType = scaleType.imageScaleType }
            addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            slide.imageUrl?.let { load(imageView, it) }
        }
    }

    private fun load(imageView: ImageView, address: String) {
        val appContext = context.applicationContext
        loader.execute {
            val bitmap = try {
                open(appContext, address).use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) post { imageView.setImageBitmap(bitmap) }
        }
    }

    private fun open(context: Context, address: String): InputStream {
        val uri = Uri.parse(address)
        return when (uri.scheme?.lowercase()) {
            "http", "https" -> URL(address).openStream()
            null -> java.io.FileInputStream(address)
            else -> context.contentResolver.openInputStream(uri)
                ?: throw java.io.FileNotFoundException(address)
        }
    }

    private companion object {
        // One shared daemon thread reads images for every slider.
        val loader: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "image-slider-loader").apply { isDaemon = true }
        }
    }
}
