package com.ats.hospital.presenter.models

/**
 * One row of the side menu: its text, its icon and the entry it opens.
 */
data class SideMenuItem(
    val title: String,
    val icon: Int,
    val type: SideMenu
)
