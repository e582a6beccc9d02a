package eu.evrolor.cerebro.live;

/**
 * 自動追尾の開始時に発行する。
 */
public class AutoTrackStartEvent {
}
