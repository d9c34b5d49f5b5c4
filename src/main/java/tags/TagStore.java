/*
 * Keeps the subscribed tags as one string set in a private preferences file. add and remove read a
 * copy, change it and write it back with a synchronous commit. A null or empty tag throws
 * TagException before anything is read, and a failed commit throws IOException. Adding a tag
 * already present or removing an absent one still rewrites the same set.
 */
package tags;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import errors.TagException;

// The tags (topics) this device is subscribed to.
public final class TagStore {
    private final SharedPreferences preferences;

    public TagStore(Context context) {
        preferences = context.getSharedPreferences("brimevio_tags", Context.MODE_PRIVATE);
    }

    public void add(String tag) throws IOException, TagException {
        Set<String> tags = tags(tag);
        tags.add(tag);
        save(tags);
    }

    public void remove(String tag) throws IOException, TagException {
        Set<String> tags = tags(tag);
        tags.remove(tag);
        save(tags);
    }

    private Set<String> tags(String tag) throws TagException {
        if (tag == null || tag.isEmpty()) {
            throw new TagException("Empty tag");
        }
        // The set getStringSet returns must not be modified, so it is copied first.
        return new HashSet<>(preferences.getStringSet("tags", new HashSet<String>()));
    }

    private void save(Set<String> tags) throws IOException {
        if (!preferences.edit().putStringSet("tags", tags).commit()) {
            throw new IOException("Tags not saved");
        }
    }
}
