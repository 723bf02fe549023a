/*
 * Looks up PersonIcon lists either by person, system and type, or by icon id and tenant.
 */
package net.garvolor.rpc.ac;

import java.util.List;

import net.garvolor.model.PersonIcon;

public interface PersonIconManager {
    List<PersonIcon> getIconsByPersonIdAndType(String personId, String systemId, String type);

    List<PersonIcon> getPersonIconById(String iconId, String tenantId);
}
