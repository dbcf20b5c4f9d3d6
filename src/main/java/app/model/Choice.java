/*
 * Holds a labelled option with a selected flag that can be toggled after construction, plus an
 * integer id that is assigned separately from the label.
 */
package app.model;

public class Choice {

    private String label;
    private int id;
    private boolean selected;

    /**
     * id starts at 0 and changes only through setId.
     */
    public Choice(String label, boolean isChecked) {
        this.label = label;
        this.selected = isChecked;
    }

    public int getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean isChecked) {
        this.selected = isChecked;
    }
}
