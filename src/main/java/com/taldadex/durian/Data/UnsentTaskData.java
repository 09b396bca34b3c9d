package com.taldadex.durian.Data;

/**
 * A socket send that could not go out because the chat socket was not joined yet: the task type
 * (a request or bidding code) and its JSON payload, kept until the join completes.
 */
public class UnsentTaskData {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public UnsentTaskData(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
