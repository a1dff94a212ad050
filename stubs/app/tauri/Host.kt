// Stand-in for the Tauri host: sends each input line to invokeId and prints the answer.
package app.tauri

import android.app.Activity
import app.tauri.plugin.Invoke
import com.plugin.android_fs.AndroidFsPlugin
import java.util.concurrent.SynchronousQueue

fun main() {
    val plugin = AndroidFsPlugin(Activity())
    val answers = SynchronousQueue<String>()
    generateSequence(::readLine).forEach {
        plugin.invokeId(Invoke(it, answers::put))
        println(answers.take())
    }
}
