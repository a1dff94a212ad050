/*
 * Parses an id from the command arguments and runs the handler with it and the plugin's activity,
 * then resolves the command, or rejects it with the failure's message.
 */
package v1

import app.tauri.plugin.Invoke
import com.plugin.android_fs.AndroidFsPlugin

suspend fun invokeIdCommand(invoke: Invoke, plugin: AndroidFsPlugin) {
    try {
        val args = invoke.parseArgs(Args::class.java)
        val id = args.id ?: throw Exception("Empty id")
        Api.handler.execute(id, plugin.activity)
        invoke.resolve()
    } catch (e: Exception) {
        invoke.reject(e.message ?: "unknown error: $e")
    }
}

class Args {
    var id: Int? = null
}
