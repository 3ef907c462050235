/*
 * Checks that ItemSizeCompare orders items by size from largest to smallest: sizes 3, 7 and 5 must
 * come out as 7, 5, 3.
 */
package com.wellalia.speedbooster.devbrous;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ItemSizeCompareTest {

    @Test
    public void sortsLargestFirstAndEqualSizesCompareEqual() {
        List<MonitorItem> items = new ArrayList<MonitorItem>();
        for (long size : new long[]{3, 7, 5}) {
            MonitorItem item = new MonitorItem();
            item.setSize(size);
            items.add(item);
        }
        Collections.sort(items, new ItemSizeCompare());
        assertEquals(7, items.get(0).getSize());
        assertEquals(5, items.get(1).getSize());
        assertEquals(3, items.get(2).getSize());
        // Comparing an item with itself must give 0, as a consistent comparator for
        // Collections.sort requires.
        assertEquals(0, new ItemSizeCompare().compare(items.get(2), items.get(2)));
    }
}
