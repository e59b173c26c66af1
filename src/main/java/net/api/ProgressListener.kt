package net.api

/** What a download reports: its start, its progress in percent, the saved file, or an error. */
interface ProgressListener {
    fun onStart()

    fun onProgress(progress: Int)

    /** The download has ended: [filePath] is the saved file, [fileName] its name. */
    fun onHeader(filePath: String?, fileName: String?)

    fun onError(message: String?)
}
