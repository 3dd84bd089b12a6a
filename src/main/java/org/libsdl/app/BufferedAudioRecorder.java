package org.libsdl.app;

/**
 * Records microphone audio for the capture screen. The microphone is a device and is not rebuilt
 * here: recording captures no samples, and the sink gets no data.
 */
public class BufferedAudioRecorder {
    private final AudioRecorderInterface sink;
    private boolean recording;

    public BufferedAudioRecorder(AudioRecorderInterface sink) {
        this.sink = sink;
    }

    public void init() {
    }

    public void startRecording(double speed) {
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
