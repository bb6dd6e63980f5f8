// Stand-in for the download library `zlc.season.rxdownload4` (not served here): the progress that
// String.download() emits. Written from this app's callers.
package zlc.season.rxdownload4

/** [downloadSize] bytes written so far of [totalSize] (-1 when the server does not say). */
data class Progress(val downloadSize: Long, val totalSize: Long)
