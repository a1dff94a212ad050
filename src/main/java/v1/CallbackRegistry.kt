/*
 * Runs registered callbacks one at a time, in the order their keys were first queued, on a
 * coroutine launched in the given scope. Registering stores the callback under a mutex and queues
 * its key on an unbounded channel. The loop later takes the callback out under the same mutex, so
 * a callback removed or cleared before its turn is skipped.
 */
package v1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CallbackRegistry(scope: CoroutineScope) {
    private val mutex = Mutex()
    private val callbacks = HashMap<Pair<Int, EventType>, () -> Unit>()
    private val channel = Channel<Pair<Int, EventType>>(capacity = Channel.UNLIMITED)

    init {
        scope.launch {
            for (key in channel) {
                try {
                    val callback = mutex.withLock {
                        val callback = callbacks.remove(key)
                        // A pending ProgressFinish callback for the same id is run in place of the
                        // Progress one, which is dropped; when the ProgressFinish key comes up
                        // later it finds nothing and is skipped.
                        if (callback != null && key.second == EventType.Progress) {
                            callbacks.remove(
                                key.first to EventType.ProgressFinish
                            ) ?: callback
                        } else {
                            callback
                        }
                    } ?: continue

                    callback()
                } catch (e: Exception) {
                    // A failing callback must not stop the dispatch loop
                }

                // Pause briefly before handling the next event
                delay(100)
            }
        }
    }

    /**
     * If callbacks with the same key are registered, the previous one will be overwritten and not called.
     */
    suspend fun registerCallback(
        id: Int,
        event: EventType,
        callback: () -> Unit
    ) {
        mutex.withLock {
            val prev = callbacks.put(id to event, callback)
            // A replaced key is not queued again, so the new callback runs at the earlier key's
            // place in the queue.
            if (prev == null) {
                channel.send(id to event)
            }
        }
    }

    suspend fun removeCallbacks(id: Int) {
        mutex.withLock {
            EventType.values().forEach {
                callbacks.remove(id to it)
            }
        }
    }

    suspend fun clearCallbacks() {
        mutex.withLock {
            callbacks.clear()
        }
    }
}

enum class EventType {
    Progress,
    ProgressFinish
}
