/*
 * Tag entries to add and to remove, filled by Gson from the same-named JSON arrays.
 */
package messages;

import java.util.List;

import tags.TagEntry;

public class TagSyncMessage extends MessageType {
    public List<TagEntry> added;
    public List<TagEntry> removed;
}
