/*
 * Wrappers around android.util.Log that share one fixed tag, except the two-argument error, which
 * takes its tag from the caller.
 */
package com.ats.hospital.utils

import android.util.Log

object LoggerHelper {

    /**
     * Since this is false, every method below does nothing, and a null message never reaches the
     * !! assertion.
     */
    private const val DEBUG_EANBLED = false

    fun info(msg: String?){
        if (DEBUG_EANBLED){
            Log.i("SPECIALITY_HOSPITAL", msg!!)
        }
    }

    fun error(msg: String?){
        if (DEBUG_EANBLED){
            Log.e("SPECIALITY_HOSPITAL", msg!!)
        }
    }

    /**
     * The key is passed straight through as the log tag.
     */
    fun error(key: String?, msg: String?){
        if (DEBUG_EANBLED){
            Log.e(key, msg!!)
        }
    }

    fun verbose(msg: String?){
        if (DEBUG_EANBLED){
            Log.v("SPECIALITY_HOSPITAL", msg!!)
        }
    }

    fun debug(msg: String?){
        if (DEBUG_EANBLED){
            Log.d("SPECIALITY_HOSPITAL", msg!!)
        }
    }

    fun warning(msg: String?){
        if (DEBUG_EANBLED){
            Log.w("SPECIALITY_HOSPITAL", msg!!)
        }
    }


}
