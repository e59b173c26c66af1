/*
 * Offers a static helper that always throws NullPointerException, ignoring its argument.
 */
package app.stub

class UnsupportedStub {
    companion object {
        @JvmStatic
        fun throwNotImplemented(stub: UnsupportedStub) {
            throw NullPointerException()
        }
    }
}
