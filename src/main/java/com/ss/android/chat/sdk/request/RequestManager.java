package com.ss.android.chat.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.chat.client.ws.IIMWSDepend;
import com.ss.android.chat.client.ws.IMChannelMsg;
import com.ss.android.chat.sdk.http.HttpSender;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.PacketCodec;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.throttle.Throttler;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends IM requests and matches the answers to them.
 *
 * send numbers the request (sequence id), sends it over the app's websocket when that is
 * connected and else over the HTTP fallback, and waits option.timeout ms for the answer, sending
 * again up to option.retryCount times. A frame from the server (dispatchWsMsg, or an HTTP body
 * through ResponseHandler) completes the request with its sequence id; a frame matching no request
 * is a server notify. Either way the exchange (IMResponse) goes to the handler set by IMManager,
 * as a message whose what is the command. A command the server silenced (Throttler) fails at once
 * with -1002; no channel at all fails with -1001; no answer in time with -1000.
 */
public class RequestManager {
    public static final int ERROR_TIMEOUT = -1000;
    public static final int ERROR_NO_CHANNEL = -1001;
    public static final int ERROR_SILENCED = -1002;
    public static final int ERROR_ENCODE = -2001;

    private static RequestManager instance;

    private final Map<Long, IMResponse> pending = new HashMap<Long, IMResponse>();
    private final Throttler throttler = new Throttler();
    private Handler handler;
    private long nextSequenceId = 1;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void send(RequestMessage request) {
        send(request, RequestOption.getInstance());
    }

    public void send(RequestMessage request, RequestOption option) {
        if (request == null) {
            return;
        }
        IMResponse item = new IMResponse(request, option);
        if (throttler.isBlocked(request.getCommand())) {
            item.setError(ERROR_SILENCED);
            deliver(item);
            return;
        }
        synchronized (this) {
            request.setSequenceId(nextSequenceId++);
            pending.put(request.getSequenceId(), item);
        }
        transmit(item);
    }

    private void transmit(final IMResponse item) {
        item.markSent();
        boolean sent = false;
        IIMWSDepend ws = ServiceRouter.getService(IIMWSDepend.class);
        Context context = IMManager.getInstance().getContext();
        if (ws != null && ws.isWsConnected()) {
            try {
                IMChannelMsg msg = PacketCodec.encode(item.getRequest());
                ws.sedWsMsg(context, msg);
                sent = true;
            } catch (CoderException e) {
                Logger.error("im encode failed: " + e.getCode());
                finish(item, e.getCode());
                return;
            }
        } else {
            sent = HttpSender.getInstance().dispatch(item);
        }
        if (!sent) {
            finish(item, ERROR_NO_CHANNEL);
            return;
        }
        final long seq = item.getRequest().getSequenceId();
        Handler h = handler;
        if (h != null) {
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTimeout(seq, item);
                }
            }, item.getOption().getTimeout());
        }
    }

    private void onTimeout(long seq, IMResponse item) {
        synchronized (this) {
            if (pending.get(seq) != item) {
                return;
            }
        }
        if (item.getRetryCount() < item.getOption().getRetryCount()) {
            item.incRetryCount();
            transmit(item);
        } else {
            finish(item, ERROR_TIMEOUT);
        }
    }

    private void finish(IMResponse item, int errorCode) {
        synchronized (this) {
            if (item.getRequest() != null) {
                pending.remove(item.getRequest().getSequenceId());
            }
        }
        item.setError(errorCode);
        deliver(item);
    }

    /** The exchange failed outside this class (the HTTP fallback, see IMResponse.onError). */
    public void onFailed(com.ss.android.chat.sdk.transport.IMResponse item) {
        synchronized (this) {
            if (item.getRequest() != null) {
                pending.remove(item.getRequest().getSequenceId());
            }
        }
        deliver(item);
    }

    /** A frame from the websocket. */
    public void dispatchWsMsg(IMChannelMsg msg) {
        try {
            onResponse(PacketCodec.decode(msg));
        } catch (CoderException e) {
            Logger.error("im decode failed: " + e.getCode());
        }
    }

    /** A decoded answer or notify, from either channel. */
    public void onResponse(ResponseMessage response) {
        if (response == null) {
            return;
        }
        IMResponse item;
        synchronized (this) {
            item = pending.remove(response.getSequenceId());
        }
        if (item == null || item.getRequest().getCommand() != response.getCommand()) {
            if (item != null) {
                synchronized (this) {
                    pending.put(item.getRequest().getSequenceId(), item);
                }
            }
            item = new IMResponse(null, null);
        }
        item.setResponse(response);
        item.markAnswered();
        if (response.getStatusCode() != 0) {
            item.setError(response.getStatusCode());
        }
        throttler.handleCommand(item);
        deliver(item);
    }

    private void deliver(com.ss.android.chat.sdk.transport.IMResponse item) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        Message msg = h.obtainMessage(item.getCmd(), item);
        h.sendMessage(msg);
    }

    /** Forgets every request waiting for an answer (logout); their answers will be ignored. */
    public synchronized void clear() {
        pending.clear();
        throttler.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
