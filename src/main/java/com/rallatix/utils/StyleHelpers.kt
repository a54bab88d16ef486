package com.rallatix.utils

import android.content.Context
import android.util.TypedValue

object StyleHelpers {
    /**
     * Returns the raw data of the resolved attribute, references followed; stays 0 if the theme
     * lacks it.
     */
    fun getColorFromTheme(context : Context, colorAttr : Int) : Int{
        val typedArray = TypedValue()
        context.theme.resolveAttribute(colorAttr, typedArray, true)
        return typedArray.data
    }

    /**
     * Returns the resource id behind the attribute, or 0 when it resolves to a literal value.
     */
    fun getColorResFromTheme(context : Context, colorAttr : Int) : Int{
        val typedArray = TypedValue()
        context.theme.resolveAttribute(colorAttr, typedArray, true)
        return typedArray.resourceId
    }

    fun getStyleRes(context: Context, textStyle: Int): Int {
        val typedArray = TypedValue()
        context.theme.resolveAttribute(textStyle, typedArray, true)
        return typedArray.resourceId
    }
    fun getDimenRes(context: Context, textStyle: Int): Int {
        val typedArray = TypedValue()
        context.theme.resolveAttribute(textStyle, typedArray, true)
        return typedArray.resourceId
    }
}
