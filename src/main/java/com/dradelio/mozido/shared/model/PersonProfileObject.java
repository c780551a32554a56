/*
 * Holds a profile object as a list of key/value Trait entries plus an id, a type string and a
 * processing time, which XStream maps as PersonProfileObjectTO. Lookups, removal and both derived
 * views go through getFields, which creates an empty list when none is set. getBillerId reads the
 * PAYBILLPROVIDER and COMPANYCODE entries. getBillPaymentInputs keeps only the entries whose key
 * is not an exact PersonProfileObjectTrait name.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.platform.XStreamSimpleDateConverter;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XMLSequence(value = { "fields", "id", "processingTime", "type" })
@XStreamAlias("PersonProfileObjectTO")
@XStreamInclude(value = { Trait.class })
public final class PersonProfileObject implements Serializable {
	private static final long serialVersionUID = 6488753667153765006L;

	@XStreamImplicit(itemFieldName="Fields")
	private List<Trait> fields;
	@XStreamAlias("Id")
	private String id;
	// There is no alias here, so the element takes the field's name, and the date text is read and
	// written by XStreamSimpleDateConverter.
	@XStreamConverter(value = XStreamSimpleDateConverter.class)
	private Date processingTime;
	@XStreamAlias("Type")
	private String type;

	public List<Trait> getFields() {
		if (fields == null) {
			fields = new ArrayList<Trait>();
		}
		return fields;
	}

	public void setFields(List<Trait> fields) {
		this.fields = fields;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTrait(PersonProfileObjectTrait trait) {
		return getTrait(trait.toString());
	}
	
	// Keys are matched ignoring case. The first match wins, and null comes back if there is none.
	// An unset fields list is treated as empty.
	public String getTrait(String trait) {
		for (Trait t : getFields()) {
			if (t.getKey().equalsIgnoreCase(trait)) {
				return t.getId();
			}
		}
		return null;
	}
	
	// Only the first matching entry is removed, and later entries with the same key stay. Breaking
	// right after the remove stops the loop from iterating over the changed list.
	public void removeTrait(String trait) {
		for (Trait t : getFields()) {
			if (t.getKey().equalsIgnoreCase(trait)) {
				fields.remove(t);
				break;
			}
		}
	}
	
	// Replaces the list with a new one holding only entries whose isValid is true, so a list
	// passed to setFields is left unchanged.
	public void cleanTraits() {
		ArrayList<Trait> validTraits = new ArrayList<Trait>();
		for (Trait trait : getFields()) {
			if (trait.isValid()) {
				validTraits.add(trait);
			}
		}
		fields = validTraits;
	}
	
	public BillerId getBillerId() {
		BillerId billerId = new BillerId();
		billerId.setBillerType(BillerType.fromString(this.getTrait(PersonProfileObjectTrait.PAYBILLPROVIDER)));
		billerId.setId(this.getTrait(PersonProfileObjectTrait.COMPANYCODE));
		return billerId;
	}
	
	public void addField(Trait trait){
		getFields().add(trait);
	}
	
	public ArrayList<DataPromptInput> getBillPaymentInputs() {
		ArrayList<DataPromptInput> inputs = new ArrayList<DataPromptInput>();
		// The trait check uses valueOf, which is case-sensitive, while getTrait ignores case; so a
		// key "companycode" is found by getTrait and is also emitted here as an input.
		for (Trait trait : getFields()) {
			// Only fields that are not known profile traits are bill payment inputs
			if ( PersonProfileObjectTrait.fromString(trait.getKey()) == null) {
				DataPromptInput input = new DataPromptInput();
				// ACCOUNT and _ACCOUNT_NUMBER, in any case, are both renamed ACCOUNT_NUMBER; every
				// other key keeps its own spelling.
				if ( trait.getKey().equalsIgnoreCase("ACCOUNT") || trait.getKey().equalsIgnoreCase("_ACCOUNT_NUMBER") ){
					input.setKey("ACCOUNT_NUMBER");
				} else {
					input.setKey(trait.getKey());
				}
				input.setValue(trait.getId());
				inputs.add(input);
			}
		}
		return inputs;
	}

	public Date getProcessingTime() {
		return processingTime;
	}

	public void setProcessingTime(Date processingTime) {
		this.processingTime = processingTime;
	}
	
}
