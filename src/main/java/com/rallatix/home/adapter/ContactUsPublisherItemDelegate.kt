/*
 * Renders contact sections in a single RecyclerView row. isForViewType claims
 * ContactSectionWrapper items, createViewHolder inflates ItemContactUsBinding, and the
 * two-argument bind hands the wrapper to the holder. The holder walks the sections and fills one
 * of three label and body text view pairs, chosen by section name. The payload bind and unbind
 * only defer to the ItemDelegate defaults.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.databinding.ItemContactUsBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContactSection
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContactSectionWrapper
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

class ContactUsPublisherItemDelegate() : ItemDelegate {

    override fun bind(item: DisplayableItem, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        super.bind(item, holder, payload)
    }

    override fun unbind(holder: RecyclerView.ViewHolder) {
        super.unbind(holder)
    }

    /**
     * Any ContactSectionWrapper is claimed, so this delegate serves every such item whatever
     * sections it holds.
     */
    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is ContactSectionWrapper
    }

    override fun createViewHolder(
        inflate: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemContactUsBinding.inflate(inflate, parent, false)
        return ContactUsItemViewHolder(binding)
    }

    override fun bind(
        item: DisplayableItem,
        holder: RecyclerView.ViewHolder
    ) {
        super.bind(item, holder)
        // Both casts rely on isForViewType having matched this item and on createViewHolder having
        // built the holder.
        val viewHolder = holder as ContactUsItemViewHolder
        viewHolder.bind(item as ContactSectionWrapper)
    }

    inner class ContactUsItemViewHolder(val binding: ItemContactUsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContactSectionWrapper) {

            // Sections are matched by exact name, and each branch writes a fixed pair of text
            // views, so a later section in the same branch replaces an earlier one's text.
            val data: List<ContactSection> = item.contactSections
            data.forEach {

                if (it.name == "Contact the Station") {
                    var contactsText = ""
                    // Each contact becomes "name: url", or "name: email" when url is null or
                    // empty, joined by newlines with none trailing; for example, A with url x and
                    // B with only email e give "A: x\nB: e".
                    it.contacts.forEachIndexed { index, contactData ->
                        var value = contactData.name + ": " + if (contactData.url.isNullOrEmpty()) contactData.email else contactData.url
                        contactsText += value
                        if (index != it.contacts.lastIndex) {
                            contactsText = "$contactsText\n"
                        }
                    }

                    binding.textView1.text = it.name
                    binding.textView1.visibility = View.VISIBLE
                    binding.textView2.visibility = View.VISIBLE
                    binding.textView2.text = contactsText

                } else if (it.name == "Technical Support") {
                    binding.textView7.text = it.name
                    binding.textView7.visibility = View.VISIBLE
                    binding.textView8.visibility = View.VISIBLE
                    // Technical Support ignores its own contacts and shows a fixed string resource
                    // instead.
                    binding.textView8.text = binding.root.context.getString(R.string.contact_us_email)

                } else {

                    var contactsText = ""
                    it.contacts.forEachIndexed { index, contactData ->
                        var value =
                            contactData.name + ": " + if (contactData.url.isNullOrEmpty()) contactData.email else contactData.url

                        contactsText += value
                        if (index != it.contacts.lastIndex) {
                            contactsText = "$contactsText\n"
                        }
                    }
                    binding.textView9.text = it.name
                    binding.textView9.visibility = View.VISIBLE
                    binding.textView10.visibility = View.VISIBLE
                    binding.textView10.text = contactsText
                }
            }
        }
    }
}
