/*
 * Wraps an image-upload reply; BaseResponse holds the shared fields, and result nests the returned
 * image name.
 */
package com.ats.hospital.domain.model.support

import com.ats.hospital.domain.model.BaseResponse
import com.google.gson.annotations.SerializedName

data class UploadImageResponse2 constructor(
    @SerializedName("result") val result:ImageNameResponse
): BaseResponse(){
    /**
     * Matches the JSON object found under the result key.
     */
    class ImageNameResponse(
        @SerializedName("imageName") val imageName : String
    )
}
