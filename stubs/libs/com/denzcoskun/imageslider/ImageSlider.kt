// Stand-in for the image-slider library's `com.denzcoskun.imageslider.ImageSlider` view (JitPack
// only, not served here). Written from this app's callers: a view inflated from a layout that is
// given a list of slides and shows them one at a time. A horizontal swipe (or a tap) moves to the
// next/previous slide, a "n / total" counter shows the position, and each image is read on a
// background thread (http(s) URL, or content:/file: URI through the ContentResolver), decoded and
// kept while the slide list stays the same.
package com.denzcoskun.imageslider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

class ImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val counterView = TextView(context)
    private var slides: List<SlideModel> = emptyList()
    private val bitmaps = HashMap<Int, Bitmap>()
    private var current = 0

    // Bumped on every new slide list, so images loaded for an older list are dropped.
    private var generation = 0

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            showSlide(current + 1)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            // A swipe to the left shows the next slide, to the right the previous one.
            showSlide(if (velocityX < 0) current + 1 else current - 1)
            return true
        }
    })

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        counterView.setTextColor(Color.WHITE)
        counterView.setShadowLayer(4f, 0f, 0f, Color.BLACK)
        counterView.gravity = Gravity.CENTER
        addView(counterView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
            bottomMargin = (8 * resources.displayMetrics.density).toInt()
        })
    }

    /** Replaces the slides, shows the first one and fits every image with [scaleType]. */
    fun setImageList(imageList: List<SlideModel>, scaleType: ScaleTypes) {
        generation++
        slides = ArrayList(imageList)
        bitmaps.clear()
        imageView.scaleType = scaleType.imageScaleType
        current = 0
        showSlide(0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        slides.size > 1 && gestures.onTouchEvent(event) || super.onTouchEvent(event)

    private fun showSlide(index: Int) {
        if (slides.isEmpty()) {
            imageView.setImageDrawable(null)
            counterView.text = ""
            return
        }
        current = Math.floorMod(index, slides.size)
        counterView.text = if (slides.size > 1) "${current + 1} / ${slides.size}" else ""
        val cached = bitmaps[current]
        imageView.setImageBitmap(cached)
        if (cached == null) load(current)
    }

    private fun load(index: Int) {
        val address = slides[index].imageUrl ?: return
        val loadGeneration = generation
        val appContext = context.applicationContext
        loader.execute {
            val bitmap = try {
                open(appContext, address).use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) post {
                if (loadGeneration == generation) {
                    bitmaps[index] = bitmap
                    if (index == current) imageView.setImageBitmap(bitmap)
                }
            }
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
