package eu.evrolor.cerebro.multilive;

/** Hide the multi view's menu. */
public class HideMenuEvent {
}
