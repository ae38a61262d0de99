// Stand-in for the Zendesk Support SDK (support-desk service, not served here): it keeps the core it is given.
package zendesk.support

import zendesk.core.Zendesk

enum class Support {
    INSTANCE;

    var zendesk: Zendesk? = null
        private set

    fun init(zendesk: Zendesk) {
        this.zendesk = zendesk
    }
}
