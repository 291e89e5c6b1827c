/*
 * A callback whose single method supplies AttachedFile entries, or null.
 */
package com.bridalix.arch.logger.report.listener

import com.bridalix.arch.logger.report.entity.AttachedFile

interface OnZipListener {

    /**
     * 创建附属文件列表
     */
    fun onAttachedFiles(): List<AttachedFile>?
}
