/*
 * Empty event class; it has no fields or methods to carry data.
 */
package eu.evrolor.cerebro.multilive;

public class StubEvent
{
}
