/*
 * Checks three helpers against this JVM process: mapJson's output for a list of pairs, CpuUtil's
 * arithmetic, and that repeated loadCpuUsage calls leave no file descriptors open. It also checks
 * ProcFile on an empty file and RamUtil's virtual size against /proc/self/statm, so these tests
 * need Linux's /proc.
 */
package com.dramerel.shengdianan

import com.dramerel.shengdianan.module.command.CpuUtil
import com.dramerel.shengdianan.module.command.ProcFile
import com.dramerel.shengdianan.module.command.RamUtil
import com.dramerel.shengdianan.utils.mapJson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** Helpers that read the system's /proc files or write JSON, in a plain JVM on this machine. */
class UtilRulesTest {
    private val pid = ProcessHandle.current().pid().toInt()

    @Test
    fun mapJsonWritesThePairs() {
        assertEquals("{\"city\":\"北京\",\"days\":3}", mapJson("city" to "北京", "days" to 3))
    }

    @Test
    fun cpuReadingsAreMeasuredAndCloseTheirFiles() {
        assertEquals(0.0025f, CpuUtil.getCpuUsage(25f, 100L), 0f)
        // Any descriptor that a loadCpuUsage call leaves open makes the entry count grow, and the
        // equality fails.
        val open = File("/proc/self/fd")
        val before = open.list()!!.size
        repeat(20) { CpuUtil.loadCpuUsage(pid) }
        assertEquals(before, open.list()!!.size)
    }

    @Test
    fun procFilesAndMemoryPages() {
        val empty = File.createTempFile("proc", "").apply { deleteOnExit() }
        val file = object : ProcFile(empty.path) {}
        assertEquals("", file.content)
        assertEquals(0L, file.length())

        // statm counts pages of 4096 bytes; field 0 is the virtual size, which changes little.
        val pages = File("/proc/self/statm").readText().trim().split(Regex("\\s+"))[0].toLong()
        // The 20% delta lets the virtual size move between the statm read and the RamUtil call.
        // For example, 100000 pages is 409600000 bytes, allowed to be off by 81920000.
        assertEquals(pages * 4096.0, RamUtil.getProcessVirtualRam(pid).toDouble(), pages * 4096 * 0.2)
    }
}
