/*
 * Holds the process-wide coroutine scope and a handler built around a CallbackRegistry given that
 * same scope.
 */
package v1

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object Api {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope for later ones.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val handler = Handler(CallbackRegistry(scope))

    class Handler(val registry: CallbackRegistry) {
        suspend fun execute(id: Int, activity: Activity) {
            registry.removeCallbacks(id)
        }
    }
}
