/*
 * Keeps an in-memory map from template id to saved poster path so a rendered template can be
 * reused. A path counts as cached only when it is non-empty and its file still exists.
 */
package com.velvovio.ui.util

import com.bridalix.arch.utils.LoggerUtil
import java.io.File

object PosterCacheHelper {

    /**
     * Not persisted; lost when the process ends.
     */
    private val mPosterHashMap = HashMap<String?, String?>()//key是模版id value是文件地址
    fun getTemplatePathById(id: String?): String? {
        val path = mPosterHashMap.get(id)
        LoggerUtil.i("PosterCacheHelper","getTemplatePathById:$path")
        return path
    }

    /**
     * Null ids are ignored and the first path stored for an id is kept; later calls only log.
     */
    fun setTemplatePathById(id: String?,posterPath: String) {
        val hasId = mPosterHashMap.containsKey(id)
        if (id != null && !hasId){
            mPosterHashMap.put(id ,posterPath)
        }
        LoggerUtil.i("PosterCacheHelper","setTemplatePathById:$id path:$posterPath hasId:$hasId")
    }

    fun hasPosterTemplate(id: String?): Boolean {
        val templatePathById = getTemplatePathById(id)

        // Checks for null , empty , existence
        if (!templatePathById.isNullOrEmpty()){
           val file = File(templatePathById)
           val exists = file.exists() && templatePathById != null
           if (exists){
               LoggerUtil.i("PosterCacheHelper","hasPosterTemplate:$exists id $id")
               return true
           }
        }
        LoggerUtil.i("PosterCacheHelper","hasPosterTemplate:false id $id")

        return false
    }



}
