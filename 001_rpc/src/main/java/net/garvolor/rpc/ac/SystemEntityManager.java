/*
 * Looks up a named system's record, its root resource and its root role, and maps a list of system
 * ids to their names.
 */
package net.garvolor.rpc.ac;

import java.util.List;

import net.garvolor.model.AdminSystem;
import net.garvolor.model.Resource;
import net.garvolor.model.Role;

public interface SystemEntityManager {

    Resource getRootResource(String systemName);

    Role getRootRole(String systemName);

    AdminSystem findOneByName(String name);

    List<String> getSystemNameByIds(List<String> ids);
}
