/*
 * Callback interface that receives captured audio frames and capture start or stop changes.
 */
package org.webrtc;

public interface AudioProcessor {
    enum ProcessorStatus {
        START,
        STOP
    }

    //将采集的音频回传，需要实现该api
    void on10msFrame(byte[] audioFrame);

    //采集状态变化时回调
    void onStatusChanged(ProcessorStatus status);

}
