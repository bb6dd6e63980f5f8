// Stand-in for the permissions-as-Flow library `com.innfinity.permissionflow.lib` (not served
// here). Written from this app's callers, which use both `fragment.requestPermissions(perms...)`
// and `requestPermissions(fragment, perms...)` and collect one list of Permission.
// Behaviour: the permissions not yet granted (ContextCompat.checkSelfPermission) are requested
// through the fragment's activity (its ActivityResultRegistry, RequestMultiplePermissions); once
// the user answers, or at once when nothing is missing or the fragment has no activity, the Flow
// emits the grant state of every requested permission and completes.
package com.innfinity.permissionflow.lib

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun Fragment.requestPermissions(vararg permissionsToRequest: String): Flow<List<Permission>> =
    permissionFlow(this, permissionsToRequest.distinct())

@JvmName("requestPermissionsOf")
fun requestPermissions(fragment: Fragment, vararg permissionsToRequest: String): Flow<List<Permission>> =
    permissionFlow(fragment, permissionsToRequest.distinct())

private val nextRequest = AtomicInteger()

private fun permissionFlow(fragment: Fragment, permissions: List<String>): Flow<List<Permission>> = callbackFlow {
    val activity = fragment.activity
    val missing = if (activity == null) emptyList() else permissions.filterNot { isGranted(activity, it) }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    if (activity == null || missing.isEmpty()) {
        send(states(activity, permissions, emptyMap()))
        close()
    } else {
        launcher = activity.activityResultRegistry.register(
            "permission-flow-${nextRequest.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { answers ->
            trySend(states(activity, permissions, answers))
            close()
        }
        launcher.launch(missing.toTypedArray())
    }
    awaitClose { launcher?.unregister() }
}

private fun isGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

// A permission counts as granted when the user just granted it or the system reports it granted.
// Without an activity nothing can be checked, so nothing counts as granted.
private fun states(activity: Activity?, permissions: List<String>, answers: Map<String, Boolean>): List<Permission> =
    permissions.map { permission ->
        val granted = activity != null && (answers[permission] == true || isGranted(activity, permission))
        Permission(
            permission = permission,
            isGranted = granted,
            shouldShowRational = activity != null && !granted &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission),
        )
    }
