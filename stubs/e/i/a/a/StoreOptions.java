/*
 * Stand-in for the small Rx store library over the realtime database (not served; its package is
 * the code's): the options of a store, its value class and its path, where the segment "user_id"
 * stands for the signed-in user's id. The two flags keep the names the code gives them and do
 * nothing: the in-memory database is always in sync.
 */
package e.i.a.a;

public class StoreOptions<T> {

    static final String USER_ID = "user_id";

    final Class<T> type;
    String[] path = new String[0];
    boolean eb;
    boolean db;

    public StoreOptions(Class<T> type) {
        this.type = type;
    }

    public void Eb(boolean value) {
        eb = value;
    }

    public void Db(boolean value) {
        db = value;
    }

    public void setPath(String... path) {
        this.path = path;
    }

    String pathFor(String userId) {
        StringBuilder builder = new StringBuilder();
        for (String segment : path) {
            if (builder.length() > 0) {
                builder.append('/');
            }
            builder.append(USER_ID.equals(segment) ? userId : segment);
        }
        return builder.toString();
    }
}
