/*
 * Ten plain constants with no fields or methods; only their names carry meaning.
 */
package com.dradelio.mozido.shared.model;

public enum CriterionType
{
	CompanyName, CompanyCode, Type, Status, NonAgentType, IsDealer, ParentCode, RecursionDepth, Role, MobilePhoneNumber
};
