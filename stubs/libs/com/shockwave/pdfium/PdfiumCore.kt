// Stand-in for the PDF rendering library `com.shockwave.pdfium` (native only, cannot run here).
// Written from this app's callers, which render the first page of a picked PDF as a thumbnail.
// Behaviour: newDocument reads the PDF through the ParcelFileDescriptor and finds its pages and
// their sizes in the file's text (the page tree's "/Kids" and "/MediaBox" entries); a file that is
// not a PDF, or whose pages sit in compressed object streams, throws IOException, which the
// callers catch. renderPageBitmap paints the page white, then draws it with
// android.graphics.pdf.PdfRenderer when the platform can (on a JVM host it cannot, and the page
// stays blank).
package com.shockwave.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.abs
import kotlin.math.roundToInt

class PdfiumCore(@Suppress("UNUSED_PARAMETER") context: Context) {

    @Throws(IOException::class)
    fun newDocument(fd: ParcelFileDescriptor?): PdfDocument {
        if (fd == null) throw IOException("No file descriptor")
        // The document owns the descriptor: closeDocument closes it, and so does a failure here.
        try {
            val text = readText(fd)
            // The header may follow up to 1024 bytes of other data.
            if (text.indexOf("%PDF-") !in 0 until 1024) throw IOException("Not a PDF file")
            val sizes = pageSizes(text)
            if (sizes.isEmpty()) throw IOException("No readable pages")
            return PdfDocument(fd, sizes)
        } catch (e: Exception) {
            closeQuietly(fd)
            throw e
        }
    }

    fun openPage(doc: PdfDocument, pageIndex: Int): Long {
        page(doc, pageIndex)
        return pageIndex.toLong()
    }

    fun getPageWidthPoint(doc: PdfDocument, index: Int): Int = page(doc, index).first

    fun getPageHeightPoint(doc: PdfDocument, index: Int): Int = page(doc, index).second

    fun renderPageBitmap(
        doc: PdfDocument,
        bitmap: Bitmap,
        pageIndex: Int,
        startX: Int,
        startY: Int,
        drawSizeX: Int,
        drawSizeY: Int,
    ) {
        page(doc, pageIndex)
        val area = Rect(startX, startY, startX + drawSizeX, startY + drawSizeY)
        Canvas(bitmap).apply {
            save()
            clipRect(area)
            drawColor(Color.WHITE)
            restore()
        }
        try {
            // PdfRenderer takes (and closes) its own copy of the descriptor.
            val copy = ParcelFileDescriptor.dup(doc.fileDescriptor.fileDescriptor)
            try {
                PdfRenderer(copy).use { renderer ->
                    renderer.openPage(pageIndex).use { page ->
                        val matrix = Matrix().apply {
                            setScale(drawSizeX.toFloat() / page.width, drawSizeY.toFloat() / page.height)
                            postTranslate(startX.toFloat(), startY.toFloat())
                        }
                        page.render(bitmap, area, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            } finally {
                copy.close()
            }
        } catch (e: Exception) {
            // The platform could not draw this page: it stays blank.
        } catch (e: LinkageError) {
            // No native PDF renderer on this host: the page stays blank.
        }
    }

    fun closeDocument(doc: PdfDocument) {
        closeQuietly(doc.fileDescriptor)
    }

    private fun closeQuietly(fd: ParcelFileDescriptor) {
        try {
            fd.close()
        } catch (e: Exception) {
            // Closing is best effort: the document is done with either way.
        }
    }

    private fun page(doc: PdfDocument, index: Int): Pair<Int, Int> =
        doc.pageSizes.getOrNull(index) ?: throw IndexOutOfBoundsException("Page $index of ${doc.pageSizes.size}")

    private fun readText(fd: ParcelFileDescriptor): String {
        // The descriptor stays open for rendering, so the stream is not closed here; reading
        // starts from the beginning of the file.
        val input = FileInputStream(fd.fileDescriptor)
        input.channel.position(0)
        return String(input.readBytes(), Charsets.ISO_8859_1)
    }

    // Pages in document order: the page tree from the catalog's /Pages down its /Kids, a page
    // without a MediaBox taking its nearest ancestor's. Without a usable tree, the page objects in
    // file order.
    private fun pageSizes(text: String): List<Pair<Int, Int>> {
        val objects = objects(text)
        val pages = ArrayList<Pair<Int, Int>>()
        objects.values.firstOrNull { CATALOG.containsMatchIn(it) }
            ?.let { PAGES.find(it) }
            ?.let { collectPages(objects, key(it), null, pages, 0) }
        if (pages.isNotEmpty()) return pages
        val anyBox = MEDIA_BOX.find(text)?.let { box(it) } ?: LETTER
        return objects.values.filter { isPage(it) }.map { page -> MEDIA_BOX.find(page)?.let { box(it) } ?: anyBox }
    }

    private fun collectPages(
        objects: Map<String, String>,
        key: String,
        inherited: Pair<Int, Int>?,
        pages: MutableList<Pair<Int, Int>>,
        depth: Int,
    ) {
        val node = objects[key] ?: return
        if (depth > MAX_TREE_DEPTH) return
        val size = MEDIA_BOX.find(node)?.let { box(it) } ?: inherited
        val kids = KIDS.find(node)
        if (kids == null) {
            if (isPage(node)) pages.add(size ?: LETTER)
            return
        }
        REFERENCE.findAll(kids.groupValues[1]).forEach { collectPages(objects, key(it), size, pages, depth + 1) }
    }

    // The body of every "n g obj ... endobj" by "n g"; a later definition replaces an earlier one.
    private fun objects(text: String): Map<String, String> {
        val objects = LinkedHashMap<String, String>()
        for (start in OBJECT_START.findAll(text)) {
            val bodyStart = start.range.last + 1
            val end = text.indexOf("endobj", bodyStart)
            if (end < 0) break
            objects[key(start)] = text.substring(bodyStart, end)
        }
        return objects
    }

    private fun key(reference: MatchResult) = "${reference.groupValues[1]} ${reference.groupValues[2]}"

    private fun isPage(body: String) = PAGE_TYPE.containsMatchIn(body) && !KIDS.containsMatchIn(body)

    private fun box(match: MatchResult): Pair<Int, Int> {
        val (x0, y0, x1, y1) = match.destructured
        return abs(x1.toFloat() - x0.toFloat()).roundToInt() to abs(y1.toFloat() - y0.toFloat()).roundToInt()
    }

    private companion object {
        // US Letter, in points, for a page whose size is given nowhere.
        val LETTER = 612 to 792
        private const val NUMBER = "(-?[0-9]*\\.?[0-9]+)"
        const val MAX_TREE_DEPTH = 32
        val OBJECT_START = Regex("(?<![0-9])([0-9]+)\\s+([0-9]+)\\s+obj\\b")
        val REFERENCE = Regex("([0-9]+)\\s+([0-9]+)\\s+R\\b")
        val CATALOG = Regex("/Type\\s*/Catalog\\b")
        val PAGES = Regex("/Pages\\s+([0-9]+)\\s+([0-9]+)\\s+R\\b")
        val KIDS = Regex("/Kids\\s*\\[([^\\]]*)]")
        val PAGE_TYPE = Regex("/Type\\s*/Page(?![A-Za-z])")
        val MEDIA_BOX = Regex("/MediaBox\\s*\\[\\s*$NUMBER\\s+$NUMBER\\s+$NUMBER\\s+$NUMBER\\s*]")
    }
}
