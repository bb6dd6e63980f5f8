/*
 * Five message kinds, starting with NONE at ordinal zero.
 */
package com.ats.hospital.presenter.models

import java.io.Serializable

enum class MessageType : Serializable {
    NONE,SUCCESS, ERROR, APPT, INFO
}
