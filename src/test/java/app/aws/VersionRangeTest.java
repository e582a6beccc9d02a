package app.aws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionRangeTest {

    @Test
    public void comparesEachPartAsANumber() {
        VersionComparator comparator = new VersionComparator();
        assertTrue(comparator.compare("1.2.10", "1.2.9") > 0);
        assertTrue(comparator.compare("1.3.0", "1.2.99") > 0);
        assertEquals(0, comparator.compare("v2.0.1", "2.0.1"));
    }

    @Test
    public void rangeHoldsItsBoundsAndNothingOutside() {
        VersionRange range = new VersionRange("1.0.0", "2.0.0");
        assertTrue(range.contains("1.0.0"));
        assertTrue(range.contains("2.0.0"));
        assertTrue(range.contains("1.5.3"));
        assertFalse(range.contains("2.0.1"));
        assertFalse(range.contains("0.9.99"));
        assertFalse(new VersionRange("2.0.0", "1.0.0").contains("1.5.0"));
    }
}
