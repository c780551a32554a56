/*
 * Abstract subtype of VasLogObject with no fields or methods of its own; GetRedeemFeeResult and
 * others extend it.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("logObjectMozido")
public abstract class LogObjectMozido extends VasLogObject implements Serializable {

    private static final long serialVersionUID = 8308672480042992163L;

}
