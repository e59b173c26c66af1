package app.crash

class CrashHandler : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var callback: ((Throwable) -> Unit)? = null

    fun install(handler: ((Throwable) -> Unit)?) {
        this.callback = handler
        // The previous default handler is captured before replacing it so crashes can still be
        // passed on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            this.callback?.invoke(e)
        } catch (ignore: Exception) {

        }
        // Runs after the callback, even when the callback throws, so the crash is still passed on.
        this.defaultHandler?.uncaughtException(t, e)
    }
}
