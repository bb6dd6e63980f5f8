// Stand-in for the image-picker library `com.github.dhaval2404.imagepicker.ImagePicker` (JitPack
// only, not served here). Written from this app's callers: `ImagePicker.with(fragment).crop(x, y)
// .maxResultSize(w, h).start()` asks the system for an image (ACTION_GET_CONTENT, "image/*") with
// startActivityForResult(REQUEST_CODE), so the fragment's onActivityResult receives the chosen
// image as `data.data`. Cropping and down-scaling would need a picker screen of its own (an
// activity in the manifest); this stand-in has none, so the picked image comes back as the system
// picker returns it, and crop()/maxResultSize() only keep the builder chain.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {

    class Builder(private val fragment: Fragment) {

        /** The aspect ratio [x]:[y] asked for (not applied by this stand-in, see the header). */
        fun crop(x: Float, y: Float): Builder = this

        /** The size cap asked for (not applied by this stand-in, see the header). */
        fun maxResultSize(width: Int, height: Int): Builder = this

        /** Opens the system image picker; the result reaches the fragment's onActivityResult. */
        @Suppress("DEPRECATION")
        fun start() {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 2404

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)
    }
}
