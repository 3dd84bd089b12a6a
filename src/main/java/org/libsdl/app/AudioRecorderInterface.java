package org.libsdl.app;

/**
 * Where BufferedAudioRecorder writes what it records.
 */
public interface AudioRecorderInterface {
    int initWavFile(int bufferSize, int channels, double speed);

    int addPCMData(byte[] data, int size);

    int closeWavFile();

    void lackPermission();
}
