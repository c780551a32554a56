/*
 * Three clearance states for the AML flag that Account stores.
 */
package com.dradelio.mozido.shared.model;

public enum AMLFlag 
{ 
	Cleared, 
	NotCleared, 
	WorkInProgress 
}
