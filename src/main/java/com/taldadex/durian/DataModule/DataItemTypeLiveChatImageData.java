/*
 * Holds an image posted in a live chat: its id, chat room id, uploader id, path, size and posting
 * date. Nothing in the class assigns the fields, so they stay null or zero until filled from
 * outside.
 */
package com.taldadex.durian.DataModule;

import java.util.Date;

public class DataItemTypeLiveChatImageData {
    private String _id;
    private String chat_room_id;
    private String user_id;
    private String path;
    private double size;
    private Date reg_date;

    public String getId() { return _id; }
    public String getChatRoomId() { return chat_room_id; }
    public String getUserId() { return user_id; }
    public String getPath() { return path; }
    public double getSize() { return size; }
    public Date getPostedDate() { return reg_date; }
}
