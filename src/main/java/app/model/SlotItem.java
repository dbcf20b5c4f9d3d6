/*
 * Extends NamedItem with a count, a limit and an audience, all fixed at construction; the class
 * itself never compares count with limit.
 */
package app.model;

public class SlotItem extends NamedItem {
    private AudienceType audience;
    private int count;
    private int limit;

    public SlotItem(String name, int count, int limit, AudienceType audience) {
        super(name);
        this.count = count;
        this.limit = limit;
        this.audience = audience;
    }

    public int getLimit() {
        return limit;
    }

    public int getCount() {
        return count;
    }

    public AudienceType getAudience() {
        return audience;
    }
}
