/*
 * Keeps the React Native JS bundle under the app's files directory current. checkUpgrade fetches a
 * list of BundleInfo entries and takes the first one that fits this device. downloadPatch then
 * downloads it, checks its MD5, optionally bsdiff-merges it against the APK's built-in zip, and
 * unzips it into a directory named after the final bundle MD5. Unzipping stores that MD5 as the
 * pending new version; getJSBundleFile later promotes the pending version to current, deletes
 * other version directories and returns the path of index.android.bundle, falling back to
 * unpacking the built-in assets bundle. The steps share three stored strings through
 * AkcSettingsRouter (assets, current and pending version) plus the isCheckUpgrade flag, which
 * blocks a new check until the running request, download or unzip ends.
 */
package com.prirofen.akapp.rn.runtime.upgrade

import android.os.Build
import androidx.annotation.Keep
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.bsdiff.BsdiffUtils
import com.bridalix.arch.io.MXFile
import com.bridalix.arch.io.outputStream
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.MD5Utils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.zip.ZipInputStream
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Layout under destDir: <md5>/bundle.zip holds a staged download until it is unpacked,
 * <bundleMD5>/ holds an unpacked bundle with index.android.bundle, and origin.zip exists only
 * while a patch is being merged.
 */
object RNBundle {

    /**
     * bundle文件保存目录
     */
    private val destDir = MXApp.context.filesDir.toString() + File.separator + "rn"

    /**
     * 是否正在执行更新操作
     */
    private var isCheckUpgrade = false

    /**
     * Both endpoints return the same list shape, and the caller takes the first entry that
     * matchBundleInfo accepts, so the server's list order decides priority.
     */
    interface APIService {

        @GET("/rn/shop/bundle.json")
        fun getRequest(): Observable<MXNetResponse<List<BundleInfo>>>

        /**
         * For a non-release build with MXApp.testing set, checkUpgrade requests
         * /rn/shop-test/origin_main/bundle.json; other non-release builds use shop-debug with the
         * same branch.
         */
        @GET("/rn/shop-{appType}/{branch}/bundle.json")
        fun getRequestByAppType(@Path("appType") appType:String,@Path("branch") branch:String): Observable<MXNetResponse<List<BundleInfo>>>
    }

    /**
     * Built on first use, so the base URL follows the release flag at that moment and the same API
     * instance serves every later check.
     */
    private val api by lazy {
        //发布包与非发布包使用不同的地址
        var baseUrl = if (MXApp.isReleasePackage()) {
            "https://rn-bundle.example"
        } else {
            "https://rn-bundle-dev.example"
        }
        MXNetServiceRouter.get().createApi(APIService::class.java, MXNetOptions.create(baseUrl))
    }

