// Stand-in for the PDF rendering library `com.shockwave.pdfium` (native only, cannot run here):
// an open PDF document as PdfiumCore.newDocument returns it. Written from this app's callers.
package com.shockwave.pdfium

import android.os.ParcelFileDescriptor

class PdfDocument internal constructor(
    internal val fileDescriptor: ParcelFileDescriptor,
    // Width and height of each page, in points.
    internal val pageSizes: List<Pair<Int, Int>>,
)
