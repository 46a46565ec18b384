/*
 * Tests the cleaning rules directly, without opening any screens. It covers how TrashHelper
 * classifies a file, how sizes are formatted, which MediaStore selections StoreManager runs and
 * with which arguments, the battery app list, and the totals from a full scan. MediaStore queries
 * are answered by MediaIndex. Each query overwrites that index's selection, args and matched
 * values, so every assertion reads the result of the query just above it.
 */
package com.dramerel.shengdianan

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dramerel.shengdianan.module.command.CommandCleanUtils
import com.dramerel.shengdianan.module.command.EnvironmentUtil
import com.dramerel.shengdianan.module.command.ProcessCommand
import com.dramerel.shengdianan.module.command.ScanManage
import com.dramerel.shengdianan.module.command.ScanManageListener
import com.dramerel.shengdianan.module.command.StoreManager
import com.dramerel.shengdianan.module.command.TrashHelper
import java.io.File
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * A plain Robolectric runner is used instead of AppTest, because no activity is launched here.
 */
@RunWith(RobolectricTestRunner::class)
class CleanRulesTest {
    /** A file as detect sees it: a path, a size, and the names inside when it is a folder. */
    private fun file(path: String, size: Long = 4, children: Array<String>? = null) = object : File(path) {
        override fun isDirectory() = children != null
        override fun length() = size
        override fun list() = children
    }

    @Test
    fun trashIsDetectedInOrder() {
        // Each case pairs a path with the type detect must return. Where several rules could
        // match, the expected type shows which rule wins. For example, a .log file under /cache
        // counts as temporary.
        val cases = listOf(
            file("/sdcard/a/cache/run.log") to TrashHelper.TRASH_TEMPERARY,      // temp before log
            file("/sdcard/a/x.tmp") to TrashHelper.TRASH_TEMPERARY,
            file("/sdcard/DCIM/.thumbnails/run.log") to TrashHelper.TRASH_THUMBNAIL, // thumbnail before log
            file("/sdcard/a/logs/today.txt") to TrashHelper.TRASH_LOGFILE,
            file("/sdcard/LOST.DIR/1234") to TrashHelper.TRASH_INVALID,
            file("/sdcard/Download/game.apk") to TrashHelper.TRASH_APK,
            file("/sdcard/Download/GAME.APK") to TrashHelper.TRASH_NORMAL,      // the patterns keep case
            file("/sdcard/a/Cache/x.txt") to TrashHelper.TRASH_NORMAL,
            file("/sdcard/Movies/big.mp4", TrashHelper.LARGE_FILE_SIZE + 1) to TrashHelper.TRASH_LARGEFILE,
            file("/sdcard/Movies/edge.mp4", TrashHelper.LARGE_FILE_SIZE) to TrashHelper.TRASH_NORMAL,
            file("/sdcard/a/cache", 0, arrayOf()) to TrashHelper.TRASH_EMPTY,  // folders: only empty or not
            file("/sdcard/a/cache", 0, arrayOf("x.tmp")) to TrashHelper.TRASH_NORMAL
        )
        // The path is used as the assertion message, so a failing case names itself.
        for ((file, type) in cases) assertEquals(file.path, type, TrashHelper.detect(file))
    }

    @Test
    fun sizesAreFormattedInSteps() {
        // Zero has its own "0.00M" result. Below 1024 a value stays in bytes with one decimal.
        // 1536 is 1.5 × 1024, so it shows as 1.50KB. 1.005 MB rounds up to 1.01MB.
        assertEquals("0.00M", CommandCleanUtils.getFormatSize(0.0))
        assertEquals("512.0Byte", CommandCleanUtils.getFormatSize(512.0))
        assertEquals("1.50KB", CommandCleanUtils.getFormatSize(1536.0))
        assertEquals("1.00MB", CommandCleanUtils.getFormatSize(1048576.0))
        assertEquals("1.01MB", CommandCleanUtils.getFormatSize(1048576.0 * 1.005))
        assertEquals("1.50GB", CommandCleanUtils.getFormatSize(1.5 * 1024 * 1024 * 1024))
        assertEquals("2.00TB", CommandCleanUtils.getFormatSize(2.0 * 1024 * 1024 * 1024 * 1024))
    }

    @Test
    fun mediaStoreSelectionsRunWithTheirArguments() {
        // A device's storage root; nothing is read from it, MediaStore answers from its index.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"))
        val media = MediaIndex.register()
        val store = StoreManager.get(RuntimeEnvironment.getApplication())
        val listener = ScanManageListener { _, _ -> }
        // The folder's row id becomes the parent of each file added under it.
        val folder = media.add(File("/storage/emulated/0/app"))
        for (name in listOf("run.tmp", "cache/img.jpg", "thumbnails/x.tmp", "x.cache.apk", "song.mp3", "logs/a.log")) {
            media.add(File("/storage/emulated/0/app/$name"), folder, 10)
        }
        // This temp-named row lies outside the storage root, so the storage pattern must exclude
        // it.
        media.add(File("/elsewhere/cache/x.tmp"), 0, 10)
        media.add(File("/storage/emulated/0/app/empty"), folder)

        store.queryTrash(listener)
        // One argument a placeholder: the storage pattern first, then temp, thumbnail and apk patterns.
        assertEquals(media.selection!!.count { it == '?' }, media.args.size)
        assertEquals(listOf("%${EnvironmentUtil.EXTERNAL_STORAGE}%", "%/cache%"), media.args.take(2))
        assertEquals(listOf("%imagecache%", "%.apk"), media.args.takeLast(2))
        // Of the six app files, only the temp, cache and log paths count as trash.
        assertEquals(listOf("/storage/emulated/0/app/run.tmp", "/storage/emulated/0/app/cache/img.jpg",
            "/storage/emulated/0/app/logs/a.log"), media.matched)

        store.queryEmpty(listener)
        // The empty-folder query takes just the storage pattern and a size of "0". The empty row
        // is indexed with size 0 because that path does not exist on the host.
        assertEquals(listOf("%/storage/emulated/0%", "0"), media.args)
        assertEquals(listOf("/storage/emulated/0/app/empty"), media.matched)

        store.queryApk(listener)
        assertEquals(listOf("/storage/emulated/0/app/x.cache.apk"), media.matched)

        // Thumbnails of one folder: both queries keep to it.
        media.add(File("/storage/emulated/0/other/thumbnails/b.jpg"), 0, 10)
        store.queryThumb(listener, "/storage/emulated/0/app")
        assertEquals(listOf("/storage/emulated/0/app/thumbnails/x.tmp"), media.matched)
    }

    @Test
    fun batteryListHoldsTheInstalledApps() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game" }
        })
        // The app itself is left out, so the one installed app makes the list.
        assertEquals(1, ProcessCommand(app).load4Battery().size)
    }

    @Test
    fun aFullScanCountsOnlyWhatItFinds() {
        // Under the home folder: a path with "tmp" or "cache" in it would make every file temporary.
        val root = File(System.getProperty("user.home"), "scan-${System.nanoTime()}")
        try {
            File(root, "Download").mkdirs()
            File(root, "Download/game.apk").writeText("12345")
            val manage = ScanManage.getInstance(RuntimeEnvironment.getApplication())
            // Scanning twice and still expecting 5 bytes (the length of "12345") shows that each
            // scan starts its totals afresh rather than adding to the previous ones.
            repeat(2) { manage.scanFullPath(root.path) { _, _ -> } }
            assertEquals(5L, manage.apkTotalSize)
        } finally {
            // The folder is removed even when the assertion fails.
            root.deleteRecursively()
        }
    }
}