    /**
     * 检查是否有最新版本
     */
    @JvmStatic
    @Synchronized
    fun checkUpgrade() {
        // The method is @Synchronized, but the flag is cleared later from network or main-thread
        // callbacks, so the lock only covers the test-and-set; the flag itself is what turns away
        // a second check until the first one finishes.
        MXLog.i("RNBundle", "checkUpgrade")
        if (isCheckUpgrade) {
            MXLog.w("RNBundle", "checkUpgrade, 当前正在执行更新，无需重复执行！")
            return
        }
        //如果客户端安装包自带的Bundle包和本地已解压的Bundle包版本信息不同，则需要先清空，然后再检查更新
        getApkAssetsBundleMD5()?.also { md5 ->
            if (md5.isNotBlank() && md5 != AkcSettingsRouter.get().rnAssetsVersion) {
                // When the APK's assets MD5 differs from the stored assets version, for example
                // after installing a newer APK, every unpacked bundle and all three stored
                // versions are wiped, so getJSBundleFile will unpack the new built-in bundle. A
                // missing or blank assets MD5 skips this step.
                MXLog.i("RNBundle", "checkUpgrade, clearAll")
                clearAll()
            }
        }
        //开始检查更新
        isCheckUpgrade = true
        // Release builds use the fixed shop path; other builds choose the test or debug path by
        // MXApp.testing.
        val obe = if (!MXApp.isReleasePackage()) {
            if(MXApp.testing){
               api.getRequestByAppType("test","origin_main")
            }else {
                api.getRequestByAppType("debug", "origin_main")
            }
        } else {
            api.getRequest()
        }
        obe.compose(MXNetTransformer()).subscribe(object : MXNetObserver<List<BundleInfo>>() {
            // Every path that ends the check here clears the flag; when a download starts,
            // downloadPatch clears it itself on success or error.
            override fun onFailed(e: MXNetException) {
                MXLog.e("RNBundle", "checkUpgrade, failed!", e)
                isCheckUpgrade = false
            }

            override fun onSuccess(data: List<BundleInfo>?) {
                MXLog.i("RNBundle", "checkUpgrade, onSuccess!")
                //取第一个与本机匹配的bundleInfo
                val bundleInfo: BundleInfo? = data?.firstOrNull { matchBundleInfo(it) }
                // A null list or one with no accepted entry ends the check without downloading.
                if (bundleInfo == null) {
                    MXLog.i("RNBundle", "checkUpgrade, 暂无更新!")
                    isCheckUpgrade = false
                    return
                }
                // A finished download that getJSBundleFile has not yet promoted leaves
                // rnNewVersion equal to its bundleMD5, so the same bundle is not fetched twice;
                // the comparison ignores case.
                if (bundleInfo.bundleMD5.equals(AkcSettingsRouter.get().rnNewVersion, true)) {
                    MXLog.i("RNBundle", "checkUpgrade, 更新包已下载，待加载!")
                    isCheckUpgrade = false
                    return
                }
                //开始下载补丁包
                downloadPatch(bundleInfo.type, bundleInfo.md5, bundleInfo.url, bundleInfo.bundleMD5)
            }
        })
    }

    /**
     * @param bundleInfo 远端的 bundleInfo
     * 判断远端的 bundleInfo 是否和本机匹配
     */
    private fun matchBundleInfo(bundleInfo: BundleInfo): Boolean {
        // Tests run in order: platform, idol code list, already-current MD5, app version range;
        // the first failing test returns false.
        MXLog.d("RNBundle", "matchBundleInfo,bundleInfo=$bundleInfo")
        //不是安卓端不处理
        if (!"android".equals(bundleInfo.platform, true)) {
            MXLog.i("RNBundle", "matchBundleInfo, 非安卓平台，不更新!")
            return false
        }

        //需要判断一下爱豆编号范围
        val idolCodes = bundleInfo.idolCodes
        // A null or empty idolCodes list means no restriction; otherwise the stored idolCode must
        // be non-blank and appear in the list exactly, including letter case.
        if (idolCodes != null && idolCodes.isNotEmpty()) {
            val idolCode = AkcSettingsRouter.get().idolCode
            if (idolCode.isNullOrBlank()) {
                MXLog.i("RNBundle", "matchBundleInfo, 爱豆编号为空, 不更新!")
                return false
            } else if (!idolCodes.contains(idolCode)) {
                MXLog.i("RNBundle", "matchBundleInfo, 爱豆编号“$idolCode”不在范围，不更新!")
                return false
            }
        }

        // Skips an entry whose final bundle is the one already running, compared ignoring case.
        if (bundleInfo!!.bundleMD5.equals(AkcSettingsRouter.get().rnCurrentVersion, true)) {
            MXLog.i("RNBundle", "matchBundleInfo, MD5与当前版本相同，不更新!")
            return false
        }
        // The string from DeviceUtils.getVersionName() and both bounds must be dot-separated
        // integers, or mathVersion throws NumberFormatException.
        if (!mathVersion(DeviceUtils.getVersionName(), bundleInfo.minVersion, bundleInfo.maxVersion)) {
            MXLog.i("RNBundle", "matchBundleInfo, 版本不匹配，不更新!")
            return false
        }
        MXLog.i("RNBundle", "matchBundleInfo, success!")
        return true
    }

