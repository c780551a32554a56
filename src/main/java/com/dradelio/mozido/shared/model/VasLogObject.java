package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * The Class VasLogObject.
 */
@XStreamAlias(value = "vasLogObject")
public abstract class VasLogObject implements Serializable {


    /**
     * The serialVersionUID long
     */
    private static final long serialVersionUID = 8884520011900501358L;

}
