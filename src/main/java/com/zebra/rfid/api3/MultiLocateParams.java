/*
 * Public lock thresholds and lock time, plus a list of attribute profiles that callers fill in
 * place.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of multi-tag locating: the lock on/off thresholds and lock off time written to the
 * reader, and profiles of further reader attributes.
 */
public class MultiLocateParams {
    public int lock_on;
    public int lock_off;
    public int lock_off_time;
    private final List<Profile> profiles = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers add profiles to it directly; getAttribute
     * works the same way.
     */
    public List<Profile> getProfiles() {
        return profiles;
    }

    /**
     * Reader attributes set before locating starts.
     */
    public static class Profile {
        private final List<SetAttribute> attributes = new ArrayList<>();

        public List<SetAttribute> getAttribute() {
            return attributes;
        }
    }
}