    /**
     * 下载补丁zip
     * @param type 包类型，2为补丁包
     * @param md5 zip包MD5
     * @param url 下载地址
     * @param bundleMD5 最终Bundle包MD5
     */
    fun downloadPatch(type: Int, md5: String, url: String, bundleMD5: String) {
        // Download, checks, merge and unzip all run on an IO thread; any exception thrown inside
        // the create block reaches onError on the main thread. Only onNext is ever emitted, never
        // onComplete.
        Observable.create<String> { emitter ->
            MXLog.i("RNBundle", "downloadPatch,type=$type, md5=$md5,url=$url,bundleMD5=$bundleMD5")
            //获取下载文件长度
            val urlConnection = URL(url).openConnection()
            urlConnection.connect()
            // contentLengthLong exists from API 24; older devices use the int value, which is -1
            // when the length is unknown.
            val total = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                urlConnection.contentLengthLong
            } else {
                urlConnection.contentLength.toLong()
            }
            // A zero or unknown length, such as a response without Content-Length, aborts the
            // update before any file is written.
            if (total <= 0) {
                throw IllegalArgumentException("total=$total")
            } else {
                MXLog.i("RNBundle", "downloadPatch，total:%.2f MB", total / 1024.0 / 1024)
            }

            //创建保存zip文件的文件夹
            val zipDir = File(destDir, md5)
            if (!zipDir.exists()) zipDir.mkdirs()
            //创建下载zip文件
            val destFile = MXFile(zipDir, "bundle.zip")
            // A leftover file from an earlier interrupted attempt is removed first.
            if (destFile.exists()) destFile.delete()

            // The connection stream is written into destFile through MXFile's output stream; a
            // null stream raises an error.
            urlConnection.getInputStream()?.use { input ->
                //读取并保存文件
                destFile.outputStream().use { output ->
                    output.write(input, null)
                }
            } ?: throw Throwable("下载失败！")
            MXLog.i("RNBundle", "downloadPatch，下载完成!")

            //文件MD5校验
            val downloadFileMD5 = MD5Utils.md5(destFile)
            // A mismatch deletes the download and fails the whole update; the comparison is exact,
            // including letter case.
            if (downloadFileMD5 != md5) {
                destFile.delete()
                throw Throwable("文件校验失败！")
            }
            MXLog.i("RNBundle", "downloadPatch，文件校验通过!")

            //计算bundle
            val bundleFile: MXFile = if (type == 2) patch(destFile, bundleMD5) else destFile
            //解压zip
            bundleFile.inputStream()!!.use {
                // Type 2 means the download is a bsdiff patch that is merged into a full zip
                // first; any other type is unpacked directly. Files go to destDir/bundleMD5, the
                // same directory where patch() writes the merged zip.
                MXLog.i("RNBundle", "downloadPatch, 开始解压…")
                val unzipDir = File(destDir, bundleMD5)
                // On success unZipBundleStream has already stored bundleMD5 as the pending
                // version, so the new bundle is only used after the next getJSBundleFile call.
                val unzipPath = unZipBundleStream(it, unzipDir, bundleMD5)
                if (unzipPath.isNullOrBlank()) {
                    throw Throwable("解压失败！")
                } else {
                    MXLog.i("RNBundle", "downloadPatch, 解压成功！${unzipDir.absolutePath}")
                }
                // Only the staged download is deleted; for a patch, the merged bundle.zip stays
                // beside the unpacked files.
                destFile.delete()
                if (!emitter.isDisposed)
                    emitter.onNext(unzipPath)
            }
        }.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                // The Disposable is not kept, so a started download always runs to its end.
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {}
                // Both outcomes clear the flag on the main thread, so a later checkUpgrade can run
                // again.
                override fun onNext(bundle: String) {
                    MXLog.i("RNBundle", "downloadPatch, success!")
                    isCheckUpgrade = false
                }

