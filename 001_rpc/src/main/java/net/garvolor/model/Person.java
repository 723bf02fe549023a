/*
 * Person org unit sent to clients; sorting uses tabIndex, but equality and hashing use only id.
 */
package net.garvolor.model;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * Person (org unit); ordered by tabIndex, equal by id.
 */
@Getter
@Setter
public class Person extends OrgUnit implements Comparable<Person> {
    private static final long serialVersionUID = 1L;

    private String loginName;
    private String mobile;
    private Integer dutyLevel;

    @Override
    public int compareTo(Person other) {
        // A null tabIndex counts as Integer.MAX_VALUE, so tabIndexes 3, null, 1 sort as 1, 3,
        // null.
        int a = getTabIndex() == null ? Integer.MAX_VALUE : getTabIndex();
        int b = other.getTabIndex() == null ? Integer.MAX_VALUE : other.getTabIndex();
        return Integer.compare(a, b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Person && Objects.equals(getId(), ((Person)o).getId());
    }

    @Override
    public int hashCode() {
        // Hashes id alone, matching equals.
        return Objects.hashCode(getId());
    }
}
