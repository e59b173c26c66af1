/*
 * Carries a single type id as an immutable data class with value equality.
 */
package com.bririvik.pfront.data.event

data class UpdateEmoteListData(val typeId: Int)
