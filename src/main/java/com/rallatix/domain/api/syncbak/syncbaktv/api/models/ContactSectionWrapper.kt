/*
 * Wraps all contact sections as a single displayable adapter item.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import com.rallatix.utils.adapter.model.DisplayableItem

data class ContactSectionWrapper(
    val contactSections: List<ContactSection>
) : DisplayableItem
