/*
 * An immutable value describing one permission's request result: its name, whether it was granted,
 * and whether a rationale should be shown. Equality and hashCode cover all three fields, so two
 * results with the same name but different flags are not equal.
 */
package com.belvivia.bba.utils;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted) {
        // The two-argument form sets the rationale flag to false.
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        // name is dereferenced, so a null name throws here and in hashCode.
        return this.granted == that.granted && this.shouldShowRequestPermissionRationale == that.shouldShowRequestPermissionRationale && this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        result = 31 * result + (this.granted ? 1 : 0);
        result = 31 * result + (this.shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{name='" + this.name + '\'' + ", granted=" + this.granted + ", shouldShowRequestPermissionRationale=" + this.shouldShowRequestPermissionRationale + '}';
    }
}
