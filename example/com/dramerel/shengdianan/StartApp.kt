package com.dramerel.shengdianan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.WeatherStub

/**
 * Starts the app in its host, Robolectric: creates the Application, starts the activity that the
 * manifest marks MAIN/LAUNCHER, follows each activity that one starts, and prints the visible text
 * of the screen it lands on. The weather stand-in (stubs/) runs beside it. Not a test; run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        WeatherStub.start()
        val screen = AndroidHost.follow(AndroidHost.launch(AndroidHost.launcherIntent()))
        println("== ${screen.javaClass.simpleName}")
        println(AndroidHost.visibleText(screen.window.decorView).joinToString("\n"))
    }
}

/**
 * Plays Android's part for the app: starts activities through their whole launch, follows what
 * they start and runs the main thread's queue.
 */
object AndroidHost {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** Creates the intent's activity; one that finishes in onCreate goes no further, as on Android. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).create()
        if (!controller.get().isFinishing) {
            controller.start().postCreate(null).resume().visible()
            controllers.add(controller)
        }
        return controller.get()
    }

    /** Launches each activity that was started since, in turn; returns the last one reached. */
    fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
            if (next.component == null) return current
            current = launch(next)
        }
    }

    /** Runs what is queued on the main thread. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Destroys every activity launched so far that has not finished. */
    fun closeAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
