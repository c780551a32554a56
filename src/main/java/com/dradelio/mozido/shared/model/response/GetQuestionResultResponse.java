/*
 * Holds the question result parsed from a SOAP element named getQuestionResponse, which differs
 * from the class name. XStream binds the class by that alias.
 */
package com.dradelio.mozido.shared.model.response;

import com.dradelio.mozido.shared.model.GetQuestionResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamInclude;

@XStreamAlias("getQuestionResponse")
@XStreamInclude(GetQuestionResult.class)
public class GetQuestionResultResponse implements SoapResponse
{
    @XStreamAlias("GetQuestionResultTO")
    private GetQuestionResult getQuestionResult;

    /**
     * Named getGetQuestionResult because it follows the field name getQuestionResult under bean
     * getter rules.
     */
    public GetQuestionResult getGetQuestionResult()
    {
        return getQuestionResult;
    }

    public void setGetQuestionResult(GetQuestionResult getQuestionResult)
    {
        this.getQuestionResult = getQuestionResult;
    }
}
