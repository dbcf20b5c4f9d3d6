/*
 * A fixed name from the constructor plus a value that starts null and changes only through
 * setValue.
 */
package app.model;

public class NamedItem {
    private String name;
    private String value;

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
