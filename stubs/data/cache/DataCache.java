// Replacement for the data.cache library's DataCache (not served): see README. The favourites page
// only creates one, so it has no members.
package data.cache;

public class DataCache {
}
