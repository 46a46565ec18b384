/*
 * Builds one device state of files, a MediaStore index, a clipboard and installed apps, then runs
 * realClean once. It checks that trash, caches, the clipboard and one background app go, while
 * unrelated files stay. Outcomes are awaited with waitFor instead of being checked right after the
 * call.
 */
package com.dramerel.shengdianan

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import com.dramerel.shengdianan.module.command.CommandCleanUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CleanTest : AppTest() {

    /**
     * Writes "data" to a path under external storage, creating the parent folders first.
     */
    private fun file(path: String) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        writeText("data")
    }

    /**
     * Installs a package with the given ApplicationInfo flags. FLAG_SYSTEM marks the app that must
     * not be stopped.
     */
    private fun install(name: String, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags }
    })

    @Test
    fun cleanRemovesTrashCachesClipboardAndBackgroundApps() {
        install("com.example.game", 0)
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM)
        // Files that must go: a thumbnail, a lost file, the installed app's cache at two depths, a
        // temp download, and a file in this app's own cache folder.
        val removed = listOf(file("DCIM/.thumbnails/1.jpg"), file("LOST.DIR/1234"),
            file("Android/data/com.example.game/cache/a.bin"), file("Android/data/com.example.game/cache/img/b.bin"),
            file("Download/app.tmp"), File(app.cacheDir, "page.html").apply { writeText("cached") })
        val empty = File(Environment.getExternalStorageDirectory(), "Download/empty").apply { mkdirs() }
        // Files that must stay: music, the cache of a package that is not installed, and the
        // installed app's files folder.
        val kept = listOf(file("Music/song.mp3"), file("Android/data/com.example.removed/cache/c.bin"),
            file("Android/data/com.example.game/files/save.dat"))
        // What MediaStore has indexed: a temp file and an empty folder.
        val media = MediaIndex.register()
        media.add(File(empty.parentFile, "app.tmp"))
        media.add(empty)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "123456"))
        val activityManager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)

        CommandCleanUtils.realClean(app)

        // File removal, the empty folder and the clipboard are awaited together in one condition.
        waitFor { removed.none { it.exists() } && !empty.exists() && !clipboard.hasPrimaryClip() }
        assertTrue(kept.all { it.exists() })
        waitFor { activityManager.backgroundPackage != null }
        // The non-system app is the one stopped as a background package.
        assertEquals("com.example.game", activityManager.backgroundPackage)
    }
}
