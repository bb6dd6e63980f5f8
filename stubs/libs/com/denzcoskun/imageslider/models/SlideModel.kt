// Stand-in for the image-slider library's `com.denzcoskun.imageslider.models.SlideModel`
// (JitPack only, not served here). Written from this app's callers: a slide is an image address.
package com.denzcoskun.imageslider.models

/** One slide: the address of its image (http(s), content: or file: URI). */
data class SlideModel(val imageUrl: String?)
