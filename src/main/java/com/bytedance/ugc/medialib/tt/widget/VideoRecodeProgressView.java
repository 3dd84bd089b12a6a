/*
 * Draws a bar of recorded segments against a maximum duration set by setData. startSegment appends
 * a segment labelled with its file path and starts a self-rescheduling message; every 15 ms while
 * recording, that message writes the elapsed ms into the last segment's weight and redraws.
 * stopRecording ends the loop at its next tick. onDraw scales each weight to the width, draws
 * dividers between segments and uses pendingPaint for time beyond maxDuration. It also shows a
 * thin cursor at 3000 ms until that much has been recorded.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.model.WeightedLabel;

import java.util.LinkedList;

/**
 * 显示录制进度条
 */
public class VideoRecodeProgressView extends View implements CallbackHandler.MessageCallback {

	/**
	 * One WeightedLabel per segment, in recording order: the label is the file path and the weight
	 * the length in ms.
	 */
	private LinkedList<WeightedLabel> segments = new LinkedList<WeightedLabel>();

	private Paint recordedPaint;
	private Paint backgroundPaint;
	private Paint dividerPaint;
	private Paint cursorPaint;
	private Paint pendingPaint;

	private int dividerWidth;

	private int cursorWidth;

	/**
	 * Stays 0 until setData is called; it is the divisor for both the bar scale and the cursor
	 * position.
	 */
	private int maxDuration;

	/**
	 * Wall-clock start of the current segment, which each tick subtracts to get the segment's
	 * weight.
	 */
	private long recordStartTime;

	private boolean recording;

	private boolean blinkToggle;

	private Handler handler = new CallbackHandler(this);

	public VideoRecodeProgressView(Context context) {
		super(context);
		initPaints();
	}

	public VideoRecodeProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public VideoRecodeProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Shared by all three constructors. The divider and cursor use the mark colour, and overflow
	 * time is drawn in the same colour as recorded time.
	 */
	private void initPaints() {
		recordedPaint = new Paint();
		backgroundPaint = new Paint();
		dividerPaint = new Paint();
		cursorPaint = new Paint();
		pendingPaint = new Paint();
		dividerWidth = DisplayUtils.dpToPx(2.0F);
		cursorWidth = DisplayUtils.dpToPx(1.0F);
		this.setBackgroundColor(this.getResources().getColor(MedialibResources.color.progress_background));
		recordedPaint.setColor(this.getResources().getColor(MedialibResources.color.progress_recorded));
		recordedPaint.setStyle(Style.FILL);
		backgroundPaint.setColor(this.getResources().getColor(MedialibResources.color.progress_mark));
		backgroundPaint.setStyle(Style.FILL);
		dividerPaint.setColor(this.getResources().getColor(MedialibResources.color.progress_mark));
		dividerPaint.setStyle(Style.FILL);
		cursorPaint.setColor(this.getResources().getColor(MedialibResources.color.progress_mark));
		cursorPaint.setStyle(Style.FILL);
		pendingPaint.setColor(this.getResources().getColor(MedialibResources.color.progress_recorded));
		pendingPaint.setStyle(Style.FILL);
	}

	/**
	 * 删除最后一个段
	 */
	public void removeLastSegment() {
		// Does nothing when there are no segments.
		if (segments.size() > 0) {
			segments.removeLast();
			invalidate();
		}
	}

	/**
	 * 添加一个段并开始计时
	 *
	 * @param path
	 *            此段视频的存储路径
	 */
	public void startSegment(String path) {
		// The new segment starts at weight 0 and grows on each tick of message 0, which is sent
		// here at once.
		recordStartTime = System.currentTimeMillis();
		recording = true;
		WeightedLabel label = new WeightedLabel(0, path);
		segments.add(label);
		handler.sendEmptyMessage(0);
	}

	public void stopRecording() {
		// Only clears the flag; the last segment keeps the weight written by the latest tick.
		recording = false;
	}

	public String[] getSegmentPaths() {
		return WeightedLabel.labelsOf(segments);
	}

	public int getSegmentSize() {
		return segments.size();
	}

	public int getTotalRecordingTime() {
		return WeightedLabel.sumWeights(segments);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case 0:
			invalidate();
			blinkToggle = !blinkToggle;
			if (recording) {
				// A new tick is queued 15 ms later only while recording; otherwise the message
				// redraws once and the loop stops.
				segments.getLast().setWeight((int) (System.currentTimeMillis() - recordStartTime));
				handler.sendEmptyMessageDelayed(0, 15);
			}
			break;
		}
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching causes one tick, which always redraws and keeps looping only if recording.
		handler.sendEmptyMessage(0);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing queued ticks stops the loop even while recording; attaching again restarts it.
		handler.removeMessages(0);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int totalDurationOfDrawed = 0;
		if (segments.size() > 0) {
			// The scale is maxDuration, or the total once recording passes it, so the bar never
			// runs past the width.
			int weight = this.maxDuration;
			int totalRecordingTime = getTotalRecordingTime();
			boolean full = totalRecordingTime > this.maxDuration;
			if (full) {
				weight = totalRecordingTime;
			}
			Logger.debug("VideoRecodeProgressView", "Block count = " + segments.size());
			for (int i = 0, pos = 0; i < segments.size(); ++i) {
				int duration = segments.get(i).getWeight();
				Logger.debug("VideoRecodeProgressView", "Part: " + (i) + ", Duration: " + duration);
				int noBlinkWidth = (int)(duration * 1.0f / weight * width);
				// Example: maxDuration 10000, one 12000 ms segment, width 120: the scale is 12000,
				// so 0..100 is drawn recorded and 100..120 with pendingPaint.
				if (full) {
					int fakeFullWidth = pos + (int) ((this.maxDuration - totalDurationOfDrawed) * 1.0f / weight * width);
					canvas.drawRect(pos, 0, fakeFullWidth, height, recordedPaint);
					pos = fakeFullWidth + (int) ((duration - (this.maxDuration - totalDurationOfDrawed)) * 1.0f / weight * width);
					canvas.drawRect(fakeFullWidth, 0, pos, height, pendingPaint);
				} else {
					// Example: maxDuration 10000, segments 2000 and 3000, width 100: blocks 0..20
					// and 20..50.
					canvas.drawRect(pos, 0, pos + noBlinkWidth, height, recordedPaint);
					pos += noBlinkWidth;
				}
				// Each divider covers the right end of its own segment, and none is drawn after
				// the last one.
				if (i < segments.size() - 1) {
					canvas.drawRect(pos - dividerWidth, 0, pos, height, dividerPaint);
				}
				totalDurationOfDrawed += duration;
			}
		}
		// Example: maxDuration 15000 and width 300 put the cursor at 3000/15000*300 = 60 px.
		if (totalDurationOfDrawed < 3000) {
			int cursorPos = (int)(3000f / this.maxDuration * width);
			canvas.drawRect(cursorPos, 0, cursorPos + cursorWidth, height, cursorPaint);
		}
	}

	/**
	 * 设置限制时间
	 */
	public void setData(int maxDuration) {
		// Redraws at once so the bar and cursor use the new scale.
		this.maxDuration = maxDuration;
		invalidate();
	}
}
