/*
 * Marker interface with no members, implemented by InitializeEvent here.
 */
package com.rallatix.player

interface Initializing
