package net.garvolor.model;

/**
 * Org-unit types; the en name is what an org unit's orgType holds.
 */
public enum OrgType {
    ORG_TYPE_Organization("Organization"), ORG_TYPE_Department("Department"), ORG_TYPE_Group("Group"),
    ORG_TYPE_Position("Position"), ORG_TYPE_Person("Person");

    private final String enName;

    OrgType(String enName) {
        this.enName = enName;
    }

    public String getEnName() {
        return enName;
    }
}
