/*
 * Handles watch data on the server side. getAll downloads the user data and turns it into Watch
 * objects through UserDataMapper, and uploadWatches maps a local list through UserWatchMapper
 * before sending it. deleteWatch passes a serial number straight to UserWatchService. getAll and
 * uploadWatches subscribe on the io scheduler and log errors before passing them on.
 */
package com.ixnovio.android.data

import com.ixnovio.android.data.api.UserService
import com.ixnovio.android.data.api.UserWatchService
import com.ixnovio.android.data.mapper.UserDataMapper
import com.ixnovio.android.data.mapper.UserWatchMapper
import com.ixnovio.android.model.Watch
import com.ixnovio.android.ui.util.RxLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RemoteWatchStore(
        private val userService: UserService,
        private val userWatchService: UserWatchService,
        private val userDataMapper: UserDataMapper,
        private val userWatchMapper: UserWatchMapper
) {

    fun getAll(): Single<List<Watch>> = userService.getUserData().subscribeOn(Schedulers.io())
            .map { userDataMapper.transform(it) }
            .doOnError(RxLog.logError())

    /**
     * Because the list is wrapped with Single.just, mapping happens at subscription time on the io
     * scheduler rather than at call time.
     */
    fun uploadWatches(watches: List<Watch>): Completable = Single.just(watches)
            .subscribeOn(Schedulers.io())
            .map { userWatchMapper.transform(it) }
            .flatMapCompletable { userWatchService.uploadWatches(it) }
            .doOnError(RxLog.logError())

    /**
     * Unlike the other two methods, no scheduler or error logging is applied here.
     */
    fun deleteWatch(serialNumber: String): Completable = userWatchService.delete(serialNumber)

}
