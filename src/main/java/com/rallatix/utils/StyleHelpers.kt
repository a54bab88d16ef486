/*
 * Resolves theme attributes, following references, and returns either the resolved value or the
 * resource id.
 */
package com.rallatix.utils

import android.content.Context
import android.util.TypedValue

object StyleHelpers {
    fun getColorFromTheme(context : Context, colorAttr : Int) : Int{
        val typedValue = TypedValue()
        context.theme.resolveAttribute(colorAttr, typedValue, true)
        // When the attribute is missing, the fresh TypedValue keeps its zero fields, so 0 is
        // returned; the same applies to the other methods.
        return typedValue.data
    }

    /**
     * Returns the referenced resource id rather than the color value.
     */
    fun getColorResFromTheme(context : Context, colorAttr : Int) : Int{
        val typedValue = TypedValue()
        context.theme.resolveAttribute(colorAttr, typedValue, true)
        return typedValue.resourceId
    }

    fun getStyleRes(context: Context, textStyle: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(textStyle, typedValue, true)
        return typedValue.resourceId
    }
    fun getDimenRes(context: Context, dimenAttr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(dimenAttr, typedValue, true)
        return typedValue.resourceId
    }
}
