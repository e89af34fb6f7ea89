/*
 * Deletes each VirtualFile in a collection that is still valid, passing as requestor a fixed
 * string that the static initializer builds, and returns Unit. Deletion happens only when
 * SettingsService supplies a token, read once before the loop. Without one, the loop stops after
 * the first element. An IOException from a delete escapes unchecked and ends the loop, leaving
 * later files untouched.
 */
package app.events;

import com.intellij.openapi.util.Computable;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.Collection;

import kotlin.Unit;

public final class DeleteFilesComputable<T> implements Computable {
    /**
     * Raw collection; each element is cast to VirtualFile, so an element of any other type throws
     * ClassCastException.
     */
    final Collection files;

    private static final String fileName;

    static {
        // decodes the obfuscated requestor string
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with a key picked by its index modulo 7 and mixed with a fixed
        // constant.
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 38;
                    break;
                case 5:
                    mask = 69;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (116 ^ mask));
            index++;
        }
        fileName = new String(chars).intern();
    }

    public DeleteFilesComputable(Collection files) {
        this.files = files;
    }

    public final T compute() {
        final String token = SettingsService.getToken();
        for (Object element : this.files) {
            final VirtualFile it = (VirtualFile) element;
            if (token != null) {
                // Files that are already invalid are skipped instead of being passed to delete.
                if (token != null && it.isValid()) {
                    try {
                        it.delete(fileName);
                    } catch (IOException e) {
                        throw rethrow(e);
                    }
                }
            }
            // With no token, the loop exits after the first element without deleting anything; an
            // empty collection returns Unit at once.
            if (token == null) {
                break;
            }
        }
        return (T) Unit.INSTANCE;
    }

    // rethrows a checked exception without declaring it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The erased cast lets the IOException propagate as it is.
        throw (E) thrown;
    }
}
