/*
 * Holds the Functional values a user may access. isAccessable returns false until a list is set or
 * an item is added.
 */
package com.dradelio.mozido.shared.core.responsibilities;

import java.util.ArrayList;
import java.util.List;

public class AccessRules {

	private List<Functional> functions;
	
	public List<Functional> getFunctions() {
		return functions;
	}
	public void setFunctions(List<Functional> funcs) {
		functions = funcs;
	}
	
	public boolean isAccessable(Functional function) {
		// Membership uses contains, so a value added twice still counts once.
		return functions != null ? functions.contains(function) : false;
	}
	
	public void addFunctional(Functional functional)
	{
		if (functions == null)
			functions = new ArrayList<Functional>();
		
		functions.add(functional);
	}
	
	public void addFunctions(List<Functional> funcs)
	{
		// A null list is ignored, and no empty list is created for it.
		if (funcs != null)
		{
			if (functions == null)
				functions = new ArrayList<Functional>();
			
			functions.addAll(funcs);
		}
	}
	
}
