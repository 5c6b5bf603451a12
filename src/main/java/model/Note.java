/*
 * Public mutable fields and no constructor, so groupId and nameId stay 0 until set.
 */
package model;

/**
 * One row of the note table, in column order: id, title, description, group id, name id.
 */
public final class Note {
    public int id;
    public String title;
    public String description;
    public int groupId;
    public int nameId;
}
