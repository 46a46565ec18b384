/*
 * Frees storage by two routes. realClean drives a fixed sequence of ExaminableCommand cleaners on
 * a background coroutine. The other functions measure or delete files under the app's own cache,
 * files, database and preference directories, plus any paths they are given. For each command,
 * doKillAll registers a listener, gathers the reported paths during examination and starts
 * execution from the examined callback. The size helpers walk directory trees recursively, and
 * getFormatSize turns a byte count into a two-decimal string with a unit.
 */
package com.dramerel.shengdianan.module.command

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 缓存清理
 */
object CommandCleanUtils {
    fun realClean(context: Context) {
        // GlobalScope ties the work to no lifecycle, so it keeps running after the caller is gone.
        // The eight commands start in the order listed.
        GlobalScope.launch(Dispatchers.IO) {
            // doKillAll catches its own failures, so a failing command does not stop the next one.
            // Only an exception thrown while constructing a command lands in this catch, and it
            // skips every command after it.
            try {
                doKillAll(QuickBoostCommand(context))
                doKillAll(QuickTrashCommand(context))
                doKillAll(TrashCommand(context))
                doKillAll(ProcessCommand(context))
                doKillAll(CacheCommand(context))
                doKillAll(CacheOnStorageCommand(context))
                doKillAll(EmptyCommand(context))
                doKillAll(HistoryCommand(context))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Examination runs first; execute is called only from onExamined, so each command cleans only
     * after its scan reports. The file paths reported while examining are handed to execute; a
     * command that reports none cleans what it found itself. The executed totals are ignored.
     */
    private fun doKillAll(examinableCommand: ExaminableCommand) {
        try {
            // A fresh list is made for each call, so paths gathered by one command never reach
            // another.
            val paths = arrayListOf<String>()
            examinableCommand.setInThreadPool(true)
            examinableCommand.setListener(object : ExaminableCommandListener<ExaminableCommand?> {
                override fun onExamining(progress: ExaminableCommand.Progress?) {
                    // Only TrashItem and CacheOnStorageCommand.Item add paths; a null progress or
                    // any other obj type adds nothing.
                    when (val item = progress?.obj) {
                        is TrashItem -> paths.add(item.fileUri)
                        is CacheOnStorageCommand.Item -> paths.addAll(item.list)
                    }
                }
                override fun onExamined(
                    context: Context?,
                    command: ExaminableCommand?,
                    amount: Long,
                    size: Long
                ) {
                    try {
                        // Exceptions from execute are swallowed here, so they never leave the
                        // onExamined callback.
                        if (paths.isEmpty()) command?.execute() else command?.execute(paths)
                    } catch (e: Exception) {
                    }
                }

                override fun onExecuting(progress: ExaminableCommand.Progress?) {}
                override fun onExecuted(
                    context: Context?,
                    command: ExaminableCommand?,
                    amount: Long,
                    size: Long
                ) {
                }
            })
            // Called after setListener, so the listener is in place before examination begins.
            examinableCommand.examine()
        } catch (e: Exception) {
        }
    }

    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): Long? {
        // The filesDir and external sizes are each caught separately, so a failing directory just
        // adds nothing. The result is never null despite the Long? type.
        var cacheSize = getFolderSize(context.cacheDir)
        try {
            cacheSize += getFolderSize(context.filesDir)
        } catch (e: Exception) {
        }
        // The external cache and files directories count only while the storage state is
        // MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                cacheSize += getFolderSize(context.externalCacheDir)
            } catch (e: Exception) {
            }
            try {
                cacheSize += getFolderSize(context.getExternalFilesDir(null))
            } catch (e: Exception) {
            }
        }
        return cacheSize
    }

