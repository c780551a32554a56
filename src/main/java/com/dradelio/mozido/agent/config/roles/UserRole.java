package com.dradelio.mozido.agent.config.roles;

/**
 * Only ADMINISTRATOR and ASSOCIATE affect the access-rule resource name, with ADMINISTRATOR
 * winning when both are present.
 */
public enum UserRole
{
    ADMINISTRATOR,
    ASSOCIATE,
    CASHIER,
    SUBSCRIBER,
    CONTACT
}
