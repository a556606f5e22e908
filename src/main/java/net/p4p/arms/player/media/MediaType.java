package net.p4p.arms.player.media;

public enum  MediaType{
    VIDEO("mp4"),
    AUDIO("mp3");
    private String extension;
    /**
     * Must stay equal to the name of getExtension; parseSource passes it to
     * EnumUtils.fromMethodValueIgnoreCase to match the extension.
     */
    public static final String EXTENSION_REFLECTIVE_METHOD_NAME="getExtension";

    MediaType(String extension){
        this.extension = extension;
    }

    public String getExtension(){
        return this.extension;
    }
}
