/*
 * Drives invokeId end to end on the real Api scope, putting callback output and the invoke's
 * answer into one queue so their order can be checked.
 */
package v1

import android.app.Activity
import app.tauri.plugin.Invoke
import com.plugin.android_fs.AndroidFsPlugin
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class InvokeIdCommandTest {
    @Test(timeout = 5000)
    fun invokeIdDropsThePendingCallbacksOfTheIdOnly() = runBlocking {
        val plugin = AndroidFsPlugin(Activity())
        val seen = LinkedBlockingQueue<String>()
        val hold = CountDownLatch(1)
        with(Api.handler.registry) {
            // While this waits on the latch, ids 1 and 2 are expected to still be pending when
            // invokeId runs.
            registerCallback(0, EventType.Progress) { hold.await() }
            registerCallback(1, EventType.Progress) { seen.put("1") }
            registerCallback(1, EventType.ProgressFinish) { seen.put("1") }
            registerCallback(2, EventType.Progress) { seen.put("2") }
        }
        plugin.invokeId(Invoke("""{"id":1}""", seen::put))
        assertEquals("resolved", seen.take())
        hold.countDown()
        // Getting "2" next shows that id 1's callbacks were dropped.
        assertEquals("2", seen.take())
        plugin.invokeId(Invoke("{}", seen::put))
        assertEquals("rejected: Empty id", seen.take())
    }
}
