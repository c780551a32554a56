/*
 * Node roles; each name() starts the access-rule array resource name.
 */
package com.dradelio.mozido.agent.config.roles;

public enum NodeRole
{
    SUPER_AGENT,
    MEXICO_AGENT,
    SHOPKEEPER,
    CPG
}
