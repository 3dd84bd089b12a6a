/*
 * Turns an extension API action name into its handler: HandlerFactory picks the factory for the
 * action, and that factory builds a handler bound to the callback id and view id.
 */
package com.tt.appbrandimpl;

import com.tt.appbrand.msg.ApiHandler;
import com.tt.appbrandhost.ExtenApiHandlerCreatror;
import com.tt.appbrandimpl.handler.HandlerFactory;

final class ExtenApiHandlerCreatorImpl implements ExtenApiHandlerCreatror {
    @Override
    public ApiHandler create(String action, String callBackId, int viewId) {
       return HandlerFactory.forAction(action).createHandler(callBackId, viewId);

    }
}
