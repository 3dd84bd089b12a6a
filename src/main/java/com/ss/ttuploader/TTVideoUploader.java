/*
 * Wraps a native uploader handle that is created in the constructor and freed by close(). The
 * option setters pass int and string values to the native side, keyed by the Key constants, and
 * start() launches the upload. onNotify receives progress, completion and failure codes and reads
 * results and logs from the handle. It then reposts the event to a Handler so that handleMessage
 * calls the listener on the looper chosen at construction. Logs taken on completion, failure or
 * stop are parsed and queued in UploadEventManager.
 */
package com.ss.ttuploader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class TTVideoUploader implements Handler.Callback {
	
	public static final int KeyIsPathName = 0;

	public static final int KeyIsUserName = 1;

	public static final int KeyIsFileUploadDomain = 2;

	public static final int KeyIsVideoUploadDomain = 3;

	public static final int KeyIsUploadCookie = 4;

	public static final int KeyIsSliceRetryCount = 5;

	public static final int KeyIsFileRetryCount = 6;

	public static final int KeyIsSliceTimeout = 7;

	public static final int KeyIsSliceSize = 8;

	public static final int KeyIsSocketNum = 9;

	public static final int KeyIsGetVideoId = 10;

	public static final int KeyIsGetCoverUrl = 11;

	public static final int KeyIsGetCoverUrI = 12;

	public static final int KeyIsMaxFailTime = 13;

	public static final int KeyIsGetLog = 100;

	public static final int MsgIsUpdateProgress = 1;

	public static final int MsgIsComplete = 0;

	public static final int MsgIsFail = 2;

	public static final int IsInit = 0;

	public static final int IsStart = 1;

	public static final int IsFail = 2;

	public static final int IsComplete = 3;

	public static final int IsStop = 4;

	public static final int IsClose = 5;

	/**
	 * Stays -1 until the constructor succeeds; onNotify only forwards events while this is
	 * IsStart.
	 */
	private int mState = -1;

	private long mHandle;

	private long mSartTime;

	private long mEndTime;

	private Handler mHandler = null;

	/**
	 * stop() and close() take the write lock and start() the read lock, so start() cannot run
	 * while the handle is being stopped or freed; onNotify takes no lock.
	 */
	private final ReentrantReadWriteLock mReadWritedLock = new ReentrantReadWriteLock();

	private final ReentrantReadWriteLock.ReadLock mReadLock = mReadWritedLock.readLock();

	private final ReentrantReadWriteLock.WriteLock mWriteLock = mReadWritedLock.writeLock();

	private TTVideoUploaderListener mListener = null;
	private static boolean IsErrored = false;
	private final native long _create();
	
	private static native void _close(final long handle);

	private static native void _start(final long handle);

	private static native String _stop(final long handle);

	private static native void _setPoster(final long handle, float poster);

	private static native String _getStringValue(final long handle, final int key);

	private static native void _setIntValue(final long handle, final int key, final int value);

	private static native void _setStringValue(final long handle, final int key, final String value);

	public TTVideoUploader() throws Exception {
		try {
			// Any Throwable from the native call, such as a link error when the library is not
			// loaded, becomes a zero handle, so the caller gets a checked Exception instead.
			mHandle = _create();
		} catch (Throwable e) {
			mHandle = 0L;
		}

		if (mHandle == 0L) {
			throw new Exception("create native uploader fail");
		}

		// The handler uses the constructing thread's looper when it has one, otherwise the main
		// looper, and listener callbacks run on that thread.
		if (Looper.myLooper() != null) {
			mHandler = new Handler(this);
		} else {
			mHandler = new Handler(Looper.getMainLooper(), this);
		}
		
		mState = IsInit;
	}
	
	static public boolean isError() {
		return IsErrored;
	}

	public void setFileUploadDomain(String domain) {
		setStringValue(KeyIsFileUploadDomain, domain);
	}

	public void setVideoUploadDomain(String domain) {
		setStringValue(KeyIsVideoUploadDomain, domain);
	}

	public void setUploadCookie(String cookie) {
		setStringValue(KeyIsUploadCookie, cookie);
	}

	public void setPathName(String path) {
		setStringValue(KeyIsPathName, path);
	}

	public void setUserKey(String key) {
		setStringValue(KeyIsUserName, key);
	}

	public void setSliceReTryCount(int count) {
		if (mHandle == 0) {
			return;
		}
		// A negative value is dropped without calling native code, while zero is passed through;
		// the other numeric setters follow the same rule.
		if (count < 0) {
			return;
		}

		_setIntValue(mHandle, KeyIsSliceRetryCount, count);
	}

	public void setFileRetryCount(int count) {
		if (mHandle == 0) {
			return;
		}
		if (count < 0) {
			return;
		}

		_setIntValue(mHandle, KeyIsFileRetryCount, count);
	}

	public void setMaxFailTime(int time) {
		if (mHandle == 0) {
			return;
		}
		if (time < 0) {
			return;
		}

		_setIntValue(mHandle, KeyIsMaxFailTime, time);
	}

	public void setSliceTimeout(int timeout) {
		if (mHandle == 0) {
			return;
		}
		if (timeout < 0) {
			return;
		}

		_setIntValue(mHandle, KeyIsSliceTimeout, timeout);
	}

	public void setSliceSize(int size) {
		if (mHandle == 0) {
			return;
		}
		if (size < 0) {
			return;
		}

		_setIntValue(mHandle, KeyIsSliceSize, size);
	}

	public void setPoster(float poster) {
		if (mHandle == 0) {
			return;
		}
		if (poster < 0) {
			return;
		}

		_setPoster(mHandle, poster);
	}

	public void setSocketNum(int num) {
		if (mHandle == 0) {
			return;
		}
		if (num < 0) {
			return;
		}

		_setIntValue(mHandle, KeyIsSocketNum, num);
	}

	/**
	 * The named string setters all route through here, and a null value is dropped.
	 */
	public void setStringValue(int key, String value) {
		if (mHandle == 0) {
			return;
		}
		if (value == null) {
			return;
		}

		_setStringValue(mHandle, key, value);
	}

	public void setListener(TTVideoUploaderListener listener) {
		mListener = listener;
	}

	/**
	 * onNotify posts to whichever handler is set here, so the listener only hears events if this
	 * handler dispatches them to handleMessage.
	 */
	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public void addLogToManager(String log) {
		JSONObject object = null;
		try {
			// A log that fails to parse, including a null one, leaves object null, and that null
			// is still queued.
			object = new JSONObject(log);
		} catch (Exception e) {
		}
		com.ss.ttuploader.UploadEventManager.instance
				.addEvent(object);
	}

    public void onLogInfo(int level, int error, String message) {
		if (mListener != null) {
            mListener.onLog(level, error, message);
		}
    }
	
	public void onNotify(int msg, long value) {
		// Complete and fail move the state away from IsStart, so only the first terminal event is
		// delivered and later ones are ignored.
		if (mState != IsStart) {
			return;
		}

		TTVideoInfo info = null;
		switch (msg) {
		case MsgIsComplete:
			mEndTime = System.currentTimeMillis();
			String vId = _getStringValue(mHandle, KeyIsGetVideoId);
			String coverUrl = _getStringValue(mHandle, KeyIsGetCoverUrl);
			String coverUrl2 = _getStringValue(mHandle, KeyIsGetCoverUrI);

			// For completion, value is stored as the info's progress alongside the video id and
			// two cover URLs.
			info = new TTVideoInfo(vId, coverUrl, coverUrl2, value);
			String log = _getStringValue(mHandle, KeyIsGetLog);
			addLogToManager(log);
			mState = IsComplete;
			break;
		case MsgIsUpdateProgress:
			info = new TTVideoInfo(null, null, null, value);
			break;
		// Failure posts a message with null info, which handleMessage reports as progress 0.
		case MsgIsFail:
	        String logError = _getStringValue(mHandle, KeyIsGetLog);
			addLogToManager(logError);
			mState = IsFail;
			break;
		}
		// Every code is posted, including unrecognised ones, which carry null info.
		Message message = mHandler.obtainMessage();
		message.what = msg;
		message.obj = info;
		message.sendToTarget();
	}

	public void start() {
		mReadLock.lock();
		try {
			if (mHandle == 0) {
				return;
			}
			// The state is set before _start so that notifications arriving during the native call
			// pass the IsStart check.
			mState = IsStart;
			mSartTime = System.currentTimeMillis();
			_start(mHandle);
		} finally {
			mReadLock.unlock();
		}
	}

	public void stop() {
		mWriteLock.lock();
		try {
			if (mHandle == 0) {
				return;
			}
			// stop and get log
			String log = _stop(mHandle);

			addLogToManager(log);
			mState = IsStop;
		} finally {
			mWriteLock.unlock();
		}
	}

	public void close() {
		mWriteLock.lock();
		try {
			if (mHandle != 0) {
				_close(mHandle);
				mHandle = 0;
				mState = IsClose;
				// Dropping queued messages means the listener gets no callbacks after close, even
				// for events posted just before.
				mHandler.removeCallbacksAndMessages(null);
			}
		} finally {
			mWriteLock.unlock();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mListener != null) {
			TTVideoInfo info = (TTVideoInfo) msg.obj;
			long progress = 0;
			// Progress defaults to 0 when the message carries no info.
			if (info != null) {
				progress = info.mProgress;
			}
			mListener.onNotify(msg.what, progress, info);
		}
		return true;
	}

}
