package org.libsdl.app;

/**
 * Receives the audio player's diagnostic lines.
 */
public interface IFabricLog {
    void log(String msg);
}
