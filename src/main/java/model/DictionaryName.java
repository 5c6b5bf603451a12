/*
 * A plain mutable holder with public fields and no constructor, so every field starts at 0 or null
 * until a query fills it.
 */
package model;

/**
 * One row of the names table (id, name, definition, nameEn), with the favourite and note markers
 * the list queries add: nonzero when the name has a favourite or a note.
 */
public final class DictionaryName {
    public int id;
    public String name;
    public String definition;
    public String nameEn;
    public int isFavorite;
    public int isNote;
}
