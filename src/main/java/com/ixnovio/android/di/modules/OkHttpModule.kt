/*
 * Builds the app's OkHttp clients through Dagger. The base client gets the shared cookie jar, a
 * fixed list of connection specs, the timeouts and an optional interceptor. The "https" client is
 * derived from the base client with newBuilder, so it keeps all of those settings and changes only
 * the connection specs. The cookie jar is a singleton, so every client built here reads and writes
 * the same cookies.
 */
package com.ixnovio.android.di.modules

import android.content.Context
import androidx.annotation.Nullable
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Timeouts are in milliseconds: 30000 gives a 30 second connect timeout, and 25000 gives 25
 * seconds each for read and write.
 */
@Module
class OkHttpModule(
    private val connectTimeout: Long = 30000L,
    private val readTimeout: Long = 25000L,
    private val writeTimeout: Long = 25000L
) {

    /**
     * This provider has no scope, so Dagger calls it again for each injection of the unqualified
     * client. When the interceptor is null, as provideHttpLoggingInterceptor returns it here, none
     * is added.
     */
    @Provides
    fun provideOkHttp(
        cookieJar: CookieJar,
        logInterceptor: HttpLoggingInterceptor?
    ): OkHttpClient {

        // Copies COMPATIBLE_TLS, then narrows it to TLS 1.0 through 1.2 and to the four
        // ECDHE_ECDSA cipher suites listed.
        val DEFAULT_WEAK_CS =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(
                    TlsVersion.TLS_1_2,
                    TlsVersion.TLS_1_1,
                    TlsVersion.TLS_1_0
                )
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
                )
                .build()

        // OkHttp tries the specs in list order. Including CLEARTEXT lets this client open plain
        // http URLs, which OkHttp otherwise rejects.
        val builder =
            OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectionSpecs(
                    arrayListOf(
                        DEFAULT_WEAK_CS,
                        ConnectionSpec.RESTRICTED_TLS,
                        ConnectionSpec.CLEARTEXT
                    )
                )
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        logInterceptor?.let { builder.addInterceptor(logInterceptor) }
        return builder.build()
    }

    /**
     * Shares the unqualified client's cookie jar, timeouts, interceptors and connection pool. Its
     * spec list leaves out CLEARTEXT, so http URLs fail on this client.
     */
    @Provides
    @Named("https")
    fun provideOkHttps(httpClient: OkHttpClient): OkHttpClient {
        val DEFAULT_WEAK_CS =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(
                    TlsVersion.TLS_1_2,
                    TlsVersion.TLS_1_1,
                    TlsVersion.TLS_1_0
                )
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
                )
                .build()
        return httpClient.newBuilder().connectionSpecs(
            arrayListOf(
                DEFAULT_WEAK_CS,
                ConnectionSpec.RESTRICTED_TLS
            )
        )
            .build()
    }

    /**
     * One jar serves the whole graph: SetCookieCache holds cookies in memory and the
     * shared-preferences persistor keeps them across restarts.
     */
    @Provides
    @Singleton
    fun provideCookieJar(context: Context): CookieJar =
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(context)
        )

    @Provides
    @Nullable
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor? {
        return null
    }

    companion object
}
