/*
 * Builds an action group from the shared page store's list entries. The entries are sorted with
 * ListOrderComparator, and each one is wrapped in a PageEntryAction that also receives this
 * service. One more action, looked up in the global ActionManager by an identifier computed when
 * the class loads, is appended after them. The service holds the InterpretClient and PageStore
 * singletons, and the client is exposed only through the static getSettings accessor.
 */
package app.actions;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.components.Service;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.events.InterpretClient;
import app.events.PageStore;
import app.state.PageEntry;

@Service
public final class RecentActionsService {

    public static final RecentActionsCompanion Companion;

    private final InterpretClient client = InterpretClient.INSTANCE;

    private final PageStore tagStore = PageStore.INSTANCE;

    /**
     * Identifier passed to ActionManager.getAction at the end of buildActionGroup; it is assigned
     * once, in the static initializer.
     */
    private static final String actionId;

    // Decodes the string constant at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        // Each character is XORed with this key combined with a salt that cycles through seven
        // values by index modulo 7.
        int key = 31;
        int phase;
        // Phase 0 rewrites the character at index and phase 1 checks whether index has reached the
        // end. With one character the rewrite runs first; otherwise the bound is checked first, so
        // an empty array finishes at once.
        if (length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        String decoded;
        while (true) {
            if (phase == 0) {
                int currentKey = key;
                char[] target = buffer;
                int position = index;
                while (true) {
                    char original = target[position];
                    int salt;
                    switch (index % 7) {
                        case 0:
                            salt = 72;
                            break;
                        case 1:
                            salt = 51;
                            break;
                        case 2:
                            salt = 32;
                            break;
                        case 3:
                            salt = 37;
                            break;
                        case 4:
                            salt = 34;
                            break;
                        case 5:
                            salt = 99;
                            break;
                        default:
                            salt = 22;
                            break;
                    }
                    target[position] = (char) (original ^ (currentKey ^ salt));
                    index++;
                    // key is fixed at 31 and never reassigned, so this break always fires and each
                    // pass rewrites exactly one character.
                    if (key != 0) {
                        break;
                    }
                    currentKey = key;
                    target = buffer;
                    position = key;
                }
                phase = 1;
                continue;
            }
            if (limit <= index) {
                // intern returns the canonical pooled instance of the rebuilt string.
                decoded = new String(buffer).intern();
                break;
            }
            phase = 0;
        }
        actionId = decoded;
        Companion = new RecentActionsCompanion(null);
    }

    public final ActionGroup buildActionGroup() {
        DefaultActionGroup group = new DefaultActionGroup();
        Iterable<PageEntry> entries = tagStore.getListEntries();
        // When Checks.getFlags returns non-null, the loop below stops right after adding the first
        // sorted entry.
        int[] flags = Checks.getFlags();
        // sortedWith returns a new list, so the store's own order is left unchanged.
        List<PageEntry> sorted = CollectionsKt.sortedWith(entries, new ListOrderComparator<>());
        for (PageEntry tab : sorted) {
            group.add(new PageEntryAction(this, tab));
            if (flags != null) {
                break;
            }
        }
        // Added after the loop, so this action always sits last in the group.
        group.add(ActionManager.getInstance().getAction(actionId));
        return group;
    }

    /**
     * Static accessor that takes the service explicitly and returns the InterpretClient it holds.
     */
    public static final InterpretClient getSettings(RecentActionsService $this) {
        return $this.client;
    }
}
