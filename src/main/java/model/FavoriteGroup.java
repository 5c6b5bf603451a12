/*
 * Mutable fields that hold 0 and null until they are filled from a row.
 */
package model;

/**
 * One row of group_favorite: id, name (with its count suffix when listed) and colour "#RRGGBB".
 */
public final class FavoriteGroup {
    public int id;
    public String name;
    public String color;
}
