/*
 * Orders version strings by the difference of their Version.parse values, so higher versions sort
 * later.
 */
package app.aws;

import java.util.Comparator;

public class VersionComparator implements Comparator<String>
{
    @Override
    public int compare(String ver1, String ver2)
    {
        return new Version(ver1).parse() - new Version(ver2).parse();
    }
}
