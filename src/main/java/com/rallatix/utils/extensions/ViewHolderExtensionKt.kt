/*
 * Resolves strings, plurals, colours and drawables through the ViewHolder's itemView context, so
 * binding code needs no separate Context to be passed in.
 */
package com.rallatix.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.utils.StyleHelpers

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int): String = this.itemView.context.getString(resId)

fun RecyclerView.ViewHolder.getString(@StringRes resId: Int, vararg args: Any): String = this.itemView.context.getString(resId, *args)

fun RecyclerView.ViewHolder.getStrings(@ArrayRes resId: Int): Array<String> = this.itemView.context.resources.getStringArray(resId)

/**
 * The quantity only selects the plural form; no format arguments are passed, so placeholders in
 * the string stay as written.
 */
fun RecyclerView.ViewHolder.getPlural(@PluralsRes resId: Int, quantity: Int): String = this.itemView.context.resources.getQuantityString(resId, quantity)

fun RecyclerView.ViewHolder.getColor(@ColorRes resId: Int) = ContextCompat.getColor(this.itemView.context, resId)

/**
 * Theme attribute lookup is delegated to StyleHelpers with the item view's context.
 */
fun RecyclerView.ViewHolder.getColorFromTheme(@AttrRes resId: Int): Int {
    return StyleHelpers.getColorFromTheme(this.itemView.context, resId)
}

fun RecyclerView.ViewHolder.getColorResFromTheme(@AttrRes resId: Int) = StyleHelpers.getColorResFromTheme(this.itemView.context, resId)

/**
 * A resource id of 0 returns null without asking ContextCompat.
 */
fun RecyclerView.ViewHolder.getDrawable(@DrawableRes resId: Int): Drawable? {
    return if (resId == 0) null else ContextCompat.getDrawable(this.itemView.context, resId)
}

/**
 * Returns the item view's context directly; no lookup or check is done.
 */
fun RecyclerView.ViewHolder.requireContext(): Context {
    return this.itemView.context
}
