// Stand-in for the permissions-as-Flow library `com.innfinity.permissionflow.lib` (not served
// here): the grant state of one runtime permission, as its Flow emits it. Written from this app's
// callers, which read `isGranted`.
package com.innfinity.permissionflow.lib

data class Permission(
    val permission: String,
    val isGranted: Boolean,
    val shouldShowRational: Boolean = false,
)
