/*
 * Holds a TimeAssistantMode with start and end integers in public mutable fields, with no check on
 * their order.
 */
package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.TimeAssistantMode;

public class SpeechSpanAlt
{
 public TimeAssistantMode kind;
 public int start;
 public int end;
 public SpeechSpanAlt(TimeAssistantMode kind, int start, int end)
  {
    this.kind = kind;
    this.start = start;
    this.end = end;
  }
}
