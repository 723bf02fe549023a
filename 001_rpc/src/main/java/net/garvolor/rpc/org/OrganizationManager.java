/*
 * Declares organization create, update and delete calls, plus lookups of organizations and of
 * their departments, bureaus, groups, persons and positions. Creation and update take name,
 * tenantId and type, while the lookups start from tenantId.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Department;
import net.garvolor.model.Group;
import net.garvolor.model.Organization;
import net.garvolor.model.Person;
import net.garvolor.model.Position;

public interface OrganizationManager {
	/**
	 * Takes tenantId second, as do deleteOrganization, getByDN, search and updateOrganization; the
	 * other methods take it first.
	 */
	public Organization createOrganization(String name, String tenantId, String type);

	public Boolean deleteOrganization(String pid, String tenantId);

	public List<Department> getAllBureaus(String tenantId, String pid);

	public List<Organization> getAllOrganizations(String tenantId);

	public List<Organization> getByDN(String dn, String tenantId);

	/**
	 * Takes type as an Integer, although createOrganization and updateOrganization take it as a
	 * String.
	 */
	public List<Organization> getByType(String tenantId, Integer type);

	public List<Department> getDepartments(String tenantId, String pid);

	public List<Group> getGroups(String tenantId, String pid);

	public Organization getOrganization(String tenantId, String pid);

	public List<Person> getPersons(String tenantId, String pid);

	public List<Position> getPositions(String tenantId, String pid);

	public List<Organization> search(String condition, String tenantId);

	public Organization updateOrganization(String name, String tenantId, String type);
}
