/*
 * Downloads PDF files into the app's cache directory and hands files to other apps through share
 * intents. downloadPDF fetches a URL on an IO thread, reuses a cached copy unless a retry is
 * requested, and reports the file or the error back on the main thread through a callback. The
 * share helpers turn a file into a content URI with FileProvider under one fixed authority, grant
 * read access, and start a chooser or a matching activity.
 */
package com.ats.hospital.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.FileProvider
import com.ats.hospital.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

object PDFUtils {

    fun sharePDF(activity: Activity, file: File) {
        activity.sharePdfFile(file)
    }

    /**
     * Extension on the URL string. The result lands in cacheDir/<fileName>.pdf, so fileName
     * "lab_42" gives cacheDir/lab_42.pdf. The controller receives (file, null) on success or
     * (null, throwable) on failure, on the main thread. Disposing the returned Disposable stops
     * further callbacks. Completion is only logged.
     */
    fun String.downloadPDF(
        fileName: String,
        parent: Context,
        isRetryClicked: Boolean = false,
        controller: (File?, Throwable?) -> Unit
    ): Disposable =
        Observable.create<File> {
            try {
                // A cached copy is reused unless a retry forces a fresh download
                val path = (parent.cacheDir.toString() + "${File.separatorChar}" + fileName + ".pdf")
                val file = File(path)
                if (file.exists()) {
                    if (!isRetryClicked) {
                        it.onNext(file)
                        it.onComplete()
                        return@create
                    }
                    file.delete()
                }
                Log.e(PDFUtils::class.simpleName, "downloadPDF: $this")
                val url = URL(this)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()

                // For HTTP error statuses, HttpURLConnection throws when the input stream is
                // requested, which sends control to the catch below.
                val input = connection.inputStream
                val newFile = File(parent.cacheDir, "$fileName.pdf")
                val output = FileOutputStream(newFile)

                // Copies in 4096-byte chunks. read returns -1 only at the end of the stream, and
                // count may be smaller than the buffer, so only count bytes are written each time.
                val data = ByteArray(4096)
                var count: Int
                while (input.read(data).also { count = it } != -1) {
                    output.write(data, 0, count)
                }

                output.close()
                input.close()
                connection.disconnect()

                it.onNext(newFile)
                it.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                // A download cut short leaves no partial file for the next call to reuse.
                File(parent.cacheDir, "$fileName.pdf").delete()
                it.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { file ->
                    controller(file, null)
                },
                { throwable ->
                    controller(null, throwable)
                    Log.e(PDFUtils::class.simpleName, "downloadPDF: ", throwable)
                },
                {
                    Log.i(PDFUtils::class.simpleName, "COMPLETED")
                })


    fun sendFile(context: Context, file: File) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        // getUriForFile needs the authority to match a FileProvider declared by the app and the
        // file to lie under its configured paths; otherwise it throws.
        val fileUri = FileProvider.getUriForFile(
            context,
            "ats.jo.jordanhospital.app.provider",
            file
        )
        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        sendIntent.setDataAndType(fileUri, "application/pdf")
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // When no app handles the send, nothing happens and no error reaches the caller.
        if (sendIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(sendIntent)
        }
    }

    fun shareFile(context: Context, file: File?, mimeType: String?) {
        // A null file throws NullPointerException at the !! before any intent is built.
        val uri = FileProvider.getUriForFile(
            context,
            "ats.jo.jordanhospital.app.provider",
            file!!
        )
        val intent = Intent(Intent.ACTION_SEND)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, context.getText(R.string.sharing_file))
            .setType(mimeType)

        // Unlike sendFile, no resolve check is made before starting the chooser.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.sharing_file)))
    }

    fun changeExtension(f: File, newExtension: String): File {
        // The new extension is appended to the whole current name in the same folder. For example,
        // "scan.pdf" with ".txt" gives "scan.pdf.txt", so the caller supplies the dot.
        return File(f.parent, f.name + newExtension)
    }

    private fun Activity.sharePdfFile(file: File) {
        val path = FileProvider.getUriForFile(
            this@sharePdfFile,
            "ats.jo.jordanhospital.app.provider",
            file
        )

        if (file.exists()) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(path, "application/pdf")
            intent.putExtra(Intent.EXTRA_STREAM, path)
            val chooser = Intent.createChooser(intent, getString(R.string.sharing_file))
            // Read permission is granted to every package that resolves the chooser intent, on top
            // of the flag set on the intent itself.
            val resInfoList = packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            resInfoList.forEach {
                val packageName = it.activityInfo.packageName
                LoggerHelper.error("packageName: $packageName")
                this@sharePdfFile.grantUriPermission(packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // If no activity can handle the chooser, the exception is only printed and the call
            // returns normally.
            try {
                startActivity(chooser)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        } else {
            LoggerHelper.error("File is not exist")
        }
    }
}
