package app.model;

public class CountedItem extends NamedItem {

    private int count;
    private String label;

    public CountedItem(String label, int count) {
        super(label);

        this.label = label;
        this.count = count;
    }

    /**
     * label is the same value given to super as name, so both getters agree.
     */
    @Override
    public String getName() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
