/*
 * Collects the recipient's phone number, typed twice into two numeric fields. Each field shows
 * dots whenever it is not focused, and its long-press menu is emptied, so the number cannot be
 * read back or copied across. A TextFieldValidator callback compares the two entries on every
 * update and sets the field states, the error label and Continue. Continue hands the confirmation
 * field's text to the delegate.
 */
package com.dradelio.mozido.agent.presenters.sellairtime;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

public final class SellAirtimeRecipientPagePresenter extends PagePresenter
{
 public interface Delegate
 {
  public void onRecipientSet(String recipient);
 }

 private ValidationEditText numberEdit;
 private ValidationEditText numberConfirmEdit;

 private Button btnContinue;
 private TextView error;

 public SellAirtimeRecipientPagePresenter(Context context, Delegate delegate)
 {
  super(context, R.layout.page_sell_airtime_recipient);

  this.numberEdit = (ValidationEditText) this.findViewWithTag("edtNumber");
  makedUnfocusedEditTextMasked(numberEdit);
  disableEditMenu(numberEdit);

  this.numberConfirmEdit = (ValidationEditText) this.findViewWithTag("edtNumberConfirm");
  makedUnfocusedEditTextMasked(numberConfirmEdit);
  disableEditMenu(numberConfirmEdit);

  this.error = (TextView) this.findViewWithTag("error");

  // A length of -1 means no fixed length: no input filter is set, and validation then accepts any
  // non-empty matching pair.
  if (AppSettings.getPhoneNumberLength() != -1)
  {
   setMaxLength(AppSettings.getPhoneNumberLength());
  }

  numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
  numberConfirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

  this.btnContinue = (Button) this.findViewWithTag("btnContinue");
  this.btnContinue.setOnClickListener(new View.OnClickListener()
  {
   public void onClick(View v)
   {
    // Continue is enabled only when both fields are equal, so taking the confirmation field gives
    // the same value.
    delegate.onRecipientSet(numberConfirmEdit.getText().toString());
   }
  });

  TextFieldValidator validator = new TextFieldValidator(new EditText[] { this.numberEdit, this.numberConfirmEdit });

  validator.setCallback(new TextFieldValidator.ValidationCallback()
  {
   public void validationUpdated(boolean state)
   {
    String n1 = numberEdit.getText().toString();
    String n2 = numberConfirmEdit.getText().toString();

    // Valid only if the validator agrees, both texts match and are non-empty, and the length
    // equals the configured one or no length is set; with length 10, two identical 10-digit
    // entries pass, but 9 digits keep Continue off.
    if (state && n1.equals(n2) && ! "".equals(n1) && (n1.length() == AppSettings.getPhoneNumberLength() || AppSettings.getPhoneNumberLength() < 0))
    {
     numberEdit.setValidState();
     numberConfirmEdit.setValidState();
     error.setVisibility(View.GONE);
     btnContinue.setEnabled(true);
    }
    else
    {
     // The mismatch error shows only when both entries are non-empty and of equal length but
     // differ, so a half-typed confirmation stays neutral: "123" against "12" is normal, "123"
     // against "124" is invalid.
     if (n1.length() > 0 && n1.length() == n2.length() && ! n1.equals(n2))
     {
      numberEdit.setInvalidState();
      numberConfirmEdit.setInvalidState();
      error.setVisibility(View.VISIBLE);
     }
     else
     {
      numberEdit.setNormalState();
      numberConfirmEdit.setNormalState();
      error.setVisibility(View.GONE);
     }

     btnContinue.setEnabled(false);
    }
   };
  });
 }

 private void setMaxLength(int maxLength)
 {
  // setFilters replaces any filters already on the field with this single length limit.
  numberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
  numberConfirmEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

 }

 private void makedUnfocusedEditTextMasked(final EditText editText)
 {
  editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
  {
   public void onFocusChange(View v, boolean hasFocus)
   {
    // Reads isFocused() on the field instead of the hasFocus argument, showing plain text while
    // editing and masked text otherwise.
    if (editText.isFocused())
    {
     editText.setTransformationMethod(new SingleLineTransformationMethod());
    }
    else
    {
     editText.setTransformationMethod(new PasswordTransformationMethod());
    }
   }
  });
 }

 private void disableEditMenu(EditText editText)
 {
  editText.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
  {
   public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
   {
    // Emptying the menu removes the cut, copy and paste options from a long press.
    menu.clear();
   }
  });
 }
}
