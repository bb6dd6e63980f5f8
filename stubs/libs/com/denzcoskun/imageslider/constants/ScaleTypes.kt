// Stand-in for the image-slider library's `com.denzcoskun.imageslider.constants.ScaleTypes`
// (JitPack only, not served here). Written from this app's callers; only the value they use.
package com.denzcoskun.imageslider.constants

import android.widget.ImageView

/** How a slide's image is fitted into the slider. */
enum class ScaleTypes(internal val imageScaleType: ImageView.ScaleType) {
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
}
