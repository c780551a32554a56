/*
 * Holds one bill choice for XStream transfer as the BillChoiceTO element: a bill type name, a
 * choice ID, the payment types allowed for it and an attached ProductInfo. XStreamInclude makes
 * XStream also process the annotations on ProductInfo when this class is processed, so the nested
 * ProductInfo element uses its own aliases.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamInclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "BillChoiceTO")
@XStreamInclude(value = {ProductInfo.class,})
public class BillChoice implements Serializable {

	private static final long	serialVersionUID	= 1606478748573641782L;

	@XStreamAlias(value = "BillTypeName")
	private String				billTypeName;
	@XStreamAlias(value = "ChoiceID")
	private String				choiceId;
	// Implicit list, so each payment type is written as its own PaymentTypeList element directly
	// inside BillChoiceTO, with no wrapping element.
	@XStreamImplicit(itemFieldName = "PaymentTypeList")
	private List<String>		paymentTypeList;
	@XStreamAlias(value = "ProductInfo")
	private ProductInfo			productInfo;

	public String getBillTypeName() {
		return billTypeName;
	}

	public void setBillTypeName(String billTypeName) {
		this.billTypeName = billTypeName;
	}

	public String getChoiceId() {
		return choiceId;
	}

	public void setChoiceId(String choiceId) {
		this.choiceId = choiceId;
	}

	// Never returns null: a null field is replaced by a new empty ArrayList that is kept, so
	// callers can add to the returned list directly.
	public List<String> getPaymentTypeList() {
		if (paymentTypeList == null) {
			paymentTypeList = new ArrayList<String>();
		}
		return paymentTypeList;
	}

	public void setPaymentTypeList(List<String> paymentTypeList) {
		this.paymentTypeList = paymentTypeList;
	}

	public ProductInfo getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(ProductInfo productInfo) {
		this.productInfo = productInfo;
	}
}
