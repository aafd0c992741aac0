/*
 * Splits both names on dots and compares the parts as integers, so "1.10" counts as newer than
 * "1.9".
 */
package com.belvivia.bba.utils;

/**
 * Compares dotted version names number by number.
 */
public class VersionUtils {

    /**
     * 1 when newVersion is newer than currentVersion, -1 when it is older, 0 when they are the
     * same; a missing part counts as 0, so "1.2" and "1.2.0" are the same.
     */
    public static int compareVersions(String currentVersion, String newVersion) {
        // A null name on either side counts as the same version.
        if (currentVersion == null || newVersion == null) {
            return 0;
        }
        String[] current = currentVersion.trim().split("\\.");
        String[] latest = newVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, latest.length); i++) {
            int c = i < current.length ? number(current[i]) : 0;
            int n = i < latest.length ? number(latest[i]) : 0;
            if (n != c) {
                return n > c ? 1 : -1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        // Keeps only the leading digits of a part: "3-beta" reads as 3, and "rc1" or "" read as 0.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
