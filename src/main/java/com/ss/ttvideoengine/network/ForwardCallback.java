/*
 * Relays each HTTP result and error pair unchanged to a ResultDispatcher, so one dispatcher can
 * receive what any task produces.
 */
package com.ss.ttvideoengine.network;

import com.ss.ttvideoengine.error.VideoError;

import org.json.JSONObject;

class ForwardCallback implements HttpTask.RequestCallback
{
    final ResultDispatcher target;
    
    ForwardCallback(final ResultDispatcher target) {
        this.target = target;
    }
    
    @Override
    public void onResult(final JSONObject jsonObject, final VideoError videoError) {
        this.target.dispatch(jsonObject, videoError);
    }
}
