// Stand-in for the Zendesk SDK core (support-desk service, not served here): it keeps the settings and the identity it is given.
package zendesk.core

import android.content.Context

enum class Zendesk {
    INSTANCE;

    var url: String? = null
        private set
    var appId: String? = null
        private set
    var clientId: String? = null
        private set
    private var identity: AnonymousIdentity? = null

    fun init(context: Context, url: String, appId: String, clientId: String) {
        this.url = url
        this.appId = appId
        this.clientId = clientId
    }

    fun setIdentity(identity: AnonymousIdentity) {
        this.identity = identity
    }
}

class AnonymousIdentity
