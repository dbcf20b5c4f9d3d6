/*
 * Extends NamedItem with a drawable icon id and keeps its own copy of the label, which getName
 * returns instead of the base class name.
 */
package app.model;

public class CountedItem extends NamedItem {

    private int iconRes;
    private String label;

    public CountedItem(String label, int iconRes) {
        super(label);

        this.label = label;
        this.iconRes = iconRes;
    }

    @Override
    public String getName() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }
}
