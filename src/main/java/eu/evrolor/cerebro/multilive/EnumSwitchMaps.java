/*
 * Lookup tables that turn enum constants into small case numbers, one int array per enum, filled
 * once when the class is first initialised. Each array is sized from that enum's values() at run
 * time and indexed by ordinal(); listed constants get 1, 2, 3 and so on in the order assigned
 * below, while any constant not listed keeps the default 0. A value read at a constant's ordinal()
 * gives a number that stays the same even if that enum's declaration order changes.
 */
package eu.evrolor.cerebro.multilive;

import com.evrolor.icam.uiwidget.timeline.HorizontalTimeLine;

class EnumSwitchMaps
{
    /**
     * Only STOPPED is mapped, to 1; every other StreamState ordinal reads as 0. Unlike the other
     * arrays, this one is created in its declaration, which still runs before the static block
     * below.
     */
    static final int[] $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$StreamState = new int[RtcVideoFragV2.StreamState.values().length];
    static final int[] $SwitchMap$com$evrolor$icam$uiwidget$timeline$TimelineAction;
    static final int[] $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$TimelineMode;
    static final int[] $SwitchMap$eu$evrolor$cerebro$AlertType;
    /**
     * PlaybackStatus table, declared without an initialiser and allocated in the static block just
     * before its six entries are set.
     */
    static final int[] $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus;
    static final int[] $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType;
    static final int[] $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$SyncState;
    static final int[] $SwitchMap$com$evrolor$icam$uiwidget$timeline$HorizontalTimeLine$ZoomLevel;

    static {
        // Each assignment sits in its own try so that a constant missing from the enum at run
        // time, which raises NoSuchFieldError, leaves only that slot at 0 and lets the remaining
        // entries still be filled.
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$StreamState[RtcVideoFragV2.StreamState.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        // Allocation happens here rather than at the declaration, so each array is created just
        // before its entries are set; the arrays are final, so this block assigns each exactly
        // once.
        $SwitchMap$com$evrolor$icam$uiwidget$timeline$TimelineAction = new int[com.evrolor.icam.uiwidget.timeline.TimelineAction.values().length];
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$TimelineAction[com.evrolor.icam.uiwidget.timeline.TimelineAction.UPDATE_CENTER_TIME.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$TimelineAction[com.evrolor.icam.uiwidget.timeline.TimelineAction.START_SCROLL.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$TimelineAction[com.evrolor.icam.uiwidget.timeline.TimelineAction.END_SCROLL.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$TimelineAction[com.evrolor.icam.uiwidget.timeline.TimelineAction.SINGLE_TAP.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        // TimelineMode gets INTERVAL as 1 and EVENT as 2; any further constant reads as 0.
        $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$TimelineMode = new int[RtcVideoFragV2.TimelineMode.values().length];
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$TimelineMode[RtcVideoFragV2.TimelineMode.INTERVAL.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$TimelineMode[RtcVideoFragV2.TimelineMode.EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        $SwitchMap$eu$evrolor$cerebro$AlertType = new int[eu.evrolor.cerebro.AlertType.values().length];
        try {
            // Worked example: if MOTION has ordinal 2 in a five-constant AlertType, the array has
            // length 5 and index 2 holds 1; looking up FACE later returns 4 wherever FACE is
            // declared.
            $SwitchMap$eu$evrolor$cerebro$AlertType[eu.evrolor.cerebro.AlertType.MOTION.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$AlertType[eu.evrolor.cerebro.AlertType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$AlertType[eu.evrolor.cerebro.AlertType.EMERGENCY.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$AlertType[eu.evrolor.cerebro.AlertType.FACE.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$AlertType[eu.evrolor.cerebro.AlertType.ACTIVITY.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        // Six PlaybackStatus constants are mapped, 1 through 6; a PlaybackStatus with more
        // constants leaves the extra ordinals at 0.
        $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus = new int[RtcVideoFragV2.PlaybackStatus.values().length];
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus[RtcVideoFragV2.PlaybackStatus.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus[RtcVideoFragV2.PlaybackStatus.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus[RtcVideoFragV2.PlaybackStatus.FINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus[RtcVideoFragV2.PlaybackStatus.FILE_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus[RtcVideoFragV2.PlaybackStatus.MOMENT.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$PlaybackStatus[RtcVideoFragV2.PlaybackStatus.COMMAND_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        // UNKNOWN gets its own case number, 5, so it stays distinguishable from an unmapped
        // constant, which reads as 0.
        $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType = new int[ChannelMessage.MessageType.values().length];
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType[ChannelMessage.MessageType.PLAYBACK.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType[ChannelMessage.MessageType.QUERY.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType[ChannelMessage.MessageType.HTTP_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType[ChannelMessage.MessageType.ECHO.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$ChannelMessage$MessageType[ChannelMessage.MessageType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        // SyncState maps INACTIVE, UPDATING and ACTIVE to 1, 2 and 3 in that order.
        $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$SyncState = new int[RtcVideoFragV2.SyncState.values().length];
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$SyncState[RtcVideoFragV2.SyncState.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$SyncState[RtcVideoFragV2.SyncState.UPDATING.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$eu$evrolor$cerebro$multilive$RtcVideoFragV2$SyncState[RtcVideoFragV2.SyncState.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        // ZoomLevel X1 to X4 map to 1 to 4, so for these four the case number equals the digit in
        // the name.
        $SwitchMap$com$evrolor$icam$uiwidget$timeline$HorizontalTimeLine$ZoomLevel = new int[HorizontalTimeLine.ZoomLevel.values().length];
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$HorizontalTimeLine$ZoomLevel[HorizontalTimeLine.ZoomLevel.X1.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$HorizontalTimeLine$ZoomLevel[HorizontalTimeLine.ZoomLevel.X2.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$HorizontalTimeLine$ZoomLevel[HorizontalTimeLine.ZoomLevel.X3.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$evrolor$icam$uiwidget$timeline$HorizontalTimeLine$ZoomLevel[HorizontalTimeLine.ZoomLevel.X4.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
    }
}
