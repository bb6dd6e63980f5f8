/*
 * Builds a file-viewer URL for a doctor's image path, or returns an empty string when the path is
 * null or empty.
 */
package com.ats.hospital.utils

object GeneralUtils {

    fun getDoctorImage(doctorCode: String?, doctorImage: String?): String{
        return if (doctorImage != null && doctorImage.isNotEmpty()){
            val url = "https://app.clinic.example/carewaremob/FileViewerServlet?filePath=$doctorImage"
                    .replace("\\\\u003d\\\\", "")
            url
        }else
            ""
    }

}
