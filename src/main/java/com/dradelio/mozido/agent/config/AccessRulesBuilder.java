/*
 * Builds the set of allowed functions for a node role plus user roles. It joins the node role name
 * with one user role name into a resource name, looks up the typed array of that name through
 * R.array by reflection, and maps each entry to a Functional. For example SHOPKEEPER with
 * ADMINISTRATOR and CASHIER gives "SHOPKEEPER_ADMINISTRATOR", while CPG with only CASHIER gives
 * "CPG".
 */
package com.dradelio.mozido.agent.config;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.config.roles.NodeRole;
import com.dradelio.mozido.agent.config.roles.UserRole;
import com.dradelio.mozido.shared.core.responsibilities.AccessRules;
import com.dradelio.mozido.shared.core.responsibilities.Functional;
import com.dradelio.mozido.shared.reflection.ResourcesReflectionHelper;

import java.util.List;

public final class AccessRulesBuilder
{
    private AccessRulesBuilder()
    {
    }


    /**
     * Returns null when either argument is null; otherwise it always returns an AccessRules
     * object, which is empty when no array matches the name.
     */
    public static AccessRules getRules(NodeRole role, List<UserRole> userRoles, Resources resources)
    {
        AccessRules accessRules = null;

        if (role != null && userRoles != null)
        {
            Class<R.array> arrayClass = R.array.class;
            String resourceName = getResourceName(role, userRoles);
            TypedArray array = ResourcesReflectionHelper.getTypedArray(arrayClass, resourceName, resources);
            accessRules = getAccessRulesFromTypeArray(array);
        }

        return accessRules;
    }

    private static String getResourceName(NodeRole role, List<UserRole> userRoles)
    {
        StringBuilder builder = new StringBuilder(role.name());
        return addUserRolesToResourceName(builder, userRoles);
    }

    private static String addUserRolesToResourceName(StringBuilder builder, List<UserRole> userRoles)
    {
        // Only one user role goes into the name, and ADMINISTRATOR wins over ASSOCIATE when both
        // are present; other roles never change the name.
        if (userRoles.contains(UserRole.ADMINISTRATOR))
        {
            builder.append("_" + UserRole.ADMINISTRATOR.name());
        }
        else if (userRoles.contains(UserRole.ASSOCIATE))
        {
            builder.append("_" + UserRole.ASSOCIATE.name());
        }

        return builder.toString();
    }

    private static AccessRules getAccessRulesFromTypeArray(TypedArray array)
    {
        AccessRules accessRules = new AccessRules();

        if (array != null)
        {
            for (int i = 0; i < array.length(); i++)
            {
                // An entry that is not a resource reference yields the default 0, which matches no
                // resource id and so becomes Functional.UNKNOWN.
                int resourceId = array.getResourceId(i, 0);
                Functional functional = FunctionalEnumFactory.createFromResource(resourceId);
                accessRules.addFunctional(functional);
            }

            // Recycled only after the loop has read every entry; the array must not be touched
            // after this.
            array.recycle();
        }

        return accessRules;
    }
}
