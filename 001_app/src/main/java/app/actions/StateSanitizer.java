/*
 * Removes from the settings state every tag and list name that no longer matches an entry in the
 * page store, and must run on the event dispatch thread. Valid names are collected from
 * store.getTags and store.getLists into sets. Each state set is then copied, filtered against
 * those sets and written back with setTags or setLists. If StateRegistry.get() returns null at the
 * end, Checks is given a four-element array, and later runs then break out of their loops early.
 */
package app.actions;

import com.intellij.util.ui.EDT;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.core.state.StateRegistry;
import app.events.PageStore;
import app.events.StateHolder;
import app.settings.SettingsState;
import app.state.PageEntry;
import app.submit.model.ModelEntry;

public final class StateSanitizer {
    public static final void pruneStaleTags() {
        EDT.assertIsEdt();
        // a non-null flag array stops each pass early
        int[] flags = Checks.getFlags();
        PageStore store = PageStore.INSTANCE;
        SettingsState state = StateHolder.INSTANCE.getState();

        Iterable<ModelEntry> tags = store.getTags();
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when tags
        // is not a Collection.
        List<String> tagNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (ModelEntry tag : tags) {
            if (flags != null) {
                break;
            }
            tagNames.add(tag.getName());
        }
        Set<String> validTags = CollectionsKt.toSet(tagNames);

        Set<String> currentTags = CollectionsKt.toMutableSet(state.getTags());
        boolean tagsInterrupted = false;
        // Iterates over a copy so that removing from currentTags inside the loop cannot throw
        // ConcurrentModificationException.
        for (String tag : CollectionsKt.toList(currentTags)) {
            if (flags != null) {
                tagsInterrupted = true;
                break;
            }
            if (!validTags.contains(tag)) {
                currentTags.remove(tag);
            }
        }

        List<String> listNames = new ArrayList<>();
        // If the tag pass broke off, tags are not written back and no list names are collected.
        // Flags are still non-null then, so the list pass also breaks at once and the lists stay
        // untouched.
        if (!tagsInterrupted) {
            state.setTags(currentTags);
            Iterable<PageEntry> lists = store.getLists();
            listNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lists, 10));
            for (PageEntry entry : lists) {
                if (flags != null) {
                    break;
                }
                listNames.add(entry.getName());
            }
        }
        Set<String> validLists = CollectionsKt.toSet(listNames);

        Set<String> currentLists = CollectionsKt.toMutableSet(state.getLists());
        boolean listsInterrupted = false;
        for (String list : CollectionsKt.toList(currentLists)) {
            if (flags != null) {
                listsInterrupted = true;
                break;
            }
            if (!validLists.contains(list)) {
                currentLists.remove(list);
            }
        }
        if (!listsInterrupted) {
            state.setLists(currentLists);
        }

        if (StateRegistry.get() == null) {
            Checks.setFlags(new int[4]);
        }
    }
}
