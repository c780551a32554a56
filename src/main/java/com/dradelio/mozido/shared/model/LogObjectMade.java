/*
 * Abstract subtype of VasLogObject with no fields or methods of its own; GetPersonBalanceResult
 * and others extend it.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("logObjectMade")
public abstract class LogObjectMade extends VasLogObject implements Serializable {

    private static final long serialVersionUID = -5985389303752309807L;

}
