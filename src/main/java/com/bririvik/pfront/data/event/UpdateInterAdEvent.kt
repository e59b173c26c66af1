/*
 * Holds one index; as a plain class, two instances compare by identity.
 */
package com.bririvik.pfront.data.event

class UpdateInterAdEvent(val index: Int)
