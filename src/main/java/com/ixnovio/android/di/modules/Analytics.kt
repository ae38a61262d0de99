/*
 * Helpers that pack analytics parameters into a Bundle and send events to the FirebaseAnalytics
 * instance held by CitizenApplication.INSTANCE.
 */
package com.ixnovio.android.di.modules

import android.os.Bundle

import com.ixnovio.android.CitizenApplication
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics {

    companion object {

        fun paramsBuild(category: String, value: String): Bundle {
            return android.os.Bundle().apply {
                // category goes under ITEM_NAME, and value goes under CONTENT_TYPE.
                putString(FirebaseAnalytics.Param.ITEM_NAME, category)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, value)
            }
        }

        /**
         * Pairs keys and values by index: extra values are ignored, and a shorter value list
         * throws IndexOutOfBoundsException.
         */
        fun paramsBuildSalesForce(category: List<String>, value: List<String>): Bundle {
            return android.os.Bundle().apply {
                for ((index, key) in category.withIndex()) {
                    putString(key, value[index])
                }
            }
        }

        fun logEvent(event: String, params: Bundle?) {
            CitizenApplication.INSTANCE.firebaseAnalytics.logEvent(event, params)
        }
        fun logEventSalesForce(eventUid: String, eventAttributes: Bundle?) {
        }
    }
}
