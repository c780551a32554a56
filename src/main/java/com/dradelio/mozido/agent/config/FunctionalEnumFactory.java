/*
 * Translates a string resource id taken from an access-rule array into its Functional value. It
 * compares the id against sixteen R.string entries in turn and falls back to Functional.UNKNOWN
 * when none matches.
 */
package com.dradelio.mozido.agent.config;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.responsibilities.Functional;

public final class FunctionalEnumFactory
{
    private FunctionalEnumFactory()
    {
    }


    public static Functional createFromResource(int functionalResId)
    {
        // This compares resource ids, not string text, so the arrays must reference these exact
        // R.string entries. A new Functional needs its own branch placed before the UNKNOWN
        // fallback.
        return ((functionalResId == R.string.function_Balance) ? Functional.BALANCE :
                ((functionalResId == R.string.function_Cash_In) ? Functional.CASH_IN : 
                ((functionalResId == R.string.function_Cash_Out) ? Functional.CASH_OUT : 
                ((functionalResId == R.string.function_Change_Password_PIN) ? Functional.CHANGE_PASSWORD_PIN : 
                ((functionalResId == R.string.function_Distribute_Stored_Value) ? Functional.DISTRIBUTE_STORED_VALUE : 
                ((functionalResId == R.string.function_Give_Cash) ? Functional.GIVE_CASH : 
                ((functionalResId == R.string.function_Rewardz) ? Functional.REWARDZ :
                ((functionalResId == R.string.function_Reports) ? Functional.REPORTS :
                ((functionalResId == R.string.function_Sell_Goods) ? Functional.SELL_GOODS :
                ((functionalResId == R.string.function_Sell_Topup) ? Functional.SELL_TOPUP :
                ((functionalResId == R.string.function_Transaction_History) ? Functional.TRANSACTION_HISTORY : 
                ((functionalResId == R.string.function_View_Mini_Statement) ? Functional.VIEW_MINI_STATEMENT : 
                ((functionalResId == R.string.function_Pay_Business) ? Functional.PAY_BUSINESS : 
                ((functionalResId == R.string.function_Pay_Bill) ? Functional.PAY_BILL : 
                ((functionalResId == R.string.function_Associates) ? Functional.ASSOCIATES : 
                ((functionalResId == R.string.function_Withdraw) ? Functional.WITHDRAW : Functional.UNKNOWN))))))))))))))));
    }
}
