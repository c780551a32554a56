/*
 * Describes a validateBillPayment SOAP call: the paying account, the money container it draws on,
 * the biller, the amount, the terminal, and any answers to biller data prompts. XStream maps each
 * field by its alias and writes the prompt answers as repeated inputList elements with no wrapper.
 * All accessors store and return values as given, except getInputs, which never returns null.
 */
package com.dradelio.mozido.shared.model.request;

import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.BillerId;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TerminalInfo;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The sequence uses Java field names, so accountId is the element aliased subscriber and inputs
 * are the inputList items; amount comes before the ids even though it is declared after them.
 */
@XMLSequence({"request", "terminalInfo", "accountId", "amount", "moneyContainerId", "billerId", "inputs"})
@XStreamAlias("validateBillPayment")
public final class OperationValidateBillPayment implements SoapOperation
{
   @XStreamAlias("request")
   private VasRequest             request;

   @XStreamAlias("terminalInfo")
   private TerminalInfo           terminalInfo;

   // The Java name says account but the XML element is subscriber, so anything matching on the
   // wire name must use subscriber.
   @XStreamAlias("subscriber")
   private AccountId              accountId;

   @XStreamAlias("moneyContainerID")
   private String                 moneyContainerId;

   @XStreamAlias("billerID")
   private BillerId               billerId;

   @XStreamAlias("amount")
   private Money                  amount;

   @XStreamImplicit(itemFieldName = "inputList")
   private List<DataPromptInput>  inputs;


   public AccountId getAccountId()
   {
      return accountId;
   }

   public void setAccountId(AccountId accountId)
   {
      this.accountId = accountId;
   }

   public Money getAmount()
   {
      return amount;
   }

   public void setAmount(Money amount)
   {
      this.amount = amount;
   }

   public BillerId getBillerId()
   {
      return billerId;
   }

   public void setBillerId(BillerId billerId)
   {
      this.billerId = billerId;
   }

   public List<DataPromptInput> getInputs()
   {
      // The list has no initializer, so the first read creates and keeps an empty list that
      // callers can add prompt answers to directly.
      if (inputs == null)
      {
        inputs = new ArrayList<DataPromptInput>();
      }

      return inputs;
   }

   public void setInputs(List<DataPromptInput> inputs)
   {
      // Stores the caller's list itself, so later changes to that list show up in this request.
      this.inputs = inputs;
   }

   public String getMoneyContainerId()
   {
      return moneyContainerId;
   }

   public void setMoneyContainerId(String moneyContainerId)
   {
      this.moneyContainerId = moneyContainerId;
   }

   public VasRequest getRequest()
   {
      return request;
   }

   public void setRequest(VasRequest request)
   {
      this.request = request;
   }

   public TerminalInfo getTerminalInfo()
   {
      return terminalInfo;
   }

   public void setTerminalInfo(TerminalInfo terminalInfo)
   {
      this.terminalInfo = terminalInfo;
   }
}
