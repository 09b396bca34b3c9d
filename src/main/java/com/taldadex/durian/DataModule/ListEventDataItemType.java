package com.taldadex.durian.DataModule;

/**
 * Reply of the app event list: the rows under "list" and whether an event is running, as
 * onResultEventList takes them. No request type reads it yet.
 */
public class ListEventDataItemType<ITEM> {
    private ITEM list;
    private boolean is_event_time;
}
