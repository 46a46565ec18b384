/*
 * The shared base for tests that run the whole app under Robolectric. Each test starts with
 * WeatherStub running and ends with every launched activity destroyed through AndroidHost. The
 * helpers build on one another: launchMain agrees to the privacy terms and then launches, and
 * openTab returns the shown page of the main screen. waitFor steps the main thread until
 * background work has landed.
 */
package com.dramerel.shengdianan

import android.app.Application
import android.os.Looper
import android.view.View
import com.dramerel.shengdianan.module.main.MainActivity
import com.dramerel.shengdianan.module.view.ViewMainTab
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.WeatherStub

/**
 * Base of the tests that run the app: the weather stand-in answers every request, and the
 * activities launched are closed afterwards.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A getter, so each use reads the application of the test being run.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStub() {
        WeatherStub.start()
    }

    @After
    fun closeActivities() {
        AndroidHost.closeAll()
    }

    /** Marks the privacy terms as agreed, as the privacy screen's 同意 does. */
    fun agreePrivacy() {
        // commit writes at once, so the value is stored before any activity reads it. The file
        // name and key must match the ones the app reads.
        app.getSharedPreferences("my_app", Application.MODE_PRIVATE).edit().putBoolean("privacy", true).commit()
    }

    /** Starts the app as on a later run, past the privacy screen. */
    fun launchMain(): MainActivity {
        agreePrivacy()
        // The cast fails when follow ends on anything but MainActivity, for example when the
        // privacy screen is still shown.
        return AndroidHost.follow(AndroidHost.launch(AndroidHost.launcherIntent())) as MainActivity
    }

    /** Clicks tab index of the tab bar and returns the page it shows. */
    fun openTab(main: MainActivity, index: Int): View {
        // The tab's index is its child position in the tab bar.
        main.requireViewById<ViewMainTab>(R.id.v_m_t).getChildAt(index).performClick()
        // Runs queued work so the fragment transaction the click started takes place.
        AndroidHost.idle()
        // The resumed fragment is taken as the shown page. first throws when none is resumed.
        return main.supportFragmentManager.fragments.first { it.isResumed }.requireView()
    }

    /**
     * Runs the main thread's queue, its clock 100 ms a step, until check holds, letting background
     * work go on meanwhile.
     */
    fun waitFor(seconds: Int = 20, check: () -> Boolean) {
        // The deadline uses real time, while the looper's clock moves 100 ms a step. Each step
        // also sleeps 20 ms so background threads get time to finish.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met within $seconds s")
    }
}
