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
            // Runs after the callback; if the callback throws, this is skipped and the exception
            // is swallowed.
            this.defaultHandler?.uncaughtException(t, e)
        } catch (ignore: Exception) {

        }
    }
}
