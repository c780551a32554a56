/*
 * XStream-annotated payload for the commitSendMoney SOAP operation, holding the PIN, the chosen
 * transfer method id, answers to data prompts and a description. The prompt answers form an
 * implicit collection, each written as a repeated inputList element. The getter creates the list
 * lazily, so callers can add to it directly.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XMLSequence({ "request", "pin", "methodId", "inputList", "description" })
@XStreamAlias("commitSendMoney")
public final class OperationCommitSendMoney implements SoapOperation
{
	@XStreamAlias("request")
	private VasRequest request;
	@XStreamAlias("PIN")
	private String pin;
	@XStreamAlias("methodID")
	private String methodId;
	@XStreamImplicit(itemFieldName = "inputList")
	private List<DataPromptInput> inputList;
	@XStreamAlias("description")
	private String description;

	public List<DataPromptInput> getInputList()
	{
		// Creates and stores an empty list on first access, so getInputList().add(...) works on a
		// fresh object and later calls return that same list.
		if (inputList == null)
		{
			inputList = new ArrayList<DataPromptInput>();
		}
		return inputList;
	}

	// Passing null clears the list, and the next getInputList call then replaces it with a new
	// empty one.
	public void setInputList(List<DataPromptInput> inputList)
	{
		this.inputList = inputList;
	}

	public String getMethodId()
	{
		return methodId;
	}

	public void setMethodId(String methodId)
	{
		this.methodId = methodId;
	}

	public String getPin()
	{
		return pin;
	}

	public void setPin(String pin)
	{
		this.pin = pin;
	}

	public VasRequest getRequest()
	{
		return request;
	}

	public void setRequest(VasRequest request)
	{
		this.request = request;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
