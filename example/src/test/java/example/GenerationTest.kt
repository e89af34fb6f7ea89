/*
 * Tests C and C++ solution generation against a project that PluginHost opens over a JUnit
 * temporary folder. The generate helper writes a solution file, runs SolutionGenerator on it and
 * reads back lc-c.c or lc-cpp.cpp. Other tests check how languages and handlers are looked up, how
 * headers are inserted, how CMakeLists.txt is edited and which notifications are posted.
 * Notifications.Bus.POSTED is static and shared by all tests, so the test that counts
 * notifications clears it first.
 */
package example

import com.briberel.struggle.gen.generate.CodeGeneratorDelegateFactory
import com.briberel.struggle.gen.generate.SolutionGenerator
import com.briberel.struggle.gen.lang.oc.CMakeService
import com.intellij.openapi.project.Project
import com.briberel.struggle.gen.lang.oc.OcCodeGeneratorFactory
import com.briberel.struggle.lang.EmptyLanguageHandler
import com.briberel.struggle.lang.HeaderedCode
import com.briberel.struggle.lang.LanguageHandler
import com.briberel.struggle.lang.Segment
import com.briberel.struggle.lang.patch.oc.OcHandler
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.ide.plugins.PluginHost
import com.intellij.notification.Notifications
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import javax.swing.event.HyperlinkEvent

class GenerationTest {
    /**
     * JUnit injects a fresh empty directory before each test, so generated files and
     * CMakeLists.txt never carry over between tests.
     */
    @TempDir
    lateinit var dir: File

    /**
     * By default each call opens a new project, so tests that count reloads or notifications pass
     * one project to keep its per-project state between calls.
     */
    private fun generate(lang: LeetCodeLang, name: String, code: String, project: Project = PluginHost.openProject(dir)): String {
        val solution = File(dir, name).apply { writeText(code) }
        SolutionGenerator.generate(project, lang, LocalFileSystem.getInstance().findFileByIoFile(solution)!!)
        // C output goes to lc-c.c, and every other language goes to lc-cpp.cpp.
        return File(dir, if (lang == LeetCodeLang.C) "lc-c.c" else "lc-cpp.cpp").readText()
    }

    @Test
    fun `languages are found by display name or slug only`() {
        assertEquals(LeetCodeLang.Go, LeetCodeLang.find("golang"))
        assertEquals(LeetCodeLang.Go, LeetCodeLang.find("Go"))
        // "py" is neither a display name nor a slug, so lookup gives null.
        assertNull(LeetCodeLang.find("py"))
    }

    @Test
    fun `extension points give the registered handlers`() {
        // Fills the extension points from plugin.xml; it returns at once if they were already
        // loaded.
        PluginHost.load()
        assertTrue(LanguageHandler.forLanguage(LeetCodeLang.C) is OcHandler)
        // A language with no registered handler, and null, both fall back to the shared
        // EmptyLanguageHandler object.
        assertTrue(LanguageHandler.forLanguage(LeetCodeLang.Java) === EmptyLanguageHandler)
        assertTrue(LanguageHandler.forLanguage(null) === EmptyLanguageHandler)
        assertTrue(CodeGeneratorDelegateFactory.forLanguage(LeetCodeLang.CPP) is OcCodeGeneratorFactory)
        // Unlike LanguageHandler, the factory lookup has no fallback and gives null.
        assertNull(CodeGeneratorDelegateFactory.forLanguage(LeetCodeLang.Java))
    }

    @Test
    fun `cpp generation adds used headers and the cmake lines once`() {
        // An existing CMakeLists.txt makes generation edit its lines instead of posting the
        // warning tested below.
        File(dir, "CMakeLists.txt").writeText("project(p)\n")
        val code = "vector<int> f(unordered_map<int, int>& m) {\n}\n"
        val project = PluginHost.openProject(dir)
        // Generating twice with one project checks that headers, CMake lines and reloads are each
        // added once.
        repeat(2) { generate(LeetCodeLang.CPP, "s.cpp", code, project) }
        val generated = File(dir, "lc-cpp.cpp").readText()
        // The used headers come first, then iostream, a blank line and the using line, followed by
        // the code unchanged.
        assertEquals("#include <vector>\n#include <unordered_map>\n#include <iostream>\n\nusing namespace std;\n$code", generated)
        val cmake = File(dir, "CMakeLists.txt").readText()
        assertEquals(1, Regex("add_executable\\(lca-gen-cpp").findAll(cmake).count())
        assertEquals(1, Regex("file\\(GLOB LCA_GEN_CPP").findAll(cmake).count())
        // A count of one means the second generation did not reload the workspace.
        assertEquals(1, project.getService(CMakeWorkspace::class.java).reloads)
    }

    @Test
    fun `c generation puts the bool typedef first`() {
        assertTrue(generate(LeetCodeLang.C, "s.c", "bool f(int* a) {\n}\n").startsWith("typedef enum { false, true } bool;\n\nbool f"))
    }

    @Test
    fun `headers are added only when used and each once`() {
        val code = HeaderedCode("priority_queue<int> q; queue<int> r; unordered_set<int> s;")
        // priority_queue and queue both need <queue>, so it must appear only once.
        OcHandler().updateCode(code, LeetCodeLang.CPP, com.briberel.struggle.lang.CodePhase(true, false))
        code.addHeader(Segment("using namespace std;", 3))
        val text = code.toString()
        assertEquals(1, Regex("#include <queue>").findAll(text).count())
        // unordered_set must not bring in <set>, even though its name contains "set".
        assertFalse(text.contains("<set>"))
        assertTrue(text.contains("<unordered_set>"))
    }

    @Test
    fun `without cmake lists a warning is posted until its link is followed`() {
        Notifications.Bus.POSTED.clear()
        val project = PluginHost.openProject(dir)
        generate(LeetCodeLang.CPP, "s.cpp", "int f() {\n}\n", project)
        assertTrue(File(dir, "lc-cpp.cpp").exists())
        generate(LeetCodeLang.CPP, "s.cpp", "int f() {\n}\n", project)
        // With no CMakeLists.txt, each of the two runs posts one warning.
        assertEquals(2, Notifications.Bus.POSTED.size)
        val warning = Notifications.Bus.POSTED.first()
        // Activating the warning's hyperlink stops further warnings, so the third run adds
        // nothing.
        warning.listener!!.hyperlinkUpdate(warning, HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null))
        generate(LeetCodeLang.CPP, "s.cpp", "int f() {\n}\n", project)
        assertEquals(2, Notifications.Bus.POSTED.size)
    }

    @Test
    fun `removeExec deletes the first target line but never line 0`() {
        File(dir, "CMakeLists.txt").writeText("add_executable(lca-gen-c)\nproject(p)\nadd_executable(lca-gen-c x)\n")
        val service = PluginHost.openProject(dir).getService(CMakeService::class.java)
        assertTrue(service.possibleContainsExec())
        assertTrue(service.removeExec("lca-gen-c"))
        assertEquals("add_executable(lca-gen-c)\nproject(p)\n", File(dir, "CMakeLists.txt").readText())
    }
}
