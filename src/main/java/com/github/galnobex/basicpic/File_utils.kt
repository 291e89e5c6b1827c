/*
 * Creates files under external storage: getExternalDir joins the storage root with an optional
 * folder and creates any missing folders, and createFile uses that folder to swap any existing
 * file of that name for a new, empty one.
 */
package com.github.galnobex.basicpic

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import java.io.File

/**
 * @desc 文件帮助类
 *
 */


/**
 * @desc 创建文件
 * @param dir 文件夹路径
 * @param fileName 文件名称
 */
fun  createFile (dir:String,fileName: String): File {
        var file = File(getExternalDir(dir), fileName);
        // An existing file is deleted first so the new file starts empty; if the delete fails,
        // only the log line is skipped.
        if (file.exists()){
           if ( file.delete()){
                Log.d("File_Utils","file [$fileName] del succsess")
            }

        }
        if (file.createNewFile()){
                Log.d("File_Utils","file  [$fileName] create success")
        }
        return  file
}

/**
 * @desc 获取指定文件夹
 * @param dirName 文件夹目录
 * @return 创建完毕后的文件夹路径
 */
fun  getExternalDir (dirName:String?):String{
        var path=Environment.getExternalStorageDirectory ().toString()+
               ( if (dirName!=null&&!TextUtils.isEmpty(dirName)){
                       // A slash is added only when missing, so "pics" and "/pics" both give
                       // <root>/pics, while null or empty gives the root.
                       if(dirName.startsWith("/"))dirName else "/"+dirName
                        }else "")
        var file=File (path)
        if (!file.exists()){
                if (file.mkdirs()){
                        Log.d("File_Utils","dir [$dirName] create success")
                }
        }
        return path
}
