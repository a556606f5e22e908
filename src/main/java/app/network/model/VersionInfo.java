package app.network.model;

/**
 * Auxiliary class for server response processing
 */
public class VersionInfo {
    private long timestamp;

    /**
     * This returns the timestamp field, which is 0 unless deserialization sets it.
     */
    public long getVersion(){
        return timestamp;
    }
}
