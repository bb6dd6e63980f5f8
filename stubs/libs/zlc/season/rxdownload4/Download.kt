// Stand-in for the download library `zlc.season.rxdownload4` (not served here). Written from this
// app's callers: `url.download()` downloads the URL with HttpURLConnection on Schedulers.io(),
// emitting a Progress after each block written, and completes when the whole body is saved to the
// file that `url.manager().file()` names (see DownloadFiles). The body goes to a ".part" file
// first and is renamed at the end, so that file exists only once complete. A response other than
// 2xx, or any I/O failure, ends the Flowable with an IOException.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

fun String.download(): Flowable<Progress> {
    val url = this
    return Flowable.create<Progress>({ emitter ->
        val target = DownloadFiles.fileFor(url)
        val part = File(target.parentFile, target.name + ".part")
        var connection: HttpURLConnection? = null
        try {
            target.parentFile?.mkdirs()
            connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = true
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code for $url")
            val total = connection.contentLengthLong
            var written = 0L
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (!emitter.isCancelled) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        emitter.onNext(Progress(written, total))
                    }
                }
            }
            if (emitter.isCancelled) {
                part.delete()
                return@create
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw IOException("Cannot save $target")
            }
            emitter.onComplete()
        } catch (e: Exception) {
            part.delete()
            emitter.tryOnError(e)
        } finally {
            connection?.disconnect()
        }
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
}

private const val BUFFER_SIZE = 8 * 1024
private const val TIMEOUT_MILLIS = 30_000
