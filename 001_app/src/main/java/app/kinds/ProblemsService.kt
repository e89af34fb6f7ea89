/*
 * Runs on the caller's thread and blocks it: fetches the session, then starts seven fetch tasks
 * together on CompletableFuture's default executor, all sharing one editor and one error slot, and
 * waits on each promise in turn. Each non-null result replaces its PageStore field, and a null one
 * leaves the old value. Errors pass through the per-instance errorReported flag.
 */
package app.kinds

import app.actions.StateSanitizer
import app.events.PageStore
import app.model.SessionConfig
import app.state.PageEntry
import app.submit.result.AllProblemsResponse
import app.submit.result.FavoriteResponse
import app.submit.result.TagsResponse
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import org.jetbrains.concurrency.AsyncPromise
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.swing.SwingUtilities

/** Loads the site's lists into [PageStore]: a session first, then every list at once; only the first failure is reported. */
class ProblemsService {
    private val errorReported = AtomicBoolean()

    fun load() {
        // The session task runs right here on the calling thread before get() waits on its
        // promise.
        val promise = AsyncPromise<SessionHolder?>().also { SessionFetchTask(it, SessionHolder(), this).run() }
        val session = try {
            promise.get()
        } catch (e: ExecutionException) {
            // reportOnce returns null, so a failed session, like a null one, ends the load.
            reportOnce(e.cause!!)
        } ?: return
        // Shared by all seven tasks; whatever it holds once every result is read gets reported.
        val error = AtomicReference<Throwable>()
        // use closes the editor only after every get() below has returned.
        session.createEditor().use { editor ->
            val all = fetch<AllProblemsResponse> { AllProblemsFetchTask(it, error, editor) }
            val tags = fetch<TagsResponse> { TagsFetchTask(it, error, editor) }
            val favorites = fetch<List<FavoriteResponse>> { FavoritesFetchTask(it, error, editor) }
            val config = fetch<SessionConfig> { ConfigFetchTask(it, error, ActionKindRegistry.current(), editor) }
            val items = fetch<List<PageEntry>> { ItemListFetchTask(it, error, editor) }
            val map = fetch<Map<*, *>> { MapFetchTask(it, error, editor) }
            val submissions = fetch<List<*>> { SubmissionListFetchTask(it, error, editor) }
            all.get()?.let { PageStore.problems = it.problems }
            config.get()?.let { PageStore.config = it }
            items.get()?.let { PageStore.listEntries = it }
            map.get()?.let { PageStore.map = it }
            submissions.get()?.let { PageStore.submissions = it }
            val topics = tags.get()?.topics
            val lists = favorites.get()?.map { PageEntry(it.name) }
            // If either is null, the old tags and lists stay and pruning is skipped.
            if (topics != null && lists != null) {
                PageStore.tags = topics
                PageStore.lists = lists
                val prune = Runnable { StateSanitizer.pruneStaleTags() }
                // invokeAndWait throws on the event thread, which is why the prune runs directly
                // there.
                if (SwingUtilities.isEventDispatchThread()) prune.run() else SwingUtilities.invokeAndWait(prune)
            }
        }
        error.get()?.let(::reportOnce)
    }

    private fun reportOnce(error: Throwable): Nothing? {
        // compareAndSet lets only the first failure of this instance through, from whatever thread
        // or load it comes.
        if (errorReported.compareAndSet(false, true)) reportError(this, error as? Exception ?: Exception(error))
        return null
    }

    private fun <T> fetch(task: (AsyncPromise<T>) -> Runnable) = AsyncPromise<T>().also { CompletableFuture.runAsync(task(it)) }

    companion object {
        @JvmStatic fun errorReported(service: ProblemsService) = service.errorReported

        @JvmStatic fun reportError(service: ProblemsService, e: Exception) =
            Notifications.Bus.notify(Notification("site", "Loading from the site failed", e.toString(), NotificationType.ERROR))
    }
}
