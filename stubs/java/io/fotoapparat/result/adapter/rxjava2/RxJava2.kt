// Stand-in for Fotoapparat's RxJava 2 adapter (not served here).
package io.fotoapparat.result.adapter.rxjava2

import io.fotoapparat.result.PendingResult
import io.reactivex.Observable

fun <T : Any> PendingResult<T>.toObservable(): Observable<T> = Observable.fromCallable { await() }
