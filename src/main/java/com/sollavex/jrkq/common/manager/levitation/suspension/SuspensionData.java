package com.sollavex.jrkq.common.manager.levitation.suspension;

/** An entry of the floating window: the item's id, its picture and text, its type and when it was added. */
public class SuspensionData {
    /** A community topic. */
    public static final int TYPE_TOPIC = 5;
    private final String id;
    private final String image;
    private final String content;
    private final int type;
    private final long time;

    public SuspensionData(String id, String image, String content, int type, long time) {
        this.id = id;
        this.image = image;
        this.content = content;
        this.type = type;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
