/*
 * Passes a single int event view type to the event screen as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;

//이벤트 view 데이터
public class EventViewIntentData implements Serializable {
    private int eventViewType;
    public int getEventViewType() {
        return eventViewType;
    }

    public EventViewIntentData(int _eventViewType) {
        eventViewType = _eventViewType;
    }
}
