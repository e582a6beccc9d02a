/*
 * Sorts video items by title in descending order, for the listing built by the video response
 * handler.
 */
package eu.evrolor.cerebro;

import java.util.Comparator;

class DescendingItemComparator implements Comparator<CloudActivity.VideoItem> {
    final VideoListResponseHandler owner;

    DescendingItemComparator(VideoListResponseHandler owner) {
        this.owner = owner;
    } 
    
    public int compare(CloudActivity.VideoItem left, CloudActivity.VideoItem right) {
        // Swapping the arguments reverses String order, so a title "b" sorts before "a".
        return right.getTitle().compareTo(left.getTitle());
    } 
}
