package com.bytedance.ugc.medialib.tt.recorder;

/**
 * 录制组件的回调接口
 */
public interface RecorderListener {

    /**
     * 视频录制完成 和 拼接 完成后的回调
     *
     * @param state    拼接的状态
     * @param path     拼接输出的视频路径
     * @param duration 拼接后总的视频的时长
     */
    void onConcatFinished(int state, String path, int duration);

    /**
     * Reports whether recorder setup succeeded.
     */
    void onRecorderInited(boolean success);

    void onPermissionMiss();
}
