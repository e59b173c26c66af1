/*
 * Carries a message text, built here from a Retrofit HTTP error.
 */
package app.response

import retrofit2.HttpException

data class ResponseExceptionEvent(val msg: String) {
    companion object {
        /**
         * Joins the raw response line and the error body with a newline; a null response appends
         * the text null.
         */
        fun fromHttpException(e: HttpException) =
            ResponseExceptionEvent(
                StringBuilder()
                    .append(e.response()?.raw())
                    .append('\n')
                    .append(e.response()?.errorBody()?.string())
                    .toString()
            )
    }
}
