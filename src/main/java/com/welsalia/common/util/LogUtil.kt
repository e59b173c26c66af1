package com.welsalia.common.util

object LogUtil {
    /**
     * The device id as sent with feedback. Plain: DesEncryptor cannot encrypt (its IV is empty,
     * DES/CBC needs 8 bytes, and its key is a placeholder).
     */
    fun encode(text: String): String = text
}
