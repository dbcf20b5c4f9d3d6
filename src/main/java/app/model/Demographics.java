package app.model;

public class Demographics {
    @x1.a_2
    @x1.c_2("AgeGroup")
    private String ageGroup;

    @x1.a_2
    @x1.c_2("AgeGroupId")
    private int ageGroupId;

    public String getAgeGroup() {
        return ageGroup;
    }

    public int getAgeGroupId() {
        return ageGroupId;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    /**
     * Returns ageGroup alone, which is null when it was never set.
     */
    @Override
    public String toString() {
        return ageGroup;
    }
}
