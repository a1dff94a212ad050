/*
 * Checks under virtual time which registered callbacks run, in what order and when, and that
 * clearing drops them.
 */
package v1

import kotlinx.coroutines.delay
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import v1.EventType.Progress
import v1.EventType.ProgressFinish

class CallbackRegistryTest {
    private val ran = mutableListOf<String>()

    @Test
    fun runsTheLatestCallbackOfEachKeyInTurn100MsApart() = runTest {
        // backgroundScope lets the registry's pending work be cancelled when the test ends.
        with(CallbackRegistry(backgroundScope)) {
            registerCallback(1, Progress) { ran += "old" }
            registerCallback(1, Progress) { ran += "1 at $currentTime" }
            registerCallback(2, Progress) { throw Exception() }
            registerCallback(3, Progress) { ran += "progress" }
            registerCallback(3, ProgressFinish) { ran += "finish at $currentTime" }
        }
        delay(1000)
        // The test expects id 1 to keep only its newer callback and id 3 only its ProgressFinish
        // one. Id 2's throw takes the 100 ms slot without stopping the rest, so id 3 runs at 200.
        assertEquals(listOf("1 at 0", "finish at 200"), ran)
    }

    @Test
    fun clearDropsAllPendingCallbacks() = runTest {
        with(CallbackRegistry(backgroundScope)) {
            registerCallback(1, Progress) { ran += "1" }
            registerCallback(2, ProgressFinish) { ran += "2" }
            clearCallbacks()
        }
        delay(1000)
        assertEquals(listOf<String>(), ran)
    }
}
