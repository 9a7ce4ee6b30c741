/*
 * Builds a Handler whose messages are asynchronous where the platform allows it, and on first
 * access hands one for the main Looper to c_2. Any exception thrown there is discarded.
 */
package na

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object e_2 {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching catches whatever the reflection or c_2 throws, so initialising the object
        // does not fail because of it.
        val result = runCatching {
            c_2(
                a(
                    Looper.getMainLooper()
                )
            )
        }
        result.getOrNull()
    }

    @JvmStatic
    fun a(looper: Looper): Handler {
        // On API 28 and up, createAsync is looked up by reflection and invoked as a static method,
        // so the receiver is null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor
                Handler(looper)
            }
        }
    }
}
