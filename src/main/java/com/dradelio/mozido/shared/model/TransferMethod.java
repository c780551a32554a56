/*
 * Describes one way to transfer money: its identifier, name, description, fee, send and receive
 * amounts, and the data prompts attached to it. XStream maps it to TransferMethodTO and writes
 * each prompt as a repeated DataPromptList element. getMandatoryDataPrompts builds on
 * getDataPrompts, which never returns null.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("TransferMethodTO")
@XStreamInclude(value = {Money.class, DataPrompt.class})
public final class TransferMethod extends LogObjectMozido implements Serializable  {

	private static final long serialVersionUID = 7698357228030974258L;

	@XStreamImplicit(itemFieldName="DataPromptList") private List<DataPrompt> dataPrompts;
	
	@XStreamAlias("Description") private String description;
	
	@XStreamAlias("Fee") private Money fee;
	
	@XStreamAlias("MethodID") private String methodId;
	
	@XStreamAlias("Name") private String name;
	
	@XStreamAlias("ReceiveAmount") private Money receiveAmount;
	
	@XStreamAlias("SendAmount") private Money sendAmount;

	// When the field is null, it stores a new empty list. Adding to the returned list therefore
	// changes this object, and null never reaches callers.
	public List<DataPrompt> getDataPrompts() {
		if(dataPrompts == null) {
			dataPrompts = new ArrayList<DataPrompt>();
		}
		return dataPrompts;
	}

	// Returns a new list holding only the prompts flagged mandatory, and a null flag counts as not
	// mandatory. Prompts flagged true, null and false yield just the first. Changing the returned
	// list does not affect this object.
	public List<DataPrompt> getMandatoryDataPrompts(){
		List<DataPrompt> mandatory = new ArrayList<DataPrompt>();		
		for(DataPrompt data : getDataPrompts()){			
			if(data.getIsMandatory() != null && data.getIsMandatory()){
				mandatory.add(data);
			}
		}		
		return mandatory;		
	}
	
	public void setDataPrompts(List<DataPrompt> dataPrompts) {
		this.dataPrompts = dataPrompts;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Money getFee() {
		return fee;
	}

	public void setFee(Money fee) {
		this.fee = fee;
	}

	public String getMethodId() {
		return methodId;
	}

	public void setMethodId(String methodId) {
		this.methodId = methodId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Money getReceiveAmount() {
		return receiveAmount;
	}

	public void setReceiveAmount(Money receiveAmount) {
		this.receiveAmount = receiveAmount;
	}

	public Money getSendAmount() {
		return sendAmount;
	}

	public void setSendAmount(Money sendAmount) {
		this.sendAmount = sendAmount;
	}
}
