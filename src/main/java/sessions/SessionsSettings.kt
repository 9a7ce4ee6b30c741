/*
 * Builds two settings sources from a FirebaseApp at construction time and lets a() pick a
 * sampling-style rate from them in a fixed order of preference. settingsCache is built from the
 * application context. settingsClient combines a background dispatcher, the installations API, an
 * installations object, a fetcher that runs on the blocking dispatcher, and a settings DataStore.
 * updateSettings refreshes both sources one after the other. The companion defines that DataStore
 * on Context, with a handler that logs corrupted data and supplies a replacement value.
 */
package sessions

import android.content.Context
import android.util.Log

import n9.s_2
import n9.t_2
import n9.y_2

import com.google.firebase.FirebaseApp

import x0.CorruptionException

class SessionsSettings(
    firebaseApp: FirebaseApp,
    blockingDispatcher: w9.f_2,
    backgroundDispatcher: w9.f_2,
    firebaseInstallationsApi: g9.f_2,
) {
    /**
     * Holds settingsCache; a() consults it first, and updateSettings updates it first.
     */
    private val a_5: p9.j_2
    /**
     * Holds settingsClient; it is the second source in a() and the second update.
     */
    private val b: p9.j_2

    init {
        val appContext: Context = firebaseApp.applicationContext

        // The same installations object goes to both the fetcher and the client.
        val firebaseInstallations: n9.b_2 =
            y_2.a(firebaseApp)

        val settingsCache = p9.b_2(appContext)

        val settingsFetcher =
            p9.f_2(
                firebaseInstallations,
                blockingDispatcher,
            )

        val dataStore = appContext.settingsStore

        val settingsClient =
            p9.d_2(
                backgroundDispatcher,
                firebaseInstallationsApi,
                firebaseInstallations,
                settingsFetcher,
                dataStore,
            )

        a_5 = settingsCache
        b = settingsClient
    }

    /** Rate from the local settings, else from the remote ones, if within [0, 1]; else 1.0. */
    fun a(): Double {
        // Example: a first-source value of 1.5 is out of range and skipped; a second-source value
        // of 0.2 then gives 0.2. If both are null or NaN, the comparisons fail and the result is
        // 1.0.
        val runtimeRate: Number? = a_5.b()
        if (runtimeRate != null && runtimeRate.toDouble() >= 0.0 && runtimeRate.toDouble() <= 1.0) {
            return runtimeRate.toDouble()
        }
        val remoteRate: Number? = b.b()
        if (remoteRate != null && remoteRate.toDouble() >= 0.0 && remoteRate.toDouble() <= 1.0) {
            return remoteRate.toDouble()
        }
        return 1.0
    }

    /** Updates the local settings, then the remote ones. */
    suspend fun updateSettings() {
        // Runs one after the other inside the coroutine: b.c() starts only after a_5.c() returns,
        // and if the first throws, the second is skipped.
        a_5.c()
        b.c()
    }

    private object CorruptionHandler : (CorruptionException) -> a1.a_2 {
        /**
         * Logs a warning with the exception attached, then returns a new a1.a_2(true, 1) on every
         * call.
         */
        override fun invoke(ex: CorruptionException): a1.a_2 {
            Log.w(
                "SessionsSettings",
                "CorruptionException in settings DataStore in " + s_2.b() +
                        ".",
                ex,
            )
            return a1.a_2(true, 1)
        }
    }

    companion object {
        // Settings DataStore on the Context; corrupted data is replaced with the handler's result.
        val Context.settingsStore by
        n7.d_2.j(
            t_2.b,
            y0.a_2(
                CorruptionHandler,
            ),
        )
    }
}
