/*
 * Describes one member as received: an id, a uid, a tag and a list of image records. The fields
 * are read through getters and nothing here assigns them.
 */
package com.taldadex.durian.DataSocket;

import java.util.List;

public class RxSocketItemTypeInitMember {
    private String _id;
    private String uid;
    private String tag;
    private List<SocketItemTypeImageData> img;

    /**
     * Returns _id, not uid; getUid returns the separate uid field.
     */
    public String getUserId() {
        return _id;
    }
    public String getUid(){return uid;}
    public String getUserTag() {
        return tag;
    }
    public List<SocketItemTypeImageData> getImages() {
        return img;
    }
}
