/*
 * Keeps a list of log tasks, each a LogDTO keyed by logTaskId, and acts on them. A type 0 task
 * changes the Logger's options to its log level, and a type 1 task asks the Logger to upload log
 * files for its time window. Tasks come from the server's "log" config or as JSON through
 * reportLog. The config is fetched once on a background thread and then on a repeating RxJava
 * timer whose period scheduleUpload clamps. A new task is appended to logTasks and persisted with
 * saveLogs, while a known id reuses the stored task. scheduleUpload must run first because it sets
 * clientId, and while clientId is empty no config is fetched and no file is uploaded.
 */
package com.prirofen.core.logreport.serviceimpl

import android.content.Context
import androidx.collection.ArrayMap
import com.prirofen.core.logreport.data.Constants
import com.prirofen.core.logreport.data.LogDTO
import com.prirofen.core.logreport.data.LogInfo
import com.prirofen.core.logreport.netservice.RequestController
import com.prirofen.core.logreport.utils.saveLogs
import com.prirofen.protocal.logreport.ILogReportRouterServiceJava
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.controller.EnvironmentController
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.ubtservice.ISPMUBTProtocol
import com.github.galnobex.uc.protocol.IUserCenterBasicProtocol
import com.github.galnobex.utils.kt.Logger
import com.github.galnobex.utils.kt.LoggerOptions
import com.github.galnobex.utils.kt.i
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LogReportRouterServiceImpl @Inject constructor(): ILogReportRouterServiceJava {
    
    /**
     * Shared task list, looked up by logTaskId taking the first match. Every add, replace or
     * upload result is followed by saveLogs, so the stored copy tracks this list.
     */
    private var logTasks: MutableList<LogDTO> = mutableListOf()

    /**
     * Bounds in minutes that scheduleUpload clamps a requested period into; the seconds pair below
     * holds the same 10 and 60 minutes as 600 and 3600 seconds.
     */
    private var minMinutesInterval = 10L
    private var maxMinutesInterval = 60L

    private var minSecondsInterval = 600L
    private var maxSecondsInterval = 3600L

    /**
     * clientId is read from the UBT-BASE service on each scheduleUpload, and while it is empty
     * fetchUserConfigInfo and uploadLogFile return at once. packageName and userId are refreshed
     * on each fetch and keep their last values if that lookup throws.
     */
    private var clientId = ""
    private var packageName = ""
    private var userId = ""

    /**
     * The one live timer subscription; schedulePeriodicTask disposes it before replacing it, so
     * rescheduling never stacks timers.
     */
    private var periodicDisposable: Disposable? = null
    
    override fun init(context: Context?) {
        // 10 falls in the first MINUTES branch, so the timer ticks every 10 minutes.
        scheduleUpload(false, TimeUnit.MINUTES, minMinutesInterval)
    }

    override fun scheduleUpload(context: Context?, runImmediately: Boolean, timeUnit: TimeUnit, time: Long) {
        scheduleUpload(runImmediately, timeUnit, time)
    }

    private fun scheduleUpload(runImmediately: Boolean, timeUnit: TimeUnit, time: Long) {
        val ubtService = RouterManager.getInstance().getService("UBT-BASE", ISPMUBTProtocol::class.java)
        clientId = ubtService.clientId

        // Fetches the config once right away, off the calling thread, because the timer's first
        // tick only comes after a full period.
        val thread = Thread(InitConfigDataThread())
        thread.start()

        // Clamps the period into bounds: 5 minutes becomes 10, 45 stays 45, 90 becomes 60, and 300
        // seconds becomes 600. A time of zero or less matches no branch, so no new timer is set
        // and any earlier one keeps running. Any other unit gets a fixed 30 minutes.
        when(timeUnit) {
            TimeUnit.MINUTES -> {
                when {
                    time in 1..minMinutesInterval -> schedulePeriodicTask(timeUnit, minMinutesInterval)
                    time in minMinutesInterval..maxMinutesInterval -> schedulePeriodicTask(timeUnit, time)
                    time > maxMinutesInterval -> schedulePeriodicTask(timeUnit, maxMinutesInterval)
                }
            }

            TimeUnit.SECONDS -> {
                when {
                    time in 1..minSecondsInterval -> schedulePeriodicTask(timeUnit, minSecondsInterval)
                    time in minSecondsInterval..maxSecondsInterval -> schedulePeriodicTask(timeUnit, time)
                    time > maxSecondsInterval -> schedulePeriodicTask(timeUnit, maxSecondsInterval)
                }
            }

            else -> schedulePeriodicTask(TimeUnit.MINUTES, 30)
        }
    }

    // 统一的定时任务调度方法
    private fun schedulePeriodicTask(timeUnit: TimeUnit, intervalValue: Long) {
        // The initial delay equals the period, so the first tick comes one full period after
        // scheduling.
        val observable = Observable.interval(intervalValue, intervalValue, timeUnit)
        periodicDisposable?.dispose()
        // Each tick arrives on the main thread and starts a new config fetch. Errors go through
        // the error delegate's errorTransform and are only logged.
        periodicDisposable = sRetObservable(observable)?.subscribe(Consumer<Long> {
            i("LogReport Observable timertask  start")
            fetchUserConfigInfo()
        }, ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { logConfigError(it) }),
        Action {
        }, Consumer<Disposable> { })
    }

    inner class InitConfigDataThread: Thread() {
        override fun run() {
            // Call a method to fetch configuration info
            fetchUserConfigInfo()
        }
    }

    /**
     * Subscribes upstream on the IO scheduler and delivers results on the Android main thread; a
     * null observable passes through as null.
     */
    private inline fun <reified T> sRetObservable(observable: Observable<T>?): Observable<T>? {
        return observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchUserConfigInfo(){
        // With no clientId no request is sent, and the timer's next tick tries again.
        if (clientId.isEmpty()){
            return
        }
        try{
            packageName = EnvironmentController.getInstance().packageName
            val userCenterBasicProtocol = RouterManager.getInstance().getService("UserCenter", IUserCenterBasicProtocol::class.java)
            userId = userCenterBasicProtocol.userInfo.userId
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The request asks only for the "log" config key, scoped by app, user and client.
        val ropRequestParam = ArrayMap<String, Any>()
        val configKeys = arrayOf("log")
        ropRequestParam["configKey"] = configKeys
        ropRequestParam["appId"] = packageName
        ropRequestParam["userId"] = userId
        ropRequestParam["clientId"] = clientId
        val observable = RequestController().requestLogConfig(ropRequestParam)

        // The response is handled on the main thread, and both branches hand it to handleLogInfo.
        sRetObservable(observable)?.subscribe(Consumer<LogInfo> {
            if (logTasks.isEmpty()){
                logTasks = mutableListOf()
                handleLogInfo(it)
            }else{
                handleLogInfo(it)
            }
        }, ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { logConfigError(it) }),
        Action {
        }, Consumer<Disposable> { })
    }

    private fun logConfigError(error: ErrorDTO) {
        i("LogReport Configcenter dispatch userInfo error:${error.errorMessage}")
    }

    /**
     * An empty config list replays every stored task with its saved status. Otherwise each entry
     * is matched by logTaskId. A known id is dispatched from the stored task, ignoring the
     * server's copy. A new one is appended, persisted and dispatched with status 0.
     */
    private fun handleLogInfo(logInfo: LogInfo) {
        val logConfigList = logInfo.log()
        if (logConfigList.isEmpty()){
            reportStoredTasks()
        }else{
            for (logConfig in logConfigList){
                val logTaskId = logConfig.logTaskId
                val matchedDto = logTasks.firstOrNull { it.logTaskId() == logTaskId }

                if (matchedDto != null) {
                    dispatchLog(matchedDto.type(), matchedDto.logLevel(), matchedDto.status, matchedDto.beginTime(), matchedDto.endTime(), matchedDto, clientId)
                } else {
                    logTasks.add(logConfig)
                    saveLogs(logTasks)
                    dispatchLog(logConfig.type(), logConfig.logLevel(), 0, logConfig.beginTime(), logConfig.endTime(), logConfig, clientId)
                }
            }
        }
    }

    private fun reportStoredTasks() {
        for (dto in logTasks){
            dispatchLog(dto.type(), dto.logLevel(), dto.status(), dto.beginTime(), dto.endTime(), dto, clientId)
        }
    }
    
    /**
     * A payload that fails to parse, or parses to null, is dropped without logging.
     */
    override fun reportLog(payLoad: String) {
        var logDto: LogDTO? = null
        try {
            logDto = Gson().fromJson(payLoad, LogDTO::class.java)
        }catch (e:Exception){
        }
        
        if (logDto == null){
            return
        }
        
        val beginTime = logDto.beginTime()
        val endTime = logDto.endTime()
        val logTaskId = logDto.logTaskId()
        val type = logDto.type()
        val logLevel = logDto.logLevel()
        
        if (logTasks.isNotEmpty()){
            val matchedDto = logTasks.firstOrNull { it.logTaskId() == logTaskId }

            if (matchedDto != null) {
                // A known task whose stored status is 1 is not dispatched again from here.
                if (matchedDto.status == 1) return
                dispatchLog(matchedDto.type(), matchedDto.logLevel(), matchedDto.status, matchedDto.beginTime(), matchedDto.endTime(), matchedDto, clientId)
            } else {
                // The new task is stored with status 1, so a repeat of the same id stops at the
                // check above, yet this first dispatch passes status 0.
                logDto.status = 1
                logTasks.add(logDto)
                saveLogs(logTasks)
                dispatchLog(type, logLevel, 0, beginTime, endTime, logDto, clientId)
            }
        }else{
            // With an empty list the payload's own status is kept, both in storage and for the
            // dispatch.
            logTasks = mutableListOf()
            val status = logDto.status
            logTasks.add(logDto)
            saveLogs(logTasks)
            dispatchLog(type, logLevel, status, beginTime, endTime, logDto, clientId)
        }
    }

    /**
     * Type 0 applies logLevel to the Logger. Type 1 uploads only when status equals STATUS_WAITING
     * or STATUS_EXECUTING, and does nothing for STATUS_FINISHED or any other status. Other types
     * are ignored. Times are multiplied by 1000 before upload, so 90 becomes 90000.
     */
    private fun dispatchLog(type: Int, logLevel: Int, status: Int, beginTime: Long, endTime: Long, taskDTO: LogDTO, clientId: String) {
        when (type) {
            0 -> {
                val options = LoggerOptions(logLevel, true)
                Logger.getInstance().changeLoggerOptions(options)
            }
            1 -> {
                if (status == Constants.STATUS_WAITING) {
                    uploadLogFile(beginTime * 1000L, endTime * 1000L, taskDTO, clientId)
                } else if (status == Constants.STATUS_EXECUTING) {
                    uploadLogFile(beginTime * 1000L, endTime * 1000L, taskDTO, clientId)
                } else if (status == Constants.STATUS_FINISHED) {
                }
            }
        }
    }

    /**
     * Hands the time window to the Logger, which passes back an observable for the upload. On each
     * success the task is marked status 2, replaces any entry with the same logTaskId and moves to
     * the end of the list, and then the list is persisted. Failures are only logged.
     */
    private fun uploadLogFile(beginTime: Long, endTime: Long, taskDTO: LogDTO, clientId: String) {
        if (clientId.isEmpty()){
            return
        }

        Logger.getInstance().triggerLoggerUpload(
            beginTime,
            endTime,
            Consumer<Observable<ArrayList<*>>> { uploadObservable ->
                uploadObservable.subscribe(Consumer<ArrayList<*>> {
                    taskDTO.status = 2
                    i("LogReport Log file upload succeed$taskDTO")
                    // Removing before adding keeps one entry per logTaskId.
                    logTasks.removeAll { task -> task.logTaskId() == taskDTO.logTaskId() }
                    logTasks.add(taskDTO)
                    saveLogs(logTasks)
                }, ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { logUploadError(it) }),
                Action {
                }, Consumer<Disposable> { })
            },
            Consumer<Throwable> {
                i("LogReport og file upload failed:$it")
            }
        )
    }

    // Reports a finished upload of the given task back to the server
    private fun doUploadLogFile(uploadObservable: Observable<ArrayList<*>>, logTaskId: Long, clientId: String) {
        uploadObservable.subscribe(Consumer<ArrayList<*>> {
            val resultParam = ArrayMap<String, Any>()
            resultParam["uploadResultCode"] = 0
            resultParam["upLoadMsg"] = "\u4e0a\u4f20\u6210\u529f"
            resultParam["logTaskId"] = logTaskId
            resultParam["clientId"] = clientId
            resultParam["osType"] = "android"
            val observable = RequestController().reportUploadResult(resultParam)

            sRetObservable(observable)?.subscribe(Consumer {
                i("LogReport Log file upload succeed:$it")
            }, ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { logUploadError(it) }),
            Action {
            }, Consumer<Disposable> { })
        }, ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { logUploadError(it) }),
        Action {
        }, Consumer<Disposable> { })
    }
    
    private fun logUploadError(error: ErrorDTO?) {
        i("LogReport og file upload failed:${error}")
    }
    
    /**
     * Returns the interface's default module name unchanged.
     */
    override fun getModuleName(): String {
        return super.getModuleName()
    }
    
}
