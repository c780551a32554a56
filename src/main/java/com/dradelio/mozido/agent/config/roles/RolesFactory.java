/*
 * Turns role names into the NodeRole and UserRole enums. Each name is compared against the app's
 * own string resources, so the incoming text must match those resource values exactly.
 * Unrecognised names become null for the single-value lookups and are skipped in the list
 * conversion.
 */
package com.dradelio.mozido.agent.config.roles;

import android.content.Context;

import com.dradelio.mozido.agent.R;

import java.util.ArrayList;
import java.util.List;

public final class RolesFactory
{
    private RolesFactory()
    {
    }


    /**
     * Returns null when nothing matches, including a null name, since equals on a resource string
     * is false for null.
     */
    public static NodeRole getNodeRole(String nodeRoleName, Context context)
    {
        return context.getString(R.string.node_Mexico_Agent).equals(nodeRoleName) ? NodeRole.MEXICO_AGENT
            : (context.getString(R.string.node_CPG).equals(nodeRoleName) ? NodeRole.CPG
            : (context.getString(R.string.node_Shopkeeper).equals(nodeRoleName) ? NodeRole.SHOPKEEPER
            : (context.getString(R.string.node_Super_Agent).equals(nodeRoleName) ? NodeRole.SUPER_AGENT : null)));
    }

    /**
     * Only ADMINISTRATOR and ASSOCIATE are recognised here; cashier, subscriber and contact names
     * return null, unlike getUserRoles.
     */
    public static UserRole getUserRole(String userRoleName, Context context)
    {
        return context.getString(R.string.user_Administrator).equals(userRoleName) ? UserRole.ADMINISTRATOR
            : (context.getString(R.string.user_Associate).equals(userRoleName) ? UserRole.ASSOCIATE : null);
    }

    public static List<UserRole> getUserRoles(List<String> userRoleStrings, Context context)
    {
        List<UserRole> roles = new ArrayList<UserRole>();
        // Separate ifs rather than else-if, so a single string could add more than one role if
        // resources share text. Repeated input strings give repeated roles, and a null list throws
        // NullPointerException in the loop.
        for (String string : userRoleStrings)
        {
            if (context.getString(R.string.user_Administrator).equals(string))
            {
                roles.add(UserRole.ADMINISTRATOR);
            }
            if (context.getString(R.string.user_Associate).equals(string))
            {
                roles.add(UserRole.ASSOCIATE);
            }
            if (context.getString(R.string.user_Cashier).equals(string))
            {
                roles.add(UserRole.CASHIER);
            }
            if (context.getString(R.string.user_Subscriber).equals(string))
            {
                roles.add(UserRole.SUBSCRIBER);
            }
            if (context.getString(R.string.user_Contact).equals(string))
            {
                roles.add(UserRole.CONTACT);
            }
        }
        return roles;
    }
}
