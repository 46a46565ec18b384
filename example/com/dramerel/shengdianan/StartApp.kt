/*
 * Runs the app's launch path inside Robolectric and prints where it ends up. start() takes the
 * launcher intent from AndroidHost, launches it, and lets follow() chase every activity started
 * after it. It then prints the visible text of the screen it reaches. AndroidHost keeps one back
 * stack of activity controllers: launch pushes onto it, follow and close take from it, and
 * closeAll empties it, so calls go launch, then follow, then closeAll at the end of a run. The
 * host is a process-wide object, so a stack left from one run carries into the next unless it is
 * closed.
 */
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
import org.robolectric.util.ReflectionHelpers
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
        // Started before any activity is created, so it is already running when the first screen
        // starts up.
        WeatherStub.start()
        // follow turns the first activity into the one the user would end on. A first screen that
        // starts another and finishes gives the second one here.
        val screen = AndroidHost.follow(AndroidHost.launch(AndroidHost.launcherIntent()))
        println("== ${screen.javaClass.simpleName}")
        // Starting from the decor view takes in the whole window, but hidden subtrees and blank
        // texts contribute nothing.
        println(AndroidHost.visibleText(screen.window.decorView).joinToString("\n"))
    }
}

/**
 * Plays Android's part for the app: launches activities through their whole start, keeps them in
 * a back stack, follows what they start and runs the main thread's queue.
 */
object AndroidHost {
    /**
     * The last element is the top activity. It holds only activities that got past onCreate
     * without finishing, and is shared by launch, follow and closeAll.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /**
     * The !! throws when the manifest gives the package no launcher activity, so a missing
     * MAIN/LAUNCHER entry fails here rather than later.
     */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /**
     * Creates the intent's activity and brings it to the top; one that finishes in onCreate goes
     * no further, as on Android.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        // Needs an explicit component. follow only passes intents whose component names this app's
        // package, and launcherIntent's intent names the launcher activity.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).create()
        // As on Android, an activity whose onCreate skips super.onCreate fails to start.
        check(ReflectionHelpers.getField<Boolean>(controller.get(), "mCalled")) { "$type did not call super.onCreate" }
        // An activity that finished in onCreate is returned without start or resume and is never
        // pushed, so the previous top stays resumed.
        if (controller.get().isFinishing) return controller.get()
        // The current top is paused and stopped before the new one resumes, the order Android
        // uses. A top that is already finishing is left for the sweep two lines down.
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        controller.start().postCreate(null).resume().visible()
        // Activities that called finish() before or while starting this one are destroyed only
        // after the new one is visible. For example, a first screen that starts the main screen
        // and finishes is closed here.
        stack.filter { it.get().isFinishing }.forEach { close(it) }
        // Pushed after the sweep, so the sweep never removes the activity just launched.
        stack.add(controller)
        return controller.get()
    }

    /**
     * Launches each activity of this app started since, and brings back the one below when the
     * top finishes; returns the activity on top. An intent for another app stays queued for the
     * caller.
     */
    fun follow(from: Activity): Activity {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // Runs posted work first, so any startActivity or finish that it triggers is recorded
            // before the checks below.
            idle()
            val next = shadowOf(app).peekNextStartedActivity()
            // peek leaves the intent queued. An intent with no component, or for another package,
            // is left for the caller, and the loop goes on to the stack.
            if (next != null && next.component?.packageName == app.packageName) {
                // nextStartedActivity takes the intent off the queue, so the same start is not
                // launched twice.
                launch(shadowOf(app).nextStartedActivity)
                continue
            }
            // An empty stack means nothing got past onCreate (for instance the first activity
            // finished at once), so the activity passed in is returned.
            val top = stack.lastOrNull() ?: return from
            if (!top.get().isFinishing) return top.get()
            close(top)
            // With nothing below, the finished top itself is returned, as the last screen there
            // was.
            val below = stack.lastOrNull() ?: return top.get()
            // The loop runs again after this, because resuming the activity below may start or
            // finish something in turn.
            below.restart().resume()
        }
    }

    /** Runs what is queued on the main thread. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun close(controller: ActivityController<out Activity>) {
        // Removed before the lifecycle calls, so the stack stays right even when one of them
        // throws.
        stack.remove(controller)
        // Errors from pause, stop or destroy are dropped, so closeAll goes on to the rest of the
        // stack.
        runCatching { controller.pause().stop().destroy() }
    }

    /** Destroys every activity still in the stack. */
    fun closeAll() = stack.reversed().forEach { close(it) }

    /**
     * Depth-first and in child order. isShown also checks ancestors, so a hidden parent hides all
     * its text. TextView subclasses such as Button count; other leaves give nothing.
     */
    fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
