/*
 * Tests whether a version lies in an inclusive min-to-max range by comparing Version.parse values.
 */
package app.aws;

public class VersionRange
{
    private final Version minVersion;
    private final Version maxVersion;

    public VersionRange(String min, String max)
    {
        minVersion = new Version(min);
        maxVersion = new Version(max);
    }

    public boolean contains(String version)
    {
        Version v = new Version(version);
        int val = v.parse();
        int min = minVersion.parse();
        int max = maxVersion.parse();

        // A range whose min parses above its max contains no version.
        return this.isOrdered(min, max) && (val >= min) && (val <= max);
    }

    private boolean isOrdered(int min, int max)
    {
        return (min <= max);
    }
}
