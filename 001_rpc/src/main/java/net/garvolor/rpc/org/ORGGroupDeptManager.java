/*
 * Lists rows by group id or by parent id; findAllByParentID returns untyped maps and the other two
 * return ORGGroupDeptModel, and every method takes tenantId last.
 */
package net.garvolor.rpc.org;

import java.util.List;
import java.util.Map;

import net.garvolor.model.ORGGroupDeptModel;

public interface ORGGroupDeptManager {
    List<ORGGroupDeptModel> findAllByGroupId(String id, String tenantId);

    List<Map<String, Object>> findAllByParentID(String id, String tenantId);

    List<ORGGroupDeptModel> findAllByParentIDOrderByTabIndexAscAndGroupOrderAsc(String parentID, String tenantId);
}
