/*
 * Holds events keyed by the millisecond at which addEvent queued them, so that isEvent can take
 * back one queued occurrence of an event added after a given time.
 */
package com.dradelio.mozido.shared.core;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EventQueue {
    private Map<Long, GlobalEvent> map;

    public EventQueue() {
        map = new HashMap<Long, GlobalEvent>();
    }

    public void addEvent(GlobalEvent event) {
        // Two events added in the same millisecond share a key, so the later one replaces the
        // earlier.
        map.put(new Date().getTime(), event);
    }

    /**
     * Removes and reports a matching event queued after the given time.
     */
    public boolean isEvent(long time, GlobalEvent event) {
        Set<Long> keys = map.keySet();
        Long need  = null;
        boolean remove;

        Iterator<Long> keyIterator = keys.iterator();
        // HashMap key order is unspecified, so if several matches are newer than time, any one of
        // them may be picked; each call removes at most one entry.
        while (keyIterator.hasNext()) {
            Long tmp = keyIterator.next();
            if (tmp <= time)
                continue;
            GlobalEvent gEvent = map.get(tmp);
            if (gEvent == event) {
                need = tmp;
                break ;
            }
        }

        if (need != null) {
            map.remove(need);
            remove = true;
        }
        else
            remove = false;

        return remove;
    }
}
