// Stand-in for the download library `zlc.season.rxdownload4` (not served here): where a URL's
// download is saved. Written from this app's callers. Files go to the "downloads" folder of the
// process's temporary directory (java.io.tmpdir, which Android sets to the app's cache folder),
// named after the URL's last path segment with a hash of the whole URL before its extension
// ("https://host/a/report.pdf?id=1" -> "report-<hash>.pdf"), so one URL always maps to one file
// and different URLs to different files.
package zlc.season.rxdownload4

import java.io.File
import java.net.URI

internal object DownloadFiles {

    fun fileFor(url: String): File {
        val path = try {
            URI(url).path
        } catch (e: Exception) {
            null
        }
        val segment = path.orEmpty().substringAfterLast('/').replace(UNSAFE, "_").ifEmpty { "download" }
        val hash = Integer.toHexString(url.hashCode())
        val name = if (segment.lastIndexOf('.') > 0) {
            "${segment.substringBeforeLast('.')}-$hash.${segment.substringAfterLast('.')}"
        } else {
            "$segment-$hash"
        }
        return File(File(System.getProperty("java.io.tmpdir") ?: ".", "downloads"), name)
    }

    private val UNSAFE = Regex("[^A-Za-z0-9._-]")
}
