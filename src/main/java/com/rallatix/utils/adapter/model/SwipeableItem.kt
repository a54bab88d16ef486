/*
 * Marker interface declaring no members; only its presence on a type matters.
 */
package com.rallatix.utils.adapter.model

interface SwipeableItem
