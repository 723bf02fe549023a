/*
 * Converts persistence entities into the model objects handed to callers. Each public method
 * builds a fresh model and passes it, together with the entity, to convert. convert copies the
 * shared properties through Y9BeanUtil and returns the model, or null when the entity is null. The
 * same model class serves more than one entity: Person for both ORGPerson and ORGPersonOutside,
 * and ACResource feeds both Resource and Route.
 */
package net.garvolor.util;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGCustomGroup;
import net.garvolor.entity.ORGCustomGroupMember;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGGroup;
import net.garvolor.entity.ORGOptionValue;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.entity.ORGPersonOutside;
import net.garvolor.entity.ORGPosition;
import net.garvolor.model.Api;
import net.garvolor.model.CustomGroup;
import net.garvolor.model.CustomGroupMember;
import net.garvolor.model.Department;
import net.garvolor.model.Group;
import net.garvolor.model.OptionValue;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Organization;
import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;
import net.garvolor.model.Position;
import net.garvolor.model.Resource;
import net.garvolor.model.Route;
import net.garvolor.y9.util.Y9BeanUtil;
import net.garvolor.y9public.entity.ACApi;
import net.garvolor.y9public.entity.ACResource;

/**
 * Entities to the models that Motan sends; null stays null.
 */
public class ModelConvertUtil {

    /**
     * Generic in the target, so each caller gets its own model type back without a cast. A
     * reflective copy failure surfaces as the IllegalStateException thrown by Y9BeanUtil.
     */
    private static <T> T convert(Object source, T target) {
        if (source == null) {
            return null;
        }
        Y9BeanUtil.copyProperties(source, target);
        return target;
    }

    public static OrgUnit orgBaseToOrgUnit(ORGBase orgBase) {
        return convert(orgBase, new OrgUnit());
    }

    public static Person orgPersonToPerson(ORGPerson orgPerson) {
        return convert(orgPerson, new Person());
    }

    public static PersonLink orgPersonLinkToPersonLink(ORGPersonLink orgPersonLink) {
        return convert(orgPersonLink, new PersonLink());
    }

    /**
     * Outside persons come back as the same Person model as regular persons, so the returned type
     * alone does not tell them apart.
     */
    public static Person orgPersonOutsideToPerson(ORGPersonOutside orgPersonOutside) {
        return convert(orgPersonOutside, new Person());
    }

    public static Department orgDeptToDept(ORGDepartment orgDepartment) {
        return convert(orgDepartment, new Department());
    }

    public static Organization orgOrganizationToOrganization(ORGOrganization orgOrganization) {
        return convert(orgOrganization, new Organization());
    }

    public static Group orgGroupToGroup(ORGGroup orgGroup) {
        return convert(orgGroup, new Group());
    }

    public static Position orgPositionToPosition(ORGPosition orgPosition) {
        return convert(orgPosition, new Position());
    }

    public static CustomGroup customGroupToModel(ORGCustomGroup customGroup) {
        return convert(customGroup, new CustomGroup());
    }

    public static CustomGroupMember customGroupMemberToModel(ORGCustomGroupMember member) {
        return convert(member, new CustomGroupMember());
    }

    public static Resource acResourceToResource(ACResource acResource) {
        return convert(acResource, new Resource());
    }

    /** A route without children. */
    public static Route acResourceToRoute(ACResource acResource) {
        // Only the properties ACResource has are copied, and it holds nothing that fills Route's
        // children.
        return convert(acResource, new Route());
    }

    public static Api acApiToApi(ACApi acApi) {
        return convert(acApi, new Api());
    }

    /**
     * Copied the same way as the other conversions.
     */
    public static OptionValue ORGOptionValueToOptionValue(ORGOptionValue optionValue) {
        return convert(optionValue, new OptionValue());
    }
}
