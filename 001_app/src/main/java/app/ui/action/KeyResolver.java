/*
 * Finds the key of the Candidate that PageStore holds for a tabs context's id. It returns null
 * when StringTable has no table or when no candidate matches.
 */
package app.ui.action;

import app.events.PageStore;
import app.events.TabsContext;
import plugin.core.app.problems.Candidate;

public final class KeyResolver {
   private static final String lookupKey(TabsContext context) {
      String[] table = StringTable.getTable();
      if (table == null) {
         return null;
      }

      // The table is only checked for null here; the lookup itself uses the context id alone.
      Candidate candidate = PageStore.INSTANCE.find(context.getId());
      if (candidate == null) {
         return null;
      }

      return candidate.getKey();
   }

   /**
    * Public entry point, so callers must be ready for a null key.
    */
   public static final String getKey(TabsContext context) {
      return lookupKey(context);
   }
}
