package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Department;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Organization;

/**
 * tenantId is always the first argument here.
 */
public interface OrgUnitManager {
	public List<Organization> getByDN(String tenantId, String dn);

	public List<Department> getDeptTrees(String tenantId, String orgUnitUID);

	public List<OrgUnit> getManagerSubTree(String tenantId, String orgUnitUID, String treeType, String personUID);

	public List<OrgUnit> getManagerTreeSearch(String tenantId, String name, String treeType, String personUID);

	public OrgUnit getOrgUnit(String tenantId, String orgUnitUID);

	public Organization getOrganization(String tenantId, String orgUnitUID);

	public OrgUnit getParent(String tenantId, String orgUnitUID);

	public List<OrgUnit> getSubTree(String tenantId, String orgUnitUID, String treeType);

	/**
	 * The units whose name contains name; treeSearchByDn also keeps only those whose dn contains dnName.
	 */
	public List<OrgUnit> treeSearch(String tenantId, String name, String treeType);

	public List<OrgUnit> treeSearchByDn(String tenantId, String name, String treeType, String dnName);
}
