/*
 * Builds one analytics event and sends it. create() starts with an empty JSONObject, each set*
 * call adds a string field and returns the same builder for chaining, and send() passes the name
 * and object to EventTracker.onEvent.
 */
package com.ss.android.article.base.feature.ugc;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

public class EventLogBuilder {
    private String eventName;
    private JSONObject params;

    private EventLogBuilder(String eventName){
        this.eventName = eventName;
        this.params = new JSONObject();
    }

    public static EventLogBuilder create(String eventName){
        return new EventLogBuilder(eventName);
    }


    /**
     * The caller's object replaces the builder's own object, so fields set earlier are dropped and
     * later setters write into the caller's object.
     */
    public EventLogBuilder setParams(JSONObject params) {
        try {
            this.params = params;
        } catch (Exception e) {
        }
        return this;
    }

    public void send(){
        EventTracker.onEvent(eventName, params);
    }

    /**
     * In org.json, putting a null value removes the key instead of storing null, and the other
     * setters below behave the same way.
     */
    public EventLogBuilder setEntrance(String entrance){
        try{
            this.params.put("entrance", entrance);
        }catch (Exception e){}
        return this;
    }

    public EventLogBuilder setConcernId(String concerId){
        try{
            this.params.put("concern_id", concerId);
        }catch (Exception e){}
        return this;
    }

    public EventLogBuilder setTabName(String tabName){
        try{
            this.params.put("tab_name", tabName);
        }catch (Exception e){}
        return this;
    }

    public EventLogBuilder setCategoryName(String categoryName){
        try{
            this.params.put("category_name", categoryName);
        }catch (Exception e){}
        return this;
    }
}
