/*
 * Resolution choices with no explicit codes; ordinals follow declaration order.
 */
package eu.evrolor.cerebro.setting;

public enum ResolutionQuality
{
    _360P,
    _480P,
    _720P,
    _1080P,
    _AUTO;
}
