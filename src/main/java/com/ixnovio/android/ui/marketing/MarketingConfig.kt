/*
 * Holds the text, image URL, action link, button label and text alignment of one marketing message
 * as mutable nullable strings; toString prints every field by name.
 */
package com.ixnovio.android.ui.marketing

class MarketingConfig(
    var marketing_title: String?,
    var marketing_body: String?,
    var image_url: String?,
    var action_url: String?,
    var action_text: String?,
    var text_align: String?,
) {
    override fun toString(): String {
        return "MarketingConfig(marketing_title=" + marketing_title + ", marketing_body=" + marketing_body +
            ", image_url=" + image_url + ", action_url=" + action_url + ", action_text=" + action_text +
            ", text_align=" + text_align + ")"
    }
}
