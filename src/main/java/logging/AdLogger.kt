package logging

import timber.log.Timber

/** The app's log: debug lines and errors through Timber. */
object AdLogger {

    @JvmStatic
    fun log(msg: String) {
        Timber.d(msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Timber.e(msg)
    }

    @JvmStatic
    fun e(t: Throwable) {
        Timber.e(t)
    }
}
