// Stand-in for the download library's `zlc.season.rxdownload4.manager` (not served here). Written
// from this app's callers: `url.manager()` gives the download task of a URL and `file()` the file
// its download is (or will be) saved to, the same file String.download() writes.
package zlc.season.rxdownload4.manager

import java.io.File
import zlc.season.rxdownload4.DownloadFiles

class TaskManager internal constructor(val url: String)

fun String.manager(): TaskManager = TaskManager(this)

fun TaskManager.file(): File = DownloadFiles.fileFor(url)
