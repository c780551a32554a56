/*
 * Actor roles stored in Actor.type. The XStream alias names this enum actorType in serialized XML.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("actorType")
public enum ActorType 
{ 
	Subscriber, 
	Agent, 		
	AgentManager, 
	AgentAdmin, 
	OperatorRepresentative, 
	ExternalPerson, 
	AgentBranch, 
	AgentCompany, 
	Operator, 
	NonAgentCompany, 
	NodeAdministrator, 
	NodeAssociate, 
	GenericCompany 			
}
