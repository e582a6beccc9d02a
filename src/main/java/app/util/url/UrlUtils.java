package app.util.url;

import org.apache.commons.io.FilenameUtils;

/**
 * Names taken from an alert's "S3://<key>" address.
 */
public class UrlUtils {

    private static final String SCHEME = "S3://";

    /** The S3 key: the address without its scheme. */
    public static String toPlainPath(String url) {
        return url.startsWith(SCHEME) ? url.substring(SCHEME.length()) : url;
    }

    /** The file's name without folder and extension. */
    public static String toFileKey(String url) {
        return FilenameUtils.getBaseName(url);
    }

    /** The file's name as the alert's .info file names it ("file"). */
    public static String encodeFileName(String url) {
        return FilenameUtils.getName(url);
    }
}
