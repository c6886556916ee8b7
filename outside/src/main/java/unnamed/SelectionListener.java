/*
 * Lets a caller query and set the selected state of an ActionMenu item.
 */
package unnamed;

public interface SelectionListener {
    boolean isSelected(ActionMenu item);
    void setSelected(ActionMenu item, boolean selected);
}
