/*
 * Orders MonitorItems by size, largest first: sizes 5 and 3 return -1, so 5 sorts ahead.
 */
package com.wellalia.speedbooster.devbrous;

import java.util.Comparator;

public class ItemSizeCompare implements Comparator<MonitorItem> {

    @Override
    public int compare(MonitorItem i1, MonitorItem i2) {
        return i1.getSize() == i2.getSize() ? 0 : i1.getSize() < i2.getSize() ? 1 : -1;
    }
}
