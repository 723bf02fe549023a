package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Department;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Organization;

/**
 * tenantId is always the last argument here. OrganizationManager mostly puts it first.
 */
public interface OrgUnitManager {
	public List<Organization> getByDN(String pid, String tenantId);

	public List<Department> getDeptTrees(String parentId, String tenantId);

	public List<OrgUnit> getManagerSubTree(String parentId, String personId, String orgType, String tenantId);

	public List<OrgUnit> getManagerTreeSearch(String personId, String name, String orgType, String tenantId);

	public OrgUnit getOrgUnit(String pid, String tenantId);

	public Organization getOrganization(String pid, String tenantId);

	public OrgUnit getParent(String pid, String tenantId);

	public List<OrgUnit> getSubTree(String id, String orgType, String tenantId);

	/**
	 * treeType comes first here, while the other searches put orgType just before tenantId.
	 */
	public List<OrgUnit> treeSearch(String treeType, String name, String tenantId);

	public List<OrgUnit> treeSearchByDn(String dn, String name, String orgType, String tenantId);
}
