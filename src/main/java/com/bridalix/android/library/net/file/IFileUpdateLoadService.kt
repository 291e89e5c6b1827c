package com.bridalix.android.library.net.file

/**
 * Class : 上传与下载
 */
interface IFileUpdateLoadService {
}
