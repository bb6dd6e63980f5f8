package com.ats.hospital.presenter.models

/**
 * A card brand and the pattern a card number of that brand matches.
 */
data class CardModel(
    val brandName: String,
    val regExp: String
)
