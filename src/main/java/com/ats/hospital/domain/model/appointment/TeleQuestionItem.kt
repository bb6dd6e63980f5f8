/*
 * The reply's upper-case keys map one to one; either property stays null when absent.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class TeleQuestionItem(
    @SerializedName("QUESTION_ID") val QUESTIONID: Int? = null,
    @SerializedName("QUESTION_TEXT") val QUESTIONTEXT: String? = null
)
