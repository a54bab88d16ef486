/*
 * Holds one survey row's label and checkbox for a RecyclerView list, each looked up by id on first
 * access and then reused.
 */
package com.rallatix.settings

import android.view.View
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.rallatix.R

data class LocalConnectSurveyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val lcItemLabel: AppCompatTextView by lazy { view.findViewById<AppCompatTextView>(R.id.lcItemLabel) }
    val lcItemCheckBox: CheckBox by lazy { view.findViewById<CheckBox>(R.id.lcItemCheckBox) }
}
