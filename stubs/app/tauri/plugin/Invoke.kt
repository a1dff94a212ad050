// Stand-in for Tauri's Invoke: a call's JSON args and what takes its answer.
package app.tauri.plugin

import com.fasterxml.jackson.databind.ObjectMapper

class Invoke(private val args: String, private val answer: (String) -> Unit) {
    fun <T> parseArgs(cls: Class<T>): T = ObjectMapper().readValue(args, cls)

    fun resolve() = answer("resolved")

    /**
     * Message only; Tauri's reject also takes code and data.
     */
    fun reject(msg: String) = answer("rejected: $msg")
}
