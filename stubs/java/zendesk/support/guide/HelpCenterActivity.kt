// Stand-in for the Zendesk Support SDK's help centre screen (support-desk service, not served here): a plain
// screen that shows the help centre address Zendesk was set up with.
package zendesk.support.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import zendesk.core.Zendesk

class HelpCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = Zendesk.INSTANCE.url })
    }

    class Builder {
        fun show(context: Context) = context.startActivity(Intent(context, HelpCenterActivity::class.java))
    }

    companion object {
        fun builder() = Builder()
    }
}