    fun clearAllCache(context: Context) {
        // Unlike cleanInternalCache, deleteDir removes the whole tree and then the directory
        // itself.
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    fun cleanInternalCache(context: Context) {
        deleteFilesByDirectory(context.cacheDir)
    }

    fun cleanDatabases(context: Context) {
        // The path is built from the package name under /data/data, and only its direct children
        // are deleted.
        deleteFilesByDirectory(File("/data/data/" + context.packageName + "/databases"))
    }

    fun cleanSharedPreference(context: Context) {
        deleteFilesByDirectory(File("/data/data/" + context.packageName + "/shared_prefs"))
    }

    /**
     * 按名字清除本应用数据库
     */
    fun cleanDatabaseByName(context: Context, dbName: String?) {
        // Context.deleteDatabase reports whether anything was deleted; that result is dropped.
        context.deleteDatabase(dbName)
    }

    fun cleanFiles(context: Context) {
        // filesDir loses only its direct children, while the external files directory is deleted
        // whole, directory included.
        deleteFilesByDirectory(context.filesDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.getExternalFilesDir(null))
        }
    }

    fun cleanExternalCache(context: Context) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteFilesByDirectory(context.externalCacheDir)
        }
    }

    fun cleanCustomCache(filePath: String?) {
        deleteFilesByDirectory(File(filePath))
    }

    fun cleanApplicationData(context: Context, vararg filepath: String) {
        // The three content cleaners run first, then clearAllCache removes the cache directories
        // themselves, and last each given path loses its direct children.
        cleanInternalCache(context)
        cleanExternalCache(context)
        cleanFiles(context)
        clearAllCache(context)
        for (filePath in filepath) {
            cleanCustomCache(filePath)
        }
    }

    private fun deleteFilesByDirectory(directory: File?) {
        if (directory != null && directory.exists() && directory.isDirectory) {
            // Only direct children are removed. File.delete fails on a non-empty subdirectory, so
            // nested folders that still hold files stay behind.
            for (item in directory.listFiles()!!) {
                item.delete()
            }
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        // Works depth-first, because File.delete removes only an empty directory. The first child
        // that fails stops the walk and returns false, leaving the rest in place. A plain file
        // skips the loop and is deleted directly.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (child in children!!) {
                val success = deleteDir(File(dir, child))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }

    @Throws(Exception::class)
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        // Any exception ends this level's loop and returns the sum so far, so a null file gives 0.
        // Nested calls catch their own failures.
        try {
            for (child in file!!.listFiles()!!) {
                size = if (child.isDirectory) {
                    size + getFolderSize(child)
                } else {
                    size + child.length()
                }
            }
        } catch (e: Exception) {
        }
        return size
    }

    /**
     * 删除指定目录下文件及目录
     */
    fun deleteFolderFile(filePath: String?, deleteThisPath: Boolean) {
        // Children are always deleted with deleteThisPath true, so the flag only decides whether
        // the top path itself goes. An empty or unreadable filePath does nothing.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath)
                if (file.isDirectory) { // 处理目录
                    val files = file.listFiles()
                    for (i in files!!.indices) {
                        deleteFolderFile(files[i].absolutePath, true)
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory) { // 如果是文件，删除
                        file.delete()
                    } else { // 目录
                        // A directory is removed only if the recursion above left it empty.
                        if (file.listFiles()!!.size == 0) { // 目录下没有文件或者目录，删除
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Only a size of 0 gives a kiloByte of exactly 0.0, which returns "0.00M". Below 1024
        // bytes the raw Double is printed, so 500 gives "500.0Byte".
        if (kiloByte == 0.0) {
            return "0.00M"
        }
        if (kiloByte < 1) {
            return "${size}Byte";
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Each step divides by 1024 and stops at the first unit below 1. For example, 1536
            // bytes gives 1.5, formatted as "1.50KB" with half-up rounding to two places, and
            // 5242880 bytes gives "5.00MB".
            val result1: BigDecimal = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2: BigDecimal = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3: BigDecimal = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        val result4: BigDecimal = BigDecimal(teraBytes)
        return (result4.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB")
    }

    @Throws(Exception::class)
    fun getCacheSize(file: File?): String {
        // Measures with getFolderSize and formats the byte total through getFormatSize.
        return getFormatSize(getFolderSize(file).toDouble())
    }
}
