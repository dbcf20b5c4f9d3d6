package app.model;

public class Choice {

    private String label;
    private int count;
    private boolean selected;

    /**
     * count starts at 0 and changes only through setCount.
     */
    public Choice(String label, boolean isChecked) {
        this.label = label;
        this.selected = isChecked;
    }

    public int getCount() {
        return this.count;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCount(int c) {
        this.count = c;
    }

    public void setSelected(boolean isChecked) {
        this.selected = isChecked;
    }
}
