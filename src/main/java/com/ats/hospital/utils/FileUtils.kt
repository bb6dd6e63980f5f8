package com.ats.hospital.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

object FileUtils {

    /**
     * A File with the content behind the uri, for sending as a multipart part. A file uri is used
     * as it is; any other uri (gallery, camera, document picker) is copied into the cache folder
     * under its display name, replacing an earlier copy of the same name. Throws when the content
     * cannot be read.
     */
    fun from(context: Context, uri: Uri): File {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path ?: throw FileNotFoundException(uri.toString()))
        }
        val file = File(context.cacheDir, displayName(context, uri))
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source ->
            file.outputStream().use { target -> source.copyTo(target) }
        }
        return file
    }

    private fun displayName(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(0)?.substringAfterLast('/')?.let { name -> if (name.isNotBlank() && name != "." && name != "..") return name }
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: "attachment"
    }

}
