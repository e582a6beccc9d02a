/*
 * Contract for showing a pager position: count pages, with the one at index current highlighted.
 */
package eu.evrolor.cerebro.guide;

public interface PageIndicator {
    void showDots(int count, int current);
}
