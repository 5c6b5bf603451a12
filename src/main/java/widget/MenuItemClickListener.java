package widget;

/**
 * Marks an adapter that an ActionMenuView hands its item clicks to.
 */
public interface MenuItemClickListener {
}
