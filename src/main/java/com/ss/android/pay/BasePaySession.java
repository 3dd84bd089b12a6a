/*
 * Drives one payment: start has the subclass send the request, and the first reported result ends
 * the session and, when a callback was given, is passed with it to the subclass.
 */
package com.ss.android.pay;

/**
 * A payment session: sends its request, and on the result tells the callback and ends itself.
 */
public abstract class BasePaySession implements PaySession {
    protected final PayParams mParams;
    protected final PayCallback mCallback;
    private boolean ended;

    protected BasePaySession(PayParams params, PayCallback callback) {
        mParams = params;
        mCallback = callback;
    }

    protected abstract void sendPayRequest() throws PayException;

    protected abstract void onPayResult(String info, PayCallback callback);

    @Override
    public void start() throws PayException {
        try {
            sendPayRequest();
        } catch (PayException e) {
            // A failed send still ends the session, so it is handed to endSession before the
            // caller sees the exception.
            end();
            throw e;
        }
    }

    @Override
    public void onResult(String info) {
        if (ended) {
            return;
        }
        end();
        if (mCallback != null) {
            onPayResult(info, mCallback);
        }
    }

    private void end() {
        ended = true;
        PaySessionManager.getInstance().endSession(this);
    }
}
