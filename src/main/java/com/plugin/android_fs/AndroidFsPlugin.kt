/*
 * Plugin entry point: invokeId hands each call to invokeIdCommand on the shared Api coroutine
 * scope.
 */
package com.plugin.android_fs

import android.app.Activity
import app.tauri.plugin.Invoke
import app.tauri.plugin.Plugin
import kotlinx.coroutines.launch
import v1.Api
import v1.invokeIdCommand

class AndroidFsPlugin(val activity: Activity) : Plugin(activity) {
    fun invokeId(invoke: Invoke) {
        // Returns at once; the answer reaches invoke later.
        Api.scope.launch { invokeIdCommand(invoke, this@AndroidFsPlugin) }
    }
}