                override fun onError(e: Throwable) {
                    isCheckUpgrade = false
                    MXLog.e("RNBundle", "downloadPatch, error!", e)
                }
            })
    }

    /**
     * The patch is applied to the zip shipped in the APK assets, not to the bundle currently in
     * use, so a server patch has to be built against that built-in zip. origin.zip is a temporary
     * copy that the finally block removes whether merging succeeds or fails.
     */
    private fun patch(patchFile: MXFile, bundleMD5: String): MXFile {
        // 复制出原始包
        val originFile = File(
            MXApp.context.filesDir, "" + File.separator + "rn" + File.separator
                    + "origin.zip"
        )
        if (originFile.exists()) originFile.delete()

        try {
            val bundleDir = MXFile(destDir, bundleMD5)
            if (!bundleDir.exists()) bundleDir.mkdirs()
            val mergeZipPatch = MXFile(bundleDir, "bundle.zip")
            if (mergeZipPatch.exists()) mergeZipPatch.delete()

            MXLog.i("RNBundle", "patch，正在合成Bundle包...")
            MXApp.context.resources.assets.open(
                "rn" + File.separator + "bundle.zip"
            ).use {
                originFile.outputStream().use { output ->
                    output.write(it, null)
                }
            }
            MXLog.i("RNBundle", "patch，originFile=$originFile")
            MXLog.i("RNBundle", "patch，bundlePath=${patchFile.absolutePath}")
            MXLog.i("RNBundle", "patch，mergeZipPatch=${mergeZipPatch.absolutePath}")
            // 合并补丁包
            val status: Int = BsdiffUtils.patch(
                originFile.absolutePath,
                patchFile.absolutePath, mergeZipPatch.absolutePath
            )
            // Any non-zero status from BsdiffUtils.patch is treated as failure and stops before
            // the MD5 check.
            if (status != 0) {
                MXLog.e("RNBundle", "patch，补丁包合并失败！status=$status")
                throw Throwable("补丁包合并失败！")
            }
            MXLog.i("RNBundle", "patch，Bundle包合成完成！")
            val fileMD5 = MD5Utils.md5(mergeZipPatch)
            // The merged zip must hash to bundleMD5; on mismatch the downloaded patch file is
            // deleted before the error reaches downloadPatch's onError.
            if (fileMD5 != bundleMD5) {
                MXLog.e("RNBundle", "patch，Bundle包校验不通过！")
                patchFile.delete()
                throw Throwable("Bundle包校验不通过！")
            }
            MXLog.i("RNBundle", "patch，Bundle包校验通过！")
            return mergeZipPatch
        } finally {
            if (originFile.exists()) {
                originFile.delete()
            }
        }
    }

    /**
     * 判断版本是否匹配
     * @param currentVersion 当前应用版本
     * @param minVersion 最小版本
     * @param maxVersion 最大版本
     */
    private fun mathVersion(currentVersion: String, minVersion: String?, maxVersion: String?): Boolean {
        // Compares versions component by component as integers. For the lower bound, the first
        // differing component decides, and the bound passes if min runs out of components or every
        // component of the current version matches; for example, current 2.5.0 against min 2.6
        // fails at 5 < 6, while 2.5 against 2.5.1 passes.
        val currentVersions = currentVersion.split(".")
        val minVersions = minVersion?.split(".")
        val maxVersions = maxVersion?.split(".")
        // The minCheck label lets the first decisive component leave only the lower-bound block,
        // while returns labelled mathVersion end the whole function.
        run minCheck@{
            currentVersions.forEachIndexed { index, versionStr ->
                minVersions?.also {
                    if (it.size <= index) return@minCheck
                    val versionInt = Integer.parseInt(it[index])
                    val currentVersionInt = Integer.parseInt(versionStr)
                    if (versionInt != currentVersionInt) {
                        if (versionInt > currentVersionInt) {
                            return@mathVersion false
                        }
                        return@minCheck
                    }
                }
            }
        }
        // For the upper bound, a larger max component accepts, a smaller one rejects, and max
        // running out of components first rejects; for example, current 1.2.3 against max 1.2
        // returns false, while 1.2 against max 1.2.9 returns true. A null bound skips its check.
        currentVersions.forEachIndexed { index, versionStr ->
            maxVersions?.also {
                if (it.size <= index) return@mathVersion false
                val versionInt = Integer.parseInt(it[index])
                val currentVersionInt = Integer.parseInt(versionStr)
                if (versionInt > currentVersionInt) {
                    return@mathVersion true
                } else if (versionInt < currentVersionInt) {
                    return@mathVersion false
                }
            }
        }
        return true
    }

    /**
     * Builds the path of the entry file inside one version's directory; it does not check that the
     * file exists.
     */
    private fun getBundlePath(version: String): File {
        val dir = File(destDir, version)
        return File(dir, "index.android.bundle")
    }

    /**
     * 获取bundle包
     *  实现策略：如果是先安裝而不加载继续使用的还是旧的版本，
     *  等到适合时机在走升级的逻辑
     */
    fun getJSBundleFile(): String? {
        // Returns the absolute path of index.android.bundle to load, or null on any exception or
        // when the built-in bundle cannot be unpacked.
        try {
            MXLog.i("RNBundle", "getJSBundleFile")


            // 通过事先下载加载远程Bundle包
            val newVersion = AkcSettingsRouter.get().rnNewVersion
            // A pending version whose files exist is promoted: it becomes current first, so that
            // clear() keeps its directory and removes all others, and then the pending value is
            // emptied. A pending version whose files are missing is ignored and stays stored.
            if (!newVersion.isNullOrBlank()) {
                val file: File = getBundlePath(newVersion)
                if (file.exists()) {
                    AkcSettingsRouter.get().rnCurrentVersion = newVersion
                    clear()
                    AkcSettingsRouter.get().rnNewVersion = ""
                    MXLog.i("RNBundle", "getJSBundleFile，file=$file")
                    return file.absolutePath
                }
            }


            val assetsVersion = AkcSettingsRouter.get().rnAssetsVersion
            val currentVersion = AkcSettingsRouter.get().rnCurrentVersion
            // abkMD5 is the trimmed text of the assets file rn/MD5, or null if it cannot be read.
            val abkMD5 = getApkAssetsBundleMD5()

            MXLog.i("RNBundle", "getJSBundleFile, APKAssetsBundle=$abkMD5, UnZipAssetsBundle=$assetsVersion, CurrentBundle=${currentVersion}")
            //如果当前版本为空，则加载安装包内置的Bundle包
            if (currentVersion.isNullOrBlank()) {
                MXLog.i("RNBundle", "getJSBundleFile，当前Bundle包版本为空，加载内置包!")
                return loadAssetsBundle()
            }
            //如果当前包在本地的位置不存在，则加载安装包内置的Bundle包
            val file = File(File(destDir, currentVersion), "index.android.bundle")
            // Calling delete on a missing path does nothing; the built-in bundle is then unpacked
            // and becomes current.
            if (!file.exists()) {
                MXLog.w("RNBundle", "getJSBundleFile，文件\"${file.absolutePath}\"不存在，加载内置包!")
                deleteFile(file)
                return loadAssetsBundle()
            }

            //如果已解压的内置包版本和安装包内置包不一致，
            if (assetsVersion != abkMD5) {
                // Reached when the stored assets version differs from the APK's, for example on
                // first launch after an APK update. If the current version also differs, the
                // built-in bundle is unpacked and replaces it as current; if the current version
                // already equals the APK's, only the stored assets version is updated.
                MXLog.i("RNBundle", "getJSBundleFile，内置包未解压！")
                if (currentVersion != abkMD5) {
                    MXLog.i("RNBundle", "getJSBundleFile，新版本初次启动，需要解压内置包！")
                    return loadAssetsBundle()
                } else {
                    MXLog.i("RNBundle", "getJSBundleFile，新版本初次启动，当前包与内置包相同，无需解压！")
                    AkcSettingsRouter.get().rnAssetsVersion = abkMD5
                }
            }
            MXLog.i("RNBundle", "getJSBundleFile，file=$file")
            return file.absolutePath
        } catch (e: Exception) {
            MXLog.e(
                "RNBundle",
                "getJSBundleFile, error!",
                e
            )
            return null
        }
    }

    /**
     * @return 获取assets包下打包的RN版本号
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun getApkAssetsBundleMD5(): String? {
        // Drops trailing whitespace such as a final newline; a missing asset or read error gives
        // null, which makes loadAssetsBundle return null and makes checkUpgrade skip its wipe.
        return try {
            MXApp.context.resources.assets.open(
                "rn" + File.separator + "MD5"
            ).use {
                InputStreamReader(it, Charsets.UTF_8).readText().trimEnd()
            }
        } catch (e: Exception) {
            MXLog.e("RNBundle", "getAssetsBundleMD5 failed!", e)
            null
        }
    }

    /**
     * 加载内置的Bundle包
     */
    private fun loadAssetsBundle(): String? {
        try {
            val resources = MXApp.context.resources
            val md5 = getApkAssetsBundleMD5()
            if (md5 == null) {
                return null
            }
            // Any old directory for this MD5 is removed first, so stale files from an earlier
            // unzip do not mix with the new ones.
            val bundleDir = File(destDir + File.separator + md5)
            MXLog.i("RNBundle", "loadAssetsBundle,md5=$md5")
            if (bundleDir.exists()) {
                deleteFile(bundleDir)
            }

            return resources.assets.open("rn" + File.separator + "bundle.zip")
                .use {
                    MXLog.i("RNBundle", "loadAssetsBundle, unZip to $bundleDir")
                    // unZipBundleStream also sets the pending version to this MD5, so the next
                    // getJSBundleFile call promotes it again and clear() then removes every other
                    // version directory.
                    unZipBundleStream(it, bundleDir, md5).also { result ->
                        if (result != null) {
                            AkcSettingsRouter.get().rnAssetsVersion = md5
                            AkcSettingsRouter.get().rnCurrentVersion = md5
                        }
                    }
                }.also {
                    MXLog.i("RNBundle", "loadAssetsBundle, result=$it")
                }
        } catch (e: Exception) {
            MXLog.e("RNBundle", "loadAssetsBundle, error!", e)
            return null
        }
    }

    /**
     * 解压Bundle包
     * @param bundleZipStream zip包InputStream
     * @param bundleDir 解压所在目录
     * @param md5 版本标识，会保存到sp中
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun unZipBundleStream(
        bundleZipStream: InputStream,
        bundleDir: File,
        md5: String
    ): String? {
        MXLog.i("RNBundle", "unZipBundleStream, bundleDir=$bundleDir, md5=$md5")
        var jsBundleFile: String? = null
        // Canonicalising once lets each entry be compared with the real target path, with ..
        // segments and symlinks resolved.
        val canonicalBundleDir = bundleDir.canonicalFile
        ZipInputStream(bundleZipStream).use { zipInputStream ->
            while (true) {
                val zipEntry = zipInputStream.nextEntry ?: break
                val entryFile = File(bundleDir, zipEntry.name)
                // An entry such as ../x resolves outside bundleDir and aborts the unzip with an
                // exception; files already written stay in place.
                if (!isInsideDir(canonicalBundleDir, entryFile)) {
                    throw IllegalStateException("zip entry outside bundleDir: ${zipEntry.name}")
                }
                if (zipEntry.isDirectory) {
                    entryFile.mkdirs()
                    continue
                }
                // Parent directories are created for entries that come before their directory
                // entry or have none.
                entryFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
                FileOutputStream(entryFile).use { savedFile ->
                    val buffer = ByteArray(2 * 1024)
                    while (true) {
                        // Copies the current entry in 2 KB chunks; read returns -1 at the end of
                        // each entry, so the loop stops per entry, not per archive.
                        val len: Int = zipInputStream.read(buffer)
                        if (len <= 0) {
                            break
                        }
                        savedFile.write(buffer, 0, len)
                    }
                    // Matching is by file name in any folder, ignoring case; if several entries
                    // match, the last one written is returned.
                    entryFile.takeIf { it.name.equals("index.android.bundle", true) }?.also {
                        jsBundleFile = it.absolutePath
                    }
                }
            }
            zipInputStream.closeEntry()
        }

        // Success means at least one index.android.bundle entry was written, and the pending
        // version is set here for both downloaded and built-in bundles. Without such an entry, the
        // whole target directory is removed and null is returned.
        if (jsBundleFile != null) {
            //解压成功，保存NewVersion到SP
            AkcSettingsRouter.get().rnNewVersion = md5
            MXLog.i("RNBundle", "unZipBundleStream, unZip success!")
        } else {
            //解压失败，删除文件
            deleteFile(bundleDir)
            MXLog.e("RNBundle", "unZipBundleStream, unZip failed!")
        }
        return jsBundleFile
    }

    /**
     * The separator is appended so that a sibling with a longer name fails the prefix test, for
     * example /files/rn/abcd/x against /files/rn/abc.
     */
    private fun isInsideDir(canonicalDir: File, file: File): Boolean {
        val filePath = file.canonicalPath
        val dirPath = canonicalDir.path
        return filePath == dirPath || filePath.startsWith(dirPath + File.separator)
    }

    /**
     * 删除除当前版本外其余不用的bundle包
     */
    private fun clear() {
        try {
            MXLog.i("RNBundle", "clear")
            val rootDir = File(destDir)
            // Falls back to the assets version only when the current version is null; a blank
            // current version is used as is, and then no directory name matches it. Loose files
            // directly under destDir are never touched.
            val currentVersionName = AkcSettingsRouter.get().rnCurrentVersion
                ?: AkcSettingsRouter.get().rnAssetsVersion ?: return
            rootDir.listFiles()?.forEach { dir ->
                if (dir.isDirectory && dir.name != currentVersionName) {
                    MXLog.i("RNBundle", "clear, dir:${dir.absolutePath}")
                    deleteFile(dir)
                }
            }
        } catch (e: Exception) {
            MXLog.e("RNBundle", "clear error!", e)
        }
    }

    /**
     * 清除所有Bundle包
     */
    private fun clearAll() {
        // Removes the rn directory itself, including any staged download, and resets all three
        // stored versions to empty strings, which getJSBundleFile reads as no current bundle.
        MXLog.i("RNBundle", "clearAll")
        deleteFile(File(destDir))
        AkcSettingsRouter.get().rnAssetsVersion = ""
        AkcSettingsRouter.get().rnCurrentVersion = ""
        AkcSettingsRouter.get().rnNewVersion = ""
    }

    /**
     * Deletes children depth-first because File.delete does not remove a non-empty directory; an
     * exception is logged and stops only the call for that one file.
     */
    private fun deleteFile(file: File) {
        try {
            if (file.isDirectory) {
                file.listFiles()?.forEach {
                    deleteFile(it)
                }
            }
            file.delete()
        } catch (e: Exception) {
            MXLog.e("RNBundle", "deleteFile error!", e)
        }
    }

    @Keep
    data class BundleInfo(
        val type: Int,//包类型，2为补丁包
        val platform: String,
        val minVersion: String,
        val maxVersion: String,
        val md5: String,//zip包md5
        val bundleMD5: String,//合并zip包后文件的md5,用于最终bundle文件md5鉴权
        val url: String,//下载地址
        val idolCodes: List<String>? = null,// 需只需更小范围的升级，爱豆编号列表 (null 或空列表 不进行限制)
    )

}
