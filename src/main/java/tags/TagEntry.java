/*
 * Holds one tag's key, as TagSyncJob builds them from a split string.
 */
package tags;

public class TagEntry {
    public String key;
}
