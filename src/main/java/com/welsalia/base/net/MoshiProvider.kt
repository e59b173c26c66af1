package com.welsalia.base.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The Moshi that reads and writes the app's Kotlin beans. */
object MoshiProvider {
    fun provide(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
