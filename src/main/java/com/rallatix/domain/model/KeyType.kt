/*
 * Lists the four key types other code can branch on.
 */
package com.rallatix.domain.model

enum class KeyType {
    UP, DOWN, MENU, BACK
}
